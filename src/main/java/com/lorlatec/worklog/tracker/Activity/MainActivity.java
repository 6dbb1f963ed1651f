package com.lorlatec.worklog.tracker.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlatec.worklog.tracker.Adapter.ShiftAdapter;
import com.lorlatec.worklog.tracker.Db.DemoDB;
import com.lorlatec.worklog.tracker.Model.HourModel;
import com.lorlatec.worklog.tracker.Model.ShiftDetailsModel;
import com.lorlatec.worklog.tracker.R;
import com.lorlatec.worklog.tracker.utils.AppPref;
import com.lorlatec.worklog.tracker.utils.BackgroundAsync;
import com.lorlatec.worklog.tracker.utils.Constant;
import com.lorlatec.worklog.tracker.utils.DateGetter;
import com.lorlatec.worklog.tracker.utils.OnAsyncBackground;
import com.lorlatec.worklog.tracker.utils.RecyclerItemClick;

import java.util.ArrayList;
import java.util.Calendar;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String PERIOD_START = "periodStart";
    public static final String PERIOD_END = "periodEnd";

    ImageView btnPrevious, btnNext;
    TextView txtPeriod, txtTotals;
    RecyclerView shiftList;
    SharedPreferences sharedPreferences;
    ArrayList<ShiftDetailsModel> shiftDetailsModelArrayList = new ArrayList<>();
    String totals = "";
    int swipeCount = 0;
    long periodStart, periodEnd, periodDays;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        btnPrevious = findViewById(R.id.btnPrevious);
        btnNext = findViewById(R.id.btnNext);
        txtPeriod = findViewById(R.id.txtPeriod);
        txtTotals = findViewById(R.id.txtTotals);
        shiftList = findViewById(R.id.shiftList);
        shiftList.setLayoutManager(new LinearLayoutManager(this));
        btnPrevious.setOnClickListener(this);
        btnNext.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadShifts();
    }

    @Override
    public void onClick(View view) {
        swipeCount += view == btnNext ? 1 : -1;
        loadShifts();
    }

    private void setPeriod() {
        long now = System.currentTimeMillis();
        long type = AppPref.getPayPeriodType(sharedPreferences);
        int length = (int) Math.max(1, AppPref.getPayPeriodValue(sharedPreferences));
        long startDay = AppPref.getPayPeriodSTARTDAY(sharedPreferences);
        Calendar first, last;
        if (type == Constant.PAY_PERIOD_MONTH) {
            if (startDay == 0) {
                first = DateGetter.geSwipeMonthFirstDate(now, swipeCount * length);
                last = DateGetter.getSwipeMonthLastDate(now, swipeCount * length + length - 1);
            } else {
                // periods are counted in months from the first day set, so that a day missing in a short month comes back
                Calendar base = DateGetter.getPayPeriodFirstDayofMonth(now, startDay, length), anchor = Calendar.getInstance();
                anchor.setTimeInMillis(startDay);
                int months = (base.get(Calendar.YEAR) - anchor.get(Calendar.YEAR)) * 12 + base.get(Calendar.MONTH) - anchor.get(Calendar.MONTH);
                first = DateGetter.getPeriodFirstDayofMonth(startDay, months + swipeCount * length);
                last = DateGetter.getPeriodLastDayofMonth(startDay, months + (swipeCount + 1) * length);
            }
        } else if (type == Constant.PAY_PERIOD_1_15_16_END) {
            Calendar today = Calendar.getInstance();
            int half = today.get(Calendar.YEAR) * 24 + today.get(Calendar.MONTH) * 2
                    + (today.get(Calendar.DAY_OF_MONTH) > 15 ? 1 : 0) + swipeCount;
            first = Calendar.getInstance();
            first.set(half / 24, (half % 24) / 2, half % 2 == 0 ? 1 : 16);
            last = (Calendar) first.clone();
            last.set(Calendar.DAY_OF_MONTH, half % 2 == 0 ? 15 : last.getActualMaximum(Calendar.DAY_OF_MONTH));
        } else {
            int days = type == Constant.PAY_PERIOD_WEEK ? 7 * length : length;
            long base = now;
            if (startDay != 0) {
                base = DateGetter.getPayPeriodFirstDayofWeekorDay(now, startDay, days).getTimeInMillis();
            } else if (type == Constant.PAY_PERIOD_WEEK) {
                Calendar weekStart = DateGetter.getSwipeWeekCurrentFirstDate(now, AppPref.getWeekDayStart(sharedPreferences));
                if (weekStart.getTimeInMillis() > now) {
                    weekStart.add(Calendar.DAY_OF_MONTH, -7);
                }
                base = weekStart.getTimeInMillis();
            }
            periodDays = days;
            first = DateGetter.getPeriodFirstDay(base, swipeCount * days);
            last = DateGetter.getPeriodLastDay(base, (swipeCount + 1) * days);
        }
        periodStart = first.getTimeInMillis();
        periodEnd = last.getTimeInMillis();
    }

    private void loadShifts() {
        setPeriod();
        txtPeriod.setText(Constant.getAppFormattedDate(periodStart, sharedPreferences) + " - " + Constant.getAppFormattedDate(periodEnd, sharedPreferences));
        new BackgroundAsync(this, false, null, new OnAsyncBackground() {
            @Override
            public void doInBackground() {
                shiftDetailsModelArrayList = getShifts(MainActivity.this, sharedPreferences, periodStart, periodEnd);
                totals = getTotals();
            }

            @Override
            public void onPostExecute() {
                shiftList.setAdapter(new ShiftAdapter(MainActivity.this, shiftDetailsModelArrayList, sharedPreferences, new RecyclerItemClick() {
                    @Override
                    public void onClick(int pos) {
                        startActivityForResult(new Intent(MainActivity.this, NewShift.class)
                                .putExtra(getString(R.string.shiftdetails), shiftDetailsModelArrayList.get(pos)), Constant.ACTION_VIEW_SHIFT);
                    }
                }));
                txtTotals.setText(totals);
            }

            @Override
            public void onPreExecute() {
            }
        });
    }

    public static ArrayList<ShiftDetailsModel> getShifts(Context context, SharedPreferences sharedPreferences, long start, long end) {
        DemoDB demoDB = new DemoDB(context, sharedPreferences);
        if (!sharedPreferences.getBoolean("premium_hour", false)) {
            return demoDB.getAllShiftDetailsBetweenData(start, end);
        }
        long[] a1 = getWindow(sharedPreferences, "firstActivePremiumA"), a2 = getWindow(sharedPreferences, "secondActivePremiumA");
        long[] b1 = getWindow(sharedPreferences, "firstActivePremiumB"), b2 = getWindow(sharedPreferences, "secondActivePremiumB");
        String allDays = "0,1,2,3,4,5,6";
        return demoDB.getAllShiftDetailsBetweenDataPremiumHour(start, end, true, sharedPreferences.getBoolean("premium_hour_b", false),
                allDays, allDays, a1[0], a1[1], a2[0], a2[1], b1[0], b1[1], b2[0], b2[1]);
    }

    private static long[] getWindow(SharedPreferences sharedPreferences, String key) {
        String[] window = sharedPreferences.getString(key, "0:0").split(":");
        return new long[]{Long.parseLong(window[0]), Long.parseLong(window[1])};
    }

    private double getSetting(String key) {
        return Constant.convertStringToDouble(sharedPreferences.getString(key, "0"));
    }

    private String getTotals() {
        double hours = 0, wages = 0, tips = 0, sales = 0, mileage = 0, expenses = 0;
        for (ShiftDetailsModel shift : shiftDetailsModelArrayList) {
            hours += shift.getTotalHourPaid();
            wages += shift.getTotalhoursewage() + (sharedPreferences.getBoolean("holidey_pay", false) ? shift.getHolidayAmt() : 0);
            tips += shift.getTips();
            sales += shift.getSales();
            mileage += shift.getMieage();
            expenses += shift.getExpenses();
        }
        StringBuilder text = new StringBuilder();
        String overtimeType = sharedPreferences.getString("ovrtime_type", "");
        if (sharedPreferences.getBoolean("overtime", false) && !overtimeType.equals("Shift")) {
            HourModel overtime = getOvertime(overtimeType);
            double overtimePay = overtime.getFirstot() * getSetting("overtime_pay") + overtime.getSecondot() * getSetting("overtime_pay_second");
            wages += overtimePay - (overtime.getFirstot() + overtime.getSecondot()) * getSetting("hours_wages");
            text.append("\nOvertime: ").append(formatHour(sharedPreferences, overtime.getFirstot() + overtime.getSecondot()))
                    .append(" (").append(formatMoney(sharedPreferences, overtimePay)).append(")");
        }
        text.insert(0, "Hours: " + formatHour(sharedPreferences, hours) + "  Wages: " + formatMoney(sharedPreferences, wages));
        if (sharedPreferences.getBoolean("track_tips", false)) {
            text.append("\nTips: ").append(formatMoney(sharedPreferences, tips));
        }
        if (sharedPreferences.getBoolean("track_sale", false)) {
            text.append("\nSales commission: ").append(formatMoney(sharedPreferences, sales * getSetting("per_saleEarned") / 100));
        }
        if (sharedPreferences.getBoolean("track_mileage", false)) {
            text.append("\nMileage: ").append(formatMoney(sharedPreferences, mileage * getSetting("rate_per_mile_value")));
        }
        if (sharedPreferences.getBoolean("track_expenses", false)) {
            text.append("\nExpenses: ").append(formatMoney(sharedPreferences, expenses));
        }
        if (sharedPreferences.getBoolean("wages", false)) {
            text.append("\nDeductions: ").append(formatMoney(sharedPreferences, wages * getSetting("per_deductions") / 100 + getSetting("flate_deductions")));
            text.append("\nBonus: ").append(formatMoney(sharedPreferences, wages * getSetting("per_bonus") / 100 + getSetting("flate_bonus")));
        }
        return text.toString();
    }

    // overtime of the period, counted per week or per pay period
    private HourModel getOvertime(String overtimeType) {
        DemoDB demoDB = new DemoDB(this, sharedPreferences);
        double after = getSetting("starting_after_hour"), afterSecond = getSetting("starting_after_hour_second");
        boolean second = sharedPreferences.getBoolean("second_overtime", false);
        long type = AppPref.getPayPeriodType(sharedPreferences);
        int monthOffset = DateGetter.getOneDayForMonthPayPeriod(periodStart);
        int weekDay = AppPref.getWeekDayStart(sharedPreferences);
        ArrayList<HourModel> hours;
        if (overtimeType.equals("Week")) {
            hours = second ? demoDB.getHourWithOvertimeOneandTwoWeekWise(periodStart, periodEnd, weekDay, after, afterSecond)
                    : demoDB.getHourWithOvertimeOneWeekWise(periodStart, periodEnd, weekDay, after);
        } else if (type == Constant.PAY_PERIOD_MONTH) {
            long length = Math.max(1, AppPref.getPayPeriodValue(sharedPreferences));
            hours = second ? demoDB.getHourWithOvertimeOneandTwoPayPeriodMonthWise(periodStart, periodEnd, periodStart, length, monthOffset, after, afterSecond)
                    : demoDB.getHourWithOvertimeOnePayPeriodMonthWise(periodStart, periodEnd, periodStart, length, monthOffset, after);
        } else if (type == Constant.PAY_PERIOD_1_15_16_END) {
            hours = second ? demoDB.getHourWithOvertimeOneandTwoPayPeriod15Days(periodStart, periodEnd, after, afterSecond)
                    : demoDB.getHourWithOvertimeOnePayPeriodWise15Days(periodStart, periodEnd, after);
        } else {
            hours = second ? demoDB.getHourWithOvertimeOneandTwoPayPeriod(periodStart, periodEnd, periodStart, periodDays, after, afterSecond)
                    : demoDB.getHourWithOvertimeOnePayPeriodWise(periodStart, periodEnd, periodStart, periodDays, after);
        }
        return hours.isEmpty() ? new HourModel() : hours.get(0);
    }

    public static String formatHour(SharedPreferences sharedPreferences, double hours) {
        return AppPref.getHoursDisplayFormat(sharedPreferences).equals(Constant.HOUR_DECIMAL)
                ? Constant.formatNumber(hours) : Constant.getValueInHourMinute(hours);
    }

    public static String formatMoney(SharedPreferences sharedPreferences, double amount) {
        return Constant.getSymbolicPrice(sharedPreferences, Constant.formatNumber(amount));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.punch_in).setTitle(AppPref.getpunchSheduleStart(sharedPreferences) ? "Resume punch" : "Punch in");
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.new_shift:
                startActivityForResult(new Intent(this, NewShift.class), Constant.ACTION_NEW_SHIFT);
                return true;
            case R.id.punch_in:
                startActivityForResult(new Intent(this, PunchInShift.class), Constant.ACTION_PUNCH_IN);
                return true;
            case R.id.settings:
                startActivityForResult(new Intent(this, SettingsActivity.class), Constant.SETTING_CODE_MAIN);
                return true;
            case R.id.reports:
                startActivity(new Intent(this, ReportsActivity.class).putExtra(PERIOD_START, periodStart).putExtra(PERIOD_END, periodEnd));
                return true;
            case R.id.backup_restore:
                startActivity(new Intent(this, BackupRestoreActivity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
