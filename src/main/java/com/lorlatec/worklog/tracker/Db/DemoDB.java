/*
 * Stores shift records in the SQLite table Shift_Details and turns them into hours and pay
 * figures, with each row keyed by a shiftId taken from the insert time. Add, update and delete
 * write single rows. The two shift readers build one ShiftDetailsModel per shift, combining its
 * stored hours with wage, overtime, premium-window and holiday settings read from the
 * SharedPreferences given to the constructor, through the getTotal… helpers. The other queries put
 * each shift in a pay period (day-based, month-based, half-month or weekly), split each period's
 * hours at one or two overtime thresholds into HourModel totals, and count periods. Every query
 * converts the stored epoch milliseconds to local dates or datetimes, and every range filter is
 * skipped when either bound is 0.
 */
package com.lorlatec.worklog.tracker.Db;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lorlatec.worklog.tracker.Model.HourModel;
import com.lorlatec.worklog.tracker.Model.ShiftDetailsModel;
import com.lorlatec.worklog.tracker.R;

import java.util.ArrayList;

/**
 * This class provides DB functionality
 */

public class DemoDB extends BaseAppDB {
    /**
     * Source of every wage, overtime, premium and holiday setting the shift readers and pay
     * helpers look up by key. Only the two-argument constructor sets it. On an instance built with
     * the one-argument constructor those lookups throw a NullPointerException. Inside the two list
     * readers that exception is caught, and the list comes back holding only the rows added before
     * it.
     */
    SharedPreferences sharedPreferences;
    /**
     * Reassigned to a fresh ShiftDetailsModel for each cursor row in the two shift readers, so
     * every list element is a separate object. After a read it still points at the last row's
     * model.
     */
    ShiftDetailsModel shiftDetailsModel;

    /**
     * Besides going to the superclass, used only to fetch the databaseYesValue string resource
     * that decides whether a row gets a holiday amount.
     */
    Context context;


    /**
     * Constructor for callers that read shifts or compute pay. The preferences passed here are the
     * ones every wage, overtime and premium lookup reads.
     */
    public DemoDB(Context context, SharedPreferences sharedPreferences) {
        super(context);
        this.context = context;
        this.sharedPreferences = sharedPreferences;

    }

    /**
     * Leaves sharedPreferences null, so this instance suits only the insert, update, delete,
     * hour-aggregate and period-count methods, none of which read preferences.
     */
    public DemoDB(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * This method adding shift details
     */
    public long addShiftDetails(long shiftStart, long shiftEnd, double breakInHour, double hourPaid, double expenses, double Sales, double Tips, double mileage, String paidOrNot, String holidayPay, String notes, long breakInMinute,double overtimeA ,double overtimeB) {
        // Writes one Shift_Details row. shiftstart and shiftend are epoch milliseconds: every read
        // query divides them by 1000 before passing them to SQLite's 'unixepoch' modifier. The
        // result comes from SQLiteDatabase.insert, which returns the new row id or -1 when the
        // insert fails.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentvalues = new ContentValues();
        // The key is the wall-clock time of the insert in milliseconds, not the shift start.
        // updateShiftDetails and deleteShifts find rows by this value, which the readers hand back
        // through setId.
        contentvalues.put("shiftId", System.currentTimeMillis());
        contentvalues.put("shiftstart", shiftStart);
        contentvalues.put("shiftend", shiftEnd);
        contentvalues.put("breakInHour", breakInHour);
        // hourPaid is the base hour figure for all wage math. The readers fetch it as text and run
        // it through Double.parseDouble, so it must hold a numeric value.
        contentvalues.put("hourPaid", hourPaid);
        contentvalues.put("expenses", expenses);
        contentvalues.put("sales", Sales);
        contentvalues.put("Tips", Tips);
        contentvalues.put("mileage", mileage);
        // paid and holidayPay are stored as text. A row earns a holiday amount only when
        // holidayPay equals the databaseYesValue string resource exactly, so callers must pass
        // that resource's text to mark a holiday shift.
        contentvalues.put("paid", paidOrNot);
        contentvalues.put("holidayPay", holidayPay);
        contentvalues.put("notes", notes);
        contentvalues.put("breakINMinute", breakInMinute);
        // Per-shift hours at the first and second overtime rates. When overtime is set per shift,
        // the readers subtract them from hourPaid and price them separately.
        contentvalues.put("shift_overtimeA",overtimeA);
        contentvalues.put("shift_overtimeB",overtimeB);
        return sqLiteDatabase.insert("Shift_Details", null, contentvalues);
    }

    /**
     * This method updating shift details
     */
    public long updateShiftDetails(long shiftStart, long shiftEnd, double breakInHour, double hourPaid, double expenses, double Sales,
                                   double Tips, double mileage, String paidOrNot, String holidayPay, String notes, long breakInMinute, long oldShiftId,double overtimeA ,double overtimeB) {
        // Rewrites every stored column of the row whose shiftId equals oldShiftId and leaves
        // shiftId itself unchanged, so later updates and deletes still find the row. The int count
        // from SQLiteDatabase.update is widened to long, and 0 means no row had that id.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("shiftstart", shiftStart);
        contentvalues.put("shiftend", shiftEnd);
        contentvalues.put("breakInHour", breakInHour);
        contentvalues.put("hourPaid", hourPaid);
        contentvalues.put("expenses", expenses);
        contentvalues.put("sales", Sales);
        contentvalues.put("Tips", Tips);
        contentvalues.put("mileage", mileage);
        contentvalues.put("paid", paidOrNot);
        contentvalues.put("holidayPay", holidayPay);
        contentvalues.put("notes", notes);
        contentvalues.put("breakINMinute", breakInMinute);
        contentvalues.put("shift_overtimeA",overtimeA);
        contentvalues.put("shift_overtimeB",overtimeB);


        // All fourteen columns put above are overwritten, notes and paid included. Callers must
        // therefore pass the current values of any field they do not mean to change.
        return sqLiteDatabase.update("Shift_Details", contentvalues, "shiftId =?", new String[]{String.valueOf(oldShiftId)});
    }

    /**
     * This method deletes selected shift
     */
    public void deleteShifts(long shiftId) {
        // Removes the rows whose shiftId matches. Nothing is returned, so a caller cannot tell
        // whether any row existed.
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.delete("Shift_Details", "shiftId =?", new String[]{String.valueOf(shiftId)});
    }

    /**
     * This method get shift data between the given  time
     */
    public ArrayList<ShiftDetailsModel> getAllShiftDetailsBetweenData(long shiftStartDate, long shiftEndDate) {
        // The list is allocated first inside the try, so every exit returns a list. It is empty on
        // failure, or partial when a later row fails.
        ArrayList<ShiftDetailsModel> arrShiftList = null;
        try {
            arrShiftList = new ArrayList();
            SQLiteDatabase dbRead = getReadableDatabase();
            // Starts from the inherited selectStarFrom prefix. Every column of Shift_Details must
            // reach the cursor, because each field below is found by name through getColumnIndex.
            String rawQuery = selectStarFrom + "Shift_Details";
            // Zero in either bound disables the filter and returns every shift. Otherwise both
            // bounds and each shift start become local calendar dates, so the range is inclusive
            // by whole day: a bound at any time of day admits every shift starting that day.
            // Shifts are picked by their start only, so one that ends after the range still
            // counts.
            if (shiftStartDate != 0 && shiftEndDate != 0) {


                rawQuery = rawQuery + " where date(shiftstart/1000,'unixepoch','localtime')>= date(" + shiftStartDate + "/1000,'unixepoch','localtime') and date(shiftstart/1000,'unixepoch','localtime')<= date(" + shiftEndDate + "/1000,'unixepoch','localtime')";
            }


            // Rows come back in start-time order, which is the order of the returned list.
            rawQuery = rawQuery + " order by shiftstart";
            Cursor cur = dbRead.rawQuery(rawQuery, null);
            // An empty result skips the loop, and the method returns an empty list.
            if (cur != null && cur.moveToFirst()) {
                // a failing row stops reading and returns the rows read so far
                do {
                    shiftDetailsModel = new ShiftDetailsModel();
                    shiftDetailsModel.setId(cur.getLong(cur.getColumnIndex("shiftId")));
                    shiftDetailsModel.setShiftStart(cur.getLong(cur.getColumnIndex("shiftstart")));
                    shiftDetailsModel.setShiftEnd(cur.getLong(cur.getColumnIndex("shiftend")));
                    // hourPaid is read as text and parsed into the working hour count, which the
                    // overtime branch below may reduce. A null or non-numeric value throws here
                    // and ends the read.
                    double getHours = Double.parseDouble(cur.getString(cur.getColumnIndex("hourPaid")));
                    shiftDetailsModel.setBreak_time(cur.getDouble(cur.getColumnIndex("breakInHour")));
                    shiftDetailsModel.setHolidayPay(cur.getString(cur.getColumnIndex("holidayPay")));
                    shiftDetailsModel.setExpenses(cur.getDouble(cur.getColumnIndex("expenses")));
                    shiftDetailsModel.setSales(cur.getDouble(cur.getColumnIndex("sales")));
                    shiftDetailsModel.setTips(cur.getDouble(cur.getColumnIndex("Tips")));
                    shiftDetailsModel.setMieage(cur.getDouble(cur.getColumnIndex("mileage")));
                    shiftDetailsModel.setNotes(cur.getString(cur.getColumnIndex("notes")));
                    shiftDetailsModel.setPaidOrNot(cur.getString(cur.getColumnIndex("paid")));
                    shiftDetailsModel.setBreakMinute(cur.getLong(cur.getColumnIndex("breakINMinute")));
                    shiftDetailsModel.setOvertimeA(cur.getDouble(cur.getColumnIndex("shift_overtimeA")));
                    shiftDetailsModel.setOvertimeB(cur.getDouble(cur.getColumnIndex("shift_overtimeB")));
                    // The base wage is hours times the hours_wages preference. That preference is
                    // stored as a string and defaults to "0", so an unset rate gives a zero wage.
                    // Example: 10 hours at 20 gives 200.
                    double totalhoursewage = getHours * Double.parseDouble(sharedPreferences.getString("hours_wages", "0"));
                    Log.d("DatabaseValue", cur.getString(cur.getColumnIndex("shift_overtimeA")));
                    double overtimeatype=cur.getDouble((cur.getColumnIndex("shift_overtimeA")));
                    double overtimebtype=cur.getDouble(cur.getColumnIndex("shift_overtimeB"));

                    // Per-shift overtime applies only when ovrtime_type is exactly "Shift" and the
                    // overtime switch is on; otherwise the base hours and wage stand. With second
                    // overtime off: 10 paid hours, 2 overtimeA hours, a rate of 20 and
                    // overtime_pay of 30 become 8 hours and 8*20 + 2*30 = 220.
                    String  ovtime=sharedPreferences.getString("ovrtime_type","");
                    if(ovtime.equals("Shift") && sharedPreferences.getBoolean("overtime",false)){
                        // Order matters here. The hours are reduced first, and the reduced figure
                        // feeds the wage helper, which pays the overtime hours back at their own
                        // rate.
                        getHours= getTotalHourAfterOvertime(getHours,overtimeatype,overtimebtype);
                        totalhoursewage=getTotalWageAfterOvertime(getHours,overtimeatype,overtimebtype);
                        shiftDetailsModel.setTotalHourPaid(getHours);
                        shiftDetailsModel.setTotalhoursewage(totalhoursewage);
                    }
                    // These setters run on every row and carry the final hours and wage, whichever
                    // branch was taken.
                    shiftDetailsModel.setTotalHourPaid(getHours);
                    shiftDetailsModel.setTotalhoursewage(totalhoursewage);
                    // The holiday amount is the extra over the wage: wage times the holiday_wages
                    // factor, minus the wage. A factor of 1.5 on 220 gives 330 - 220 = 110. It is
                    // stored apart and never added to totalhoursewage, and a null holidayPay
                    // column throws here.
                    if (cur.getString(cur.getColumnIndex("holidayPay")).equals(context.getString(R.string.databaseYesValue))) {
                        double holidaywagesper = Double.parseDouble(sharedPreferences.getString("holiday_wages", "0"));
                        double getholidayamount = (totalhoursewage * holidaywagesper) - totalhoursewage;
                        shiftDetailsModel.setHolidayAmt(getholidayamount);
                    }
                    arrShiftList.add(shiftDetailsModel);
                } while (cur.moveToNext());
                if (cur != null) {
                    cur.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the list in shift-start order, one model per row read.
        return arrShiftList;
    }

    /**
     * This method get shift data between the given  time and premium hour included
     */
    public ArrayList<ShiftDetailsModel> getAllShiftDetailsBetweenDataPremiumHour(long shiftStartDate, long shiftEndDate
            , boolean Aenabled, boolean Benabled
            , String AdayOfWeek, String BdayOfWeek
            , long As_firstTime, long As_secondTime,
                                                                                 long As_firstTime_sat, long As_secondTime_sat
            , long Bs_firstTime, long Bs_secondTime,
                                                                                 long Bs_firstTime_sat, long Bs_secondTime_sat) {
        // Builds the same per-shift model as getAllShiftDetailsBetweenData, plus the hours of each
        // shift that fall inside premium windows A and B, priced by getTotalWageAfterPremiumHour.
        // Only the local time of day of the window arguments is used. The dayOfWeek strings are
        // pasted into SQL in (...) lists, so they must be comma-separated weekday numbers, 0 for
        // Sunday to 6, as strftime('%w') returns.
        ArrayList<ShiftDetailsModel> arrShiftList = null;
        try {
            arrShiftList = new ArrayList();
            SQLiteDatabase dbRead = getReadableDatabase();


            // Lists the base columns by name because the outer select reads from the subquery t.
            // Premium columns are appended only when their window is enabled, and the row reader
            // below looks them up under the same flags.
            String rawQuery = "select shiftId,shiftstart,shiftend,breakInHour,hourPaid,expenses,sales,Tips,mileage,holidayPay,paid,breakINMinute,shift_overtimeA,shift_overtimeB,notes";
            // premiumHoursA adds four terms. The first two use the As_firstTime/As_secondTime
            // window and the last two use the As_firstTime_sat/As_secondTime_sat window. In each
            // pair, one term places the window on the shift's start date and the other on its end
            // date, and a term counts only if that date's weekday is in AdayOfWeek. End-date terms
            // also need the shift to cross midnight, so a same-day shift does not count a window
            // twice.
            if (Aenabled) {
                // Each term clips a window to the shift. Both window ends inside gives the window
                // length; start inside gives shift end minus window start; end inside gives window
                // end minus shift start; shift inside the window gives the shift length; otherwise
                // 0. strftime('%s') seconds divided by 3600 give hours, and the sum is rounded to
                // 2 decimals. The between tests compare text, which orders correctly because every
                // value has the 'YYYY-MM-DD HH:MM:SS' layout.
                rawQuery = rawQuery +
                        ", round((     " +
                        "(case when cast(strftime('%w',startdatetime) as int) in (" + AdayOfWeek + ")" +
                        " then          (case when fa_sfirstdatetime between startdatetime and enddatetime and fa_sseconddatetime between startdatetime and enddatetime then" +
                        "                      (strftime('%s',fa_sseconddatetime) - strftime('%s',fa_sfirstdatetime))/60.0/60.0" +
                        "                when fa_sfirstdatetime between startdatetime and enddatetime and fa_sseconddatetime > enddatetime then" +
                        "                      (strftime('%s',enddatetime) - strftime('%s',fa_sfirstdatetime))/60.0/60.0" +
                        "                when fa_sseconddatetime between startdatetime and enddatetime and fa_sfirstdatetime < startdatetime then" +
                        "                      (strftime('%s',fa_sseconddatetime) - strftime('%s',startdatetime))/60.0/60.0" +
                        "                when fa_sfirstdatetime < startdatetime and fa_sseconddatetime > enddatetime then" +
                        "                      (strftime('%s',enddatetime) - strftime('%s',startdatetime))/60.0/60.0" +
                        "          else 0.0 end )" +
                        "      else 0.0 end )" +
                        "      +" +
                        "      (case when cast(strftime('%w',enddatetime) as int) in (" + AdayOfWeek + ")" +
                        " then          (case when julianday(date(enddatetime)) - julianday(date(startdatetime)) > 0 then" +
                        "              (case when fa_efirstdatetime between startdatetime and enddatetime and fa_eseconddatetime between startdatetime and enddatetime then" +
                        "                          (strftime('%s',fa_eseconddatetime) - strftime('%s',fa_efirstdatetime))/60.0/60.0" +
                        "                   when fa_efirstdatetime between startdatetime and enddatetime and fa_eseconddatetime > enddatetime then" +
                        "                          (strftime('%s',enddatetime) - strftime('%s',fa_efirstdatetime))/60.0/60.0" +
                        "                   when fa_eseconddatetime between startdatetime and enddatetime and fa_efirstdatetime < startdatetime then" +
                        "                          (strftime('%s',fa_eseconddatetime) - strftime('%s',startdatetime))/60.0/60.0" +
                        "                    when fa_efirstdatetime < startdatetime and fa_eseconddatetime > enddatetime then" +
                        "                          (strftime('%s',enddatetime) - strftime('%s',startdatetime))/60.0/60.0" +
                        "              else 0.0 end)" +
                        "          else 0.0 end)" +
                        "      else 0.0 end)" +
                        "      +" +
                        "      (case when cast(strftime('%w',startdatetime) as int) in (" + AdayOfWeek + ")" +
                        " then          (case when sa_sfirstdatetime between startdatetime and enddatetime and sa_sseconddatetime between startdatetime and enddatetime then" +
                        "                  (strftime('%s',sa_sseconddatetime) - strftime('%s',sa_sfirstdatetime))/60.0/60.0" +
                        "                when sa_sfirstdatetime between startdatetime and enddatetime and sa_sseconddatetime > enddatetime then" +
                        "                  (strftime('%s',enddatetime) - strftime('%s',sa_sfirstdatetime))/60.0/60.0" +
                        "                when sa_sseconddatetime between startdatetime and enddatetime and sa_sfirstdatetime < startdatetime then" +
                        "                      (strftime('%s',sa_sseconddatetime) - strftime('%s',startdatetime))/60.0/60.0" +
                        "                when sa_sfirstdatetime < startdatetime and sa_sseconddatetime > enddatetime then" +
                        "                      (strftime('%s',enddatetime) - strftime('%s',startdatetime))/60.0/60.0" +
                        "          else 0.0 end )" +
                        "      else 0.0 end )" +
                        "      +" +
                        "     (case when cast(strftime('%w',enddatetime) as int) in (" + AdayOfWeek + ")" +
                        " then          (case when julianday(date(enddatetime)) - julianday(date(startdatetime)) > 0 then" +
                        "              (case when sa_efirstdatetime between startdatetime and enddatetime and sa_eseconddatetime between startdatetime and enddatetime then" +
                        "                      (strftime('%s',sa_eseconddatetime) - strftime('%s',sa_efirstdatetime))/60.0/60.0" +
                        "                    when sa_efirstdatetime between startdatetime and enddatetime and sa_eseconddatetime > enddatetime then" +
                        "                      (strftime('%s',enddatetime) - strftime('%s',sa_efirstdatetime))/60.0/60.0" +
                        "                    when sa_eseconddatetime between startdatetime and enddatetime and sa_efirstdatetime < startdatetime then" +
                        "                      (strftime('%s',sa_eseconddatetime) - strftime('%s',startdatetime))/60.0/60.0" +
                        "                    when sa_efirstdatetime < startdatetime and sa_eseconddatetime > enddatetime then" +
                        "                      (strftime('%s',enddatetime) - strftime('%s',startdatetime))/60.0/60.0" +
                        "              else 0.0 end)" +
                        "          else 0.0 end)" +
                        "      else 0.0 end)" +
                        "  ),2) premiumHoursA ";
            }

            // premiumHoursB repeats the A expression term for term, using the fb_* and sb_* window
            // columns and the BdayOfWeek list.
            if (Benabled) {
                // Worked case: for a shift from 20:00 to 02:00 the next day, a 22:00–23:00 window
                // on the start date lies fully inside and adds 1.0. The same window on the end
                // date starts after the shift ends, so it adds 0. A shift from 18:00 to 22:30 on
                // one day gets 22:30 - 22:00 = 0.5 from the start-inside case.
                rawQuery = rawQuery +
                        ", round((     " +
                        "(case when cast(strftime('%w',startdatetime) as int) in (" + BdayOfWeek + ")" +
                        " then          (case when fb_sfirstdatetime between startdatetime and enddatetime and fb_sseconddatetime between startdatetime and enddatetime then" +
                        "                      (strftime('%s',fb_sseconddatetime) - strftime('%s',fb_sfirstdatetime))/60.0/60.0" +
                        "                when fb_sfirstdatetime between startdatetime and enddatetime and fb_sseconddatetime > enddatetime then" +
                        "                      (strftime('%s',enddatetime) - strftime('%s',fb_sfirstdatetime))/60.0/60.0" +
                        "                when fb_sseconddatetime between startdatetime and enddatetime and fb_sfirstdatetime < startdatetime then" +
                        "                      (strftime('%s',fb_sseconddatetime) - strftime('%s',startdatetime))/60.0/60.0" +
                        "                when fb_sfirstdatetime < startdatetime and fb_sseconddatetime > enddatetime then" +
                        "                      (strftime('%s',enddatetime) - strftime('%s',startdatetime))/60.0/60.0" +
                        "          else 0.0 end )" +
                        "      else 0.0 end )" +
                        "      +" +
                        "      (case when cast(strftime('%w',enddatetime) as int) in (" + BdayOfWeek + ")" +
                        " then          (case when julianday(date(enddatetime)) - julianday(date(startdatetime)) > 0 then" +
                        "              (case when fb_efirstdatetime between startdatetime and enddatetime and fb_eseconddatetime between startdatetime and enddatetime then" +
                        "                          (strftime('%s',fb_eseconddatetime) - strftime('%s',fb_efirstdatetime))/60.0/60.0" +
                        "                    when fb_efirstdatetime between startdatetime and enddatetime and fb_eseconddatetime > enddatetime then" +
                        "                          (strftime('%s',enddatetime) - strftime('%s',fb_efirstdatetime))/60.0/60.0" +
                        "                    when fb_eseconddatetime between startdatetime and enddatetime and fb_efirstdatetime < startdatetime then" +
                        "                          (strftime('%s',fb_eseconddatetime) - strftime('%s',startdatetime))/60.0/60.0" +
                        "                    when fb_efirstdatetime < startdatetime and fb_eseconddatetime > enddatetime then" +
                        "                          (strftime('%s',enddatetime) - strftime('%s',startdatetime))/60.0/60.0" +
                        "              else 0.0 end)" +
                        "          else 0.0 end)" +
                        "      else 0.0 end)" +
                        "      +" +
                        "      (case when cast(strftime('%w',startdatetime) as int) in (" + BdayOfWeek + ")" +
                        " then          (case when sb_sfirstdatetime between startdatetime and enddatetime and sb_sseconddatetime between startdatetime and enddatetime then" +
                        "                  (strftime('%s',sb_sseconddatetime) - strftime('%s',sb_sfirstdatetime))/60.0/60.0" +
                        "                when sb_sfirstdatetime between startdatetime and enddatetime and sb_sseconddatetime > enddatetime then" +
                        "                  (strftime('%s',enddatetime) - strftime('%s',sb_sfirstdatetime))/60.0/60.0" +
                        "                when sb_sseconddatetime between startdatetime and enddatetime and sb_sfirstdatetime < startdatetime then" +
                        "                      (strftime('%s',sb_sseconddatetime) - strftime('%s',startdatetime))/60.0/60.0" +
                        "                when sb_sfirstdatetime < startdatetime and sb_sseconddatetime > enddatetime then" +
                        "                      (strftime('%s',enddatetime) - strftime('%s',startdatetime))/60.0/60.0" +
                        "          else 0.0 end )" +
                        "      else 0.0 end )" +
                        "      +" +
                        "     (case when cast(strftime('%w',enddatetime) as int) in (" + BdayOfWeek + ")" +
                        " then          (case when julianday(date(enddatetime)) - julianday(date(startdatetime)) > 0 then" +
                        "              (case when sb_efirstdatetime between startdatetime and enddatetime and sb_eseconddatetime between startdatetime and enddatetime then" +
                        "                      (strftime('%s',sb_eseconddatetime) - strftime('%s',sb_efirstdatetime))/60.0/60.0" +
                        "                    when sb_efirstdatetime between startdatetime and enddatetime and sb_eseconddatetime > enddatetime then" +
                        "                      (strftime('%s',enddatetime) - strftime('%s',sb_efirstdatetime))/60.0/60.0" +
                        "                    when sb_eseconddatetime between startdatetime and enddatetime and sb_efirstdatetime < startdatetime then" +
                        "                      (strftime('%s',sb_eseconddatetime) - strftime('%s',startdatetime))/60.0/60.0" +
                        "                    when sb_efirstdatetime < startdatetime and sb_eseconddatetime > enddatetime then" +
                        "                      (strftime('%s',enddatetime) - strftime('%s',startdatetime))/60.0/60.0" +
                        "              else 0.0 end)" +
                        "          else 0.0 end)" +
                        "      else 0.0 end)" +
                        "  ),2) premiumHoursB ";
            }


            // The inner subquery returns every Shift_Details column plus the shift's local start
            // and end as datetime text, under the names startdatetime and enddatetime that the
            // premium expressions compare against.
            rawQuery = rawQuery + "from (" +
                    "       select *," +
                    "          datetime(shiftstart/1000,'unixepoch','localtime')startdatetime," +
                    "          datetime(shiftend/1000,'unixepoch','localtime') enddatetime ";
            if (Aenabled) {

                rawQuery = rawQuery +
                        ",         date(shiftstart/1000,'unixepoch','localtime')||' '||time(" + As_firstTime + "/1000,'unixepoch','localtime') fa_sfirstdatetime " +
                        ",          date(shiftstart/1000,'unixepoch','localtime')||' '||time(" + As_secondTime + "/1000,'unixepoch','localtime') fa_sseconddatetime " +
                        ",         date(shiftend/1000,'unixepoch','localtime')||' '||time(" + As_firstTime + "/1000,'unixepoch','localtime') fa_efirstdatetime " +
                        ",            date(shiftend/1000,'unixepoch','localtime')||' '||time(" + As_secondTime + "/1000,'unixepoch','localtime') fa_eseconddatetime " +

                        ",         date(shiftstart/1000,'unixepoch','localtime')||' '||time(" + As_firstTime_sat + "/1000,'unixepoch','localtime') sa_sfirstdatetime " +
                        ",         date(shiftstart/1000,'unixepoch','localtime')||' '||time(" + As_secondTime_sat + "/1000,'unixepoch','localtime') sa_sseconddatetime " +
                        ",         date(shiftend/1000,'unixepoch','localtime')||' '||time(" + As_firstTime_sat + "/1000,'unixepoch','localtime') sa_efirstdatetime " +
                        ",          date(shiftend/1000,'unixepoch','localtime')||' '||time(" + As_secondTime_sat + "/1000,'unixepoch','localtime') sa_eseconddatetime " +
                        " ";

            }

            // Same construction for the B window columns fb_* and sb_* from the Bs_* settings.
            // They exist only when Benabled, which matches the premiumHoursB expression that reads
            // them.
            if (Benabled) {
                rawQuery = rawQuery +
                        ",         date(shiftstart/1000,'unixepoch','localtime')||' '||time(" + Bs_firstTime + "/1000,'unixepoch','localtime') fb_sfirstdatetime " +
                        ",          date(shiftstart/1000,'unixepoch','localtime')||' '||time(" + Bs_secondTime + "/1000,'unixepoch','localtime') fb_sseconddatetime " +
                        ",         date(shiftend/1000,'unixepoch','localtime')||' '||time(" + Bs_firstTime + "/1000,'unixepoch','localtime') fb_efirstdatetime " +
                        ",            date(shiftend/1000,'unixepoch','localtime')||' '||time(" + Bs_secondTime + "/1000,'unixepoch','localtime') fb_eseconddatetime " +

                        ",         date(shiftstart/1000,'unixepoch','localtime')||' '||time(" + Bs_firstTime_sat + "/1000,'unixepoch','localtime') sb_sfirstdatetime " +
                        ",         date(shiftstart/1000,'unixepoch','localtime')||' '||time(" + Bs_secondTime_sat + "/1000,'unixepoch','localtime') sb_sseconddatetime " +
                        ",         date(shiftend/1000,'unixepoch','localtime')||' '||time(" + Bs_firstTime_sat + "/1000,'unixepoch','localtime') sb_efirstdatetime " +
                        ",          date(shiftend/1000,'unixepoch','localtime')||' '||time(" + Bs_secondTime_sat + "/1000,'unixepoch','localtime') sb_eseconddatetime ";
            }

            rawQuery = rawQuery + "       from  Shift_Details";

            // The same inclusive whole-day filter on shift start as the plain reader, applied
            // inside the subquery. Zero in either bound keeps all shifts.
            if (shiftStartDate != 0 && shiftEndDate != 0) {


                rawQuery = rawQuery + " where date(shiftstart/1000,'unixepoch','localtime')>= date(" + shiftStartDate + "/1000,'unixepoch','localtime') and date(shiftstart/1000,'unixepoch','localtime')<= date(" + shiftEndDate + "/1000,'unixepoch','localtime')";
            }

            rawQuery = rawQuery + " order by shiftstart";

            // Closes the subquery under the alias t, which the outer select list reads from.
            rawQuery = rawQuery + " ) t";

            Log.d("premiumQuery:", "query : " + rawQuery);


            // The query text is assembled purely by concatenation, with every argument spliced in;
            // nothing is bound as a parameter.
            Cursor cur = dbRead.rawQuery(rawQuery, null);

            if (cur != null && cur.moveToFirst()) {
                // a failing row stops reading and returns the rows read so far
                do {
                    shiftDetailsModel = new ShiftDetailsModel();
                    shiftDetailsModel.setId(cur.getLong(cur.getColumnIndex("shiftId")));
                    shiftDetailsModel.setShiftStart(cur.getLong(cur.getColumnIndex("shiftstart")));
                    shiftDetailsModel.setShiftEnd(cur.getLong(cur.getColumnIndex("shiftend")));
                    double getHours = Double.parseDouble(cur.getString(cur.getColumnIndex("hourPaid")));
                    shiftDetailsModel.setBreak_time(cur.getDouble(cur.getColumnIndex("breakInHour")));
                    shiftDetailsModel.setHolidayPay(cur.getString(cur.getColumnIndex("holidayPay")));
                    shiftDetailsModel.setExpenses(cur.getDouble(cur.getColumnIndex("expenses")));
                    shiftDetailsModel.setSales(cur.getDouble(cur.getColumnIndex("sales")));
                    shiftDetailsModel.setTips(cur.getDouble(cur.getColumnIndex("Tips")));
                    shiftDetailsModel.setMieage(cur.getDouble(cur.getColumnIndex("mileage")));
                    shiftDetailsModel.setNotes(cur.getString(cur.getColumnIndex("notes")));
                    shiftDetailsModel.setPaidOrNot(cur.getString(cur.getColumnIndex("paid")));
                    shiftDetailsModel.setBreakMinute(cur.getLong(cur.getColumnIndex("breakINMinute")));
                    shiftDetailsModel.setOvertimeA(cur.getDouble(cur.getColumnIndex("shift_overtimeA")));
                    shiftDetailsModel.setOvertimeB(cur.getDouble(cur.getColumnIndex("shift_overtimeB")));
                    // A disabled window keeps its premium hours at 0, so the premium helper adds
                    // nothing for it. Its column is absent in that case, and getColumnIndex would
                    // find no column to read.
                    double premiumHoursA = 0;
                    double premiumHoursB = 0;
                    if (Aenabled) {
                        premiumHoursA = cur.getDouble(cur.getColumnIndex("premiumHoursA"));
                        shiftDetailsModel.setPrimumHourA(premiumHoursA);
                    }
                    if (Benabled) {
                        premiumHoursB = cur.getDouble(cur.getColumnIndex("premiumHoursB"));
                        shiftDetailsModel.setPrimiumHourB(premiumHoursB);
                    }


                    // The hourly rate is parsed once per row and used both for the base wage and,
                    // through the helper, for percentage premiums.
                    double hourWages = Double.parseDouble(sharedPreferences.getString("hours_wages", "0"));
                    double totalhoursewage = getHours * hourWages;

                    Log.d("DatabaseValue", cur.getString(cur.getColumnIndex("holidayPay")));

                    double overtimeatype=cur.getDouble((cur.getColumnIndex("shift_overtimeA")));
                    double overtimebtype=cur.getDouble(cur.getColumnIndex("shift_overtimeB"));

                    String  ovtime=sharedPreferences.getString("ovrtime_type","");
                    // Overtime works as in the plain reader, shrinking the hours and rebuilding
                    // the wage with overtime rates. This happens before any premium is added.
                    if(ovtime.equals("Shift") && sharedPreferences.getBoolean("overtime",false)){
                        getHours= getTotalHourAfterOvertime(getHours,overtimeatype,overtimebtype);
                        totalhoursewage=getTotalWageAfterOvertime(getHours,overtimeatype,overtimebtype);
                        shiftDetailsModel.setTotalHourPaid(getHours);
                        shiftDetailsModel.setTotalhoursewage(totalhoursewage);
                    }
                    // Premium pay is added to whichever wage came out above. Example: 2 premium A
                    // hours at a rate of 20 with a 50 percent increase raise the wage by 20.
                    totalhoursewage = getTotalWageAfterPremiumHour(totalhoursewage, premiumHoursA, premiumHoursB, hourWages);

                    shiftDetailsModel.setTotalHourPaid(getHours);
                    shiftDetailsModel.setTotalhoursewage(totalhoursewage);

                    // Here the holiday amount is computed on the wage that already includes
                    // premium pay, so premium hours raise it as well.
                    if (cur.getString(cur.getColumnIndex("holidayPay")).equals(context.getString(R.string.databaseYesValue))) {
                        double holidaywagesper = Double.parseDouble(sharedPreferences.getString("holiday_wages", "0"));
                        double getholidayamount = (totalhoursewage * holidaywagesper) - totalhoursewage;
                        shiftDetailsModel.setHolidayAmt(getholidayamount);
                    }
                    arrShiftList.add(shiftDetailsModel);

                } while (cur.moveToNext());
                if (cur != null) {
                    cur.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrShiftList;
    }

    /**
     * Returns the hours left at the base rate once per-shift overtime is taken out. remainingHour
     * starts at 0 and changes only when the overtime switch is on, so with overtime off the method
     * returns 0, not the input. With second overtime off it subtracts the A hours only: 10 hours
     * and 2 A hours leave 8. With second overtime on it subtracts both: 10, 2 and 1 leave 7.
     */
    double getTotalHourAfterOvertime(double sumOfhour, double actualOvertimeA, double actualOvertimeB) {

        double remainingHour = 0;
        if (sharedPreferences.getBoolean("overtime", false)) {
            if (sharedPreferences.getBoolean("second_overtime", false) == false) {
                remainingHour = sumOfhour - actualOvertimeA;
            }
        }
        if (sharedPreferences.getBoolean("second_overtime", false)) {
            if (sharedPreferences.getBoolean("overtime", false)) {
                remainingHour = (sumOfhour - actualOvertimeB) - actualOvertimeA;
            }
        }
        Log.d("actualHour", "" + remainingHour);
        return remainingHour;

    }

    /**
     * Rebuilds a shift's wage from base hours that getTotalHourAfterOvertime has already reduced,
     * and returns 0 when the overtime switch is off. Base hours are paid at hours_wages, A hours
     * at overtime_pay and B hours at overtime_pay_second; these settings are per-hour amounts, not
     * multipliers.
     */
    double getTotalWageAfterOvertime(double sumOfhour, double actualOvertimeA, double actualOvertimeB) {
        double hoursWages = 0;
        double remainingHour = 0;
        // All three settings are parsed from strings, and a missing key parses as 0. A non-numeric
        // value throws NumberFormatException to the caller, and the shift readers catch it inside
        // their try.
        double hoursWagesamt = Double.parseDouble(sharedPreferences.getString("hours_wages", "0"));
        double orverTimeAmt = Double.parseDouble(sharedPreferences.getString("overtime_pay", "0"));
        double secondOverTimeAmt = Double.parseDouble(sharedPreferences.getString("overtime_pay_second", "0"));
        remainingHour = sumOfhour;
        // With second overtime off, 8 base hours at 20 plus 2 A hours at 30 give 220. When the A
        // hours are not positive, only base pay counts.
        if (sharedPreferences.getBoolean("overtime", false)) {
            if (sharedPreferences.getBoolean("second_overtime", false) == false) {
                if (actualOvertimeA > 0) {
                    hoursWages = (remainingHour * hoursWagesamt) + (actualOvertimeA * orverTimeAmt);
                } else {
                    hoursWages = remainingHour * hoursWagesamt;
                }
            } else {
                // With second overtime on, this sets 0, and the next block, which runs under the
                // same two switches, overwrites it.
                hoursWages = 0;
            }
        }
        // Both switches on: 7 base hours at 20, 2 A hours at 30 and 1 B hour at 40 give 140 + 60 +
        // 40 = 240. When neither overtime figure is positive, only base pay is returned.
        if (sharedPreferences.getBoolean("overtime", false)) {
            if (sharedPreferences.getBoolean("second_overtime", false)) {
                if (actualOvertimeA > 0 || actualOvertimeB > 0) {
                    hoursWages = (hoursWagesamt * remainingHour) + (actualOvertimeA * orverTimeAmt) + (actualOvertimeB * secondOverTimeAmt);

                } else {
                    hoursWages = remainingHour * hoursWagesamt;
                }
            }
        }
        return hoursWages;
    }

    /**
     * Adds premium pay to the wage passed in. The hour arguments are the premiumHoursA and
     * premiumHoursB values from the premium query. diff_type_A and diff_type_B default to
     * "Percentage"; any other value treats the increase as a flat amount per premium hour.
     */
    public double getTotalWageAfterPremiumHour(double WagesamountWithoutEarnings, double totalPrimiumHourAMin, double totalPrimiumHourBMin, double hourWages) {
        double premiumAAmt = 0;
        double premiumBAmt = 0;
        String type_a = sharedPreferences.getString("diff_type_A", "Percentage");
        String type_b = sharedPreferences.getString("diff_type_B", "Percentage");
        // Both increases are parsed before the premium_hour check, so a non-numeric setting throws
        // out of this method even when premiums are off. The calling reader catches it.
        double PrmAIncreaseBy = Double.parseDouble(sharedPreferences.getString("prmA_IncreaseBy", "0"));
        double PrmBIncreaseBy = Double.parseDouble(sharedPreferences.getString("prmB_IncreaseBy", "0"));
        if (sharedPreferences.getBoolean("premium_hour", false)) {
            try {
                // Percentage: hours times the hourly wage times the increase, divided by 100, so 2
                // hours at 20 with 50 gives 20. Flat: hours times the increase, so 2 hours with 5
                // gives 10.
                if (type_a.equals("Percentage"))
                    premiumAAmt = ((totalPrimiumHourAMin * hourWages) * PrmAIncreaseBy) / 100;
                else
                    premiumAAmt = totalPrimiumHourAMin * PrmAIncreaseBy;
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        // Window B is priced only when both premium_hour and premium_hour_b are on; window A needs
        // only premium_hour.
        if (sharedPreferences.getBoolean("premium_hour", false)) {
            if (sharedPreferences.getBoolean("premium_hour_b", false)) {
                try {
                    if (type_b.equals("Percentage"))
                        premiumBAmt = ((totalPrimiumHourBMin * hourWages) * PrmBIncreaseBy) / 100;
                    else
                        premiumBAmt = totalPrimiumHourBMin * PrmBIncreaseBy;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        }

        // With premium_hour off, both amounts stay 0 and the wage comes back unchanged.
        double premiumAmtWithoutEarnings = premiumAAmt + premiumBAmt;

        return WagesamountWithoutEarnings + premiumAmtWithoutEarnings;
    }

    // Hours with first and second overtime, grouped in pay periods of a fixed number of days
    public ArrayList<HourModel> getHourWithOvertimeOneandTwoPayPeriod(long shiftStartDate, long shiftEndDate,
                                                                      long payPeriodStartDate, long payPeriodLength,
                                                                      double OvertimeAHours, double OvertimeBHours) {

        // Returns hour totals for shifts grouped into pay periods of payPeriodLength days counted
        // from payPeriodStartDate. Each period's total is split into regular, first-overtime and
        // second-overtime hours, so overtime is judged per period, not over the whole range. The
        // outer select sums the per-period figures with no group by, so the cursor holds a single
        // summary row.
        ArrayList<HourModel> arrHours = null;
        try {
            arrHours = new ArrayList();
            // grp is a sign followed by the truncated number of whole periods between the period
            // start date and the shift date. With a 14-day length, a shift 20 days after the start
            // gives 20/14 → "+1". A shift 1 day before gives (-1+1)/14 → "-0", which keeps the 14
            // days before the start apart from the "+0" period. A shift 15 days before gives
            // -14/14 → "--1".
            String rawQuery = "select sum(tothours) tothours , " +
                    "sum(firstot) firstot, " +
                    "sum(secondot) secondot, " +
                    "sum(workhour) workhour " +
                    " from (" +
                    " select case when date(" + payPeriodStartDate + "/1000,'unixepoch','localtime') > date(shiftstart/1000,'unixepoch','localtime') " +
                    "then '-' else '+' end  || " +
                    "cast((julianday(date(shiftstart/1000,'unixepoch','localtime')) - julianday(date(" + payPeriodStartDate + "/1000,'unixepoch','localtime')) " +
                    "       + case when date(" + payPeriodStartDate + "/1000,'unixepoch','localtime') > date(shiftstart/1000,'unixepoch','localtime') then 1 else 0 end " +
                    "           ) / " + payPeriodLength + " as int ) grp, " +
                    " sum(hourPaid) tothours, " +
                    " case when sum(hourPaid) < " + OvertimeAHours + " then 0 " +
                    " else sum(hourPaid) - " + OvertimeAHours + " - " +
                    "(case when sum(hourPaid) < " + OvertimeBHours + " then 0 " +
                    " else (sum(hourPaid) - " + OvertimeBHours + ") end ) end firstot, " +
                    " case when sum(hourPaid) < " + OvertimeBHours + " then 0 " +
                    " else (sum(hourPaid) - " + OvertimeBHours + ") end secondot, " +
                    " case when sum(hourPaid) < " + OvertimeAHours + " then sum(hourPaid) else " + OvertimeAHours + " end workhour " +
                    " from Shift_Details ";

            // The same inclusive whole-day filter on shift start as the shift readers; zero in
            // either bound keeps every shift.
            if (shiftStartDate != 0 && shiftEndDate != 0) {

                rawQuery = rawQuery + " where date(shiftstart/1000,'unixepoch','localtime') >= date("
                        + shiftStartDate + "/1000,'unixepoch','localtime') " +
                        " and date(shiftstart/1000,'unixepoch','localtime') <= date("
                        + shiftEndDate + "/1000,'unixepoch','localtime')";
            }
            // Grouping by grp makes sum(hourPaid) one period's total, and that total is what the
            // overtime thresholds in the select list test.
            rawQuery = rawQuery + " group by grp " +
                    " ) tbl";
            Log.d("strQuery", rawQuery);

            SQLiteDatabase dbRead = getReadableDatabase();
            Cursor cur = dbRead.rawQuery(rawQuery, null);
            // Columns are read by index as tothours, firstot, secondot, workhour. With A 40 and B
            // 60, a 65-hour period splits into 20, 5 and 40; 50 hours give 10, 0 and 40; 30 hours
            // give 0, 0 and 30. The parts add back to the total whenever OvertimeBHours is at
            // least OvertimeAHours.
            if (cur != null && cur.moveToFirst()) {
                do {
                    HourModel hourModel = new HourModel();
                    Log.d("getHours", "" + cur.getDouble(0));
                    hourModel.setTotalhour(cur.getDouble(0));
                    hourModel.setFirstot(cur.getDouble(1));
                    hourModel.setSecondot(cur.getDouble(2));
                    hourModel.setWorkhour(cur.getDouble(3));
                    arrHours.add(hourModel);

                } while (cur.moveToNext());
                if (cur != null) {
                    cur.close();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrHours;
    }

    // Hours with first overtime, grouped in pay periods of a fixed number of days
    public ArrayList<HourModel> getHourWithOvertimeOnePayPeriodWise(long shiftStartDate, long shiftEndDate,
                                                                    long payPeriodStartDate, long payPeriodLength, double overtimeHours) {

        // The single-threshold form of the day-based pay-period method. secondot is never set, and
        // the outer sum again yields one HourModel covering all periods.
        ArrayList<HourModel> arrHours = null;
        try {
            arrHours = new ArrayList();
            // Uses the same sign-and-period-number key as getHourWithOvertimeOneandTwoPayPeriod.
            // Each period's total splits at overtimeHours into workhour, capped at the threshold,
            // and firstot, the excess.
            String rawQuery = "select sum(tothours) tothours , " +
                    "sum(firstot) firstot, " +
                    "sum(workhour) workhour " +
                    " from (" +
                    " select case when date(" + payPeriodStartDate + "/1000,'unixepoch','localtime') > date(shiftstart/1000,'unixepoch','localtime') " +
                    "then '-' else '+' end  || " +
                    "cast((julianday(date(shiftstart/1000,'unixepoch','localtime')) - julianday(date(" + payPeriodStartDate + "/1000,'unixepoch','localtime')) " +
                    "       + case when date(" + payPeriodStartDate + "/1000,'unixepoch','localtime') > date(shiftstart/1000,'unixepoch','localtime') then 1 else 0 end " +
                    "       ) / " + payPeriodLength + " as int ) grp, " +
                    " sum(hourPaid) tothours, " +
                    " case when sum(hourPaid) < " + overtimeHours + " then 0" +
                    " else (sum(hourPaid) - " + overtimeHours + ") end firstot, " +
                    " case when sum(hourPaid) < " + overtimeHours + " then sum(hourPaid) else " + overtimeHours + " end workhour " +
                    " from Shift_Details ";
            if (shiftStartDate != 0 && shiftEndDate != 0) {

                rawQuery = rawQuery + " where date(shiftstart/1000,'unixepoch','localtime') >= date("
                        + shiftStartDate + "/1000,'unixepoch','localtime') " +
                        " and date(shiftstart/1000,'unixepoch','localtime') <= date("
                        + shiftEndDate + "/1000,'unixepoch','localtime')";
            }
            rawQuery = rawQuery + " group by grp " +
                    " ) tbl";
            Log.d("strQuery", rawQuery);

            SQLiteDatabase dbRead = getReadableDatabase();
            Cursor cur = dbRead.rawQuery(rawQuery, null);
            // The three columns come back as tothours, firstot, workhour. A 45-hour period against
            // a 40-hour threshold gives 45, 5 and 40; a 30-hour period gives 30, 0 and 30.
            if (cur != null && cur.moveToFirst()) {
                do {
                    HourModel hourModel = new HourModel();
                    Log.d("getHours", "" + cur.getDouble(0));
                    hourModel.setTotalhour(cur.getDouble(0));
                    hourModel.setFirstot(cur.getDouble(1));
                    hourModel.setWorkhour(cur.getDouble(2));
                    arrHours.add(hourModel);

                } while (cur.moveToNext());
                if (cur != null) {
                    cur.close();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrHours;
    }

    // Hours with first and second overtime, grouped in monthly pay periods
    public ArrayList<HourModel> getHourWithOvertimeOneandTwoPayPeriodMonthWise(long shiftStartDate, long shiftEndDate,
                                                                               long payPeriodStartDate,
                                                                               long payPeriodLength,
                                                                               int monthOffset,
                                                                               double OvertimeAHours,
                                                                               double OvertimeBHours) {

        // The two-threshold split with pay periods counted in months. payPeriodLength is a number
        // of months here, and monthOffset sets the day on which each month's period starts.
        ArrayList<HourModel> arrHours = null;
        try {
            arrHours = new ArrayList();
            // Each date is moved back monthOffset days, snapped to the start of that month, then
            // moved forward again, which maps it to the period beginning on day monthOffset+1.
            // With offset 5, a shift on day 3 falls in the previous month's period starting on day
            // 6. Months become month + 12*year; the difference from the start's index, plus 1 for
            // earlier shifts, is divided by payPeriodLength and truncated, with the same sign
            // prefix. With length 1, two months after gives "+2".
            String rawQuery = "select sum(tothours) tothours , " +
                    "sum(firstot) firstot, " +
                    "sum(secondot) secondot, " +
                    "sum(workhour) workhour " +
                    " from (" +
                    " select case when date(" + payPeriodStartDate + "/1000,'unixepoch','localtime') > date(shiftstart/1000,'unixepoch','localtime') then '-' else '+' end   || " +
                    "cast(((strftime('%m',date(date(shiftstart/1000,'unixepoch','localtime'), '-" + monthOffset + " day', 'start of month' , '+" + monthOffset + " day')) + 12 " +
                    "                * strftime('%Y',date(date(shiftstart/1000,'unixepoch','localtime'), '-" + monthOffset + " day', 'start of month' , '+" + monthOffset + " day'))) " +
                    "          - (strftime('%m',date(date(" + payPeriodStartDate + "/1000,'unixepoch','localtime'), '-" + monthOffset + " day', 'start of month' , '+" + monthOffset + " day')) + 12 " +
                    "               * strftime('%Y',date(date(" + payPeriodStartDate + "/1000,'unixepoch','localtime'), '-" + monthOffset + " day', 'start of month' , '+" + monthOffset + " day'))) " +
                    "          + (case when date(" + payPeriodStartDate + "/1000,'unixepoch','localtime') > date(shiftstart/1000,'unixepoch','localtime') then 1 else 0 end)" +
                    "            ) / " + payPeriodLength + " as int) grp, " +
                    " sum(hourPaid) tothours, " +
                    " case when sum(hourPaid) < " + OvertimeAHours + " then 0 " +
                    " else sum(hourPaid) - " + OvertimeAHours + " - " +
                    "(case when sum(hourPaid) < " + OvertimeBHours + " then 0 " +
                    " else (sum(hourPaid) - " + OvertimeBHours + ") end ) end firstot, " +
                    " case when sum(hourPaid) < " + OvertimeBHours + " then 0 " +
                    " else (sum(hourPaid) - " + OvertimeBHours + ") end secondot, " +
                    " case when sum(hourPaid) < " + OvertimeAHours + " then sum(hourPaid) else " + OvertimeAHours + " end workhour " +
                    " from Shift_Details ";

            if (shiftStartDate != 0 && shiftEndDate != 0) {

                rawQuery = rawQuery + " where date(shiftstart/1000,'unixepoch','localtime') >= date("
                        + shiftStartDate + "/1000,'unixepoch','localtime') " +
                        " and date(shiftstart/1000,'unixepoch','localtime') <= date("
                        + shiftEndDate + "/1000,'unixepoch','localtime')";
            }
            rawQuery = rawQuery + " group by grp " +
                    " ) tbl";
            Log.d("strQuery", rawQuery);

            SQLiteDatabase dbRead = getReadableDatabase();
            Cursor cur = dbRead.rawQuery(rawQuery, null);
            // Columns in order tothours, firstot, secondot, workhour, split per monthly period
            // with the same thresholds. With A 40 and B 60, a 70-hour month gives 20, 10 and 40.
            if (cur != null && cur.moveToFirst()) {
                do {
                    HourModel hourModel = new HourModel();
                    Log.d("getHours", "" + cur.getDouble(0));
                    hourModel.setTotalhour(cur.getDouble(0));
                    hourModel.setFirstot(cur.getDouble(1));
                    hourModel.setSecondot(cur.getDouble(2));
                    hourModel.setWorkhour(cur.getDouble(3));
                    arrHours.add(hourModel);

                } while (cur.moveToNext());
                if (cur != null) {
                    cur.close();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrHours;
    }

    // Hours with first overtime, grouped in monthly pay periods
    public ArrayList<HourModel> getHourWithOvertimeOnePayPeriodMonthWise(long shiftStartDate, long shiftEndDate,
                                                                         long payPeriodStartDate,
                                                                         long payPeriodLength,
                                                                         int monthOffset,
                                                                         double OvertimeHours) {

        // The single-threshold form of the month-based pay-period method. The outer sum returns
        // one HourModel holding total, first overtime and regular hours.
        ArrayList<HourModel> arrHours = null;
        try {
            arrHours = new ArrayList();
            // Same offset-shifted month key and sign rule as
            // getHourWithOvertimeOneandTwoPayPeriodMonthWise. The threshold is tested against each
            // month period's own total.
            String rawQuery = "select sum(tothours) tothours , " +
                    "sum(firstot) firstot, " +
                    "sum(workhour) workhour " +
                    " from (" +
                    " select case when date(" + payPeriodStartDate + "/1000,'unixepoch','localtime') > date(shiftstart/1000,'unixepoch','localtime') then '-' else '+' end   || " +
                    "cast(((strftime('%m',date(date(shiftstart/1000,'unixepoch','localtime'), '-" + monthOffset + " day', 'start of month' , '+" + monthOffset + " day')) + 12 " +
                    "                * strftime('%Y',date(date(shiftstart/1000,'unixepoch','localtime'), '-" + monthOffset + " day', 'start of month' , '+" + monthOffset + " day'))) " +
                    "          - (strftime('%m',date(date(" + payPeriodStartDate + "/1000,'unixepoch','localtime'), '-" + monthOffset + " day', 'start of month' , '+" + monthOffset + " day')) + 12 " +
                    "               * strftime('%Y',date(date(" + payPeriodStartDate + "/1000,'unixepoch','localtime'), '-" + monthOffset + " day', 'start of month' , '+" + monthOffset + " day'))) " +
                    "          + (case when date(" + payPeriodStartDate + "/1000,'unixepoch','localtime') > date(shiftstart/1000,'unixepoch','localtime') then 1 else 0 end)" +
                    "            ) / " + payPeriodLength + " as int) grp, " +
                    " sum(hourPaid) tothours, " +
                    " case when sum(hourPaid) < " + OvertimeHours + " then 0" +
                    " else (sum(hourPaid) - " + OvertimeHours + ") end firstot, " +
                    " case when sum(hourPaid) < " + OvertimeHours + " then sum(hourPaid) else " + OvertimeHours + " end workhour " +
                    " from Shift_Details ";

            if (shiftStartDate != 0 && shiftEndDate != 0) {

                rawQuery = rawQuery + " where date(shiftstart/1000,'unixepoch','localtime') >= date("
                        + shiftStartDate + "/1000,'unixepoch','localtime') " +
                        " and date(shiftstart/1000,'unixepoch','localtime') <= date("
                        + shiftEndDate + "/1000,'unixepoch','localtime')";
            }
            rawQuery = rawQuery + " group by grp " +
                    " ) tbl";
            Log.d("strQuery", rawQuery);

            SQLiteDatabase dbRead = getReadableDatabase();
            Cursor cur = dbRead.rawQuery(rawQuery, null);
            // Reads tothours, firstot, workhour by index. A 170-hour period with a 160-hour
            // threshold gives 170, 10 and 160.
            if (cur != null && cur.moveToFirst()) {
                do {
                    HourModel hourModel = new HourModel();
                    Log.d("getHours", "" + cur.getDouble(0));
                    hourModel.setTotalhour(cur.getDouble(0));
                    hourModel.setFirstot(cur.getDouble(1));
                    hourModel.setWorkhour(cur.getDouble(2));
                    arrHours.add(hourModel);

                } while (cur.moveToNext());
                if (cur != null) {
                    cur.close();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrHours;
    }

    // Hours with first and second overtime, grouped in half-month periods (days 1-15 and 16-end)
    public ArrayList<HourModel> getHourWithOvertimeOneandTwoPayPeriod15Days(long shiftStartDate, long shiftEndDate, double OvertimeAHours, double OvertimeBHours) {

        // The two-threshold split with each month cut into two fixed halves, so no anchor date or
        // period length is needed.
        ArrayList<HourModel> arrHours = null;
        try {
            arrHours = new ArrayList();
            // The key is the shift's local year-month text followed by 1 for days 1 to 15 or 2 for
            // day 16 onward, so each month gives at most two periods. Shifts are placed by local
            // start date only.
            String rawQuery = "select sum(tothours) tothours , " +
                    "sum(firstot) firstot, " +
                    "sum(secondot) secondot, " +
                    "sum(workhour) workhour " +
                    " from (" +
                    " select strftime('%Y-%m-',date(shiftstart/1000,'unixepoch','localtime')) " +
                    "       || case when cast (strftime('%d',date(shiftstart/1000,'unixepoch','localtime')) as int) between 1 and 15 then 1 else 2 end grp," +
                    " sum(hourPaid) tothours, " +
                    " case when sum(hourPaid) < " + OvertimeAHours + " then 0 " +
                    " else sum(hourPaid) - " + OvertimeAHours + " - " +
                    "(case when sum(hourPaid) < " + OvertimeBHours + " then 0 " +
                    " else (sum(hourPaid) - " + OvertimeBHours + ") end ) end firstot, " +
                    " case when sum(hourPaid) < " + OvertimeBHours + " then 0 " +
                    " else (sum(hourPaid) - " + OvertimeBHours + ") end secondot, " +
                    " case when sum(hourPaid) < " + OvertimeAHours + " then sum(hourPaid) else " + OvertimeAHours + " end workhour " +
                    " from Shift_Details ";
            if (shiftStartDate != 0 && shiftEndDate != 0) {

                rawQuery = rawQuery + " where date(shiftstart/1000,'unixepoch','localtime') >= date("
                        + shiftStartDate + "/1000,'unixepoch','localtime') " +
                        " and date(shiftstart/1000,'unixepoch','localtime') <= date("
                        + shiftEndDate + "/1000,'unixepoch','localtime')";
            }
            rawQuery = rawQuery + " group by grp " +
                    " ) tbl";
            Log.d("strQuery", rawQuery);

            SQLiteDatabase dbRead = getReadableDatabase();
            Cursor cur = dbRead.rawQuery(rawQuery, null);
            // The thresholds apply to each half-month total. With A 80 and B 100, a 90-hour half
            // gives tothours 90, firstot 10, secondot 0 and workhour 80.
            if (cur != null && cur.moveToFirst()) {
                do {
                    HourModel hourModel = new HourModel();
                    Log.d("getHours", "" + cur.getDouble(0));
                    hourModel.setTotalhour(cur.getDouble(0));
                    hourModel.setFirstot(cur.getDouble(1));
                    hourModel.setSecondot(cur.getDouble(2));
                    hourModel.setWorkhour(cur.getDouble(3));
                    arrHours.add(hourModel);

                } while (cur.moveToNext());
                if (cur != null) {
                    cur.close();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrHours;
    }

    // Hours with first overtime, grouped in half-month periods (days 1-15 and 16-end)
    public ArrayList<HourModel> getHourWithOvertimeOnePayPeriodWise15Days(long shiftStartDate, long shiftEndDate, double OvertimeHours) {

        // The single-threshold form of the half-month method, summed into one HourModel.
        ArrayList<HourModel> arrHours = null;
        try {
            arrHours = new ArrayList();
            // Same year-month-half key; each half's total splits at OvertimeHours into workhour,
            // capped at the threshold, and firstot, the excess.
            String rawQuery = "select sum(tothours) tothours , " +
                    "sum(firstot) firstot, " +
                    "sum(workhour) workhour " +
                    " from (" +
                    " select strftime('%Y-%m-',date(shiftstart/1000,'unixepoch','localtime'))" +
                    "   || case when cast (strftime('%d',date(shiftstart/1000,'unixepoch','localtime')) as int) between 1 and 15 then 1 else 2 end grp," +
                    " sum(hourPaid) tothours, " +
                    " case when sum(hourPaid) < " + OvertimeHours + " then 0" +
                    " else (sum(hourPaid) - " + OvertimeHours + ") end firstot, " +
                    " case when sum(hourPaid) < " + OvertimeHours + " then sum(hourPaid) else " + OvertimeHours + " end workhour " +
                    " from Shift_Details ";
            if (shiftStartDate != 0 && shiftEndDate != 0) {

                rawQuery = rawQuery + " where date(shiftstart/1000,'unixepoch','localtime') >= date("
                        + shiftStartDate + "/1000,'unixepoch','localtime') " +
                        " and date(shiftstart/1000,'unixepoch','localtime') <= date("
                        + shiftEndDate + "/1000,'unixepoch','localtime')";
            }
            rawQuery = rawQuery + " group by grp " +
                    " ) tbl";
            Log.d("strQuery", rawQuery);

            SQLiteDatabase dbRead = getReadableDatabase();
            Cursor cur = dbRead.rawQuery(rawQuery, null);
            // Reads tothours, firstot, workhour by index. A 75-hour half with a 70-hour threshold
            // gives 75, 5 and 70.
            if (cur != null && cur.moveToFirst()) {
                do {
                    HourModel hourModel = new HourModel();
                    Log.d("getHours", "" + cur.getDouble(0));
                    hourModel.setTotalhour(cur.getDouble(0));
                    hourModel.setFirstot(cur.getDouble(1));
                    hourModel.setWorkhour(cur.getDouble(2));
                    arrHours.add(hourModel);

                } while (cur.moveToNext());
                if (cur != null) {
                    cur.close();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrHours;
    }

    // Hours with first and second overtime, grouped by week ending on the given weekday
    public ArrayList<HourModel> getHourWithOvertimeOneandTwoWeekWise(long shiftStartDate, long shiftEndDate, int dayNumber, double OvertimeAHours,
                                                                     double OvertimeBHours) {

        // The two-threshold split over 7-day weeks that end on weekday dayNumber, 0 for Sunday to
        // 6 for Saturday.
        ArrayList<HourModel> arrHours = null;
        try {
            arrHours = new ArrayList();
            // 'weekday N' moves the date forward to the next day whose weekday number is N, or
            // leaves it if it already is; minus 6 days then gives the first day of the week ending
            // on N. With N = 6, a Wednesday moves to Saturday and back to the Sunday before, so
            // weeks run Sunday to Saturday and the key is that Sunday's date.
            String rawQuery = "select sum(tothours) tothours , " +
                    "sum(firstot) firstot, " +
                    "sum(secondot) secondot, " +
                    "sum(workhour) workhour " +
                    " from (" +
                    " select date(date(shiftstart/1000,'unixepoch','localtime'), 'weekday " + dayNumber + "', '-6 day') grp, " +
                    " sum(hourPaid) tothours, " +
                    " case when sum(hourPaid) < " + OvertimeAHours + " then 0 " +
                    " else sum(hourPaid) - " + OvertimeAHours + " - " +
                    "(case when sum(hourPaid) < " + OvertimeBHours + " then 0 " +
                    " else (sum(hourPaid) - " + OvertimeBHours + ") end ) end firstot, " +
                    " case when sum(hourPaid) < " + OvertimeBHours + " then 0 " +
                    " else (sum(hourPaid) - " + OvertimeBHours + ") end secondot, " +
                    " case when sum(hourPaid) < " + OvertimeAHours + " then sum(hourPaid) else " + OvertimeAHours + " end workhour " +
                    " from Shift_Details ";
            if (shiftStartDate != 0 && shiftEndDate != 0) {

                rawQuery = rawQuery + " where date(shiftstart/1000,'unixepoch','localtime') >= date("
                        + shiftStartDate + "/1000,'unixepoch','localtime') " +
                        " and date(shiftstart/1000,'unixepoch','localtime') <= date("
                        + shiftEndDate + "/1000,'unixepoch','localtime')";
            }
            rawQuery = rawQuery + " group by grp " +
                    " ) tbl";
            Log.d("strQuery", rawQuery);

            SQLiteDatabase dbRead = getReadableDatabase();
            Cursor cur = dbRead.rawQuery(rawQuery, null);
            // The weekly totals arrive as tothours, firstot, secondot, workhour. With A 40 and B
            // 50, a 55-hour week gives 10 first overtime, 5 second and 40 regular.
            if (cur != null && cur.moveToFirst()) {
                do {
                    HourModel hourModel = new HourModel();
                    Log.d("getHours", "" + cur.getDouble(0));
                    hourModel.setTotalhour(cur.getDouble(0));
                    hourModel.setFirstot(cur.getDouble(1));
                    hourModel.setSecondot(cur.getDouble(2));
                    hourModel.setWorkhour(cur.getDouble(3));
                    arrHours.add(hourModel);

                } while (cur.moveToNext());
                if (cur != null) {
                    cur.close();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrHours;
    }

    // Hours with first overtime, grouped by week ending on the given weekday
    public ArrayList<HourModel> getHourWithOvertimeOneWeekWise(long shiftStartDate, long shiftEndDate, int dayNumber,
                                                               double OvertimeHours) {

        // The single-threshold form of the weekly method, summed into one HourModel.
        ArrayList<HourModel> arrHours = null;
        try {
            arrHours = new ArrayList();
            // Uses the same week-start key as getHourWithOvertimeOneandTwoWeekWise. Each week's
            // total splits at OvertimeHours.
            String rawQuery = "select sum(tothours) tothours , " +
                    "sum(firstot) firstot, " +
                    "sum(workhour) workhour " +
                    " from (" +
                    " select date(date(shiftstart/1000,'unixepoch','localtime'), 'weekday " + dayNumber + "', '-6 day') grp, " +
                    " sum(hourPaid) tothours, " +
                    " case when sum(hourPaid) < " + OvertimeHours + " then 0" +
                    " else (sum(hourPaid) - " + OvertimeHours + ") end firstot, " +
                    " case when sum(hourPaid) < " + OvertimeHours + " then sum(hourPaid) else " + OvertimeHours + " end workhour " +
                    " from Shift_Details ";
            if (shiftStartDate != 0 && shiftEndDate != 0) {

                rawQuery = rawQuery + " where date(shiftstart/1000,'unixepoch','localtime') >= date("
                        + shiftStartDate + "/1000,'unixepoch','localtime') " +
                        " and date(shiftstart/1000,'unixepoch','localtime') <= date("
                        + shiftEndDate + "/1000,'unixepoch','localtime')";
            }
            rawQuery = rawQuery + " group by grp " +
                    " ) tbl";
            Log.d("strQuery", rawQuery);

            SQLiteDatabase dbRead = getReadableDatabase();
            Cursor cur = dbRead.rawQuery(rawQuery, null);
            // Reads tothours, firstot, workhour by index. A 44-hour week with a 40-hour threshold
            // gives 44, 4 and 40.
            if (cur != null && cur.moveToFirst()) {
                do {
                    HourModel hourModel = new HourModel();
                    Log.d("getHours", "" + cur.getDouble(0));
                    hourModel.setTotalhour(cur.getDouble(0));
                    hourModel.setFirstot(cur.getDouble(1));
                    hourModel.setWorkhour(cur.getDouble(2));
                    arrHours.add(hourModel);

                } while (cur.moveToNext());
                if (cur != null) {
                    cur.close();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrHours;
    }

    /**
     * This method derive number of pay periods
     */
    public int getNoOfPayPeriodDayWise(long startDate, long endDate, long periodStartDate, long noOfDays) {

        // Counts the day-based pay periods that hold at least one shift in the range, using the
        // same grp key as the day-based hour queries. The count therefore matches the periods
        // those queries summed, and periods with no shifts are not counted.
        try {
            SQLiteDatabase dbRead = getReadableDatabase();
            // The inner query yields one row per distinct period key, and count(grp) over it
            // counts those rows.
            String strQry = "select count(grp) noOfPayPeriods from(" +
                    "         select case when date(" + periodStartDate + "/1000,'unixepoch','localtime') > date(shiftstart/1000,'unixepoch','localtime') then '-' else '+' end ||" +
                    "              cast((julianday(date(shiftstart/1000,'unixepoch','localtime')) - julianday(date(" + periodStartDate + "/1000,'unixepoch','localtime'))" +
                    "              + case when date(" + periodStartDate + "/1000,'unixepoch','localtime') > date(shiftstart/1000,'unixepoch','localtime') then 1 else 0 end" +
                    "                    ) / " + noOfDays + " as int ) grp" +
                    "          from Shift_Details ";

            if (startDate != 0 && endDate != 0) {

                strQry = strQry + "         where date(shiftstart/1000,'unixepoch','localtime') >= date("
                        + startDate + "/1000,'unixepoch','localtime') " +
                        "             and date(shiftstart/1000,'unixepoch','localtime') <= date("
                        + endDate + "/1000,'unixepoch','localtime') ";
            }
            strQry = strQry + "         group by grp  ) tbl";

            Cursor cur = dbRead.rawQuery(strQry, null);
            // Stays 0 when the cursor has no row.
            int noOfPeriods = 0;
            if (cur != null) {
                if (cur.moveToFirst()) {
                    noOfPeriods = cur.getInt(0);
                }
                if (cur != null) {
                    cur.close();
                }
            }

            return noOfPeriods;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, giving the same 0 as an empty range.
        return 0;
    }

    /**
     * This method derive number of pay periods
     */
    public int getNoOfPayPeriodMonthWise(long startDate, long endDate, long periodStartDate, long noOfDays,
                                         int monthOffset) {

        // Counts month-based pay periods holding shifts. noOfDays is divided into a month
        // difference, so it is a number of months, the same role payPeriodLength plays in the
        // month-wise hour queries. noOfDays and monthOffset must match the values passed there for
        // the counts to line up.
        try {
            SQLiteDatabase dbRead = getReadableDatabase();
            // The key expression is the month-based one from
            // getHourWithOvertimeOneandTwoPayPeriodMonthWise, with periodStartDate in place of
            // payPeriodStartDate.
            String strQry = "select count(grp) noOfPayPeriods " +
                    " from(" +
                    "           select case when date(" + periodStartDate + "/1000,'unixepoch','localtime') > date(shiftstart/1000,'unixepoch','localtime') then '-' else '+' end" +
                    "                       || cast(((strftime('%m',date(date(shiftstart/1000,'unixepoch','localtime'), '-" + monthOffset + " day', 'start of month' , '+" + monthOffset + " day')) + 12" +
                    "                                   * strftime('%Y',date(date(shiftstart/1000,'unixepoch','localtime'), '-" + monthOffset + " day', 'start of month' , '+" + monthOffset + " day')))" +
                    "                       - (strftime('%m',date(date(" + periodStartDate + "/1000,'unixepoch','localtime'), '-" + monthOffset + " day', 'start of month' , '+" + monthOffset + " day')) + 12" +
                    "                                   * strftime('%Y',date(date(" + periodStartDate + "/1000,'unixepoch','localtime'), '-" + monthOffset + " day', 'start of month' , '+" + monthOffset + " day')))" +
                    "                          + (case when date(" + periodStartDate + "/1000,'unixepoch','localtime') > date(shiftstart/1000,'unixepoch','localtime') then 1 else 0 end)" +
                    "                               ) / " + noOfDays + " as int) grp" +
                    "           from Shift_Details ";

            if (startDate != 0 && endDate != 0) {

                strQry = strQry + "         where date(shiftstart/1000,'unixepoch','localtime') >= date("
                        + startDate + "/1000,'unixepoch','localtime') " +
                        "             and date(shiftstart/1000,'unixepoch','localtime') <= date("
                        + endDate + "/1000,'unixepoch','localtime') ";
            }
            strQry = strQry + "  group by grp  ) tbl ";
            Cursor cur = dbRead.rawQuery(strQry, null);
            int noOfPayPeriodsMonth = 0;
            if (cur != null) {
                if (cur.moveToFirst()) {
                    noOfPayPeriodsMonth = cur.getInt(0);
                }
                if (cur != null) {
                    cur.close();
                }
            }

            // The number of distinct monthly period keys, or 0 when no shift matched.
            return noOfPayPeriodsMonth;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fallback after an exception, the same 0 as an empty result.
        return 0;
    }

    // Number of half-month pay periods (days 1-15 and 16-end) that contain shifts
    public int getNoOfPayPeriod15DaysWise(long startDate, long endDate) {

        // Counts the half-month periods holding shifts in the range. The result is at most two per
        // calendar month and matches the groups summed by the 15-day hour queries.
        try {
            SQLiteDatabase dbRead = getReadableDatabase();
            // Same year-month-plus-half key as the 15-day hour queries, grouped and then counted.
            String strQry = "select count(grp) noOfPayPeriods from (" +
                    "               select strftime('%Y-%m-',date(shiftstart/1000,'unixepoch','localtime'))" +
                    "                   || case when cast (strftime('%d',date(shiftstart/1000,'unixepoch','localtime')) as int) between 1 and 15 then 1 else 2 end grp " +
                    " from Shift_Details ";
            if (startDate != 0 && endDate != 0) {

                strQry = strQry + "         where date(shiftstart/1000,'unixepoch','localtime') >= date("
                        + startDate + "/1000,'unixepoch','localtime') " +
                        "             and date(shiftstart/1000,'unixepoch','localtime') <= date("
                        + endDate + "/1000,'unixepoch','localtime') ";
            }
            strQry = strQry + "group by grp ) tbl";
            Cursor cur = dbRead.rawQuery(strQry, null);
            int noOfPayPeriodsMonth = 0;
            if (cur != null) {
                if (cur.moveToFirst()) {
                    noOfPayPeriodsMonth = cur.getInt(0);
                }
                if (cur != null) {
                    cur.close();
                }
            }

            // Zero when no shift falls in the range.
            return noOfPayPeriodsMonth;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fallback after an exception.
        return 0;
    }
}
