/*
 * Lists the report files in the app's public report folder and writes a new CSV report of the
 * shifts between the period bounds passed in the intent. onCreate reads those bounds and calls
 * listReports, which rebuilds the list, sorts it newest first and hands it to a ReportPdfAdapter.
 * The make_report menu item runs makeReport, which turns each shift into a row through getRow,
 * writes the text to a new file and calls listReports again so the file appears at the top.
 */
package com.lorlatec.worklog.tracker.Activity;

import android.content.ContentUris;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlatec.worklog.tracker.Adapter.ReportPdfAdapter;
import com.lorlatec.worklog.tracker.Model.ShiftDetailsModel;
import com.lorlatec.worklog.tracker.R;
import com.lorlatec.worklog.tracker.utils.AppPref;
import com.lorlatec.worklog.tracker.utils.Constant;
import com.lorlatec.worklog.tracker.utils.FileModel;
import com.lorlatec.worklog.tracker.utils.RecyclerItemClick;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class ReportsActivity extends AppCompatActivity {

    RecyclerView reportList;
    SharedPreferences sharedPreferences;
    ArrayList<FileModel> fileModelArrayList = new ArrayList<>();
    /**
     * Bounds of the shifts put in a report; either is 0 when its intent extra is missing.
     */
    long periodStart, periodEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        periodStart = getIntent().getLongExtra(MainActivity.PERIOD_START, 0);
        periodEnd = getIntent().getLongExtra(MainActivity.PERIOD_END, 0);
        reportList = findViewById(R.id.reportList);
        reportList.setLayoutManager(new LinearLayoutManager(this));
        listReports();
    }

    /**
     * From Android 10 (Q) on, files are found through MediaStore by relative path; below that, the
     * folder is listed directly. Both branches give last-modified times in milliseconds, so the
     * sort below can compare them.
     */
    private void listReports() {
        fileModelArrayList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri contentUri = MediaStore.Files.getContentUri("external");
            // The LIKE pattern is the report path followed by %, so any relative path starting
            // with it matches; a null cursor leaves the list empty.
            Cursor cursor = getContentResolver().query(contentUri,
                    new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_MODIFIED},
                    MediaStore.MediaColumns.RELATIVE_PATH + " like ?", new String[]{Constant.getPublicPDFRootPath(this) + "%"}, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Column indexes follow the projection: 0 id, 1 name, 2 size, 3 modified.
                    // DATE_MODIFIED is in seconds, so a value of 60 becomes 60000 ms.
                    fileModelArrayList.add(new FileModel(ContentUris.withAppendedId(contentUri, cursor.getLong(0)), null,
                            cursor.getString(1), cursor.getLong(2), cursor.getLong(3) * 1000, false));
                }
                cursor.close();
            }
        } else {
            // listFiles returns null when the folder is missing or unreadable, and the loop
            // condition then leaves the list empty.
            File[] files = new File(Constant.getPublicPDFRootPath(this)).listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                fileModelArrayList.add(new FileModel(Uri.fromFile(files[i]), files[i].getAbsolutePath(), files[i].getName(),
                        files[i].length(), files[i].lastModified(), false));
            }
        }
        fileModelArrayList.sort(Comparator.comparing(FileModel::getLastModifiedDate).reversed());
        // The click callback ignores the position and reloads the whole list from storage.
        reportList.setAdapter(new ReportPdfAdapter(this, fileModelArrayList, new RecyclerItemClick() {
            @Override
            public void onClick(int pos) {
                listReports();
            }
        }));
    }

    private void makeReport() {
        String fileName = "WorkLog_" + Constant.getFormattedDate(System.currentTimeMillis(), Constant.Date_FoRMAT_Report) + ".csv";
        Uri uri = Constant.getFileUri(this, fileName);
        // When no file location can be had, the user is told and nothing is written.
        if (uri == null) {
            Toast.makeText(this, "Report could not be created", Toast.LENGTH_SHORT).show();
            return;
        }
        // The header goes through getRow like every shift row, so it loses the same columns. It is
        // copied into an ArrayList because the list from Arrays.asList has a fixed size, and
        // getRow removes entries.
        StringBuilder csv = new StringBuilder(getRow(new ArrayList<>(Arrays.asList(
                "Date", "Start", "End", "Hours", "Break", "Wages", "Paid", "Sales", "Tips", "Expenses", "Mileage"))));
        boolean is24Hour = AppPref.getIs24HourFormat(this);
        for (ShiftDetailsModel shift : MainActivity.getShifts(this, sharedPreferences, periodStart, periodEnd)) {
            // Eleven values in header order; getRow relies on Paid, Sales, Tips, Expenses and
            // Mileage sitting at indexes 6 to 10.
            ArrayList<String> row = new ArrayList<>();
            row.add(Constant.getAppFormattedDate(shift.getShiftStart(), sharedPreferences));
            row.add(Constant.getFormattedDate(shift.getShiftStart(), is24Hour ? Constant.Date_FoRMAT_TIME_24 : Constant.Date_FoRMAT_TIME));
            row.add(Constant.getFormattedDate(shift.getShiftEnd(), is24Hour ? Constant.Date_FoRMAT_TIME_24 : Constant.Date_FoRMAT_TIME));
            row.add(MainActivity.formatHour(sharedPreferences, shift.getTotalHourPaid()));
            row.add(MainActivity.formatHour(sharedPreferences, shift.getBreak_time()));
            row.add(MainActivity.formatMoney(sharedPreferences, shift.getTotalhoursewage()));
            row.add(shift.getPaidOrNot());
            row.add(MainActivity.formatMoney(sharedPreferences, shift.getSales()));
            row.add(MainActivity.formatMoney(sharedPreferences, shift.getTips()));
            row.add(MainActivity.formatMoney(sharedPreferences, shift.getExpenses()));
            // The unit comes from the mileage_formate setting, "miles" when unset.
            row.add(Constant.formatNumber(shift.getMieage()) + " " + sharedPreferences.getString("mileage_formate", "miles"));
            csv.append(getRow(row));
        }
        // The stream is closed even if write fails; an IOException shows a toast, and the list is
        // still refreshed afterward.
        try (OutputStream outputStream = getContentResolver().openOutputStream(uri)) {
            outputStream.write(csv.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Report could not be written", Toast.LENGTH_SHORT).show();
        }
        listReports();
    }

    // drops the columns of the figures whose tracking is off
    private String getRow(ArrayList<String> row) {
        // Key i controls column 6 + i, and an unset key counts as off. The loop runs from the
        // highest index down so lower indexes stay valid: removing Sales (7) first would shift
        // Mileage from 10 to 9.
        String[] keys = {"track_paid_shif", "track_sale", "track_tips", "track_expenses", "track_mileage"};
        for (int i = keys.length - 1; i >= 0; i--) {
            if (!sharedPreferences.getBoolean(keys[i], false)) {
                row.remove(6 + i);
            }
        }
        StringBuilder line = new StringBuilder();
        for (String value : row) {
            // Each value is quoted, with inner quotes doubled and null written as empty, so commas
            // and quotes stay in one field: 5"x becomes "5""x".
            line.append(line.length() == 0 ? "" : ",").append('"').append(value == null ? "" : value.replace("\"", "\"\"")).append('"');
        }
        return line.append("\n").toString();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.reports_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.make_report) {
            makeReport();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back key.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
