/*
 * Drives the New shift screen through the running app under Robolectric and checks the shifts it
 * stores. It covers a shift handed over from punching out, one that is made, edited and deleted,
 * an end time not after its start, and overtime at one and two rates. Settings go into the default
 * preferences before the screens open. Shifts are made and saved through TestSupport's picker and
 * click helpers, and the results are read back from the database with allShifts.
 */
package com.lorlatec.worklog.tracker;

import static com.lorlatec.worklog.tracker.TestSupport.allShifts;
import static com.lorlatec.worklog.tracker.TestSupport.launch;
import static com.lorlatec.worklog.tracker.TestSupport.menu;
import static com.lorlatec.worklog.tracker.TestSupport.newShift;
import static com.lorlatec.worklog.tracker.TestSupport.open;
import static com.lorlatec.worklog.tracker.TestSupport.pickDateTime;
import static com.lorlatec.worklog.tracker.TestSupport.resume;
import static com.lorlatec.worklog.tracker.TestSupport.save;
import static com.lorlatec.worklog.tracker.TestSupport.set;
import static com.lorlatec.worklog.tracker.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlatec.worklog.tracker.Activity.MainActivity;
import com.lorlatec.worklog.tracker.Activity.NewShift;
import com.lorlatec.worklog.tracker.Activity.PunchInShift;
import com.lorlatec.worklog.tracker.Model.ShiftDetailsModel;
import com.lorlatec.worklog.tracker.utils.AppPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class NewShiftTest {

    @Test
    public void punchOutThenSaveStoresTheShift() {
        set("hours_wages", "10");
        // The punch began three hours ago with a 30-minute break, so the saved shift should pay 3
        // − 0.5 = 2.5 hours, or 2.5 × 10 = 25 at the wage set above.
        AppPref.setPunchStartTime(RuntimeEnvironment.getApplication(), System.currentTimeMillis() - 3 * 3600000L);
        AppPref.setPunchBreakTotal(RuntimeEnvironment.getApplication(), 30 * 60000L);
        AppPref.setPunchNotes(RuntimeEnvironment.getApplication(), "Inventory");
        // Punching out starts New shift with the punch's start, break and notes as intent extras,
        // so none of them is asked for again.
        PunchInShift punch = (PunchInShift) open(menu(launch().get(), R.id.punch_in));
        punch.findViewById(R.id.punchout).performClick();
        NewShift newShift = (NewShift) open(shadowOf(punch).getNextStartedActivity());
        // The break total stored in milliseconds arrives in the field as whole minutes.
        assertEquals("30", ((EditText) newShift.findViewById(R.id.breakMinutes)).getText().toString());
        save(newShift);

        ArrayList<ShiftDetailsModel> shifts = allShifts();
        assertEquals(1, shifts.size());
        // Real time passes between setting the start and saving, so hours get 0.02 h (72 s) of
        // slack and the wage ten times that.
        assertEquals(2.5, shifts.get(0).getTotalHourPaid(), 0.02);
        assertEquals(25, shifts.get(0).getTotalhoursewage(), 0.2);
        assertEquals(30, shifts.get(0).getBreakMinute());
        // The same break is kept twice: as whole minutes and as hours, 30 / 60 = 0.5.
        assertEquals(0.5, shifts.get(0).getBreak_time(), 1e-9);
        assertEquals("Inventory", shifts.get(0).getNotes());
        // Saving also closes the screen.
        assertTrue(newShift.isFinishing());
    }

    @Test
    public void aShiftIsMadeEditedAndDeleted() {
        set("hours_wages", "12");
        set("holiday_wages", "2");
        // The controller is kept so the launcher can be paused and resumed later and reload its
        // list.
        ActivityController<MainActivity> app = launch();
        NewShift newShift = newShift(app.get(), 0, 9, 0, 17, 0);
        // An empty break field counts as no break, so 9:00 to 17:00 stays 8 paid hours.
        type(newShift, R.id.breakMinutes, "");
        type(newShift, R.id.tips, "4.5");
        ((android.widget.CheckBox) newShift.findViewById(R.id.holiday)).setChecked(true);
        save(newShift);
        ShiftDetailsModel shift = allShifts().get(0);
        assertEquals(8, shift.getTotalHourPaid(), 1e-9);
        assertEquals(4.5, shift.getTips(), 1e-9);
        // Holiday and paid flags are stored as the strings YES and NO.
        assertEquals("YES", shift.getHolidayPay());
        assertEquals("NO", shift.getPaidOrNot());
        // With a holiday multiplier of 2, the holiday amount is the wage times 2 − 1: 8 h × 12 × 1
        // = 96.
        assertEquals(96, shift.getHolidayAmt(), 1e-9);

        // tapping the shift in the list opens it for editing
        MainActivity main = resume(app).get();
        RecyclerView list = main.findViewById(R.id.shiftList);
        // Without a measure and a layout, the RecyclerView binds no rows, so position 0 would have
        // no view holder to click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tapped row opens New shift with the shift loaded, and the tips show with two
        // decimals.
        NewShift edit = (NewShift) open(shadowOf(main).getNextStartedActivity());
        assertEquals("4.50", ((EditText) edit.findViewById(R.id.tips)).getText().toString());
        // Moving the end to 15:00 and adding a 30-minute break gives 6 − 0.5 = 5.5 hours and 5.5 ×
        // 12 = 66. The count staying at one shows that the edit replaces the shift rather than
        // adding one.
        pickDateTime(edit, R.id.endDate, R.id.endTime, 0, 15, 0);
        type(edit, R.id.breakMinutes, "30");
        save(edit);
        assertEquals(1, allShifts().size());
        assertEquals(5.5, allShifts().get(0).getTotalHourPaid(), 1e-9);
        assertEquals(66, allShifts().get(0).getTotalhoursewage(), 1e-9);

        NewShift delete = (NewShift) open(new android.content.Intent(main, NewShift.class)
                .putExtra(main.getString(R.string.shiftdetails), allShifts().get(0)));
        // Delete asks first: cancelling the dialog keeps the shift, and only confirming removes
        // it.
        shadowOf(delete).clickMenuItem(R.id.delete_shift);
        ShadowDialog.getLatestDialog().findViewById(R.id.imgCancel).performClick();
        assertEquals(1, allShifts().size());
        shadowOf(delete).clickMenuItem(R.id.delete_shift);
        ShadowDialog.getLatestDialog().findViewById(R.id.imgDone).performClick();
        assertEquals(0, allShifts().size());
    }

    @Test
    public void anEndNotAfterTheStartSavesNothing() {
        // Start and end are both 14:00 today, and this zero-length shift is refused with a toast
        // instead of being saved.
        NewShift newShift = newShift(launch().get(), 0, 14, 0, 14, 0);
        save(newShift);
        assertEquals("End time should be after start time", ShadowToast.getTextOfLatestToast());
        assertEquals(0, allShifts().size());
    }

    @Test
    public void overtimePerShiftIsStoredAndPaidAtItsRates() {
        set("hours_wages", "10");
        set("overtime", true);
        set("ovrtime_type", "Shift");
        set("starting_after_hour", "8");
        set("overtime_pay", "15");
        set("holiday_wages", "1.5");
        MainActivity main = launch().get();
        // 7:00 to 17:00 is 10 hours. With overtime after 8 hours each shift, 2 hours go to
        // overtime at 15 and 8 stay at 10: 80 + 30 = 110.
        NewShift holiday = newShift(main, 0, 7, 0, 17, 0);
        ((android.widget.CheckBox) holiday.findViewById(R.id.holiday)).setChecked(true);
        save(holiday);
        ShiftDetailsModel shift = allShifts().get(0);
        assertEquals(2, shift.getOvertimeA(), 1e-9);
        assertEquals(8, shift.getTotalHourPaid(), 1e-9);
        assertEquals(8 * 10 + 2 * 15, shift.getTotalhoursewage(), 1e-9);
        // the holiday multiplier applies to the wage with its overtime
        assertEquals((8 * 10 + 2 * 15) * 0.5, shift.getHolidayAmt(), 1e-9);

        set("second_overtime", true);
        set("starting_after_hour_second", "9");
        set("overtime_pay_second", "20");
        // A second level after 9 hours at 20 splits yesterday's 10 hours into 8 regular, 1 at the
        // first rate and 1 at the second: 80 + 15 + 20 = 115.
        save(newShift(main, -1, 7, 0, 17, 0));
        // between the two levels: only the first overtime rate applies
        save(newShift(main, -2, 8, 0, 16, 30));
        ArrayList<ShiftDetailsModel> shifts = allShifts();
        // Index 0 holds the shift from two days ago and index 1 holds yesterday's, so the list
        // comes back oldest first, not in saving order.
        assertEquals(3, shifts.size());
        assertEquals(0.5, shifts.get(0).getOvertimeA(), 1e-9);
        assertEquals(0, shifts.get(0).getOvertimeB(), 1e-9);
        assertEquals(8 * 10 + 0.5 * 15, shifts.get(0).getTotalhoursewage(), 1e-9);
        assertEquals(1, shifts.get(1).getOvertimeA(), 1e-9);
        assertEquals(1, shifts.get(1).getOvertimeB(), 1e-9);
        assertEquals(8 * 10 + 15 + 20, shifts.get(1).getTotalhoursewage(), 1e-9);
    }
}
