/*
 * Robolectric tests of the main screen: the shifts listed for the current pay period, the totals
 * text, and how pay period, overtime, premium-hour and tracking settings change them. Settings are
 * stored with set before or between steps, shifts are saved through the new-shift screen, and
 * resume is called before the screen is read after saving or changing settings. The monthly period
 * rule is also checked directly on DateGetter.
 */
package com.lorlatec.worklog.tracker;

import static com.lorlatec.worklog.tracker.TestSupport.launch;
import static com.lorlatec.worklog.tracker.TestSupport.newShift;
import static com.lorlatec.worklog.tracker.TestSupport.reloaded;
import static com.lorlatec.worklog.tracker.TestSupport.resume;
import static com.lorlatec.worklog.tracker.TestSupport.save;
import static com.lorlatec.worklog.tracker.TestSupport.set;
import static com.lorlatec.worklog.tracker.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlatec.worklog.tracker.Activity.MainActivity;
import com.lorlatec.worklog.tracker.Activity.NewShift;
import com.lorlatec.worklog.tracker.utils.AppPref;
import com.lorlatec.worklog.tracker.utils.Constant;
import com.lorlatec.worklog.tracker.utils.DateGetter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * Number of rows in the shift list's adapter.
     */
    private static int listed(MainActivity main) {
        return ((RecyclerView) main.findViewById(R.id.shiftList)).getAdapter().getItemCount();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static void click(MainActivity main, int id) {
        reloaded(main, () -> main.findViewById(id).performClick());
    }

    @Test
    public void listsTheShiftsOfThePeriodWithTheirTotals() {
        set("hours_wages", "10");
        set("wages", true);
        ActivityController<MainActivity> app = launch();
        save(newShift(app.get(), 0, 8, 0, 16, 0));
        save(newShift(app.get(), 0, 17, 0, 19, 30));
        MainActivity main = resume(app).get();

        assertEquals(2, listed(main));
        String screen = TestSupport.screen(main);
        System.out.println(screen);
        // At 10 an hour, 8 h from 08:00 to 16:00 give $ 80.00 and 2.5 h from 17:00 to 19:30 give $
        // 25.00.
        assertTrue(screen, screen.contains("08:00 AM-04:00 PM\nHours\n8.00\nWages\n$ 80.00"));
        assertTrue(screen, screen.contains("05:00 PM-07:30 PM\nHours\n2.50\nWages\n$ 25.00"));
        // The text from the first "Hours: " onward must start with the sum: 10.50 h and $ 105.00.
        assertTrue(screen, screen.startsWith("Hours: 10.50  Wages: $ 105.00", screen.indexOf("Hours: ")));
    }

    @Test
    public void previousAndNextMoveByOnePeriod() {
        ActivityController<MainActivity> app = launch();
        save(newShift(app.get(), 0, 9, 0, 12, 0));
        MainActivity main = resume(app).get();
        String period = text(main, R.id.txtPeriod);
        assertEquals(1, listed(main));

        // The next period holds no shift. Two steps back reach the period before the first one,
        // also empty, and one step forward returns to the starting period and its shift.
        click(main, R.id.btnNext);
        assertEquals(0, listed(main));
        assertNotEquals(period, text(main, R.id.txtPeriod));
        click(main, R.id.btnPrevious);
        click(main, R.id.btnPrevious);
        assertEquals(0, listed(main));
        click(main, R.id.btnNext);
        assertEquals(period, text(main, R.id.txtPeriod));
        assertEquals(1, listed(main));
    }

    @Test
    public void periodFollowsThePayPeriodSettings() {
        Calendar today = Calendar.getInstance();
        // A 3-day period starting yesterday runs from yesterday to tomorrow, shown as its first
        // and last day.
        AppPref.setPayPeriodType(RuntimeEnvironment.getApplication(), (int) Constant.PAY_PERIOD_DAY);
        AppPref.setPayPeriodValue(RuntimeEnvironment.getApplication(), 3);
        AppPref.setPayPeriodSTARTDATE(RuntimeEnvironment.getApplication(), today.getTimeInMillis() - 86400000L);
        MainActivity main = launch().get();
        Calendar last = (Calendar) today.clone();
        last.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(Constant.getAppFormattedDate(today.getTimeInMillis() - 86400000L, TestSupport.prefs()) + " - "
                + Constant.getAppFormattedDate(last.getTimeInMillis(), TestSupport.prefs()), text(main, R.id.txtPeriod));

        AppPref.setPayPeriodType(RuntimeEnvironment.getApplication(), (int) Constant.PAY_PERIOD_1_15_16_END);
        AppPref.setPayPeriodSTARTDATE(RuntimeEnvironment.getApplication(), 0);
        // With halves of the month, the period after today's starts on the 1st when today is past
        // the 15th, and on the 16th otherwise. The check assumes the day comes first in the app's
        // date format.
        click(main, R.id.btnNext);
        String[] days = text(main, R.id.txtPeriod).split(" - ");
        assertTrue(days[0], today.get(Calendar.DAY_OF_MONTH) > 15 ? days[0].startsWith("01/") : days[0].startsWith("16/"));

        AppPref.setPayPeriodType(RuntimeEnvironment.getApplication(), (int) Constant.PAY_PERIOD_MONTH);
        AppPref.setPayPeriodValue(RuntimeEnvironment.getApplication(), 1);
        // Monthly with value 1 and start 0: stepping back from the period after today's lands on
        // today's, which covers the current month from day 1 to its last day.
        click(main, R.id.btnPrevious);
        assertEquals(Constant.getAppFormattedDate(DateOf(1), TestSupport.prefs()) + " - "
                + Constant.getAppFormattedDate(DateOf(today.getActualMaximum(Calendar.DAY_OF_MONTH)), TestSupport.prefs()), text(main, R.id.txtPeriod));
    }

    @Test
    public void aMonthlyPeriodFromTheThirtyFirstStartsOnTheLastDayOfShorterMonths() {
        Calendar start = Calendar.getInstance(), now = Calendar.getInstance();
        start.set(2026, Calendar.JANUARY, 31, 0, 0, 0);
        now.set(2026, Calendar.MARCH, 30, 10, 0, 0);
        Calendar first = DateGetter.getPayPeriodFirstDayofMonth(now.getTimeInMillis(), start.getTimeInMillis(), 1);
        // Months count from 0, so "1 28" is February 28. In 2026, February has 28 days, so a
        // period anchored on the 31st starts on the 28th. On March 30, the March period, starting
        // on the 31st, has not begun yet.
        assertEquals("1 28", first.get(Calendar.MONTH) + " " + first.get(Calendar.DAY_OF_MONTH));

        // a first day set in the future
        start.set(2027, Calendar.JANUARY, 31);
        now.set(2026, Calendar.DECEMBER, 10);
        first = DateGetter.getPayPeriodFirstDayofMonth(now.getTimeInMillis(), start.getTimeInMillis(), 1);
        // "10 30" is November 30: the same rule holds with a start date after now. November has 30
        // days, and the December period would start on the 31st, after December 10.
        assertEquals("10 30", first.get(Calendar.MONTH) + " " + first.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Today's date and time with the day of month replaced; used only to format the expected
     * period text.
     */
    private static long DateOf(int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        return calendar.getTimeInMillis();
    }

    @Test
    public void overtimeOfThePeriodIsPaidAtItsRates() {
        set("hours_wages", "10");
        set("overtime", true);
        set("starting_after_hour", "8");
        set("overtime_pay", "15");
        set("second_overtime", true);
        set("starting_after_hour_second", "10");
        set("overtime_pay_second", "20");
        set("ovrtime_type", "Week");
        ActivityController<MainActivity> app = launch();
        save(newShift(app.get(), 0, 6, 0, 18, 0));
        MainActivity main = resume(app).get();
        // 12 h: 8 regular, 2 at the first rate, 2 at the second
        assertTrue(text(main, R.id.txtTotals), text(main, R.id.txtTotals).startsWith("Hours: 12.00  Wages: $ 150.00\nOvertime: 4.00 ($ 70.00)"));

        // a pay period of 3 days from today, one overtime level, shifts on two of its days
        set("second_overtime", false);
        set("ovrtime_type", "Pay Period");
        // With "Pay Period", the period's hours are summed: 12 + 2 from tomorrow's shift = 14.
        // That gives 8 × 10 + 6 × 15 = 80 + 90 = 170, with 6 h and $ 90 as overtime.
        AppPref.setPayPeriodType(main, (int) Constant.PAY_PERIOD_DAY);
        AppPref.setPayPeriodValue(main, 3);
        AppPref.setPayPeriodSTARTDATE(main, System.currentTimeMillis());
        save(newShift(main, 1, 8, 0, 10, 0));
        resume(app);
        assertTrue(text(main, R.id.txtTotals), text(main, R.id.txtTotals).startsWith("Hours: 14.00  Wages: $ 170.00\nOvertime: 6.00 ($ 90.00)"));
    }

    @Test
    public void premiumHoursAddTheirPay() {
        Calendar from = Calendar.getInstance(), to = Calendar.getInstance();
        from.set(Calendar.HOUR_OF_DAY, 18);
        to.set(Calendar.HOUR_OF_DAY, 22);
        for (Calendar time : new Calendar[]{from, to}) {
            time.set(Calendar.MINUTE, 0);
            time.set(Calendar.SECOND, 0);
        }
        set("hours_wages", "10");
        set("premium_hour", true);
        set("firstActivePremiumA", from.getTimeInMillis() + ":" + to.getTimeInMillis());
        set("diff_type_A", "Percentage");
        set("prmA_IncreaseBy", "50");
        ActivityController<MainActivity> app = launch();
        save(newShift(app.get(), 0, 16, 0, 20, 0));
        MainActivity main = resume(app).get();
        // 2 of the 4 hours fall in 18:00-22:00: 50 % of 2 h at 10
        assertTrue(text(main, R.id.txtTotals), text(main, R.id.txtTotals).startsWith("Hours: 4.00  Wages: $ 50.00"));

        set("diff_type_A", "Amount");
        set("prmA_IncreaseBy", "3");
        resume(app);
        // As an amount, the premium adds 3 per premium hour: 40 + 2 × 3 = 46.
        assertTrue(text(main, R.id.txtTotals), text(main, R.id.txtTotals).startsWith("Hours: 4.00  Wages: $ 46.00"));
    }

    @Test
    public void trackedFiguresShowOnlyWhenSwitchedOn() {
        set("hours_wages", "10");
        ActivityController<MainActivity> app = launch();
        NewShift newShift = newShift(app.get(), 0, 9, 0, 13, 0);
        type(newShift, R.id.tips, "5");
        type(newShift, R.id.sales, "100");
        type(newShift, R.id.mileage, "10");
        type(newShift, R.id.expenses, "7");
        save(newShift);
        MainActivity main = resume(app).get();
        // With no tracking switched on, only hours and wages show, 4 h × 10 = 40, although tips,
        // sales, mileage and expenses were entered.
        assertEquals("Hours: 4.00  Wages: $ 40.00", text(main, R.id.txtTotals));

        set("track_tips", true);
        set("track_sale", true);
        set("per_saleEarned", "10");
        set("track_mileage", true);
        set("rate_per_mile_value", "0.5");
        set("track_expenses", true);
        set("wages", true);
        set("per_deductions", "10");
        set("flate_deductions", "2");
        set("per_bonus", "5");
        set("flate_bonus", "1");
        resume(app);
        // From the entered values: commission is 10 % of 100 sales = 10, mileage 10 × 0.5 = 5,
        // expenses 7, deductions 10 % of the 40 wages plus 2 = 6, and bonus 5 % of 40 plus 1 = 3.
        assertEquals("Hours: 4.00  Wages: $ 40.00\nTips: $ 5.00\nSales commission: $ 10.00\nMileage: $ 5.00\nExpenses: $ 7.00"
                + "\nDeductions: $ 6.00\nBonus: $ 3.00", text(main, R.id.txtTotals));
    }
}
