/*
 * Reads and writes app settings and punch-clock state in SharedPreferences, with one static getter
 * and setter per key. Two stores are used: the named private file userPref holds the ad-free,
 * terms and rate-us flags, while every other key lives in the default preferences. Most getters
 * take a SharedPreferences the caller already obtained, and that must be the default store or they
 * return their defaults; setters take a Context and fetch the right store themselves. Every setter
 * writes with commit, synchronously on the calling thread.
 */
package com.lorlatec.worklog.tracker.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPref {

    /**
     * Name of the separate preference file; keys written there cannot be read through the default
     * preferences, and the reverse.
     */
    static final String MyPref = "userPref";
    static final String PAY_PERIOD_VALUE = "payperiodValue";
    static final String PAY_PERIOD_TYPE = "payperiodTYPE";
    static final String WEEKDAY_START = "weekDayStart";
    /**
     * These strings are the persisted key names, so changing a value makes data saved under the
     * old name unreachable; several differ from their constant names, such as this one, stored as
     * payPeriodStartDay.
     */
    static final String PAY_PERIOD_START_DATE = "payPeriodStartDay";

    static final String PUNCH_START = "punchStart";
    static final String PUNCH_START_TIME = "punchStartTime";
    static final String PUNCH_IN_AD_SHOW_TIME = "punchInAdShowTime";
    static final String PUNCH_OUT_AD_SHOW_TIME = "punchOutAdShowTime";

    static final String PUNCH_BREAK_START_TIME = "punchBreakStartTime";
    static final String PUNCH_BREAK_TOTAL = "punchBreakTotal";
    static final String PUNCH_NOTES = "punchNote";

    static final String IS_CURRENCY_SET = "isCurrencySet";
    static final String SELECTED_CURRENCY = "selectedCurrency";

    static final String DATE_DISPLAY_FORMAT = "dateDisplayFormat";
    static final String HOURS_DISPLAY_FORMAT = "hoursDisplayFormat";

    static final String IS_24_HOUR_FORMAT = "IS_24_HOUR_FORMAT";

    static final String ISSHORTING_DATE = "shortingdate";
    static final String DATE_ASSES = "DateAse";
    static final String HOUR_ASSES = "weekAse";

    static final String IS_ADFREE = "IS_ADFREE";

    static final String DRIVE_ROOT_URL = "driveRootUrl";

    /**
     * Stored under a key that differs from the constant name; the getter and setter both go
     * through the constant, so they stay consistent.
     */
    static final String IS_RATE_US_SHOWN = "IS_RATE_US_SHOWN_NEW";
    static final String SHOWRATE_US = "SHOWRATE_US";

    /**
     * Reads from userPref rather than the default store; an absent key gives false.
     */
    public static boolean getIsAdfree(Context context) {
        SharedPreferences settings = context.getApplicationContext()
                .getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return settings.getBoolean(IS_ADFREE, false);
    }

    public static void setIsAdfree(Context context, boolean value) {
        SharedPreferences settings = context.getApplicationContext()
                .getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(IS_ADFREE, value);
        // commit blocks until the write finishes and returns a success flag, which is not checked
        // here.
        editor.commit();
    }

    /**
     * Takes a Context, unlike most getters here, and falls back to a built-in base URL when the
     * key has never been written.
     */
    public static String getDriveRootUrl(Context context) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getString(DRIVE_ROOT_URL, "https://www.googleapis.com/");
    }

    public static void setPayPeriodValue(Context context, long payPeriodValue) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(PAY_PERIOD_VALUE, payPeriodValue);
        editor.commit();
    }

    /**
     * With a store other than the default preferences the key is absent and 0 comes back.
     */
    public static long getPayPeriodValue(SharedPreferences settings) {
        long restored = settings.getLong(PAY_PERIOD_VALUE, 0);
        return restored;
    }

    public static void setPayPeriodType(Context context, int payPeriodType) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(PAY_PERIOD_TYPE, payPeriodType);
        editor.commit();
    }

    /**
     * Returns 0 when unset; this class gives the type numbers no meaning.
     */
    public static int getPayPeriodType(SharedPreferences settings) {
        return settings.getInt(PAY_PERIOD_TYPE, 0);
    }

    public static void setPayPeriodSTARTDATE(Context context, long startDate) {

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(PAY_PERIOD_START_DATE, startDate);
        editor.commit();
    }

    /**
     * Reads the key written by setPayPeriodSTARTDATE; 0 when it has never been set.
     */
    public static long getPayPeriodSTARTDAY(SharedPreferences settings) {
        return settings.getLong(PAY_PERIOD_START_DATE, 0);
    }

    public static void setWeekDayStart(Context context, int weekDayStart) {

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(WEEKDAY_START, weekDayStart);
        editor.commit();
    }

    /**
     * 0 when unset, the same default as the pay-period values.
     */
    public static int getWeekDayStart(SharedPreferences settings) {

        return settings.getInt(WEEKDAY_START, 0);
    }

    /**
     * Stored under PUNCH_START in the default preferences; the getter reads false until this has
     * been called with true.
     */
    public static void setpunchSheduleStart(Context context, boolean status) {

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(PUNCH_START, status);
        editor.commit();
    }

    public static boolean getpunchSheduleStart(SharedPreferences settings) {
        return settings.getBoolean(PUNCH_START, false);
    }

    /**
     * The punch and ad-show times below all default to 0 when absent, so a caller cannot tell an
     * unset value from a stored 0.
     */
    public static void setPunchStartTime(Context context, long startTime) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(PUNCH_START_TIME, startTime);
        editor.commit();
    }

    /**
     * Reads whatever long setPunchStartTime last committed.
     */
    public static long getPunchStartTime(SharedPreferences settings) {

        return settings.getLong(PUNCH_START_TIME, 0);
    }

    public static void setPunchInAdShowTime(Context context, long showTime) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(PUNCH_IN_AD_SHOW_TIME, showTime);
        editor.commit();
    }

    public static long getPunchInAdShowTime(SharedPreferences settings) {

        return settings.getLong(PUNCH_IN_AD_SHOW_TIME, 0);
    }

    public static void setPunchOutAdShowTime(Context context, long showTime) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(PUNCH_OUT_AD_SHOW_TIME, showTime);
        editor.commit();
    }

    public static long getPunchOutAdShowTime(SharedPreferences settings) {

        return settings.getLong(PUNCH_OUT_AD_SHOW_TIME, 0);
    }

    /**
     * The break start time and the running break total are separate keys; nothing here combines
     * them, so callers must update both.
     */
    public static void setPunchBreakStartTime(Context context, long Time) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(PUNCH_BREAK_START_TIME, Time);
        editor.commit();
    }

    public static long getPunchBreakstartTime(SharedPreferences settings) {

        return settings.getLong(PUNCH_BREAK_START_TIME, 0);
    }

    /**
     * Overwrites the previous total rather than adding to it.
     */
    public static void setPunchBreakTotal(Context context, long Total) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(PUNCH_BREAK_TOTAL, Total);
        editor.commit();
    }

    public static long getPunchBreakTotal(SharedPreferences settings) {

        return settings.getLong(PUNCH_BREAK_TOTAL, 0);
    }

    /**
     * A null notes value removes the key, after which getPunchNotes returns the empty string.
     */
    public static void setPunchNotes(Context context, String notes) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(PUNCH_NOTES, notes);
        editor.commit();
    }

    /**
     * Defaults to an empty string, never null, when nothing is stored.
     */
    public static String getPunchNotes(SharedPreferences settings) {

        return settings.getString(PUNCH_NOTES, "");
    }

    public static void setIsCurrencySet(Context context, boolean isCurrencySet) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(IS_CURRENCY_SET, isCurrencySet);
        editor.commit();
    }

    public static boolean getIsCurrencySet(SharedPreferences settings) {
        return settings.getBoolean(IS_CURRENCY_SET, false);
    }

    public static void setSelectedCurrency(Context context, String selectedCurrency) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(SELECTED_CURRENCY, selectedCurrency);
        editor.commit();
    }

    /**
     * Defaults to the code USD until setSelectedCurrency has been called.
     */
    public static String getSelectedCurrency(SharedPreferences settings) {

        return settings.getString(SELECTED_CURRENCY, "USD");
    }

    public static void setDateDisplayFormat(Context context, String dateDisplayFormat) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(DATE_DISPLAY_FORMAT, dateDisplayFormat);
        editor.commit();
    }

    /**
     * Falls back to the day-month-year pattern held in Constant when unset.
     */
    public static String getDateDisplayFormat(SharedPreferences settings) {

        return settings.getString(DATE_DISPLAY_FORMAT, Constant.showDatePatternDDMMYYYY);
    }

    public static void setHoursDisplayFormat(Context context, String hoursDisplayFormat) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(HOURS_DISPLAY_FORMAT, hoursDisplayFormat);
        editor.commit();
    }

    /**
     * Falls back to Constant.HOUR_DECIMAL when unset.
     */
    public static String getHoursDisplayFormat(SharedPreferences settings) {

        return settings.getString(HOURS_DISPLAY_FORMAT, Constant.HOUR_DECIMAL);
    }

    public static void setIs24HourFormat(Context context, boolean is24HourFormat) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(IS_24_HOUR_FORMAT, is24HourFormat);
        editor.commit();
    }

    /**
     * Takes a Context and looks up the default preferences itself; false until set to true.
     */
    public static boolean getIs24HourFormat(Context context) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getBoolean(IS_24_HOUR_FORMAT, false);
    }

    /**
     * Unlike most flags here, this one and the two following ones read as true when they have
     * never been written.
     */
    public static void setDateShortingEnable(Context context, boolean shortingdate) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(ISSHORTING_DATE, shortingdate);
        editor.commit();
    }

    /**
     * true when unset, so the feature counts as on for a fresh install.
     */
    public static boolean getDateShortingEnable(SharedPreferences settings) {
        return settings.getBoolean(ISSHORTING_DATE, true);
    }

    public static void setDateAse(Context context, boolean enableAse) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(DATE_ASSES, enableAse);
        editor.commit();
    }

    public static boolean getDateAse(SharedPreferences settings) {
        return settings.getBoolean(DATE_ASSES, true);
    }

    public static void setHourAse(Context context, boolean enableAse) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(HOUR_ASSES, enableAse);
        editor.commit();
    }

    public static boolean getHourAse(SharedPreferences settings) {
        return settings.getBoolean(HOUR_ASSES, true);
    }

    /**
     * Declared among the methods but stored, like the other flags below, in userPref rather than
     * the default preferences.
     */
    static final String IS_TERMS_ACCEPT = "IS_TERMS_ACCEPT";

    /**
     * false until setIsTermsAccept has committed true.
     */
    public static boolean IsTermsAccept(Context context) {
        SharedPreferences settings = context.getApplicationContext()
                .getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return settings.getBoolean(IS_TERMS_ACCEPT, false);
    }

    public static void setIsTermsAccept(Context context, boolean value) {
        SharedPreferences settings = context.getApplicationContext()
                .getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(IS_TERMS_ACCEPT, value);
        editor.commit();
    }

    /**
     * Separate from the SHOWRATE_US flag below; both live in userPref and default to false.
     */
    public static boolean getIsRateUsShown(Context context) {
        SharedPreferences settings = context.getApplicationContext()
                .getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return settings.getBoolean(IS_RATE_US_SHOWN, false);
    }

    public static void setIsRateUsShown(Context context, boolean value) {
        SharedPreferences settings = context.getApplicationContext()
                .getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(IS_RATE_US_SHOWN, value);
        editor.commit();
    }

    /**
     * Read independently of IS_RATE_US_SHOWN; setting one does not change the other.
     */
    public static boolean getShowRateUs(Context context) {
        SharedPreferences settings = context.getApplicationContext()
                .getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        return settings.getBoolean(SHOWRATE_US, false);
    }

    public static void setShowRateUs(Context context, boolean value) {
        SharedPreferences settings = context.getApplicationContext()
                .getSharedPreferences(MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(SHOWRATE_US, value);
        editor.commit();
    }
}
