/*
 * Collects the app's shared date and time patterns, request and action codes, storage paths and
 * small helpers in static members, so every caller sees one copy of each value. Report files take
 * one of two routes chosen by Build.VERSION.SDK_INT: from Android Q on, getFileUri asks
 * getPublicPDFRootPath for a Downloads-relative folder and savePDF28Above creates an empty
 * MediaStore entry there; below Q it creates a plain file under external storage and returns a
 * file Uri. Backup helpers build timestamped zip names, either under an external folder or in the
 * app's private temp directory, and deleteTempFile empties that temp directory. Currency lookups
 * share one lazily built static list. The number helpers turn decimal hours into "1h 30m" style
 * text and back.
 */
package com.lorlatec.worklog.tracker.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.lorlatec.worklog.tracker.Activity.UserInfo;
import com.lorlatec.worklog.tracker.Model.SpinnerRowModel;
import com.lorlatec.worklog.tracker.R;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Every field and method is static, so the class works as a namespace. Its non-final static fields
 * are process-wide state: a value reassigned by one caller is what every later caller reads.
 */
public class Constant {
    /**
     * These pattern strings are read once, when the class initialises, to build the DateFormat
     * constants further down. Reassigning this non-final field later does not change
     * Date_FoRMAT_DDMMYY, which keeps the pattern it was built with.
     */
    public static String showDatePatternDDMMYYYY = "dd/MM/yyyy";
    /**
     * The pattern has no '/' or ':' characters: the date is eight digits, followed by 24-hour time
     * with underscores, so 14:05:09 gives a time part of "14_05_09".
     */
    public static String showDateReportPattern = "yyyyMMdd_HH_mm_ss";

    /**
     * HH is the 24-hour clock (0–23), while the next pattern uses hh with the a marker for a
     * 12-hour clock. The same instant formats as "14:05" here and "02:05 PM" there, with the
     * marker text taken from the formatter's locale.
     */
    public static final String showTimePattern1 = "HH:mm";
    public static final String showTimePattern2 = "hh:mm a";
    /**
     * EEE and MMM produce abbreviated weekday and month names in the formatter's locale, with a
     * two-digit day and a four-digit year. FORMAT_DATE_PUNCH below drops the year and the commas.
     */
    public static String FORMAT_DATE = "EEE, dd MMM, yyyy";
    public static String FORMAT_DATE_PUNCH = "EEE MMM dd";
    /**
     * The four pay-period codes are distinct values 0 to 3. Their numeric order (week 0, month 1,
     * day 2, then 3) does not follow period length, so compare them only for equality.
     */
    public static long PAY_PERIOD_WEEK = 0;
    public static long PAY_PERIOD_DAY = 2;
    public static long PAY_PERIOD_MONTH = 1;
    public static long PAY_PERIOD_1_15_16_END = 3;
    /**
     * Both flags start false and are plain static booleans with no synchronisation. Whatever one
     * component sets stays visible to every other until it is explicitly reset.
     */
    public static boolean isChangeFromActivity = false;
    public static boolean isChangeInAdapter = false;
    /**
     * The text of each of these two strings equals its field name. Any stored or compared value
     * has to match that exact text, so renaming the text would break equality with values written
     * earlier.
     */
    public static String HOUR_MINUTE = "HOUR_MINUTE";
    public static String HOUR_DECIMAL = "HOUR_DECIMAL";
    /**
     * Only PREFERENCE_RESULT_CODE is final. The other request and result codes here, and
     * REQUEST_CODE_SIGN_IN below, are non-final static ints that any code could reassign at
     * runtime.
     */
    public static final int PREFERENCE_RESULT_CODE = 1115;
    public static int UPADATE_CODE = 222;
    public static int SETTING_RESULTS_CODE = 1011;
    public static int SETTING_CODE_MAIN = 2011;
    /**
     * Three distinct action codes, 1 to 3, compared by value.
     */
    public static int ACTION_NEW_SHIFT = 1;
    public static int ACTION_PUNCH_IN = 2;
    public static int ACTION_VIEW_SHIFT = 3;
    /**
     * Starts null and is filled by setCurrencyRowModel, either directly or lazily through
     * getCurrencyRowModel and getCurrencySymbol. Each setCurrencyRowModel call replaces it with a
     * new list.
     */
    private static ArrayList<SpinnerRowModel> spinnerList;
    /**
     * getPublicPDFRootPath uses REPORT_FOLDER_NAME below Android Q, as the last segment of an
     * absolute path. It uses REPORT_FOLDER_NAME_29 from Q on, as a folder under Downloads in a
     * MediaStore relative path.
     */
    public static String REPORT_FOLDER_NAME = "Reports";
    public static String REPORT_FOLDER_NAME_29 = "Work Log Reports";
    /**
     * Each of these formatters is built once, at class initialisation, with the default locale and
     * time zone in effect at that moment. A later change of either does not alter their weekday or
     * month names, their AM/PM markers or the hours they print.
     */
    public static final DateFormat Date_FoRMAT_Report = new SimpleDateFormat(showDateReportPattern);
    public static final DateFormat Date_FoRMAT_DDMMYY = new SimpleDateFormat(showDatePatternDDMMYYYY);
    public static final DateFormat Date_FoRMAT_TIME_24 = new SimpleDateFormat(showTimePattern1);
    public static final DateFormat Date_FoRMAT_TIME = new SimpleDateFormat(showTimePattern2);
    public static final DateFormat FORMAT_DATE_FORMAT = new SimpleDateFormat(FORMAT_DATE);
    public static final DateFormat DATE_FORMATE_PUNCH = new SimpleDateFormat(FORMAT_DATE_PUNCH);
    public static int REQUEST_CODE_SIGN_IN = 1005;
    /**
     * "aa" behaves like a single "a", giving a 12-hour time with an AM/PM marker after a
     * dash-separated date. A time of 14:05 prints its time part as "02:05 PM".
     */
    public static final SimpleDateFormat FILE_DATE_FORMAT = new SimpleDateFormat("dd-MM-yyyy hh:mm aa");

    /**
     * getLocalFileDir uses DB_BACKUP_DIRECTORY as the external folder name, and getBackupName uses
     * DB_BACKUP_FILE_NAME_PRE as the prefix of every backup file name.
     */
    public static final String DB_BACKUP_DIRECTORY = "WorkLogBackup";
    public static final String DB_BACKUP_FILE_NAME_PRE = "Backup";
    /**
     * The click types are the distinct values 1, 2 and 4; no constant here takes the value 3.
     */
    public static final int CLICK_TYPE_ROW = 1;
    public static final int CLICK_TYPE_BTN = 2;
    public static final int CLICK_TYPE_DELETE = 4;


    /**
     * Concatenates the external storage root, "/" and the app_name string resource into a path
     * string. It creates nothing on disk; the pre-Q report folder in getPublicPDFRootPath is built
     * on top of this path.
     */
    public static String getExternalDirectoryPath(Context context) {
        return Environment.getExternalStorageDirectory() + "/" + context.getString(R.string.app_name);
    }

    /**
     * Returns two different kinds of path depending on SDK level: a relative MediaStore path from
     * Q on, or an absolute filesystem path below Q. Callers must not treat the Q result as a File
     * location.
     */
    public static String getPublicPDFRootPath(Context context) {
        File dir;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Environment.DIRECTORY_DOWNLOADS is "Download", so this returns "Download/Work Log
            // Reports". The value is used as MediaStore RELATIVE_PATH in savePDF28Above, and no
            // directory is created at this point.
            return Environment.DIRECTORY_DOWNLOADS + File.separator + REPORT_FOLDER_NAME_29;
        } else {

            // mkdir creates only the last segment, "Reports", so it succeeds only when the
            // app-name folder above it already exists. Its result is not checked and the path is
            // returned either way. getFileUri follows this call with mkdirs, which also creates
            // the missing parents.
            dir = new File(getExternalDirectoryPath(context) + "/" + REPORT_FOLDER_NAME);
            if (!dir.exists()) {
                dir.mkdir();
            }
            return dir.getAbsolutePath();
        }

    }


    public static Uri getFileUri(Context context, String fileName) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                // Passes the Downloads-relative folder from getPublicPDFRootPath. Any IOException
                // from the MediaStore insert, the stream opening or the stream closing ends here
                // as a null return.
                return savePDF28Above(context, fileName, getPublicPDFRootPath(context));
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            // getPublicPDFRootPath has already tried mkdir for the last segment. mkdirs here also
            // creates a missing app-name parent, so the folder exists before createNewFile runs.
            File dir = new File(getPublicPDFRootPath(context));
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File filePDF;
            try {
                filePDF = new File(dir, fileName);
                // createNewFile returns false, without throwing, when the file already exists. In
                // that case the existing file is kept as it is and its Uri is returned, so reusing
                // a fileName points at the old file instead of creating a second one. It throws
                // IOException when the folder cannot be written, and that path returns null.
                filePDF.createNewFile();
                return Uri.fromFile(filePDF);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }


    /**
     * Creates a MediaStore entry and returns its content Uri without writing any bytes; the caller
     * writes the data later through the ContentResolver. In the shown code it is reached only from
     * the Q branch of getFileUri, which matters because RELATIVE_PATH is a Q-level column.
     */
    public static Uri savePDF28Above(Context context, String fileName, String folderName) throws IOException {
        final ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        // Every entry created here is registered with this fixed MIME type, whatever extension
        // fileName carries.
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "application/vnd.ms-excel");
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, folderName);

        final ContentResolver resolver = context.getContentResolver();
        OutputStream stream = null;
        Uri uri = null;

        try {
            // The "external" volume selects the Files collection on primary external storage,
            // which accepts files of any type rather than only audio, image or video.
            final Uri contentUri = MediaStore.Files.getContentUri("external");
            // insert returns null when the provider refuses the row. That case is turned into an
            // IOException, so the caller sees the same failure type as a failed stream open.
            uri = resolver.insert(contentUri, contentValues);
            if (uri == null) {
                throw new IOException("Failed to create new MediaStore record.");
            }
            // Opening the stream confirms that the new entry can be written to. The stream is then
            // closed in finally without writing, so a successful call leaves an empty entry for
            // the caller to fill.
            stream = resolver.openOutputStream(uri);

            if (stream == null) {
                throw new IOException("Failed to get output stream.");
            }
        } catch (IOException e) {
            // uri is null only when insert itself failed, leaving nothing to remove. Otherwise the
            // half-created row is deleted before the exception is rethrown, so no empty entry is
            // left in Downloads.
            if (uri != null) {
                resolver.delete(uri, null, null);

            }
            throw e;
        } finally {
            // The stream is closed on both the success and the failure path. close can throw
            // IOException itself; after a successful open that exception propagates with the entry
            // still in place, and getFileUri turns it into null.
            if (stream != null) {
                stream.close();
            }

        }
        return uri;
    }


    /**
     * Deletes a directory tree depth-first. Files and subfolders go before their parent because
     * File.delete removes a directory only when it is empty. folder must be an existing directory:
     * otherwise listFiles returns null and the loop throws NullPointerException. delete results
     * are ignored, so a child that cannot be removed leaves its parent in place with no error
     * reported.
     */
    public static void deleteFolder(File folder) {
        File[] files = folder.listFiles();
        for (File subfolder : files) {
            if (subfolder.isDirectory()) {
                deleteFolder(subfolder);
            } else {
                subfolder.delete();
            }
        }
        folder.delete();
    }


    /**
     * getTempDirectory creates the temp folder if needed, so deleteFolder always receives an
     * existing directory. Any exception thrown during deletion is printed and swallowed. The
     * folder itself is removed too, and the next getTempDirectory call recreates it.
     */
    public static void deleteTempFile(Context context) {
        try {
            deleteFolder(new File(getTempDirectory(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Points to a "temp" folder inside the app's private files directory and creates it on first
     * use. The mkdirs result is not checked; the path is returned whether or not creation
     * succeeded.
     */
    public static String getTempDirectory(Context context) {
        File file = new File(context.getFilesDir(), "temp");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }


    /**
     * Builds "Backup_" plus a day-first timestamp plus ".zip". The timestamp has one-second
     * resolution, so two backups made within the same second get the same name.
     */
    public static String getBackupName() {
        return (DB_BACKUP_FILE_NAME_PRE + "_" + getFileNameCurrentDateTime() + ".zip");
    }

    /**
     * Creates a fresh formatter on every call, in the default locale and time zone. Because the
     * pattern starts with the day, the names sort alphabetically by day of month rather than in
     * chronological order.
     */
    public static String getFileNameCurrentDateTime() {
        Date date = new Date(Calendar.getInstance().getTimeInMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss");
        return simpleDateFormat.format(date);
    }

    /**
     * Each call reads the clock again through getBackupName. A caller that needs the same path
     * twice must keep the returned string instead of calling this method a second time.
     */
    public static String getLocalZipFilePath() {
        return getLocalFileDir() + File.separator + getBackupName();
    }

    /**
     * Places the backup folder directly under the external storage root, next to the app-name
     * folder rather than inside it. mkdir creates only this one level; its result is not checked.
     */
    public static String getLocalFileDir() {
        File file = new File(Environment.getExternalStorageDirectory() + "/" + DB_BACKUP_DIRECTORY);
        if (!file.exists()) file.mkdir();
        return file.getAbsolutePath();
    }

    /**
     * Context.getDatabasePath only computes the path where a database with this name would live;
     * it does not open or create the file. Taking the parent gives the directory that holds the
     * database, and because that path is already absolute, wrapping it in a File returns the same
     * string.
     */
    public static String getDatabasePath(Context context) {
        return new File(context.getDatabasePath("WorkLog.db").getParent()).getAbsolutePath();
    }

    /**
     * Goes one level above getDatabasePath. For a database path ending ".../databases/WorkLog.db"
     * it returns the folder that contains "databases".
     */
    public static String getRootPath(Context context) {
        return new File(context.getDatabasePath("WorkLog.db").getParent()).getParent();
    }


    /**
     * Uses the same timestamped name form as getLocalZipFilePath, but inside the private temp
     * folder, which deleteTempFile later clears. A new name is generated on each call.
     */
    public static String getRemoteZipFilePath(Context context) {
        return getTempDirectory(context) + File.separator + getBackupName();
    }

    /**
     * The caller picks the pattern by passing one of the formatter constants. For example, with
     * Date_FoRMAT_TIME_24, a millis value that falls at 14:05 in that formatter's time zone gives
     * "14:05".
     */
    public static String getFormattedDate(long millis, DateFormat dateFormat) {
        return dateFormat.format(new Date(millis));
    }


    /**
     * The amount is inserted exactly as given, with no number formatting. With the selected
     * currency "USD" and amount "12.50" the result is "$ 12.50". An unrecognised currency code
     * makes getCurrencySymbol return "", which gives " 12.50" with a leading space.
     */
    public static String getSymbolicPrice(SharedPreferences pref, String amount) {
        String currencySymbol = getCurrencySymbol(AppPref.getSelectedCurrency(pref));
        return currencySymbol + " " + amount;
    }

    /**
     * Reads the pattern from preferences on every call and builds a new formatter each time, so a
     * changed display-format setting applies to the very next call. A pattern string that
     * SimpleDateFormat rejects makes its constructor throw IllegalArgumentException.
     */
    public static String getAppFormattedDate(long millisecond, SharedPreferences pref) {
        Date date = new Date(millisecond);
        SimpleDateFormat sdf = new SimpleDateFormat(AppPref.getDateDisplayFormat(pref));
        return sdf.format(date);
    }


    /**
     * Returns the shared static list itself, not a copy. Adding or removing items through the
     * returned list changes what getCurrencySymbol finds, and emptying it causes the next call to
     * rebuild the full list.
     */
    public static ArrayList<SpinnerRowModel> getCurrencyRowModel() {
        if (spinnerList == null || spinnerList.size() == 0) {
            setCurrencyRowModel();
        }
        return spinnerList;
    }

    /**
     * Formats a byte count with 1024-based units and at most one decimal place. Any size of zero
     * or less short-circuits to "0 byte" before the logarithm, which would be undefined for those
     * values.
     */
    public static String getFileSize(long size) {
        if (size <= 0)
            return "0 byte";
        final String[] units = new String[]{"byte", "kb", "mb", "gb", "tb"};
        // digitGroups is the whole part of log base 1024 of size, computed as a ratio of base-10
        // logs. For 500 it is 0, giving "500 byte". For 1536 the ratio is about 3.186 / 3.010,
        // roughly 1.06, so it is 1 and the result is 1536 / 1024 = 1.5, giving "1.5 kb". For
        // 5,242,880 it is 2, giving "5 mb".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        // "#,##0.#" adds grouping separators and shows at most one decimal, dropping a trailing
        // zero. This DecimalFormat uses the default locale's symbols, so the separators can differ
        // from the US-only formatters further down.
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Always assigns a brand-new list to spinnerList, so any changes made to the previous list are
     * discarded. Each entry's label is a currency code in alphabetical order, and its value is the
     * symbol to display; where no symbol is given, the value repeats the code. Several codes share
     * a value such as "$", "£" or "kr", so lookups must go from label to value, never the other
     * way. The same list object that is cached is also returned.
     */
    public static ArrayList<SpinnerRowModel> setCurrencyRowModel() {
        spinnerList = new ArrayList<>();
        SpinnerRowModel spinnerRowModel;

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("AED");
        spinnerRowModel.setValue("AED");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("AFN");
        spinnerRowModel.setValue("AFN");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("ALL");
        spinnerRowModel.setValue("Lek");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("AMD");
        spinnerRowModel.setValue("AMD");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("ANG");
        spinnerRowModel.setValue("ƒ");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("AOA");
        spinnerRowModel.setValue("AOA");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("ARS");
        spinnerRowModel.setValue("$");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("AUD");
        spinnerRowModel.setValue("$");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("AWG");
        spinnerRowModel.setValue("ƒ");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("AZN");
        spinnerRowModel.setValue("AZN");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("BAM");
        spinnerRowModel.setValue("KM");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("BBD");
        spinnerRowModel.setValue("$");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("BDT");
        spinnerRowModel.setValue("BDT");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("BGN");
        spinnerRowModel.setValue("BGN");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("BHD");
        spinnerRowModel.setValue("BHD");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("BIF");
        spinnerRowModel.setValue("BIF");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("BMD");
        spinnerRowModel.setValue("$");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("BND");
        spinnerRowModel.setValue("$");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("BOB");
        spinnerRowModel.setValue("$b");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("BOV");
        spinnerRowModel.setValue("BOV");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("BRL");
        spinnerRowModel.setValue("R$");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("BSD");
        spinnerRowModel.setValue("$");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("BTC");
        spinnerRowModel.setValue("BTC");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("BTN");
        spinnerRowModel.setValue("BTN");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("BWP");
        spinnerRowModel.setValue("P");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("BYR");
        spinnerRowModel.setValue("p.");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("BZD");
        spinnerRowModel.setValue("BZ$");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("CAD");
        spinnerRowModel.setValue("$");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("CDF");
        spinnerRowModel.setValue("CDF");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("CHE");
        spinnerRowModel.setValue("CHE");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("CHF");
        spinnerRowModel.setValue("CHF");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("CHW");
        spinnerRowModel.setValue("CHW");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("CLF");
        spinnerRowModel.setValue("CLF");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("CLP");
        spinnerRowModel.setValue("$");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("CNY");
        spinnerRowModel.setValue("CNY");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("COP");
        spinnerRowModel.setValue("$");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("COU");
        spinnerRowModel.setValue("COU");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("CRC");
        spinnerRowModel.setValue("CRC");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("CUC");
        spinnerRowModel.setValue("UC$");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("CUP");
        spinnerRowModel.setValue("CUP");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("CVE");
        spinnerRowModel.setValue("CVE");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("CYP");
        spinnerRowModel.setValue("CYP");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("CZK");
        spinnerRowModel.setValue("CZK");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("DJF");
        spinnerRowModel.setValue("DJF");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("DKK");
        spinnerRowModel.setValue("kr");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("DOP");
        spinnerRowModel.setValue("RD$");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("DZD");
        spinnerRowModel.setValue("DZD");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("EEK");
        spinnerRowModel.setValue("kr");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("EGP");
        spinnerRowModel.setValue("£");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("ERN");
        spinnerRowModel.setValue("ERN");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("ETB");
        spinnerRowModel.setValue("ETB");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("EUR");
        spinnerRowModel.setValue("€");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("FJD");
        spinnerRowModel.setValue("$");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("FKP");
        spinnerRowModel.setValue("£");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("GBP");
        spinnerRowModel.setValue("£");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("GEL");
        spinnerRowModel.setValue("GEL");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("GGP");
        spinnerRowModel.setValue("£");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("GHS");
        spinnerRowModel.setValue("¢");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("GIP");
        spinnerRowModel.setValue("£");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("GMD");
        spinnerRowModel.setValue("GMD");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("GNF");
        spinnerRowModel.setValue("GNF");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("GTQ");
        spinnerRowModel.setValue("Q");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("GWP");
        spinnerRowModel.setValue("GWP");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("GYD");
        spinnerRowModel.setValue("$");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("HKD");
        spinnerRowModel.setValue("元");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("HNL");
        spinnerRowModel.setValue("L");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("HRK");
        spinnerRowModel.setValue("kn");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("HTG");
        spinnerRowModel.setValue("HTG");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("HUF");
        spinnerRowModel.setValue("Ft");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("IDR");
        spinnerRowModel.setValue("Rp");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("ILS");
        spinnerRowModel.setValue("ILS");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("IMP");
        spinnerRowModel.setValue("£");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("INR");
        spinnerRowModel.setValue("Rs.");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("IQD");
        spinnerRowModel.setValue("IQD");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("IRR");
        spinnerRowModel.setValue("IRR");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("ISK");
        spinnerRowModel.setValue("kr");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("JEP");
        spinnerRowModel.setValue("£");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("JMD");
        spinnerRowModel.setValue("J$");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("JOD");
        spinnerRowModel.setValue("JOD");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("JPY");
        spinnerRowModel.setValue("¥");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("KES");
        spinnerRowModel.setValue("KES");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("KGS");
        spinnerRowModel.setValue("KGS");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("KHR");
        spinnerRowModel.setValue("KHR");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("KMF");
        spinnerRowModel.setValue("KMF");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("KPW");
        spinnerRowModel.setValue("₩");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("KRW");
        spinnerRowModel.setValue("₩");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("KWD");
        spinnerRowModel.setValue("KWD");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("KYD");
        spinnerRowModel.setValue("$");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("KZT");
        spinnerRowModel.setValue("KZT");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("LAK");
        spinnerRowModel.setValue("LAK");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("LBP");
        spinnerRowModel.setValue("£");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("LKR");
        spinnerRowModel.setValue("Rs");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("LRD");
        spinnerRowModel.setValue("$");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("LSL");
        spinnerRowModel.setValue("LSL");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("LTL");
        spinnerRowModel.setValue("Lt");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("LVL");
        spinnerRowModel.setValue("Ls");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("LYD");
        spinnerRowModel.setValue("LYD");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("MAD");
        spinnerRowModel.setValue("MAD");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("MDL");
        spinnerRowModel.setValue("MDL");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("MGA");
        spinnerRowModel.setValue("MGA");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("MKD");
        spinnerRowModel.setValue("MKD");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("MMK");
        spinnerRowModel.setValue("MMK");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("MNT");
        spinnerRowModel.setValue("MNT");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("MOP");
        spinnerRowModel.setValue("MOP");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("MRO");
        spinnerRowModel.setValue("MRO");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("MTL");
        spinnerRowModel.setValue("MTL");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("MUR");
        spinnerRowModel.setValue("Rp");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("MVR");
        spinnerRowModel.setValue("MVR");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("MWK");
        spinnerRowModel.setValue("MWK");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("MXN");
        spinnerRowModel.setValue("$");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("MXV");
        spinnerRowModel.setValue("MXV");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("MYR");
        spinnerRowModel.setValue("RM");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("MZN");
        spinnerRowModel.setValue("MT");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("NAD");
        spinnerRowModel.setValue("$");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("NGN");
        spinnerRowModel.setValue("NGN");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("NIO");
        spinnerRowModel.setValue("C$");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("NOK");
        spinnerRowModel.setValue("kr");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("NPR");
        spinnerRowModel.setValue("Rp");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("NZD");
        spinnerRowModel.setValue("$");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("OMR");
        spinnerRowModel.setValue("OMR");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("PAB");
        spinnerRowModel.setValue("B/.");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("PEN");
        spinnerRowModel.setValue("S/.");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("PGK");
        spinnerRowModel.setValue("PGK");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("PHP");
        spinnerRowModel.setValue("Php");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("PKR");
        spinnerRowModel.setValue("Rs");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("PLN");
        spinnerRowModel.setValue("PLN");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("PYG");
        spinnerRowModel.setValue("Gs");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("QAR");
        spinnerRowModel.setValue("QAR");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("ROL");
        spinnerRowModel.setValue("ROL");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("RON");
        spinnerRowModel.setValue("lei");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("RSD");
        spinnerRowModel.setValue("RSD");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("RUB");
        spinnerRowModel.setValue("RUB");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("RWF");
        spinnerRowModel.setValue("RWF");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("SAR");
        spinnerRowModel.setValue("SAR");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("SBD");
        spinnerRowModel.setValue("$");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("SCR");
        spinnerRowModel.setValue("Rp");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("SDD");
        spinnerRowModel.setValue("SDD");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("SDG");
        spinnerRowModel.setValue("SDG");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("SEK");
        spinnerRowModel.setValue("kr");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("SGD");
        spinnerRowModel.setValue("$");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("SHP");
        spinnerRowModel.setValue("£");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("SIT");
        spinnerRowModel.setValue("SIT");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("SKK");
        spinnerRowModel.setValue("SKK");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("SLL");
        spinnerRowModel.setValue("SLL");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("SOS");
        spinnerRowModel.setValue("S");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("SRD");
        spinnerRowModel.setValue("$");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("STD");
        spinnerRowModel.setValue("STD");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("SVC");
        spinnerRowModel.setValue("$");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("SYP");
        spinnerRowModel.setValue("£");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("SZL");
        spinnerRowModel.setValue("SZL");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("THB");
        spinnerRowModel.setValue("THB");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("TJS");
        spinnerRowModel.setValue("TJS");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("TMT");
        spinnerRowModel.setValue("TMT");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("TND");
        spinnerRowModel.setValue("TND");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("TOP");
        spinnerRowModel.setValue("TOP");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("TRL");
        spinnerRowModel.setValue("TL");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("TRY");
        spinnerRowModel.setValue("YTL");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("TTD");
        spinnerRowModel.setValue("TT$");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("TVD");
        spinnerRowModel.setValue("$");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("TWD");
        spinnerRowModel.setValue("NT$");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("TZS");
        spinnerRowModel.setValue("TZS");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("UAH");
        spinnerRowModel.setValue("UAH");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("UGX");
        spinnerRowModel.setValue("UGX");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("USD");
        spinnerRowModel.setValue("$");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("UYI");
        spinnerRowModel.setValue("UYI");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("UYU");
        spinnerRowModel.setValue("$U");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("UZS");
        spinnerRowModel.setValue("UZS");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("VEB");
        spinnerRowModel.setValue("VEB");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("VEF");
        spinnerRowModel.setValue("VEF");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("VND");
        spinnerRowModel.setValue("VND");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("VUV");
        spinnerRowModel.setValue("VUV");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("WST");
        spinnerRowModel.setValue("WST");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("XAF");
        spinnerRowModel.setValue("XAF");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("XCD");
        spinnerRowModel.setValue("$");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("XDR");
        spinnerRowModel.setValue("XDR");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("XOF");
        spinnerRowModel.setValue("XOF");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("XPF");
        spinnerRowModel.setValue("XPF");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("YER");
        spinnerRowModel.setValue("YER");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("ZAR");
        spinnerRowModel.setValue("R");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("ZMK");
        spinnerRowModel.setValue("ZMK");
        spinnerList.add(spinnerRowModel);

        spinnerRowModel = new SpinnerRowModel();
        spinnerRowModel.setLabel("ZWD");
        spinnerRowModel.setValue("Z$");
        spinnerList.add(spinnerRowModel);


        // The returned reference is the cached list, so a caller that changes it also changes
        // later lookups.
        return spinnerList;
    }

    /**
     * Searches the list from the start and returns the value of the first entry whose label
     * matches key, ignoring case, so "usd" gives "$". An unknown key returns "". A null key also
     * returns "", because equalsIgnoreCase(null) is false for every label.
     */
    public static String getCurrencySymbol(String key) {

        // Uses the same lazy build as getCurrencyRowModel, so this lookup works even if the list
        // was never requested before.
        if (spinnerList == null || spinnerList.size() == 0) {
            setCurrencyRowModel();
        }
        for (int i = 0; i < spinnerList.size(); i++) {
            if (spinnerList.get(i).getLabel().equalsIgnoreCase(key)) {
                return spinnerList.get(i).getValue();
            }
        }
        return "";
    }

    /**
     * Locale.US symbols fix the decimal separator to '.', which the split in getValueInHourMinute
     * and the US parser in convertStringToDouble both depend on. "#0.00" always prints two
     * decimals and no grouping: 0.5 becomes "0.50" and 1234.5 becomes "1234.50". Rounding is
     * DecimalFormat's default half-even, so the exactly representable 0.125 becomes "0.12".
     */
    public static String formatNumber(double d) {
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);
        DecimalFormat df = new DecimalFormat("#0.00", symbols);
        return df.format(d);
    }

    /**
     * Rounds to two decimals by formatting and then parsing back, so 3.14159 becomes "3.14" and
     * then 3.14. The result is still a double, meaning the nearest binary value to the two-decimal
     * figure.
     */
    public static double formatNumberToDouble(double d) {
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);
        DecimalFormat df = new DecimalFormat("#0.00", symbols);
        String format = df.format(d);
        double num = convertStringToDouble(format);

        return num;
    }


    /**
     * The US number parser accepts grouping commas, so "1,234.5" gives 1234.5. It reads the
     * leading number and ignores anything after it, so "12abc" gives 12. Anything that throws,
     * such as unparseable text or null, leaves the result at 0, so a 0 return cannot tell the
     * input "0" apart from a failure.
     */
    public static double convertStringToDouble(String value) {
        double num = 0;
        try {
            NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
            Number number = format.parse(value);
            num = number.doubleValue();
        } catch (Exception e) {
        }
        return num;
    }

    /**
     * Starts the UserInfo activity and passes page under the extra key "pageName".
     * FLAG_ACTIVITY_CLEAR_TOP finishes the activities stacked above UserInfo when it is already in
     * the task. setFlags replaces every existing flag on the intent instead of adding to them.
     */
    public static void userInfoPage(Context context, String page) {
        Intent intent = new Intent(context, UserInfo.class);
        intent.putExtra("pageName", page);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Converts decimal hours into "Xh Ym", or just "Ym" when the value is under one hour. It works
     * on the two-decimal string from formatNumber, so precision is one hundredth of an hour (36
     * seconds). For example, 1.5 becomes "1.50" and then "1h 30m", and 2.999 rounds to "3.00",
     * giving "3h 0m". A null argument throws NullPointerException when it is unboxed.
     */
    public static String getValueInHourMinute(Double number) {

        String num = formatNumber(number);
        // For a value like -0.25 the integer part would be "-0", which parses to 0 and loses the
        // sign. Removing the '-' first and adding it back at the end keeps the sign for values
        // both below and above one hour.
        if (number < 0) {
            num = num.replace("-", "");
        }
        // formatNumber always yields exactly two fraction digits after '.', so hourArray[1] always
        // exists. "05" parses to 5 and becomes 3 minutes. The largest fraction, 99, gives 59.4,
        // which rounds to 59, so the minute count never reaches 60.
        String[] hourArray = num.split("\\.");
        long hour = Long.valueOf(hourArray[0]);

        // hundredths of an hour converted to minutes
        long minute = Math.round((Long.valueOf(hourArray[1]) * 60.0) / 100.0);

        String hourMinute = "";
        // When the hour part is zero only the minutes are shown, so 0.25 gives "15m" and 0.0 gives
        // "0m".
        if (hour > 0) {
            hourMinute = hour + "h " + minute + "m";
        } else {
            hourMinute = minute + "m";
        }

        // Puts back the sign removed earlier, so -1.5 becomes "-1h 30m" and -0.25 becomes "-15m".
        if (number < 0) {
            hourMinute = "-" + hourMinute;
        }
        return hourMinute;
    }

    /**
     * Inverse of getValueInHourMinute, computed with Double arithmetic so no integer division
     * truncates the minutes. For (1, 30): 30 × 100 / 60 = 50.0, then / 100 = 0.5, giving 1.5. For
     * (1, 20) the result is 1.333…, which getValueInHourMinute turns back into "1h 20m" via 0.33 ×
     * 60 = 19.8, rounded to 20. Minutes above 59 are not normalised, so (1, 90) gives 2.5.
     */
    public static double getValueInHourDecimal(int hour, int minute) {
        Double num = Double.valueOf(hour) + (Double.valueOf(minute) * 100 / 60) / 100;
        return num;
    }

}
