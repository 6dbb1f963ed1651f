/*
 * Checks CSV reports made from the Reports screen. It covers report content for a period with
 * shifts and for one with none, and opening, sharing and deleting a report from the list. It also
 * checks that display formats chosen in the settings match across New shift, the launcher and the
 * report. Reports are written through MediaStore into a test provider registered before each test.
 * onlyReport finds the single file there and content reads it back as text. Shifts are made
 * through the launcher's menu, and the launcher is resumed before Reports is opened from it.
 */
package com.lorlatec.worklog.tracker;

import static com.lorlatec.worklog.tracker.TestSupport.launch;
import static com.lorlatec.worklog.tracker.TestSupport.menu;
import static com.lorlatec.worklog.tracker.TestSupport.newShift;
import static com.lorlatec.worklog.tracker.TestSupport.open;
import static com.lorlatec.worklog.tracker.TestSupport.resume;
import static com.lorlatec.worklog.tracker.TestSupport.save;
import static com.lorlatec.worklog.tracker.TestSupport.set;
import static com.lorlatec.worklog.tracker.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlatec.worklog.tracker.Activity.MainActivity;
import com.lorlatec.worklog.tracker.Activity.NewShift;
import com.lorlatec.worklog.tracker.Activity.ReportsActivity;
import com.lorlatec.worklog.tracker.utils.AppPref;
import com.lorlatec.worklog.tracker.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import mediastore.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    @Before
    public void mediaStore() {
        // Registering the test provider under the media store authority lets the report files the
        // app writes be queried and read back.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /**
     * Measuring and laying out the list makes the RecyclerView bind its rows, so view holders can
     * be looked up by position.
     */
    private static RecyclerView reports(ReportsActivity reports) {
        RecyclerView list = reports.findViewById(R.id.reportList);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /**
     * Reads the whole report as UTF-8 text, which keeps the pound sign of formatted wages intact.
     */
    private static String content(ReportsActivity reports, Uri uri) throws Exception {
        try (InputStream in = reports.getContentResolver().openInputStream(uri)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Opens Reports from the launcher's menu and makes a report through that screen's own menu
     * item.
     */
    private static ReportsActivity makeReport(MainActivity main) {
        ReportsActivity reports = (ReportsActivity) open(menu(main, R.id.reports));
        shadowOf(reports).clickMenuItem(R.id.make_report);
        return reports;
    }

    @Test
    public void aReportOfThePeriodIsMadeListedOpenedSharedAndDeleted() throws Exception {
        set("hours_wages", "10");
        set("track_tips", true);
        ActivityController<MainActivity> app = launch();
        // There are two shifts today: 8:00 to 12:00 is 4 h × 10 = $40, and 13:00 to 15:30 is 2.5 h
        // × 10 = $25 with $3 in tips.
        save(newShift(app.get(), 0, 8, 0, 12, 0));
        NewShift second = newShift(app.get(), 0, 13, 0, 15, 30);
        type(second, R.id.tips, "3");
        save(second);
        ReportsActivity reports = makeReport(resume(app).get());

        RecyclerView list = reports(reports);
        // The single report made is the only row listed.
        assertEquals(1, list.getAdapter().getItemCount());
        Uri uri = onlyReport(reports);
        String today = Constant.getAppFormattedDate(System.currentTimeMillis(), TestSupport.prefs());
        // With track_tips on, the report gains a Tips column. By default, times are 12-hour, hours
        // have two decimals, and money has the dollar sign and a space in front.
        assertEquals("\"Date\",\"Start\",\"End\",\"Hours\",\"Break\",\"Wages\",\"Tips\"\n"
                + "\"" + today + "\",\"08:00 AM\",\"12:00 PM\",\"4.00\",\"0.00\",\"$ 40.00\",\"$ 0.00\"\n"
                + "\"" + today + "\",\"01:00 PM\",\"03:30 PM\",\"2.50\",\"0.00\",\"$ 25.00\",\"$ 3.00\"\n", content(reports, uri));

        // open: the row itself; share: its menu
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a row opens a chooser whose wrapped intent has the report's URI as its data.
        Intent opened = shadowOf(reports).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, opened.getAction());
        assertEquals(uri, ((Intent) opened.getParcelableExtra(Intent.EXTRA_INTENT)).getData());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgOptions).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The Share item is delivered straight to the popup's click listener.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menuShare));
        Intent shared = shadowOf(reports).getNextStartedActivity();
        // Sharing puts the URI in the stream extra of the chooser's wrapped intent, not in its
        // data.
        assertEquals(uri, ((Intent) shared.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgOptions).performClick();
        popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menuDelete));
        // Confirming the delete removes both the row and the file in the media store.
        ShadowDialog.getLatestDialog().findViewById(R.id.imgDone).performClick();
        assertEquals(0, reports(reports).getAdapter().getItemCount());
        assertEquals(0, reports.getContentResolver().query(MediaStore.Files.getContentUri("external"), null, null, null, null).getCount());
    }

    @Test
    public void aPeriodWithNoShiftsGivesOnlyTheHeader() throws Exception {
        ReportsActivity reports = makeReport(launch().get());
        // A period with no shifts still writes the header, and without track_tips the header has
        // no Tips column.
        assertEquals("\"Date\",\"Start\",\"End\",\"Hours\",\"Break\",\"Wages\"\n", content(reports, onlyReport(reports)));
    }

    @Test
    public void formatsChosenInSettingsShowTheSameEverywhere() throws Exception {
        set("hours_wages", "10");
        set("wages", true);
        // Currency, hour format, date format and 24-hour time are all set before launching, so
        // every screen opened afterwards uses them.
        AppPref.setSelectedCurrency(org.robolectric.RuntimeEnvironment.getApplication(), "GBP");
        AppPref.setHoursDisplayFormat(org.robolectric.RuntimeEnvironment.getApplication(), Constant.HOUR_MINUTE);
        AppPref.setDateDisplayFormat(org.robolectric.RuntimeEnvironment.getApplication(), "yyyy-MM-dd");
        AppPref.setIs24HourFormat(org.robolectric.RuntimeEnvironment.getApplication(), true);
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        ActivityController<MainActivity> app = launch();
        // 13:00 to 17:30 is 4.5 h, and at 10 per hour that is 45, shown as 4h 30m and £ 45.00.
        NewShift newShift = newShift(app.get(), 0, 13, 0, 17, 30);
        assertEquals(today, ((TextView) newShift.findViewById(R.id.startDate)).getText().toString());
        assertEquals("17:30", ((TextView) newShift.findViewById(R.id.endTime)).getText().toString());
        save(newShift);

        MainActivity main = resume(app).get();
        String screen = TestSupport.screen(main);
        // The launcher's card shows the date range, the times, and the labelled hours and wages on
        // separate lines. A summary line follows, with two spaces between its parts.
        assertTrue(screen, screen.contains(today + "-" + today + "\n13:00-17:30\nHours\n4h 30m\nWages\n£ 45.00"));
        assertTrue(screen, screen.contains("Hours: 4h 30m  Wages: £ 45.00"));
        ReportsActivity reports = makeReport(main);
        // The report row uses the same forms, with no break written as 0m.
        assertTrue(content(reports, onlyReport(reports)).endsWith("\"" + today + "\",\"13:00\",\"17:30\",\"4h 30m\",\"0m\",\"£ 45.00\"\n"));
    }

    /**
     * Expects exactly one file in the external media store, named WorkLog_ with eight digits and a
     * time, and builds its content URI from the row's id.
     */
    private static Uri onlyReport(ReportsActivity reports) {
        Uri files = MediaStore.Files.getContentUri("external");
        Cursor row = reports.getContentResolver().query(files, new String[]{"_id", "_display_name"}, null, null, null);
        assertEquals(1, row.getCount());
        assertTrue(row.moveToFirst());
        assertTrue(row.getString(1), row.getString(1).matches("WorkLog_\\d{8}_\\d\\d_\\d\\d_\\d\\d\\.csv"));
        return ContentUris.withAppendedId(files, row.getLong(0));
    }
}
