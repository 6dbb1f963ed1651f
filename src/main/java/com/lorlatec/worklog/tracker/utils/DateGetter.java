/*
 * Computes calendar boundaries for month, year, week and pay-period views from a base time in
 * milliseconds, usually shifted by a swipe offset in months, years or days. Each public method
 * works on a new Calendar in the default time zone and leaves its arguments untouched. Only
 * geSwipeMonthFirstDate clears the hour, minute and second; the rest keep the base time of day.
 * The two pay-period searches step an anchor date forward or back until they reach the period
 * start that covers a given instant.
 */
package com.lorlatec.worklog.tracker.utils;

import android.util.Log;

import java.util.Calendar;

public class DateGetter {

    /**
     * Moves by swipeCount months first, then to day 1 at 00:00:00; milliseconds carry over from
     * the input.
     */
    public static Calendar geSwipeMonthFirstDate(long dateInMillis,int swipeCount) {
        Calendar calender = Calendar.getInstance();
        calender.setTimeInMillis(dateInMillis);
        calender.add(Calendar.MONTH, swipeCount);
        calender.set(Calendar.SECOND, 0);
        calender.set(Calendar.HOUR_OF_DAY, 0);
        calender.set(Calendar.MINUTE, 0);
        calender.set(Calendar.DAY_OF_MONTH, calender.getActualMinimum(Calendar.DAY_OF_MONTH));
        return calender;
    }

    /**
     * Example: Jan 31 with swipeCount 1 becomes Feb 28 or 29 when the month add clamps the day,
     * and the actual maximum then keeps it there.
     */
    public static Calendar getSwipeMonthLastDate(long dateInMillis,int swipeCount) {
        Calendar calender = Calendar.getInstance();
        calender.setTimeInMillis(dateInMillis);
        calender.add(Calendar.MONTH, swipeCount);
        calender.set(Calendar.DAY_OF_MONTH, calender.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calender;
    }

    public static Calendar geSwipeMonthCurrentFirstDate(long dateInMillis) {
        Calendar calender = Calendar.getInstance();
        calender.setTimeInMillis(dateInMillis);
        calender.set(Calendar.DAY_OF_MONTH, calender.getActualMinimum(Calendar.DAY_OF_MONTH));
        return calender;
    }

    /**
     * Shifts by whole months; if the target month is shorter, Calendar clamps the day to its last
     * day.
     */
    public static Calendar getPeriodFirstDayofMonth(long dateInMillis, int swipeCount) {
        Calendar calender = Calendar.getInstance();
        calender.setTimeInMillis(dateInMillis);
        calender.add(Calendar.MONTH, swipeCount);
        return calender;
    }

    /**
     * Shifts by swipeCount months, then steps back one day to the day before the next start: Mar
     * 15 with swipeCount 1 gives Apr 14.
     */
    public static Calendar getPeriodLastDayofMonth(long dateInMillis, int swipeCount) {
        Calendar calender = Calendar.getInstance();
        calender.setTimeInMillis(dateInMillis);

        calender.add(Calendar.MONTH, swipeCount);
        calender.add(Calendar.DAY_OF_MONTH, -1);
        return calender;
    }

    public static Calendar getSwipeMonthCurrentLastDate(long dateInMillis) {
        Calendar calender = Calendar.getInstance();
        calender.setTimeInMillis(dateInMillis);
        calender.set(Calendar.DAY_OF_MONTH, calender.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calender;
    }

    /**
     * DAY_OF_YEAR minimum is 1, so this lands on Jan 1 of the shifted year; the maximum used below
     * is 365 or 366.
     */
    public static Calendar getFirstDateofYear(long dateInMillis, int swipeCount) {
        Calendar calender = Calendar.getInstance();
        calender.setTimeInMillis(dateInMillis);
        calender.add(Calendar.YEAR, swipeCount);
        calender.set(Calendar.DAY_OF_YEAR, calender.getActualMinimum(Calendar.DAY_OF_YEAR));
        return calender;
    }

    public static Calendar getLastDateofYear(long dateInMillis, int swipeCount) {
        Calendar calender = Calendar.getInstance();
        calender.setTimeInMillis(dateInMillis);
        calender.add(Calendar.YEAR, swipeCount);
        calender.set(Calendar.DAY_OF_YEAR, calender.getActualMaximum(Calendar.DAY_OF_YEAR));
        return calender;
    }

    public static Calendar getSwipeYearCurrentLastDate(long dateInMillis) {
        Calendar calender = Calendar.getInstance();
        calender.setTimeInMillis(dateInMillis);
        calender.set(Calendar.DAY_OF_YEAR, calender.getActualMaximum(Calendar.DAY_OF_YEAR));
        return calender;
    }

    public static Calendar getSwipeYearCurrentFirstDate(long dateInMillis) {
        Calendar calender = Calendar.getInstance();
        calender.setTimeInMillis(dateInMillis);
        calender.set(Calendar.DAY_OF_YEAR, calender.getActualMinimum(Calendar.DAY_OF_YEAR));
        return calender;
    }

    /**
     * Setting DAY_OF_WEEK moves within the week containing the base date, as the Calendar's
     * locale-dependent first day of week defines it, so the result may fall before or after the
     * base. swipeCount is then added in days, so a shift of one week needs 7, and a weekStartDay
     * outside 0..6 leaves the date unchanged.
     */
    public static Calendar getFirstDateofWeek(long dateInMillis,int swipeCount, int weekStartDay) {
        Calendar calender = Calendar.getInstance();
        calender.setTimeInMillis(dateInMillis);

        // weekStartDay 0..6 maps Monday..Sunday
        if (weekStartDay == 0)
            calender.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        if (weekStartDay == 1)
            calender.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);

        if (weekStartDay == 2)
            calender.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);

        if (weekStartDay == 3)
            calender.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);

        if (weekStartDay == 4)
            calender.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);

        if (weekStartDay == 5)
            calender.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);

        if (weekStartDay == 6)
            calender.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

         calender.add(Calendar.DAY_OF_MONTH, swipeCount);
        return calender;
    }

    /**
     * Adds swipeCount days only, with no alignment to a weekday.
     */
    public static Calendar getLastDayofWeek(long dateInMillis,int swipeCount) {
        Calendar calender = Calendar.getInstance();
        calender.setTimeInMillis(dateInMillis);
        calender.add(Calendar.DAY_OF_MONTH, swipeCount);
        return calender;
    }

    public static Calendar getSwipeWeekCurrentFirstDate(long dateInMillis, int weekStartDay) {
        Calendar calender = Calendar.getInstance();
        calender.setTimeInMillis(dateInMillis);

        if (weekStartDay == 0)
            calender.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        if (weekStartDay == 1)
            calender.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);

        if (weekStartDay == 2)
            calender.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);

        if (weekStartDay == 3)
            calender.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);

        if (weekStartDay == 4)
            calender.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);

        if (weekStartDay == 5)
            calender.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);

        if (weekStartDay == 6)
            calender.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        return calender;
    }

    /**
     * Six days after the given date, so a week that starts on Monday ends on Sunday; the input
     * must already be the week's first day.
     */
    public static Calendar getSwipeWeekCurrentLasttDate(long dateInMillis) {
        Calendar calender = Calendar.getInstance();
        calender.setTimeInMillis(dateInMillis);
        calender.add(Calendar.DAY_OF_MONTH, 6);

        return calender;
    }

    /**
     * The two methods below only shift by swipeCount days and are the same calculation.
     */
    public static Calendar getPeriodFirstDayofWeek(long dateInMillis, final int swipeCount) {
        Calendar calender = Calendar.getInstance();
        calender.setTimeInMillis(dateInMillis);
        calender.add(Calendar.DAY_OF_MONTH, swipeCount);
        return calender;
    }

    public static Calendar getPeriodLastDayofWeek(long dateInMillis, final int swipeCount) {
        Calendar calender = Calendar.getInstance();
        calender.setTimeInMillis(dateInMillis);
        calender.add(Calendar.DAY_OF_MONTH,  swipeCount);
        return calender;
    }

    public static Calendar getPeriodFirstDay(long dateInMillis, final int swipeCount) {
        Calendar calender = Calendar.getInstance();
        calender.setTimeInMillis(dateInMillis);
        calender.add(Calendar.DAY_OF_MONTH, swipeCount);
        return calender;
    }

    /**
     * Last day of a run of swipeCount days that begins at the base: 14 days from the 1st gives the
     * 14th.
     */
    public static Calendar getPeriodLastDay(long dateInMillis, final int swipeCount) {
        Calendar calender = Calendar.getInstance();
        calender.setTimeInMillis(dateInMillis);
        calender.add(Calendar.DAY_OF_MONTH,  swipeCount);
        calender.add(Calendar.DAY_OF_MONTH, -1);
        return calender;
    }

    /**
     * Zero-based day of the month: the 15th gives 14.
     */
    public static int getOneDayForMonthPayPeriod(long dateInMillis) {
        Calendar calender = Calendar.getInstance();
        calender.setTimeInMillis(dateInMillis);
        return calender.get(Calendar.DAY_OF_MONTH) - 1;
    }

    /**
     * Steps the anchor by periodLength months until it is the latest start not after nowInMillis,
     * and returns it unchanged when both instants are equal. periodLength must be positive or the
     * loops never end.
     */
    public static Calendar getPayPeriodFirstDayofMonth(long nowInMillis, long firstDayInMillis, int periodLength) {

        Calendar periodStart = Calendar.getInstance();
        periodStart.setTimeInMillis(firstDayInMillis);
        int dayOfMonth = periodStart.get(Calendar.DAY_OF_MONTH);

        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(nowInMillis);

        if (now.getTimeInMillis() > periodStart.getTimeInMillis()) {
            while (now.getTimeInMillis() > periodStart.getTimeInMillis()) {
                // setDayOfMonth restores the anchor's day after a short month clamped it: anchor
                // Jan 31 with length 1 gives Feb 29 in a leap year, then Mar 31 rather than Mar
                // 29.
                periodStart.add(Calendar.MONTH, periodLength);
                setDayOfMonth(periodStart, dayOfMonth);
            }
            // The forward loop overshoots by one step, so this backs off; if a step equals now
            // exactly, the result is the period before that step.
            periodStart.add(Calendar.MONTH, -periodLength);
            setDayOfMonth(periodStart, dayOfMonth);
        } else if (now.getTimeInMillis() < periodStart.getTimeInMillis()) {
            while (now.getTimeInMillis() < periodStart.getTimeInMillis()) {
                periodStart.add(Calendar.MONTH, -periodLength);
                setDayOfMonth(periodStart, dayOfMonth);
            }
        }


        return periodStart;
    }

    // the day of the month, or the last day of a shorter month
    private static void setDayOfMonth(Calendar calender, int dayOfMonth) {
        calender.set(Calendar.DAY_OF_MONTH, Math.min(dayOfMonth, calender.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    /**
     * The same search as the month version, in steps of periodLength days and with no day-of-month
     * correction: anchor Jan 1, length 14, now Jan 20 passes Jan 15, stops at Jan 29 and backs off
     * to Jan 15.
     */
    public static Calendar getPayPeriodFirstDayofWeekorDay(long nowInMillis, long firstDayInMillis, int periodLength) {


        Log.d("DayValue", "" + periodLength);

        Calendar periodStart = Calendar.getInstance();
        periodStart.setTimeInMillis(firstDayInMillis);

        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(nowInMillis);


        if (now.getTimeInMillis() > periodStart.getTimeInMillis()) {

            while (now.getTimeInMillis() > periodStart.getTimeInMillis()) {

                periodStart.add(Calendar.DAY_OF_MONTH, periodLength);

            }


            periodStart.add(Calendar.DAY_OF_MONTH, -periodLength);


        } else if (now.getTimeInMillis() < periodStart.getTimeInMillis()) {

            // No back-off is needed going backward, since the loop stops on the first start at or
            // before now.
            while (now.getTimeInMillis() < periodStart.getTimeInMillis()) {

                periodStart.add(Calendar.DAY_OF_MONTH, -periodLength);

            }

        }


        return periodStart;

    }

}
