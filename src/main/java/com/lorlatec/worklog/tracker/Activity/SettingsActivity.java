/*
 * Hosts the settings screens. onCreate reads the "INTENT_KEY" extra and puts one fragment into
 * content_frame: MainFragement when the extra is absent, or one of four preference fragments
 * (tracking, wages, overtime, premium hours) for a matching key. The cards on the main page start
 * this same activity for result with a sub-screen key, so each sub-screen runs in its own activity
 * instance. All preference fragments share one static change listener that refuses blank or
 * lone-dot numeric input and shows each value as its summary, turning stored "start:end"
 * millisecond pairs into time ranges. MainFragement writes each choice through AppPref as soon as
 * its widget changes.
 */
package com.lorlatec.worklog.tracker.Activity;

import android.app.DatePickerDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.lorlatec.worklog.tracker.Adapter.CustomSpinnerAdapter;
import com.lorlatec.worklog.tracker.Model.SpinnerRowModel;
import com.lorlatec.worklog.tracker.R;
import com.lorlatec.worklog.tracker.utils.AppPref;
import com.lorlatec.worklog.tracker.utils.Constant;
import com.lorlatec.worklog.tracker.utils.WorkLogAdConstant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class SettingsActivity extends AppCompatActivity {
    /**
     * Starts true and is set to false only when WagesSetting is created. Being static, it then
     * stays false for the rest of the process.
     */
    public static boolean isfirsTimeLoad = true;
    /**
     * Holds the most recently created SettingsActivity, assigned in onCreate. valueFromMille reads
     * the 24-hour flag through it, so a time-range summary can only be formatted after some
     * instance has run onCreate.
     */
    public static Context settingContext;

    FrameLayout bannerView, frmShimmer, frmMainBannerView;
    TextView toolbarText;
    /**
     * The sub-screen key from the launching intent, or null for the main page. onCreate picks the
     * fragment from it, and onOptionsItemSelected picks the help page.
     */
    String INTENT_KEY;

    /**
     * Turns a stored "start:end" pair of epoch milliseconds into "start - end" text, formatting
     * each half with the 24-hour or 12-hour pattern chosen through AppPref. For example,
     * "1000:2000" gives the two formatted times joined by " - ". Text without a colon throws
     * ArrayIndexOutOfBoundsException at index 1, and a non-numeric half throws
     * NumberFormatException from Long.parseLong.
     */
    static String valueFromMille(String s) {
        String[] splitedStrign = s.toString().split(":");

        // The 24-hour flag is read on every call, so a change to switch24h shows up in summaries
        // bound after that change.
        String s1 = Constant.getFormattedDate(Long.parseLong(splitedStrign[0]), AppPref.getIs24HourFormat(settingContext) ? Constant.Date_FoRMAT_TIME_24 : Constant.Date_FoRMAT_TIME);
        String s2 = Constant.getFormattedDate(Long.parseLong(splitedStrign[1]), AppPref.getIs24HourFormat(settingContext) ? Constant.Date_FoRMAT_TIME_24 : Constant.Date_FoRMAT_TIME);

        return s1 + " - " + s2;
    }

    /**
     * Serves both as the change listener of every bound preference and, through the bind helpers,
     * as the one-time filler of each summary. Returning false vetoes a user change, so the stored
     * value and the summary stay as they were. Returning true lets the framework save the new
     * value.
     */
    private static Preference.OnPreferenceChangeListener sBindPreferenceSummaryToValueListener = new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object value) {
            // Holds the text that ends up in the summary. It starts as the raw value and is
            // replaced only for the four time-window keys.
            String stringValue = value.toString();
            // The four premium window keys store "start:end" millisecond pairs. An empty value
            // skips the conversion, so an unset window shows an empty summary instead of failing
            // inside valueFromMille.
            if (!value.toString().isEmpty() && preference.getKey().equals("firstActivePremiumA")) {
                stringValue = valueFromMille(value.toString());
            }
            if (!value.toString().isEmpty() && preference.getKey().equals("secondActivePremiumA")) {
                stringValue = valueFromMille(value.toString());
            }
            if (!value.toString().isEmpty() && preference.getKey().equals("firstActivePremiumB")) {
                stringValue = valueFromMille(value.toString());
            }
            if (!value.toString().isEmpty() && preference.getKey().equals("secondActivePremiumB")) {
                stringValue = valueFromMille(value.toString());
            }
            // Numeric fields: an empty string or a lone "." cannot be read as a number, so the
            // change is refused. When a bind helper passes the "" default for an unset key, this
            // early return also leaves the summary from the XML untouched.
            if (preference.getKey().equals("per_saleEarned")) {
                if (value.toString() == null || value.toString().isEmpty() || value.toString().equals("."))
                    return false;
            }
            // Per-mile rate on the tracking screen, under the same empty-or-dot veto.
            if (preference.getKey().equals("rate_per_mile_value")) {
                if (value.toString() == null || value.toString().isEmpty() || value.toString().equals("."))
                    return false;
            }
            // The six wage-screen amounts, from hours_wages through flate_bonus, each get the
            // identical check, one block per key.
            if (preference.getKey().equals("hours_wages")) {
                if (value.toString() == null || value.toString().isEmpty() || value.toString().equals("."))
                    return false;
            }
            if (preference.getKey().equals("holiday_wages")) {
                if (value.toString() == null || value.toString().isEmpty() || value.toString().equals("."))
                    return false;
            }
            if (preference.getKey().equals("per_deductions")) {
                if (value.toString() == null || value.toString().isEmpty() || value.toString().equals("."))
                    return false;
            }
            if (preference.getKey().equals("flate_deductions")) {
                if (value.toString() == null || value.toString().isEmpty() || value.toString().equals("."))
                    return false;
            }
            if (preference.getKey().equals("per_bonus")) {
                if (value.toString() == null || value.toString().isEmpty() || value.toString().equals("."))
                    return false;
            }
            if (preference.getKey().equals("flate_bonus")) {
                if (value.toString() == null || value.toString().isEmpty() || value.toString().equals("."))
                    return false;
            }
            // Premium A and B increase amounts are checked the same way. diff_type_A and
            // diff_type_B are not in any of these blocks and pass straight to the summary logic.
            if (preference.getKey().equals("prmA_IncreaseBy")) {
                if (value.toString() == null || value.toString().isEmpty() || value.toString().equals("."))
                    return false;
            }
            if (preference.getKey().equals("prmB_IncreaseBy")) {
                if (value.toString() == null || value.toString().isEmpty() || value.toString().equals("."))
                    return false;
            }
            // The overtime thresholds and rates use the same veto. ovrtime_type is not checked and
            // falls through to the list branch.
            if (preference.getKey().equals("starting_after_hour")) {
                if (value.toString() == null || value.toString().isEmpty() || value.toString().equals("."))
                    return false;
            }
            if (preference.getKey().equals("overtime_pay_second")) {
                if (value.toString() == null || value.toString().isEmpty() || value.toString().equals("."))
                    return false;
            }
            if (preference.getKey().equals("starting_after_hour_second")) {
                if (value.toString() == null || value.toString().isEmpty() || value.toString().equals("."))
                    return false;
            }
            if (preference.getKey().equals("overtime_pay")) {
                if (value.toString() == null || value.toString().isEmpty() || value.toString().equals("."))
                    return false;
            }
            // A list preference shows the entry label that matches the stored value, not the raw
            // value. For example, a value found at index 2 of the entry values shows entries[2]. A
            // value that is unknown or empty gives index -1 and clears the summary.
            if (preference instanceof ListPreference) {
                ListPreference listPreference = (ListPreference) preference;
                int index = listPreference.findIndexOfValue(stringValue);

                preference.setSummary(
                        index >= 0
                                ? listPreference.getEntries()[index]
                                : null);
            } else {
                // Every other preference shows the text itself: the converted time range for the
                // premium windows, or the raw string for the rest.
                preference.setSummary(stringValue);

            }
            // When the call comes from a bind helper, nobody reads this return value, so only the
            // summary changes and nothing is saved.
            return true;
        }
    };

    /**
     * Installs the shared listener, then calls it once with the stored string (default "") so the
     * summary is filled before the user edits anything. The key must exist in the loaded XML,
     * because a null from findPreference throws here. The stored value must be a String, because
     * getString is used.
     */
    private static void bindPreferenceSummaryToValue(Preference preference) {
        preference.setOnPreferenceChangeListener(sBindPreferenceSummaryToValueListener);
        sBindPreferenceSummaryToValueListener.onPreferenceChange(preference,
                PreferenceManager
                        .getDefaultSharedPreferences(preference.getContext())
                        .getString(preference.getKey(), ""));
    }

    /**
     * Same as bindPreferenceSummaryToValue, except that the caller supplies the default used when
     * the key has no stored value.
     */
    private static void bindPreferenceSummaryToValueWage(Preference preference, String value) {
        preference.setOnPreferenceChangeListener(sBindPreferenceSummaryToValueListener);
        sBindPreferenceSummaryToValueListener.onPreferenceChange(preference,
                PreferenceManager
                        .getDefaultSharedPreferences(preference.getContext())
                        .getString(preference.getKey(), value));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Assigned before any fragment is committed below, because the premium-hours fragment
        // binds summaries that go through valueFromMille and read this context.
        settingContext = this;
        frmMainBannerView = findViewById(R.id.frmMainBannerView);
        bannerView = findViewById(R.id.bannerView);
        frmShimmer = findViewById(R.id.frmShimmer);

        // Passes the outer, placeholder and inner frames to WorkLogAdConstant.loadBanner before
        // the toolbar is set up.
        WorkLogAdConstant.loadBanner(this, frmMainBannerView, frmShimmer, bannerView);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarText = (TextView) findViewById(R.id.toolbarText);
        setSupportActionBar(toolbar);
        // The screen title goes into toolbarText rather than the action bar title. The up arrow
        // added next is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // An empty placeholder. An INTENT_KEY that matches none of the four cases leaves this
        // blank fragment in content_frame.
        Fragment fragment = new Fragment();
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.content_frame);
        INTENT_KEY = getIntent().getStringExtra("INTENT_KEY");

        if (INTENT_KEY != null) {
            // The cases are literal strings, while MainFragement.onClick sends string resources. A
            // sub-screen opens only when those resources resolve to exactly these texts.
            switch (INTENT_KEY) {
                case "Premium Hours":
                    fragment = new PremiumHours();
                    toolbarText.setText(getString(R.string.premiumhours));

                    break;
                case "Wages":
                    fragment = new WagesSetting();
                    toolbarText.setText(getString(R.string.Wages));

                    break;
                case "Overtime":
                    fragment = new OverTimeSetting();
                    toolbarText.setText(getString(R.string.overtime));

                    break;
                case "Tracking":
                    fragment = new TrackingFragement();
                    toolbarText.setText(getString(R.string.tracking));
                    break;
            }
        } else {
            // No key means the top-level page. Its title here is a literal, not a resource.
            toolbarText.setText("Setting");
            fragment = new MainFragement();
        }
        // Uses the framework FragmentManager because all these fragments extend android.app
        // classes. The replace runs on every onCreate, including recreation after a configuration
        // change.
        getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();

    }

    /**
     * Checks whether or not the given PreferenceFragment is valid.
     *
     * @param fragmentName The name of the fragment to check
     * @return True if it is valid, otherwise false.
     */
    protected boolean isValidFragment(String fragmentName) {
        // Compares class names: it accepts the base PreferenceFragment, TrackingFragement,
        // WagesSetting and OverTimeSetting. Any other name, PremiumHours and MainFragement
        // included, returns false.
        return PreferenceFragment.class.getName().equals(fragmentName)
                || TrackingFragement.class.getName().equals(fragmentName)
                || WagesSetting.class.getName().equals(fragmentName)
                || OverTimeSetting.class.getName().equals(fragmentName);
    }

    @Override
    public void onBackPressed() {
        // Sets the result code before finishing, so the launching activity receives
        // Constant.SETTING_RESULTS_CODE. The toolbar up arrow and onSupportNavigateUp also end
        // here, so every exit path reports the same code.
        setResult(Constant.SETTING_RESULTS_CODE);
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that holds the userinfo help item handled below.
        getMenuInflater().inflate(R.menu.settng_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The toolbar arrow finishes this instance through onBackPressed and returns to
            // whichever screen started it.
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.userinfo:
                // The help page follows the sub-screen key. The null checks send the main page,
                // and any unrecognised key, to settings.html.
                if (INTENT_KEY != null && INTENT_KEY.equals("Tracking")) {
                    Constant.userInfoPage(this, "tracking.html");
                    return true;
                } else if (INTENT_KEY != null && INTENT_KEY.equals("Wages")) {
                    Constant.userInfoPage(this, "wages.html");
                    return true;
                } else if (INTENT_KEY != null && INTENT_KEY.equals("Overtime")) {
                    Constant.userInfoPage(this, "overtime.html");
                    return true;
                } else if (INTENT_KEY != null && INTENT_KEY.equals("Premium Hours")) {
                    Constant.userInfoPage(this, "premiumhours.html");
                    return true;


                } else {
                    Constant.userInfoPage(this, "settings.html");
                    return true;

                }
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Goes through onBackPressed so navigating up reports the same result code as the back
        // button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }


    static void setemptyDefault() {
    }


    /**
     * The tracking sub-screen, built from setting_traking.xml, with summaries bound for its two
     * numeric fields.
     */
    public static class TrackingFragement extends PreferenceFragment {
        @Override
        public void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.setting_traking);
            setHasOptionsMenu(true);

            // Bind the summaries of EditText/List/Dialog/Ringtone preferences
            // to their values. When their values change, their summaries are
            // updated to reflect the new value, per the Android Design
            // guidelines.
            bindPreferenceSummaryToValue(findPreference("per_saleEarned"));
            // Both keys take the empty-or-dot veto in the shared listener.
            bindPreferenceSummaryToValue(findPreference("rate_per_mile_value"));


        }

        /**
         * setHasOptionsMenu(true) in onCreate registers this fragment for menu callbacks. For
         * home, it starts a new SettingsActivity with no extra, which shows the main page, instead
         * of finishing this one.
         */
        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            if (item.getItemId() == android.R.id.home) {
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                return true;
            }
            return super.onOptionsItemSelected(item);
        }
    }


    /**
     * The wage sub-screen from setting_wages.xml. Each of its six numeric fields is bound so its
     * summary shows the stored value.
     */
    public static class WagesSetting extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.setting_wages);
            setHasOptionsMenu(true);

            // Bind the summaries of EditText/List/Dialog/Ringtone preferences
            // to their values. When their values change, their summaries are
            // updated to reflect the new value, per the Android Design
            // guidelines.

            bindPreferenceSummaryToValue(findPreference("hours_wages"));
            bindPreferenceSummaryToValue(findPreference("holiday_wages"));
            bindPreferenceSummaryToValue(findPreference("per_deductions"));
            bindPreferenceSummaryToValue(findPreference("flate_deductions"));
            bindPreferenceSummaryToValue(findPreference("per_bonus"));
            bindPreferenceSummaryToValue(findPreference("flate_bonus"));
            // The only place the static flag changes; the other fragments never touch it.
            isfirsTimeLoad = false;
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            if (item.getItemId() == android.R.id.home) {
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                return true;
            }
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The overtime sub-screen from setting_overtime.xml, with two tiers each holding a rate and a
     * starting hour, plus a type list.
     */
    public static class OverTimeSetting extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.setting_overtime);
            setHasOptionsMenu(true);

            bindPreferenceSummaryToValue(findPreference("overtime_pay"));
            // ovrtime_type is a list, so the shared listener shows the label of the matching entry
            // rather than the stored value.
            bindPreferenceSummaryToValue(findPreference("ovrtime_type"));
            bindPreferenceSummaryToValue(findPreference("starting_after_hour"));
            bindPreferenceSummaryToValue(findPreference("overtime_pay_second"));
            bindPreferenceSummaryToValue(findPreference("starting_after_hour_second"));

        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            if (item.getItemId() == android.R.id.home) {
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                return true;
            }
            return super.onOptionsItemSelected(item);
        }
    }


    /**
     * The premium-hours sub-screen from setting_premiumhour.xml, covering two premiums, A and B,
     * each with two time windows, an increase amount and a type list.
     */
    public static class PremiumHours extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.setting_premiumhour);
            setHasOptionsMenu(true);

            // The window preferences store "start:end" millisecond pairs, so their summaries come
            // from valueFromMille and need settingContext already set.
            bindPreferenceSummaryToValue(findPreference("firstActivePremiumA"));
            bindPreferenceSummaryToValue(findPreference("secondActivePremiumA"));
            bindPreferenceSummaryToValue(findPreference("firstActivePremiumB"));
            bindPreferenceSummaryToValue(findPreference("secondActivePremiumB"));
            bindPreferenceSummaryToValue(findPreference("prmA_IncreaseBy"));
            bindPreferenceSummaryToValue(findPreference("prmB_IncreaseBy"));
            // The diff_type keys are lists and get their entry label as summary.
            bindPreferenceSummaryToValue(findPreference("diff_type_A"));
            bindPreferenceSummaryToValue(findPreference("diff_type_B"));

        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            if (item.getItemId() == android.R.id.home) {
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                return true;
            }
            return super.onOptionsItemSelected(item);
        }
    }


    /**
     * The top-level page, built from a custom layout rather than preference XML. Each widget
     * writes its own AppPref value when it changes, and the four cards open the sub-screens.
     */
    public static class MainFragement extends PreferenceFragment implements View.OnClickListener {

        /**
         * Created anew each time startDateDialog runs; only the latest dialog is kept.
         */
        DatePickerDialog datePickerDialog;
        int mYear, mMonth, mDay;
        View fragmentView;
        /**
         * startdatelayout opens the date picker; the other four cards open the sub-screens.
         */
        CardView tracking, wage, overtime, primhours, startdatelayout;
        Switch switch24h;
        SharedPreferences sharedPreferences;
        TextView periodstartday;
        Calendar calendar;
        EditText payperiodvalue;
        Spinner payperiodtype, weekdaystart, spinner, spinnerHourDisplay, spinnerDateDisplay;
        /**
         * Rows for the hour display format spinner, filled in onActivityCreated.
         */
        ArrayList<SpinnerRowModel> spinnerHourDisplayList;
        /**
         * Arrow icons that open the pay-period type and week-start spinners when tapped.
         */
        ImageView payperiodtypespinnerclick, weekdayspinnerClick;

        /**
         * Last position chosen in the currency or hour-format spinner; both listeners write this
         * one field.
         */
        int pos = 0;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The view is kept so onActivityCreated can look up the widgets. The layout replaces
            // the fragment's usual preference list.
            fragmentView = inflater.inflate(R.layout.fragement_main, container, false);
            return fragmentView;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // Default shared preferences: the same store the AppPref getters read and the
            // preference sub-screens write.
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            payperiodtype = (Spinner) fragmentView.findViewById(R.id.payperiodtype);
            weekdaystart = (Spinner) fragmentView.findViewById(R.id.weekdaystart);
            spinner = (Spinner) fragmentView.findViewById(R.id.spinner);
            spinnerHourDisplay = (Spinner) fragmentView.findViewById(R.id.spinnerHourDisplay);
            spinnerDateDisplay = (Spinner) fragmentView.findViewById(R.id.spinnerDateDisplay);
            switch24h = (Switch) fragmentView.findViewById(R.id.switch24h);
            // Set before its listener is attached below, so loading the saved state does not write
            // it back.
            switch24h.setChecked(AppPref.getIs24HourFormat(getActivity()));
            // Currency rows are matched by label, so the stored currency is the label text. The
            // hour and date formats below are matched by value instead.
            showCustomSpinner(getActivity(), spinner, Constant.getCurrencyRowModel(), AppPref.getSelectedCurrency(sharedPreferences));

            // Two hour-format rows in a fixed order. Position 0, the decimal row, is also the
            // fallback when the stored value matches neither.
            spinnerHourDisplayList = new ArrayList<>();
            SpinnerRowModel spinnerRowModel = new SpinnerRowModel();
            spinnerRowModel.setLabel("Decimal (8.5h)");
            spinnerRowModel.setValue(Constant.HOUR_DECIMAL);
            spinnerHourDisplayList.add(spinnerRowModel);

            spinnerRowModel = new SpinnerRowModel();
            spinnerRowModel.setLabel("Hours and Minutes (8h 30m)");
            spinnerRowModel.setValue(Constant.HOUR_MINUTE);
            spinnerHourDisplayList.add(spinnerRowModel);

            showCustomSpinnerForHourDisplayFormat(getActivity(), spinnerHourDisplay, spinnerHourDisplayList, AppPref.getHoursDisplayFormat(sharedPreferences));

            ArrayList<SpinnerRowModel> dateSpinnerList = fillDateSpinnerList();
            showCustomSpinnerForDateDisplayFormat(getActivity(), spinnerDateDisplay, dateSpinnerList, AppPref.getDateDisplayFormat(sharedPreferences));

            // Shared by the start-day text and the date picker. It starts at the current time and
            // moves to the stored start date if there is one.
            calendar = Calendar.getInstance();

            tracking = (CardView) fragmentView.findViewById(R.id.tracking);
            wage = (CardView) fragmentView.findViewById(R.id.wage);
            overtime = (CardView) fragmentView.findViewById(R.id.overtime);
            primhours = (CardView) fragmentView.findViewById(R.id.primhours);

            payperiodvalue = (EditText) fragmentView.findViewById(R.id.payperiodvalue);
            periodstartday = (TextView) fragmentView.findViewById(R.id.periodstartday);
            startdatelayout = (CardView) fragmentView.findViewById(R.id.startdatelayout);
            payperiodtypespinnerclick = (ImageView) fragmentView.findViewById(R.id.payperiodtypespinnerclick);
            weekdayspinnerClick = (ImageView) fragmentView.findViewById(R.id.weekdayspinnerClick);
            // Stored ints are used directly as spinner positions, so the entry order in the layout
            // must match the saved numbers. The selections are set before the listeners below are
            // attached.
            payperiodtype.setSelection(AppPref.getPayPeriodType(sharedPreferences));
            weekdaystart.setSelection(AppPref.getWeekDayStart(sharedPreferences));

            // 0 means unset, so the field stays empty rather than showing "0".
            if (AppPref.getPayPeriodValue(sharedPreferences) != 0) {
                payperiodvalue.setText(String.valueOf(AppPref.getPayPeriodValue(sharedPreferences)));
            }
            // A start day of 0 means none is stored. A prompt is shown instead, and calendar keeps
            // the current time as the picker's initial date.
            if (AppPref.getPayPeriodSTARTDAY(sharedPreferences) != 0) {
                calendar.setTimeInMillis(AppPref.getPayPeriodSTARTDAY(sharedPreferences));
                periodstartday.setText(Constant.getFormattedDate(calendar.getTimeInMillis(), Constant.FORMAT_DATE_FORMAT));
            }else{
                periodstartday.setText("first day of pay period");
            }

            switch24h.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Saved on every toggle. Summaries of the premium windows read it the next
                    // time they are bound.
                    AppPref.setIs24HourFormat(getActivity(), b);
                }
            });

            // Every clickable card and arrow shares the single onClick below, which tells them
            // apart by view identity.
            tracking.setOnClickListener(this);
            wage.setOnClickListener(this);
            overtime.setOnClickListener(this);
            startdatelayout.setOnClickListener(this);
            payperiodtypespinnerclick.setOnClickListener(this);
            primhours.setOnClickListener(this);
            weekdayspinnerClick.setOnClickListener(this);

            payperiodvalue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Empty text is skipped, so clearing the field keeps the last saved value.
                    // Long.parseLong throws NumberFormatException for anything other than an
                    // optional sign and digits within long range.
                    if (!editable.toString().isEmpty())
                        AppPref.setPayPeriodValue(getActivity(), Long.parseLong(editable.toString()));

                }
            });

            payperiodtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    // When this pay-period type is picked, the stored start date is reset to 0.
                    // startDateDialog follows the same rule, so this type never keeps a start
                    // date.
                    if (i == Constant.PAY_PERIOD_1_15_16_END) {

                        AppPref.setPayPeriodSTARTDATE(getActivity(), 0);
                    }


                    // Saved after the reset. The value is the spinner position.
                    AppPref.setPayPeriodType(getActivity(), i);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            tracking.setOnClickListener(this);

            weekdaystart.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    Log.d("pos", "" + i);
                    // The week start is saved as the spinner position, 0 for the first entry.
                    AppPref.setWeekDayStart(getActivity(), i);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });


        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

        }


        @Override
        public void onClick(View v) {

            // Each sub-screen card starts a new SettingsActivity for result, with the key that
            // onCreate switches on. It is launched through the activity, so the result arrives in
            // the activity's onActivityResult, not in this fragment.
            if (v == tracking) {
                getActivity().startActivityForResult(new Intent(getActivity(), SettingsActivity.class)
                        .putExtra("INTENT_KEY", getString(R.string.tracking)), Constant.PREFERENCE_RESULT_CODE);

            }

            if (v == wage) {
                getActivity().startActivityForResult(new Intent(getActivity(), SettingsActivity.class)
                        .putExtra("INTENT_KEY", getString(R.string.Wages)), Constant.PREFERENCE_RESULT_CODE);

            }

            if (v == overtime) {
                getActivity().startActivityForResult(new Intent(getActivity(), SettingsActivity.class)
                        .putExtra("INTENT_KEY", getString(R.string.overtime)), Constant.PREFERENCE_RESULT_CODE);

            }

            if (v == primhours) {
                getActivity().startActivityForResult(new Intent(getActivity(), SettingsActivity.class)
                        .putExtra("INTENT_KEY", getString(R.string.premiumhours)), Constant.PREFERENCE_RESULT_CODE);

            }

            if (v == startdatelayout) {
                // Opens the picker for the pay period's first day.
                startDateDialog();
            }

            if (v == payperiodtypespinnerclick) {
                // The arrow icons open their spinners' dropdowns as if the spinner itself had been
                // tapped.
                payperiodtype.performClick();
            }

            if (v == weekdayspinnerClick) {
                weekdaystart.performClick();
            }


        }

        /**
         * Opens a date picker at calendar's current date. On confirm, calendar moves to the chosen
         * day at 00:00:00, the text updates, and the day's milliseconds are stored. The one
         * exception is the pay-period type that stores 0.
         */
        void startDateDialog() {
            mYear = calendar.get(Calendar.YEAR);
            mMonth = calendar.get(Calendar.MONTH);
            mDay = calendar.get(Calendar.DAY_OF_MONTH);

            datePickerDialog = new DatePickerDialog(getActivity(),
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            // DatePicker months are 0-based like Calendar.MONTH, so monthOfYear
                            // needs no adjustment. The fields are only combined when
                            // getTimeInMillis runs, so the order of these set calls does not
                            // matter.
                            calendar.set(Calendar.DATE, dayOfMonth);
                            calendar.set(Calendar.MONTH, monthOfYear);
                            calendar.set(Calendar.YEAR, year);
                            calendar.set(Calendar.MINUTE, 0);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.HOUR_OF_DAY, 0);


                            // The text always shows the picked day, even for the pay-period type
                            // whose stored start date is 0.
                            periodstartday.setText(Constant.getFormattedDate(calendar.getTimeInMillis(), Constant.FORMAT_DATE_FORMAT));

                            // Reads the type saved by the payperiodtype listener, so a type change
                            // made earlier on this page is already in effect.
                            if (AppPref.getPayPeriodType(sharedPreferences) == Constant.PAY_PERIOD_1_15_16_END) {
                                AppPref.setPayPeriodSTARTDATE(getActivity(), 0);

                            } else {
                                AppPref.setPayPeriodSTARTDATE(getActivity(), calendar.getTimeInMillis());

                            }


                        }
                    }, mYear, mMonth, mDay);
            datePickerDialog.show();
        }

        /**
         * Puts the currency list into CustomSpinnerAdapter and preselects the row whose label
         * matches the stored currency, row 0 if none matches. Each later selection marks only that
         * row and saves its label.
         */
        private void showCustomSpinner(Context context, Spinner spinner, final ArrayList<SpinnerRowModel> spinnerList,
                                       String selectedItem) {
            final CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(context, spinnerList, false, true);
            spinner.setAdapter(adapter);

            int position = SettingsActivity.MainFragement.getPositionByLabel(spinnerList, selectedItem);
            spinner.setSelection(position);

            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // Clears every row's flag first so exactly one row ends up marked as selected.
                    SettingsActivity.MainFragement.setSelectionAll(spinnerList, false);
                    spinnerList.get(position).setSelected(true);
                    pos = position;
                    AppPref.setSelectedCurrency(getActivity(), spinnerList.get(position).getLabel());


                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        }

        /**
         * Same pattern as showCustomSpinner, except rows are matched and saved by value, here
         * Constant.HOUR_DECIMAL or Constant.HOUR_MINUTE.
         */
        private void showCustomSpinnerForHourDisplayFormat(Context context, Spinner spinner, final ArrayList<SpinnerRowModel> spinnerList,
                                                           String selectedItem) {
            final CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(context, spinnerList, false, false);
            spinner.setAdapter(adapter);

            int position = getPositionByValue(spinnerList, selectedItem);
            spinner.setSelection(position);

            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    SettingsActivity.MainFragement.setSelectionAll(spinnerList, false);
                    spinnerList.get(position).setSelected(true);
                    pos = position;
                    AppPref.setHoursDisplayFormat(getActivity(), spinnerList.get(position).getValue());


                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        }

        /**
         * Same pattern for date formats. The saved value is the SimpleDateFormat pattern string of
         * the chosen row.
         */
        private void showCustomSpinnerForDateDisplayFormat(Context context, Spinner spinner, final ArrayList<SpinnerRowModel> spinnerList,
                                                           String selectedItem) {
            final CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(context, spinnerList, false, false);
            spinner.setAdapter(adapter);

            int position = getPositionByValue(spinnerList, selectedItem);
            spinner.setSelection(position);

            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    SettingsActivity.MainFragement.setSelectionAll(spinnerList, false);
                    spinnerList.get(position).setSelected(true);
                    // Unlike the other two spinners, this one leaves pos untouched.
                    AppPref.setDateDisplayFormat(getActivity(), spinnerList.get(position).getValue());


                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        }

        /**
         * Case-insensitive linear search that returns the first matching index. It returns 0 for
         * no match, an empty list or a null value, since equalsIgnoreCase(null) is false.
         */
        private static int getPositionByValue(final ArrayList<SpinnerRowModel> spinnerList, String value) {
            for (int i = 0; i < spinnerList.size(); i++) {
                if (spinnerList.get(i).getValue().equalsIgnoreCase(value)) {
                    return i;
                }
            }
            return 0;
        }

        /**
         * The label counterpart of getPositionByValue, with the same fallback to 0.
         */
        public static int getPositionByLabel(final ArrayList<SpinnerRowModel> spinnerList, String value) {
            for (int i = 0; i < spinnerList.size(); i++) {
                if (spinnerList.get(i).getLabel().equalsIgnoreCase(value)) {
                    return i;
                }
            }
            return 0;
        }

        /**
         * Each row's value is a SimpleDateFormat pattern, which is what gets stored. Its label is
         * Constant.getFormattedDate of one fixed timestamp with that pattern, so the dropdown
         * shows a sample date in each layout. Stored choices are found by value, so reordering
         * rows does not change saved settings. A stored pattern missing from the list selects the
         * first row, MM.dd.yy.
         */
        private ArrayList<SpinnerRowModel> fillDateSpinnerList() {
            ArrayList<SpinnerRowModel> list = new ArrayList<>();
            SpinnerRowModel spinnerRowModel = new SpinnerRowModel();
            spinnerRowModel.setValue("MM.dd.yy");
            // The same timestamp is used for every row, so the samples differ only in layout.
            // SimpleDateFormat built from a bare pattern uses the device's default locale.
            spinnerRowModel.setLabel(Constant.getFormattedDate(1515954600000L, new SimpleDateFormat("MM.dd.yy")));
            list.add(spinnerRowModel);

            spinnerRowModel = new SpinnerRowModel();
            spinnerRowModel.setValue("dd.MM.yy");
            spinnerRowModel.setLabel(Constant.getFormattedDate(1515954600000L, new SimpleDateFormat("dd.MM.yy")));
            list.add(spinnerRowModel);

            spinnerRowModel = new SpinnerRowModel();
            spinnerRowModel.setValue("yy.MM.dd");
            spinnerRowModel.setLabel(Constant.getFormattedDate(1515954600000L, new SimpleDateFormat("yy.MM.dd")));
            list.add(spinnerRowModel);

            spinnerRowModel = new SpinnerRowModel();
            spinnerRowModel.setValue("MM.dd.yyyy");
            spinnerRowModel.setLabel(Constant.getFormattedDate(1515954600000L, new SimpleDateFormat("MM.dd.yyyy")));
            list.add(spinnerRowModel);

            spinnerRowModel = new SpinnerRowModel();
            spinnerRowModel.setValue("dd.MM.yyyy");
            spinnerRowModel.setLabel(Constant.getFormattedDate(1515954600000L, new SimpleDateFormat("dd.MM.yyyy")));
            list.add(spinnerRowModel);

            spinnerRowModel = new SpinnerRowModel();
            spinnerRowModel.setValue("yyyy.MM.dd");
            spinnerRowModel.setLabel(Constant.getFormattedDate(1515954600000L, new SimpleDateFormat("yyyy.MM.dd")));
            list.add(spinnerRowModel);

            spinnerRowModel = new SpinnerRowModel();
            spinnerRowModel.setValue("MM-dd-yy");
            spinnerRowModel.setLabel(Constant.getFormattedDate(1515954600000L, new SimpleDateFormat("MM-dd-yy")));
            list.add(spinnerRowModel);


            spinnerRowModel = new SpinnerRowModel();
            spinnerRowModel.setValue("dd-MM-yy");
            spinnerRowModel.setLabel(Constant.getFormattedDate(1515954600000L, new SimpleDateFormat("dd-MM-yy")));
            list.add(spinnerRowModel);


            spinnerRowModel = new SpinnerRowModel();
            spinnerRowModel.setValue("yy-MM-dd");
            spinnerRowModel.setLabel(Constant.getFormattedDate(1515954600000L, new SimpleDateFormat("yy-MM-dd")));
            list.add(spinnerRowModel);

            spinnerRowModel = new SpinnerRowModel();
            spinnerRowModel.setValue("MM-dd-yyyy");
            spinnerRowModel.setLabel(Constant.getFormattedDate(1515954600000L, new SimpleDateFormat("MM-dd-yyyy")));
            list.add(spinnerRowModel);

            spinnerRowModel = new SpinnerRowModel();
            spinnerRowModel.setValue("dd-MM-yyyy");
            spinnerRowModel.setLabel(Constant.getFormattedDate(1515954600000L, new SimpleDateFormat("dd-MM-yyyy")));
            list.add(spinnerRowModel);

            spinnerRowModel = new SpinnerRowModel();
            spinnerRowModel.setValue("yyyy-MM-dd");
            spinnerRowModel.setLabel(Constant.getFormattedDate(1515954600000L, new SimpleDateFormat("yyyy-MM-dd")));
            list.add(spinnerRowModel);

            spinnerRowModel = new SpinnerRowModel();
            spinnerRowModel.setValue("MM/dd/yy");
            spinnerRowModel.setLabel(Constant.getFormattedDate(1515954600000L, new SimpleDateFormat("MM/dd/yy")));
            list.add(spinnerRowModel);

            spinnerRowModel = new SpinnerRowModel();
            spinnerRowModel.setValue("dd/MM/yy");
            spinnerRowModel.setLabel(Constant.getFormattedDate(1515954600000L, new SimpleDateFormat("dd/MM/yy")));
            list.add(spinnerRowModel);

            spinnerRowModel = new SpinnerRowModel();
            spinnerRowModel.setValue("yy/MM/dd");
            spinnerRowModel.setLabel(Constant.getFormattedDate(1515954600000L, new SimpleDateFormat("yy/MM/dd")));
            list.add(spinnerRowModel);

            spinnerRowModel = new SpinnerRowModel();
            spinnerRowModel.setValue("MM/dd/yyyy");
            spinnerRowModel.setLabel(Constant.getFormattedDate(1515954600000L, new SimpleDateFormat("MM/dd/yyyy")));
            list.add(spinnerRowModel);

            spinnerRowModel = new SpinnerRowModel();
            spinnerRowModel.setValue("dd/MM/yyyy");
            spinnerRowModel.setLabel(Constant.getFormattedDate(1515954600000L, new SimpleDateFormat("dd/MM/yyyy")));
            list.add(spinnerRowModel);

            spinnerRowModel = new SpinnerRowModel();
            spinnerRowModel.setValue("yyyy/MM/dd");
            spinnerRowModel.setLabel(Constant.getFormattedDate(1515954600000L, new SimpleDateFormat("yyyy/MM/dd")));
            list.add(spinnerRowModel);

            spinnerRowModel = new SpinnerRowModel();
            // MMM gives the short month name and MMMM the full name, both in the default locale.
            spinnerRowModel.setValue("MMM dd yyyy");
            spinnerRowModel.setLabel(Constant.getFormattedDate(1515954600000L, new SimpleDateFormat("MMM dd yyyy")));
            list.add(spinnerRowModel);

            spinnerRowModel = new SpinnerRowModel();
            spinnerRowModel.setValue("dd MMM yyyy");
            spinnerRowModel.setLabel(Constant.getFormattedDate(1515954600000L, new SimpleDateFormat("dd MMM yyyy")));
            list.add(spinnerRowModel);

            spinnerRowModel = new SpinnerRowModel();
            spinnerRowModel.setValue("yyyy MMM dd");
            spinnerRowModel.setLabel(Constant.getFormattedDate(1515954600000L, new SimpleDateFormat("yyyy MMM dd")));
            list.add(spinnerRowModel);

            spinnerRowModel = new SpinnerRowModel();
            spinnerRowModel.setValue("MMMM dd yyyy");
            spinnerRowModel.setLabel(Constant.getFormattedDate(1515954600000L, new SimpleDateFormat("MMMM dd yyyy")));
            list.add(spinnerRowModel);

            spinnerRowModel = new SpinnerRowModel();
            spinnerRowModel.setValue("dd MMMM yyyy");
            spinnerRowModel.setLabel(Constant.getFormattedDate(1515954600000L, new SimpleDateFormat("dd MMMM yyyy")));
            list.add(spinnerRowModel);

            spinnerRowModel = new SpinnerRowModel();
            spinnerRowModel.setValue("yyyy MMMM dd");
            spinnerRowModel.setLabel(Constant.getFormattedDate(1515954600000L, new SimpleDateFormat("yyyy MMMM dd")));
            list.add(spinnerRowModel);

            spinnerRowModel = new SpinnerRowModel();
            spinnerRowModel.setValue("MMM dd, yyyy");
            spinnerRowModel.setLabel(Constant.getFormattedDate(1515954600000L, new SimpleDateFormat("MMM dd, yyyy")));
            list.add(spinnerRowModel);

            spinnerRowModel = new SpinnerRowModel();
            spinnerRowModel.setValue("dd MMM, yyyy");
            spinnerRowModel.setLabel(Constant.getFormattedDate(1515954600000L, new SimpleDateFormat("dd MMM, yyyy")));
            list.add(spinnerRowModel);

            spinnerRowModel = new SpinnerRowModel();
            spinnerRowModel.setValue("MMMM dd, yyyy");
            spinnerRowModel.setLabel(Constant.getFormattedDate(1515954600000L, new SimpleDateFormat("MMMM dd, yyyy")));
            list.add(spinnerRowModel);

            spinnerRowModel = new SpinnerRowModel();
            spinnerRowModel.setValue("dd MMMM, yyyy");
            spinnerRowModel.setLabel(Constant.getFormattedDate(1515954600000L, new SimpleDateFormat("dd MMMM, yyyy")));
            list.add(spinnerRowModel);

            spinnerRowModel = new SpinnerRowModel();
            // EEE adds the abbreviated weekday name of the sample date.
            spinnerRowModel.setValue("EEE, MMM dd, yy");
            spinnerRowModel.setLabel(Constant.getFormattedDate(1515954600000L, new SimpleDateFormat("EEE, MMM dd, yy")));
            list.add(spinnerRowModel);

            spinnerRowModel = new SpinnerRowModel();
            spinnerRowModel.setValue("EEE, dd MMM, yy");
            spinnerRowModel.setLabel(Constant.getFormattedDate(1515954600000L, new SimpleDateFormat("EEE, dd MMM, yy")));
            list.add(spinnerRowModel);

            spinnerRowModel = new SpinnerRowModel();
            spinnerRowModel.setValue("EEE, MMM dd, yyyy");
            spinnerRowModel.setLabel(Constant.getFormattedDate(1515954600000L, new SimpleDateFormat("EEE, MMM dd, yyyy")));
            list.add(spinnerRowModel);

            spinnerRowModel = new SpinnerRowModel();
            spinnerRowModel.setValue("EEE, dd MMM, yyyy");
            spinnerRowModel.setLabel(Constant.getFormattedDate(1515954600000L, new SimpleDateFormat("EEE, dd MMM, yyyy")));
            list.add(spinnerRowModel);

            spinnerRowModel = new SpinnerRowModel();
            spinnerRowModel.setValue("EEE, MMM dd/yyyy");
            spinnerRowModel.setLabel(Constant.getFormattedDate(1515954600000L, new SimpleDateFormat("EEE, MMM dd/yyyy")));
            list.add(spinnerRowModel);

            return list;

        }

        /**
         * Sets every row's selected flag to the given value. The spinner listeners call it with
         * false before marking the one chosen row.
         */
        public static void setSelectionAll(ArrayList<SpinnerRowModel> spinnerData, boolean selection) {
            for (int i = 0; i < spinnerData.size(); i++) {
                spinnerData.get(i).setSelected(selection);
            }
        }
    }


}
