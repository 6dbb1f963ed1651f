/*
 * Defines the app's SQLite database through SQLiteOpenHelper, with one table, Shift_Details, that
 * stores one row per shift. The helper creates that table the first time the database file is
 * built, and rebuilds it when the version number rises. The table schema is put together as one
 * CREATE TABLE string from the column-name constants, which other code can also use as column
 * keys.
 */
package com.lorlatec.worklog.tracker.Db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BaseAppDB extends SQLiteOpenHelper {

    // CONFIGURATION OF DATABASE  starts :

    private static final int DB_VERSION = 1;
    /**
     * Name of the database file the helper opens or creates in the app's private storage.
     */
    public static final String DB_NAME = "WorkLog.db";

    public static final String TABLE_SHIFTDETAILS = "Shift_Details";

    /*
     *
     *
     *
     * ShiftDetails Table starts:
     *
     *
     *  breakInHour  -- it will be break time in hours
     *
     * */
    public static final String KEY_ID = "shiftId";
    public static final String KEY_TYPE_SHIFT_START = "shiftstart";
    public static final String KET_TYPE_SHIFT_END = "shiftend";
    public static final String KEY_TYPE_BREAK = "breakInHour";
    public static final String KEY_TYPE_TOTAL_HOUR_PAID = "hourPaid";
    public static final String KEY_TYPE_TOTAL_EXPENSES = "expenses";
    public static final String KEY_TYPE_TOTAL_SALES = "sales";
    public static final String KEY_TYPE_TOTAL_TIPS = "Tips";
    public static final String KEY_TYPE_TOTAL_MILEAGE = "mileage";
    public static final String KEY_TYPE_HOLIDAY_PAY = "holidayPay";
    public static final String KEY_TYPE_PAID_OR_NOT = "paid";
    public static final String KEY_TYPE_BREAK_IN_MINUTE = "breakINMinute";
    public static final String KEY_TYPE_SHIFT_OVERTIME_A = "shift_overtimeA";
    public static final String KEY_TYPE_SHIFT_OVERTIME_B = "shift_overtimeB";
    public static final String KEY_TYPE_NOTES   = "notes";

    /*
     *
     *
     *
     *
     *  ShiftDeatils Table ends .
     *
     *
     *
     *
     *
     * */



    //  util viraibles.
    public String createTable = "CREATE TABLE ";
    /**
     * Building blocks for SQL text: the type strings start with a space so that appending them
     * straight after a column name still leaves a gap, and the table verbs end with one so the
     * table name can follow directly.
     */
    public String dropTable = "DROP TABLE IF EXISTS ";
    public String textType = " TEXT";
    public String integerType = " INTEGER";
    public String REWARD_PURCHASED = "YES";
    public String REWARD_NOT_PURCHASED = "NO";
    public String numbericType = " NUMERIC";
    public String ITEM_PURCHASHED_DELETE = "YES";
    public String ITEM_PURCHASHED_NOT_DLETE = "NO";
    public String selectStarFrom = "SELECT  * FROM ";



    /**
     * No database is opened here; SQLiteOpenHelper opens or creates the file only on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public BaseAppDB(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }


    /**
     * Runs only when the database file does not exist yet, so changing the schema string alone
     * does not alter a database that is already installed.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        sqLiteDatabase.execSQL(crateShiftDettailsTable());

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {


        // IF EXISTS keeps this from failing when the table is absent, but every stored shift row
        // is discarded before the table is recreated empty.
        sqLiteDatabase.execSQL(dropTable + TABLE_SHIFTDETAILS);

        onCreate(sqLiteDatabase);

    }

    /**
     * Builds the full CREATE TABLE statement, for example "CREATE TABLE Shift_Details ( shiftId
     * INTEGER primary key,shiftstart NUMERIC, … notes TEXT ) ".
     */
    private String crateShiftDettailsTable() {
        String list_header_table;
        list_header_table = createTable + TABLE_SHIFTDETAILS + " ( ";

        String Column7 = KEY_ID + integerType + " primary key" + ",";
        String Column1 = KEY_TYPE_SHIFT_START + numbericType + ",";
        String Column2 = KET_TYPE_SHIFT_END + numbericType + ",";
        String Column3 = KEY_TYPE_BREAK + numbericType + ",";
        String Column4 = KEY_TYPE_TOTAL_HOUR_PAID + numbericType + ",";
        String Column5 = KEY_TYPE_TOTAL_EXPENSES + numbericType + ",";
        String Column6 = KEY_TYPE_TOTAL_SALES + numbericType + ",";
        String Column9 = KEY_TYPE_TOTAL_TIPS + numbericType + ",";
        String Column10 = KEY_TYPE_TOTAL_MILEAGE + numbericType + ",";
        String column11 = KEY_TYPE_HOLIDAY_PAY + textType + ",";
        String column12 = KEY_TYPE_PAID_OR_NOT + textType + ",";
        String column13 = KEY_TYPE_BREAK_IN_MINUTE + numbericType + ",";
        String column14 = KEY_TYPE_SHIFT_OVERTIME_A + numbericType + ",";
        String column15 = KEY_TYPE_SHIFT_OVERTIME_B + numbericType + ",";
        // The last column carries no trailing comma; adding a column after it means adding a comma
        // here, or the statement fails to parse.
        String column16  = KEY_TYPE_NOTES + textType;


        // The order of concatenation sets the column order in the table, so shiftId comes first
        // and the columns then follow in this sequence, not in the order of the variable numbers.
        list_header_table =   list_header_table + Column7  + Column1  + Column2 + Column3 + Column4
                + Column5 + Column6 + Column9 + Column10 + column11 + column12 + column13 + column14
        +  column15 + column16;

        list_header_table = list_header_table + " ) ";
        return list_header_table;
    }

}
