/*
 * Checks the settings screens opened from the launcher. It covers the main page and its four
 * sub-pages, entering a wage through a preference dialog, the pay period, week start and 24-hour
 * choices, the stored pay period start, and each page's help asset. The main page and each
 * sub-page are all SettingsActivity instances, each sub-page started by a card on the main page.
 * Preferences sit in a PreferenceFragment in content_frame. Values are checked through prefs() and
 * AppPref, and through a stored shift whose wage follows the rate entered.
 */
package com.lorlatec.worklog.tracker;

import static com.lorlatec.worklog.tracker.TestSupport.allShifts;
import static com.lorlatec.worklog.tracker.TestSupport.launch;
import static com.lorlatec.worklog.tracker.TestSupport.newShift;
import static com.lorlatec.worklog.tracker.TestSupport.open;
import static com.lorlatec.worklog.tracker.TestSupport.prefs;
import static com.lorlatec.worklog.tracker.TestSupport.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.preference.EditTextPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.content.DialogInterface;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorlatec.worklog.tracker.Activity.MainActivity;
import com.lorlatec.worklog.tracker.Activity.SettingsActivity;
import com.lorlatec.worklog.tracker.Activity.UserInfo;
import com.lorlatec.worklog.tracker.utils.AppPref;
import com.lorlatec.worklog.tracker.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The launcher starts settings for a result with SETTING_CODE_MAIN, which is asserted before
     * the screen is opened.
     */
    private static SettingsActivity settings(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.settings);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Constant.SETTING_CODE_MAIN, started.requestCode);
        return (SettingsActivity) open(started.intent);
    }

    private static SettingsActivity subPage(SettingsActivity main, int cardId) {
        // Pending fragment transactions run first, so the main page's cards exist before the
        // click.
        main.getFragmentManager().executePendingTransactions();
        main.findViewById(cardId).performClick();
        SettingsActivity page = (SettingsActivity) open(shadowOf(main).getNextStartedActivity());
        // The sub-page is another SettingsActivity, and its fragment is attached only after its
        // own pending transactions run.
        page.getFragmentManager().executePendingTransactions();
        return page;
    }

    private static PreferenceFragment fragment(SettingsActivity page) {
        return (PreferenceFragment) page.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Types a value into a text setting's dialog and presses OK, as a person would. */
    private static void enter(PreferenceFragment fragment, EditTextPreference preference, String value) {
        PreferenceScreen screen = fragment.getPreferenceScreen();
        // Clicking the preference's row in the root adapter shows its dialog, as a tap would.
        for (int i = 0; i < screen.getRootAdapter().getCount(); i++) {
            if (screen.getRootAdapter().getItem(i) == preference) {
                screen.onItemClick(null, null, i, i);
            }
        }
        preference.getEditText().setText(value);
        ((android.app.AlertDialog) preference.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the OK click posted, so the stored value and summary can be checked
        // right after.
        ShadowLooper.idleMainLooper();
    }

    private static String title(Activity page) {
        return ((TextView) page.findViewById(R.id.toolbarText)).getText().toString();
    }

    @Test
    public void theMainPageAndEachSubPageOpen() {
        SettingsActivity main = settings(launch().get());
        assertEquals("Setting", title(main));
        // Each pair holds the expected title and one preference key that must exist on the page
        // opened by the matching card.
        String[][] pages = {{"Tracking", "per_saleEarned"}, {"Wages", "hours_wages"}, {"Overtime", "ovrtime_type"}, {"Premium Hours", "firstActivePremiumA"}};
        int[] cards = {R.id.tracking, R.id.wage, R.id.overtime, R.id.primhours};
        for (int i = 0; i < cards.length; i++) {
            SettingsActivity page = subPage(main, cards[i]);
            assertEquals(pages[i][0], title(page));
            assertNotNull(pages[i][1], fragment(page).findPreference(pages[i][1]));
        }
    }

    @Test
    public void aWageSetHereIsUsedForTheShifts() {
        MainActivity launcher = launch().get();
        // The shift is saved before any wage is set: 10:00 to 12:00 is 2 hours.
        save(newShift(launcher, 0, 10, 0, 12, 0));
        SettingsActivity wages = subPage(settings(launcher), R.id.wage);
        EditTextPreference hourly = (EditTextPreference) fragment(wages).findPreference("hours_wages");
        enter(fragment(wages), hourly, "12.5");
        assertEquals("12.5", hourly.getSummary().toString());
        // The stored shift follows the new rate: 2 h × 12.5 = 25.
        assertEquals(25, allShifts().get(0).getTotalhoursewage(), 1e-9);

        // an empty or "." value for a number is refused and the old one stays
        for (String refused : new String[]{"", "."}) {
            // Both refused values leave the stored string and the summary at 12.5.
            enter(fragment(wages), hourly, refused);
        }
        assertEquals("12.5", prefs().getString("hours_wages", null));
        assertEquals("12.5", hourly.getSummary().toString());
    }

    @Test
    public void mainPageChoicesAreStored() {
        SettingsActivity main = settings(launch().get());
        main.getFragmentManager().executePendingTransactions();
        Spinner payPeriod = main.findViewById(R.id.payperiodtype);
        // The pay period defaults to Week.
        assertEquals("Week", payPeriod.getSelectedItem());
        // The constant also serves as the spinner position, hence the cast to int.
        payPeriod.setSelection((int) Constant.PAY_PERIOD_1_15_16_END);
        Spinner weekStart = main.findViewById(R.id.weekdaystart);
        weekStart.setSelection(6);
        ((android.widget.Switch) main.findViewById(R.id.switch24h)).setChecked(true);
        // Idling lets the spinner and switch changes reach AppPref before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals(Constant.PAY_PERIOD_1_15_16_END, AppPref.getPayPeriodType(prefs()));
        assertEquals(6, AppPref.getWeekDayStart(prefs()));
        assertTrue(AppPref.getIs24HourFormat(main));
    }

    @Test
    public void theFirstDayOfThePayPeriodIsStoredAtMidnight() {
        Calendar afternoon = Calendar.getInstance();
        afternoon.set(2026, Calendar.MARCH, 2, 15, 30);
        // The stored start is an afternoon time, and the date picked must replace it at midnight.
        AppPref.setPayPeriodSTARTDATE(RuntimeEnvironment.getApplication(), afternoon.getTimeInMillis());
        SettingsActivity main = settings(launch().get());
        main.getFragmentManager().executePendingTransactions();
        main.findViewById(R.id.startdatelayout).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, Calendar.MARCH, 9);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Calendar stored = Calendar.getInstance();
        stored.setTimeInMillis(AppPref.getPayPeriodSTARTDAY(prefs()));
        // Day 9 at 0:00 shows that the hour and minute were reset, not carried over from 15:30.
        assertEquals("9 0:0", stored.get(Calendar.DAY_OF_MONTH) + " " + stored.get(Calendar.HOUR_OF_DAY) + ":" + stored.get(Calendar.MINUTE));
    }

    @Test
    public void eachInfoItemOpensItsOwnPage() throws Exception {
        SettingsActivity main = settings(launch().get());
        String[] pages = {"settings.html", "tracking.html", "wages.html", "overtime.html", "premiumhours.html"};
        // Entry 0 is never used: index 0 is the main page itself, reached without a card.
        int[] cards = {0, R.id.tracking, R.id.wage, R.id.overtime, R.id.primhours};
        for (int i = 0; i < pages.length; i++) {
            SettingsActivity page = i == 0 ? main : subPage(main, cards[i]);
            shadowOf(page).clickMenuItem(R.id.userinfo);
            UserInfo info = (UserInfo) open(shadowOf(page).getNextStartedActivity());
            assertEquals("file:///android_asset/" + pages[i], Shadows.shadowOf((android.webkit.WebView) info.findViewById(R.id.webView)).getLastLoadedUrl());
            // Each help asset must exist and hold at least one paragraph tag.
            assertTrue(pages[i], new String(info.getAssets().open(pages[i]).readAllBytes()).contains("<p>"));
        }
    }
}
