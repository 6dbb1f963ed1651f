package com.lorlatec.worklog.tracker.Activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lorlatec.worklog.tracker.Db.DemoDB;
import com.lorlatec.worklog.tracker.Model.ShiftDetailsModel;
import com.lorlatec.worklog.tracker.R;
import com.lorlatec.worklog.tracker.utils.AfterAdListener;
import com.lorlatec.worklog.tracker.utils.AppPref;
import com.lorlatec.worklog.tracker.utils.Constant;

import java.util.Calendar;

public class NewShift extends AppCompatActivity implements View.OnClickListener {

    TextView startDate, startTime, endDate, endTime;
    EditText breakMinutes, expenses, sales, tips, mileage, notes;
    CheckBox paid, holiday;
    Button save;
    Calendar startCal, endCal;
    SharedPreferences sharedPreferences;
    ShiftDetailsModel shiftDetailsModel;
    boolean isFromPunch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_shift);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        startDate = findViewById(R.id.startDate);
        startTime = findViewById(R.id.startTime);
        endDate = findViewById(R.id.endDate);
        endTime = findViewById(R.id.endTime);
        breakMinutes = findViewById(R.id.breakMinutes);
        expenses = findViewById(R.id.expenses);
        sales = findViewById(R.id.sales);
        tips = findViewById(R.id.tips);
        mileage = findViewById(R.id.mileage);
        notes = findViewById(R.id.notes);
        paid = findViewById(R.id.paid);
        holiday = findViewById(R.id.holiday);
        save = findViewById(R.id.save);

        startCal = Calendar.getInstance();
        endCal = Calendar.getInstance();
        shiftDetailsModel = getIntent().getParcelableExtra(getString(R.string.shiftdetails));
        isFromPunch = getIntent().getBooleanExtra(getString(R.string.isfromPunchShift), false);

        if (shiftDetailsModel != null) {
            startCal.setTimeInMillis(shiftDetailsModel.getShiftStart());
            endCal.setTimeInMillis(shiftDetailsModel.getShiftEnd());
            breakMinutes.setText(String.valueOf(shiftDetailsModel.getBreakMinute()));
            expenses.setText(Constant.formatNumber(shiftDetailsModel.getExpenses()));
            sales.setText(Constant.formatNumber(shiftDetailsModel.getSales()));
            tips.setText(Constant.formatNumber(shiftDetailsModel.getTips()));
            mileage.setText(Constant.formatNumber(shiftDetailsModel.getMieage()));
            paid.setChecked(getString(R.string.databaseYesValue).equals(shiftDetailsModel.getPaidOrNot()));
            holiday.setChecked(getString(R.string.databaseYesValue).equals(shiftDetailsModel.getHolidayPay()));
            notes.setText(shiftDetailsModel.getNotes());
        } else if (isFromPunch) {
            startCal.setTimeInMillis(getIntent().getLongExtra(getString(R.string.shiftstartmille), System.currentTimeMillis()));
            breakMinutes.setText(String.valueOf(getIntent().getLongExtra(getString(R.string.breakinmille), 0) / 60000));
            notes.setText(getIntent().getStringExtra(getString(R.string.noteinpunch)));
        }
        for (Calendar calendar : new Calendar[]{startCal, endCal}) {
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        }
        showDateTime();

        startDate.setOnClickListener(this);
        startTime.setOnClickListener(this);
        endDate.setOnClickListener(this);
        endTime.setOnClickListener(this);
        save.setOnClickListener(this);
    }

    private void showDateTime() {
        startDate.setText(Constant.getAppFormattedDate(startCal.getTimeInMillis(), sharedPreferences));
        endDate.setText(Constant.getAppFormattedDate(endCal.getTimeInMillis(), sharedPreferences));
        startTime.setText(Constant.getFormattedDate(startCal.getTimeInMillis(), AppPref.getIs24HourFormat(this) ? Constant.Date_FoRMAT_TIME_24 : Constant.Date_FoRMAT_TIME));
        endTime.setText(Constant.getFormattedDate(endCal.getTimeInMillis(), AppPref.getIs24HourFormat(this) ? Constant.Date_FoRMAT_TIME_24 : Constant.Date_FoRMAT_TIME));
    }

    @Override
    public void onClick(View view) {
        if (view == startDate || view == endDate) {
            final Calendar calendar = view == startDate ? startCal : endCal;
            new DatePickerDialog(NewShift.this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                    calendar.set(year, month, dayOfMonth);
                    showDateTime();
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        }

        if (view == startTime || view == endTime) {
            final Calendar calendar = view == startTime ? startCal : endCal;
            new TimePickerDialog(NewShift.this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                    calendar.set(Calendar.HOUR_OF_DAY, hour);
                    calendar.set(Calendar.MINUTE, minute);
                    showDateTime();
                }
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), AppPref.getIs24HourFormat(this)).show();
        }

        if (view == save) {
            saveShift();
        }
    }

    private void saveShift() {
        long start = startCal.getTimeInMillis();
        long end = endCal.getTimeInMillis();
        if (end <= start) {
            Toast.makeText(this, "End time should be after start time", Toast.LENGTH_SHORT).show();
            return;
        }
        long breakMinute = (long) Constant.convertStringToDouble(breakMinutes.getText().toString());
        double breakInHour = breakMinute / 60.0;
        double hourPaid = (end - start) / 3600000.0 - breakInHour;

        // the same rule as the SQL of DemoDB.getHourWithOvertimeOneandTwo*
        double overtimeA = 0, overtimeB = 0;
        if (sharedPreferences.getBoolean("overtime", false) && sharedPreferences.getString("ovrtime_type", "").equals("Shift")) {
            double afterA = Constant.convertStringToDouble(sharedPreferences.getString("starting_after_hour", "0"));
            double afterB = Constant.convertStringToDouble(sharedPreferences.getString("starting_after_hour_second", "0"));
            if (sharedPreferences.getBoolean("second_overtime", false)) {
                overtimeB = hourPaid < afterB ? 0 : hourPaid - afterB;
            }
            overtimeA = hourPaid < afterA ? 0 : hourPaid - afterA - overtimeB;
        }

        double expense = Constant.convertStringToDouble(expenses.getText().toString());
        double sale = Constant.convertStringToDouble(sales.getText().toString());
        double tip = Constant.convertStringToDouble(tips.getText().toString());
        double mile = Constant.convertStringToDouble(mileage.getText().toString());
        String paidOrNot = getString(paid.isChecked() ? R.string.databaseYesValue : R.string.databaseNoValue);
        String holidayPay = getString(holiday.isChecked() ? R.string.databaseYesValue : R.string.databaseNoValue);
        DemoDB demoDB = new DemoDB(this, sharedPreferences);
        if (shiftDetailsModel == null) {
            demoDB.addShiftDetails(start, end, breakInHour, hourPaid, expense, sale, tip, mile, paidOrNot, holidayPay,
                    notes.getText().toString(), breakMinute, overtimeA, overtimeB);
        } else {
            demoDB.updateShiftDetails(start, end, breakInHour, hourPaid, expense, sale, tip, mile, paidOrNot, holidayPay,
                    notes.getText().toString(), breakMinute, shiftDetailsModel.getId(), overtimeA, overtimeB);
        }

        if (isFromPunch) {
            PunchInShift.BackPressedAd(NewShift.this, new AfterAdListener() {
                @Override
                public void afterAdAction() {
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (shiftDetailsModel != null) {
            getMenuInflater().inflate(R.menu.newshift_menu, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.delete_shift) {
            deleteDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    private void deleteDialog() {
        final Dialog dialog = new Dialog(this);
        View view = View.inflate(this, R.layout.dialog_delete, null);
        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        }
        TextView txtTitle = view.findViewById(R.id.txtTitle);
        txtTitle.setText("Are you sure want to delete this shift?");
        View imgDone = view.findViewById(R.id.imgDone);
        ImageView imgCancel = view.findViewById(R.id.imgCancel);
        dialog.show();
        imgDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DemoDB(NewShift.this, sharedPreferences).deleteShifts(shiftDetailsModel.getId());
                dialog.dismiss();
                finish();
            }
        });
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
