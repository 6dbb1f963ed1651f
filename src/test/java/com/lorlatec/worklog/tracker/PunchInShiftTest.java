/*
 * Checks the punch clock screen opened from the launcher's menu. It covers adding and editing
 * break time, changing the start time, punching out into New shift, cancelling a punch, the help
 * page, and coming back to a running punch. The screen keeps its state in AppPref, so tests seed
 * it before opening the screen and read it back through prefs(). Stored times are moved back
 * rather than waited for. Dialogs are reached as ShadowDialog's latest dialog and driven through
 * their buttons.
 */
package com.lorlatec.worklog.tracker;

import static com.lorlatec.worklog.tracker.TestSupport.launch;
import static com.lorlatec.worklog.tracker.TestSupport.menu;
import static com.lorlatec.worklog.tracker.TestSupport.open;
import static com.lorlatec.worklog.tracker.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlatec.worklog.tracker.Activity.NewShift;
import com.lorlatec.worklog.tracker.Activity.PunchInShift;
import com.lorlatec.worklog.tracker.Activity.UserInfo;
import com.lorlatec.worklog.tracker.utils.AppPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class PunchInShiftTest {

    /**
     * Each call builds a fresh launcher and a fresh punch screen, and a second call sees whatever
     * the first left in AppPref.
     */
    private static PunchInShift punchIn() {
        return (PunchInShift) open(menu(launch().get(), R.id.punch_in));
    }

    private static String breakTotal(PunchInShift punch) {
        return ((TextView) punch.findViewById(R.id.breaktotal)).getText().toString();
    }

    @Test
    public void breaksAddUpToTheTotal() {
        PunchInShift punch = punchIn();
        // Opening the screen alone marks a punch as running.
        assertTrue(AppPref.getpunchSheduleStart(prefs()));
        for (int minutes : new int[]{15, 10}) {
            punch.findViewById(R.id.startbreak).performClick();
            // the break began some minutes ago
            AppPref.setPunchBreakStartTime(punch, System.currentTimeMillis() - minutes * 60000L);
            punch.findViewById(R.id.savebreak).performClick();
        }
        // The integer division drops the milliseconds that pass during the test, leaving 15 + 10 =
        // 25.
        assertEquals(25, AppPref.getPunchBreakTotal(prefs()) / 60000);
        // The label shows decimal minutes, so only its beginning, 25.0, is fixed.
        assertTrue(breakTotal(punch), breakTotal(punch).startsWith("25.0"));
        // Saving a break clears its start, so no break is left open.
        assertEquals(0, AppPref.getPunchBreakstartTime(prefs()));
    }

    @Test
    public void theStartTimeIsShownAndCanBeChanged() {
        PunchInShift punch = punchIn();
        punch.findViewById(R.id.edittime).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The 7:05 chosen in the picker must replace the hour and minute of the stored start.
        picker.updateTime(7, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work the click posted before the stored start is read.
        ShadowLooper.idleMainLooper();
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(AppPref.getPunchStartTime(prefs()));
        assertEquals(7, start.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, start.get(Calendar.MINUTE));
        String shown = ((TextView) punch.findViewById(R.id.shiftstarttime)).getText().toString();
        // The label uses the 12-hour form by default and has more text after the time.
        assertTrue(shown, shown.startsWith("7:05 AM "));
    }

    @Test
    public void breakMinutesAreEditedAndAnEmptyFieldMeansNone() {
        PunchInShift punch = punchIn();
        // 90 minutes is entered first, then an empty field. The empty field clears both the label
        // and the stored total rather than keeping 90.
        for (String minutes : new String[]{"90", ""}) {
            punch.findViewById(R.id.editbreaktotal).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.minuteBreak)).setText(minutes);
            dialog.findViewById(R.id.submit).performClick();
            if (!minutes.isEmpty()) {
                // 90 minutes is shown as hours and minutes and stored in milliseconds.
                assertEquals("1h 30m", breakTotal(punch));
                assertEquals(90 * 60000L, AppPref.getPunchBreakTotal(prefs()));
            }
        }
        assertEquals("", breakTotal(punch));
        assertEquals(0, AppPref.getPunchBreakTotal(prefs()));
    }

    @Test
    public void punchOutHandsStartBreakAndNotesToNewShift() {
        long start = System.currentTimeMillis() - 3 * 3600000L;
        AppPref.setPunchStartTime(org.robolectric.RuntimeEnvironment.getApplication(), start);
        PunchInShift punch = punchIn();
        ((EditText) punch.findViewById(R.id.notes)).setText("Stocktaking");
        // The break total is set after the screen opened, yet it reaches the intent, so punch out
        // reads it from AppPref at click time.
        AppPref.setPunchBreakTotal(punch, 20 * 60000L);
        punch.findViewById(R.id.punchout).performClick();

        Intent intent = shadowOf(punch).getNextStartedActivity();
        // Punch out hands everything to New shift as extras: a flag, the start and the break in
        // milliseconds, and the notes.
        assertEquals(NewShift.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra(punch.getString(R.string.isfromPunchShift), false));
        assertEquals(start, intent.getLongExtra(punch.getString(R.string.shiftstartmille), 0));
        assertEquals(20 * 60000L, intent.getLongExtra(punch.getString(R.string.breakinmille), 0));
        assertEquals("Stocktaking", intent.getStringExtra(punch.getString(R.string.noteinpunch)));
        // The punch itself ends: the screen closes, the running flag goes false and the start
        // resets to 0.
        assertTrue(punch.isFinishing());
        assertFalse(AppPref.getpunchSheduleStart(prefs()));
        assertEquals(0, AppPref.getPunchStartTime(prefs()));
    }

    @Test
    public void cancelPunchAsksThenClearsThePunch() {
        PunchInShift punch = punchIn();
        shadowOf(punch).clickMenuItem(R.id.cancel_punch);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancelling the confirmation leaves the punch running, and only the done button clears
        // it.
        dialog.findViewById(R.id.imgCancel).performClick();
        assertTrue(AppPref.getpunchSheduleStart(prefs()));
        shadowOf(punch).clickMenuItem(R.id.cancel_punch);
        ShadowDialog.getLatestDialog().findViewById(R.id.imgDone).performClick();
        assertFalse(AppPref.getpunchSheduleStart(prefs()));
        assertEquals(0, AppPref.getPunchStartTime(prefs()));
        assertTrue(punch.isFinishing());
    }

    @Test
    public void theInfoItemOpensThePunchHelpPage() throws Exception {
        PunchInShift punch = punchIn();
        shadowOf(punch).clickMenuItem(R.id.userinfo);
        UserInfo info = (UserInfo) open(shadowOf(punch).getNextStartedActivity());
        // The help page is a bundled asset loaded into the WebView, and the file must exist and
        // mention punching out.
        assertEquals("file:///android_asset/punchshift.html", shadowOf((WebView) info.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(new String(info.getAssets().open("punchshift.html").readAllBytes()).contains("Punch out"));
    }

    @Test
    public void aRunningPunchIsResumed() {
        long start = System.currentTimeMillis() - 3600000L;
        AppPref.setPunchStartTime(org.robolectric.RuntimeEnvironment.getApplication(), start);
        ((EditText) punchIn().findViewById(R.id.notes)).setText("kept");
        PunchInShift again = punchIn();
        // Opening the screen again keeps the earlier start instead of beginning a new punch, and
        // it shows the notes typed on the first screen.
        assertEquals(start, AppPref.getPunchStartTime(prefs()));
        assertEquals("kept", ((EditText) again.findViewById(R.id.notes)).getText().toString());
    }
}
