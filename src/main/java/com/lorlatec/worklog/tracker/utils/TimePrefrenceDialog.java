/*
 * Lets the user pick a shift as a start and an end time of day, stored under the preference key as
 * one string of two epoch-millisecond values joined by a colon. The dialog's TimePicker chooses
 * the start, and confirming it opens a second TimePickerDialog for the end. A pair is saved only
 * if it passes the checks. startCal and endCal carry the chosen times between these steps. When
 * both premium_hour flags are on, an A range must not overlap its stored B partner, and a B range
 * must not overlap its A partner.
 */
package com.lorlatec.worklog.tracker.utils;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.DialogPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TimePicker;
import android.widget.Toast;

import com.lorlatec.worklog.tracker.R;

import java.util.Calendar;

public class TimePrefrenceDialog extends DialogPreference {
    TimePicker picker;
    /**
     * sc1/ec1 hold the range being chosen and sc2/ec2 hold the partner range, all rebuilt on
     * today's date in compareOverLap; cal is scratch for decoding stored millis.
     */
    Calendar sc1, ec1, startCal, endCal, cal, sc2, ec2;
    int mHour, mMinute;
    private String timeforPrefrencre;
    SharedPreferences sharedPreferences;
    /**
     * shiftStartString mirrors the persisted "start:end" value, and empty means nothing is stored
     * yet.
     */
    String key, shiftStartString = "";
    /**
     * Set when the dialog view is created; it turns on the overlap check in endTimeDialog.
     */
    boolean isbothEnabled = false;
    long startTime = 0, endtime = 0;
    /**
     * Partner range read by getOverLapData; these fields keep their last values between calls and
     * stay 0 until a partner is found.
     */
    int start_hour = 0, start_minute = 0, end_hour = 0, end_minute = 0;

    public TimePrefrenceDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View onCreateDialogView() {
        key = getKey();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        startCal = Calendar.getInstance();
        endCal = Calendar.getInstance();
        // This picker chooses only the start time; the end comes from the follow-up dialog.
        picker = new TimePicker(new ContextThemeWrapper(getContext(), R.style.timeDialog));
        picker.setIs24HourView(AppPref.getIs24HourFormat(getContext()));
        if (sharedPreferences.getBoolean("premium_hour", false) && sharedPreferences.getBoolean("premium_hour_b", false)) {
            isbothEnabled = true;
        }
        return (picker);
    }

    /**
     * Decodes the "start:end" millis stored under key into hour and minute fields, dropping the
     * dates so only clock times are compared later; it does nothing when the key has no value.
     */
    private void getOverLapData(String key) {
        if (!sharedPreferences.getString(key, "").isEmpty()) {
            String shiftString[] = sharedPreferences.getString(key, "").split(":");
            startTime = Long.parseLong(shiftString[0]);
            endtime = Long.parseLong(shiftString[1]);
            cal = Calendar.getInstance();
            cal.setTimeInMillis(startTime);
            start_hour = cal.get(Calendar.HOUR_OF_DAY);
            start_minute = cal.get(Calendar.MINUTE);
            cal.setTimeInMillis(endtime);
            end_hour = cal.get(Calendar.HOUR_OF_DAY);
            end_minute = cal.get(Calendar.MINUTE);

        }

    }

    // Returns true when the selected range does not overlap the paired A/B shift range
    boolean compareOverLap() {

        sc1 = Calendar.getInstance();
        ec1 = Calendar.getInstance();
        sc2 = Calendar.getInstance();
        ec2 = Calendar.getInstance();

        // Only hour and minute are copied onto today's date, with seconds and milliseconds zeroed,
        // so both ranges compare on the same day.
        sc1.set(Calendar.HOUR_OF_DAY, startCal.get(Calendar.HOUR_OF_DAY));
        sc1.set(Calendar.MINUTE, startCal.get(Calendar.MINUTE));
        sc1.set(Calendar.SECOND, 0);
        sc1.set(Calendar.MILLISECOND, 0);

        ec1.set(Calendar.HOUR_OF_DAY, endCal.get(Calendar.HOUR_OF_DAY));
        ec1.set(Calendar.MINUTE, endCal.get(Calendar.MINUTE));
        ec1.set(Calendar.SECOND, 0);
        ec1.set(Calendar.MILLISECOND, 0);


        // Each A key is checked against its B partner and each B key against its A partner; any
        // other key loads no partner.
        if (getKey().equals("firstActivePremiumA")) {
            getOverLapData("firstActivePremiumB");
        }

        if (getKey().equals("firstActivePremiumB")) {
            getOverLapData("firstActivePremiumA");
        }

        if (getKey().equals("secondActivePremiumA")) {
            getOverLapData("secondActivePremiumB");
        }

        if (getKey().equals("secondActivePremiumB")) {
            getOverLapData("secondActivePremiumA");
        }

        // All-zero partner fields count as no stored partner, so any range passes.
        if (start_hour == 0 && end_hour == 0 && start_minute == 0 && end_minute == 0) {
            return true;
        } else {
            sc2.set(Calendar.HOUR_OF_DAY, start_hour);
            sc2.set(Calendar.MINUTE, start_minute);
            sc2.set(Calendar.SECOND, 0);
            sc2.set(Calendar.MILLISECOND, 0);
            ec2.set(Calendar.HOUR_OF_DAY, end_hour);
            ec2.set(Calendar.MINUTE, end_minute);
            ec2.set(Calendar.SECOND, 0);
            ec2.set(Calendar.MILLISECOND, 0);
            Log.d("timeDifference", "sc1:" + sc1.getTimeInMillis());
            Log.d("timeDifference", "sc2:" + sc2.getTimeInMillis());
            Log.d("timeDifference", "ec1:" + ec1.getTimeInMillis());
            Log.d("timeDifference", "ec2:" + ec2.getTimeInMillis());
            // The range passes if it ends at or before the partner starts, or starts at or after
            // the partner ends, so touching ends are allowed. With the partner at 09:00–12:00,
            // 12:00–14:00 passes through the else branch, while 08:00–10:00 fails because 10:00 is
            // after 09:00.
            if (sc1.getTimeInMillis() <= sc2.getTimeInMillis()) {
                if (ec1.getTimeInMillis() <= sc2.getTimeInMillis()) {
                    return true;
                }
            } else if (sc1.getTimeInMillis() >= ec2.getTimeInMillis() && ec1.getTimeInMillis() >= ec2.getTimeInMillis()) {
                return true;
            }

        }
        return false;

    }


    /**
     * Opens the end-time picker preset to endCal, then validates and saves from its callback.
     */
    void endTimeDialog() {
        mHour = endCal.get(Calendar.HOUR_OF_DAY);
        mMinute = endCal.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), R.style.timeDialog, new TimePickerDialog.OnTimeSetListener() {
            @Override


            public void onTimeSet(TimePicker view, int hourOfDay,
                                  int minute) {
                endCal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                endCal.set(Calendar.MINUTE, minute);
                endCal.set(Calendar.SECOND, 0);
                endCal.set(Calendar.MILLISECOND, 0);
                Log.d("starttime", startCal.getTimeInMillis() + " " + endCal.getTimeInMillis());
                // Full millis are compared, so dates count too; when both calendars share a date,
                // 22:00 to 06:00 is rejected, and a shift cannot cross midnight.
                if (startCal.getTimeInMillis() < endCal.getTimeInMillis()) {
                    if (!isbothEnabled) {
                        setDialogTimeText();
                    } else {
                        if (compareOverLap()) {
                            setDialogTimeText();

                        } else {
                            Toast.makeText(getContext(), "A & B time should not be overlap", Toast.LENGTH_SHORT).show();
                        }
                    }


                } else {
                    Toast.makeText(getContext(), "End time should greater then start time", Toast.LENGTH_SHORT).show();
                }
            }
        }, mHour, mMinute, AppPref.getIs24HourFormat(getContext()));

        timePickerDialog.setTitle("End Time");
        timePickerDialog.show();
    }

    @Override
    protected void onBindDialogView(View v) {
        super.onBindDialogView(v);
        // Fills startCal and endCal from the stored value so the end dialog is preset later; with
        // nothing stored they keep the current time from onCreateDialogView.
        if (!shiftStartString.isEmpty()) {
            String shiftstring[] = shiftStartString.split(":");
            startCal.setTimeInMillis(Long.parseLong(shiftstring[0]));
            endCal.setTimeInMillis(Long.parseLong(shiftstring[1]));
            picker.setCurrentHour(startCal.get(Calendar.HOUR_OF_DAY));
            picker.setCurrentMinute(startCal.get(Calendar.MINUTE));

        }
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        // The start goes into startCal only on a positive close, and nothing is persisted until
        // the end time is accepted.
        if (positiveResult) {
            startCal.set(Calendar.HOUR_OF_DAY, picker.getCurrentHour());
            startCal.set(Calendar.MINUTE, picker.getCurrentMinute());
            startCal.set(Calendar.SECOND, 0);
            startCal.set(Calendar.MILLISECOND, 0);
            endTimeDialog();
        }
    }

    @Override
    protected void onSetInitialValue(boolean restore, Object defaultValue) {
        super.onSetInitialValue(restore, defaultValue);
        // Loads the stored string, or the XML default when none is persisted.
        shiftStartString = getPersistedString((String) defaultValue);

    }


    private void setDialogTimeText() {
        // shiftStartString changes before the change listener runs, so a vetoed change still
        // alters the in-memory value even though it is not persisted.
        shiftStartString = startCal.getTimeInMillis() + ":" + endCal.getTimeInMillis();
        setSummary(getSummary());
        if (callChangeListener(shiftStartString)) {
            persistString(shiftStartString);
            notifyChanged();
        }

    }


}
