/*
 * Shared helpers that drive the app under Robolectric the way a person would. They write settings
 * straight into the default preferences, launch the launcher activity, and open any activity an
 * intent names. They also choose menu items, set dates and times through the real pickers, and
 * read shifts from the database and visible text from a screen. The launcher loads its list off
 * the main thread, so launch, resume and reloaded use settle to wait until a new adapter is on the
 * list. Tests chain the helpers: menu gives an intent, and open builds that activity through to
 * resumed.
 */
package com.lorlatec.worklog.tracker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlatec.worklog.tracker.Activity.MainActivity;
import com.lorlatec.worklog.tracker.Activity.NewShift;
import com.lorlatec.worklog.tracker.Db.DemoDB;
import com.lorlatec.worklog.tracker.Model.ShiftDetailsModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

public class TestSupport {

    /** Runs the main looper until the condition holds or about five seconds pass: background work runs on real threads. */
    public static void settle(BooleanSupplier condition) {
        // 250 rounds of 20 ms give about five seconds. If the condition never holds, the method
        // simply returns, and the caller's next assertion fails instead.
        for (int i = 0; i < 250; i++) {
            // Idling first runs callbacks that background threads posted to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static SharedPreferences prefs() {
        // Tests write settings here with set and pass these preferences to AppPref getters.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    public static void set(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        // Booleans are stored as booleans and anything else as its string, so set(key, 10) stores
        // "10".
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        // commit writes synchronously, so an activity started next reads the value.
        editor.commit();
    }

    public static ArrayList<ShiftDetailsModel> allShifts() {
        // Tests read every saved shift through this call, with 0 and 0 as the bounds.
        return new DemoDB(RuntimeEnvironment.getApplication(), prefs()).getAllShiftDetailsBetweenData(0, 0);
    }

    /** Starts the app as the launcher does, and waits for its list. */
    public static ActivityController<MainActivity> launch() {
        // Using the package's launch intent checks that the manifest's launcher is MainActivity.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class, intent);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        RecyclerView list = app.setup().get().findViewById(R.id.shiftList);
        // The list's adapter arrives after background loading, and waiting for it keeps tests from
        // reading an empty list.
        settle(() -> list.getAdapter() != null);
        return app;
    }

    /** Comes back to the launcher, as when a screen it opened closes. */
    public static ActivityController<MainActivity> resume(ActivityController<MainActivity> app) {
        // Pausing and resuming makes the launcher load its list again, as when a screen it opened
        // closes.
        return reloaded(app.get(), () -> app.pause().resume());
    }

    /** Does the action and waits until the launcher has shown the list it loads. */
    public static <T> T reloaded(MainActivity main, Supplier<T> action) {
        RecyclerView list = main.findViewById(R.id.shiftList);
        // Each load sets a new adapter instance, so a change of identity marks the reload as done.
        Object old = list.getAdapter();
        T result = action.get();
        settle(() -> list.getAdapter() != old);
        return result;
    }

    /** Starts the activity that an intent names, as the system would. */
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start and resume, with the intent available
            // to it.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // An unknown class name fails the test as an assertion.
            throw new AssertionError(e);
        }
    }

    /** Picks a menu item and returns the intent of the screen it starts. */
    public static Intent menu(Activity activity, int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        // getNextStartedActivity takes the intent off the shadow's queue, so each started screen
        // is returned once.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens New shift from the launcher's menu with the start and end set through the pickers, days counted from today. */
    public static NewShift newShift(Activity main, int day, int startHour, int startMinute, int endHour, int endMinute) {
        NewShift newShift = (NewShift) open(menu(main, R.id.new_shift));
        // Both pickers get the same day offset, so start and end fall on one day, and an end
        // before the start is left for the screen to refuse.
        pickDateTime(newShift, R.id.startDate, R.id.startTime, day, startHour, startMinute);
        pickDateTime(newShift, R.id.endDate, R.id.endTime, day, endHour, endMinute);
        return newShift;
    }

    public static void pickDateTime(Activity activity, int dateId, int timeId, int day, int hour, int minute) {
        Calendar date = Calendar.getInstance();
        // day is added to today's date: 0 is today and -1 is yesterday.
        date.add(Calendar.DAY_OF_MONTH, day);
        activity.findViewById(dateId).performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after each OK lets the screen apply the choice before the next click, so the
        // latest dialog is then the time picker.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(timeId).performClick();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timePicker.updateTime(hour, minute);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void save(NewShift newShift) {
        newShift.findViewById(R.id.save).performClick();
    }

    /** Picks an item of the list that the latest dialog shows. */
    public static void chooseInDialog(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = ((AlertDialog) dialog).getListView();
        // The row view comes from the adapter, so the click carries a view along with its position
        // and id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The texts a person sees on the activity, one per line. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Views that are not VISIBLE, whether gone or invisible, are skipped together with all
        // their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews add no line, while buttons and text fields count as TextViews and are
        // included.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        // Children are walked in order, so the lines follow the layout depth first.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
