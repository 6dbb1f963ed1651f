package com.lorlatec.worklog.tracker.utils;

import android.util.Log;

import java.util.Calendar;

public class DateGetter {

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

    public static Calendar getPeriodFirstDayofMonth(long dateInMillis, int swipeCount) {
        Calendar calender = Calendar.getInstance();
        calender.setTimeInMillis(dateInMillis);
        calender.add(Calendar.MONTH, swipeCount);
        return calender;
    }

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

    public static Calendar getSwipeWeekCurrentLasttDate(long dateInMillis) {
        Calendar calender = Calendar.getInstance();
        calender.setTimeInMillis(dateInMillis);
        calender.add(Calendar.DAY_OF_MONTH, 6);

        return calender;
    }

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

    public static Calendar getPeriodLastDay(long dateInMillis, final int swipeCount) {
        Calendar calender = Calendar.getInstance();
        calender.setTimeInMillis(dateInMillis);
        calender.add(Calendar.DAY_OF_MONTH,  swipeCount);
        calender.add(Calendar.DAY_OF_MONTH, -1);
        return calender;
    }

    public static int getOneDayForMonthPayPeriod(long dateInMillis) {
        Calendar calender = Calendar.getInstance();
        calender.setTimeInMillis(dateInMillis);
        return calender.get(Calendar.DAY_OF_MONTH) - 1;
    }

    public static Calendar getPayPeriodFirstDayofMonth(long dateInMillis, long currentTimeInMillis, int swipeCount) {

        Calendar currentTime = Calendar.getInstance();
        currentTime.setTimeInMillis(currentTimeInMillis);
        int dayOfMonth = currentTime.get(Calendar.DAY_OF_MONTH);

        Calendar lowerDate = Calendar.getInstance();
        lowerDate.setTimeInMillis(dateInMillis);

        if (lowerDate.getTimeInMillis() > currentTime.getTimeInMillis()) {
            while (lowerDate.getTimeInMillis() > currentTime.getTimeInMillis()) {
                currentTime.add(Calendar.MONTH, swipeCount);
                setDayOfMonth(currentTime, dayOfMonth);
            }
            currentTime.add(Calendar.MONTH, -swipeCount);
            setDayOfMonth(currentTime, dayOfMonth);
        } else if (lowerDate.getTimeInMillis() < currentTime.getTimeInMillis()) {
            while (lowerDate.getTimeInMillis() < currentTime.getTimeInMillis()) {
                currentTime.add(Calendar.MONTH, -swipeCount);
                setDayOfMonth(currentTime, dayOfMonth);
            }
        }


        return currentTime;
    }

    // the day of the month, or the last day of a shorter month
    private static void setDayOfMonth(Calendar calender, int dayOfMonth) {
        calender.set(Calendar.DAY_OF_MONTH, Math.min(dayOfMonth, calender.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    public static Calendar getPayPeriodFirstDayofWeekorDay(long lowerDateInMillis, long currentInMillis, int swipeCount) {


        Log.d("DayValue", "" + swipeCount);

        Calendar currentTime = Calendar.getInstance();
        currentTime.setTimeInMillis(currentInMillis);

        Calendar lowerDate = Calendar.getInstance();
        lowerDate.setTimeInMillis(lowerDateInMillis);


        if (lowerDate.getTimeInMillis() > currentTime.getTimeInMillis()) {

            while (lowerDate.getTimeInMillis() > currentTime.getTimeInMillis()) {

                currentTime.add(Calendar.DAY_OF_MONTH, swipeCount);

            }


            currentTime.add(Calendar.DAY_OF_MONTH, -swipeCount);


        } else if (lowerDate.getTimeInMillis() < currentTime.getTimeInMillis()) {

            while (lowerDate.getTimeInMillis() < currentTime.getTimeInMillis()) {

                currentTime.add(Calendar.DAY_OF_MONTH, -swipeCount);

            }

        }


        return currentTime;

    }

}
