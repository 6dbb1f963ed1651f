/*
 * Runs an in-progress punched shift, keeping its start time, the running break start, the break
 * total and the notes in shared preferences through AppPref, so reopening the screen restores
 * them. Punching out reads those values into extras for NewShift and then clears them; cancelling
 * clears them without starting NewShift. A static interstitial helper shares state across
 * instances: LoadAd fills interstitialAd_admob, BackPressedAd shows it on even values of
 * WorkLogAdConstant.adShown or skips it, and BackScreen runs the caller's after-ad action and
 * reloads. LoadAd reads adContext and sharedPreferences, so both must be set first, as onCreate
 * and intialize do.
 */
package com.lorlatec.worklog.tracker.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.lorlatec.worklog.tracker.R;
import com.lorlatec.worklog.tracker.utils.AfterAdListener;
import com.lorlatec.worklog.tracker.utils.AppPref;
import com.lorlatec.worklog.tracker.utils.Constant;
import com.lorlatec.worklog.tracker.utils.WorkLogAdConstant;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Calendar;

/**
 * Implements the click listener itself so that one onClick dispatches every button on the screen.
 */
public class PunchInShift extends AppCompatActivity implements View.OnClickListener {

    Button punchin, punchout;
    ImageView editbreaktotal, startbreak, closeBreak, savebreak;
    CardView edittime;
    TextView shiftstarttime, breaktime, breaktotal;
    /**
     * Static so the static LoadAd can read the stored ad time; it is assigned in intialize.
     */
    static SharedPreferences sharedPreferences;
    /**
     * Holds the shift start, and startTimeDialog reuses it to seed the picker and keep the start's
     * date.
     */
    Calendar calendar;
    /**
     * Holds the running break's start for formatting only; the stored value lives in preferences.
     */
    Calendar breakCalender;
    long breakmille;
    int mHour;
    int mMinute;
    EditText notes;
    String breakStartString,shiftStartString;
    Toolbar toolbar;
    /**
     * Static context used by LoadAd; it is assigned in onCreate, before intialize calls LoadAd.
     */
    static Context adContext;
    /**
     * Null while no ad is loaded and again once one has been shown, so it is never shown twice.
     */
    public static InterstitialAd interstitialAd_admob = null;
    /**
     * Set by BackPressedAd and run by BackScreen after an ad closes, fails, or is skipped.
     */
    public static AfterAdListener mAfterAdListener;
    FrameLayout bannerView, frmMainBannerView, frmShimmer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punch_in_shift);
        // Must come before intialize, because intialize calls LoadAd, which loads with adContext.
        adContext = this;
        // Both calendars must exist before setupView, which formats through them.
        calendar = Calendar.getInstance();
        breakCalender = Calendar.getInstance();
        intialize();
        setupView();
        WorkLogAdConstant.loadBanner(this, frmMainBannerView, frmShimmer, bannerView);

    }

    private void setupView() {

        // Marks a punch shift as running; punch out and cancel set it back to false.
        AppPref.setpunchSheduleStart(getApplicationContext(), true);

        // A stored start of 0 means no shift is running yet, so the current time becomes the start
        // and is saved; otherwise the saved start is shown again.
        if (AppPref.getPunchStartTime(sharedPreferences) != 0) {
            setCurrentShiftTime(AppPref.getPunchStartTime(sharedPreferences));
        } else {
            AppPref.setPunchStartTime(getApplicationContext(), setCurrentShiftTime(System.currentTimeMillis()));
        }

        // A non-zero break start means a break was left running, so its time and the break-running
        // buttons are restored.
        if (AppPref.getPunchBreakstartTime(sharedPreferences) != 0) {
            visibleBreakPunch(true);
            setBreakTime(AppPref.getPunchBreakstartTime(sharedPreferences));
        } else {
            visibleBreakPunch(false);
        }

        // A zero total leaves the text as the layout has it.
        if (AppPref.getPunchBreakTotal(sharedPreferences) != 0) {
            breaktotal.setText(getMinutefromMille(AppPref.getPunchBreakTotal(sharedPreferences)));
        }

        // Notes are restored before the watcher is attached, so restoring them does not write them
        // back.
        if (!AppPref.getPunchNotes(sharedPreferences).equals("")){
            notes.setText(AppPref.getPunchNotes(sharedPreferences));
        }

        punchin.setOnClickListener(this);
        edittime.setOnClickListener(this);
        startbreak.setOnClickListener(this);
        closeBreak.setOnClickListener(this);
        savebreak.setOnClickListener(this);
        editbreaktotal.setOnClickListener(this);
        punchout.setOnClickListener(this);

        notes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            // Each edit saves the whole text at once, so the notes survive leaving the screen
            // without an explicit save.
            @Override
            public void afterTextChanged(Editable editable) {
                AppPref.setPunchNotes(getApplicationContext(),editable.toString());
            }
        });
    }

    private void intialize() {

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Must precede LoadAd, which reads the punch-out ad time from these preferences.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(PunchInShift.this);
        PunchInShift.LoadAd();
        punchin = findViewById(R.id.punchin);
        edittime = findViewById(R.id.edittime);
        startbreak = findViewById(R.id.startbreak);
        closeBreak = findViewById(R.id.closeBreak);
        savebreak = findViewById(R.id.savebreak);
        punchout = findViewById(R.id.punchout);
        editbreaktotal = findViewById(R.id.editbreaktotal);
        shiftstarttime = findViewById(R.id.shiftstarttime);
        breaktime = findViewById(R.id.breaktime);
        breaktotal = findViewById(R.id.breaktotal);
        notes = findViewById(R.id.notes);
        frmMainBannerView = findViewById(R.id.frmMainBannerView);
        bannerView = findViewById(R.id.bannerView);
        frmShimmer = findViewById(R.id.frmShimmer);
    }

    @Override
    public void onClick(View view) {
        // Independent ifs are enough because each view matches at most one branch.
        if (view == edittime) {
            startTimeDialog();
        }

        if (view == startbreak) {
            // setBreakTime shows the current time, switches the buttons to break-running and
            // returns the millis that become the break start.
            AppPref.setPunchBreakStartTime(getApplicationContext(), setBreakTime(System.currentTimeMillis()));
        }

        if (view == closeBreak) {
            // Discards the running break without adding its time to the total.
            AppPref.setPunchBreakStartTime(getApplicationContext(), 0);
            breaktime.setText("");
            visibleBreakPunch(false);
        }

        if (view == editbreaktotal) {
            setupBreakDialog();
        }

        if (view == savebreak) {
            // Adds the running break to the total before the buttons switch back.
            setupBreakTotal();
            visibleBreakPunch(false);
        }

        if (view == punchout) {

            // The extras are read from preferences before the clears below, so this order must
            // stay.
            Intent addintent = new Intent(PunchInShift.this, NewShift.class);
            addintent.putExtra(getString(R.string.isfromPunchShift), true);
            addintent.putExtra(getString(R.string.shiftstartmille), AppPref.getPunchStartTime(sharedPreferences));
            addintent.putExtra(getString(R.string.breakinmille), AppPref.getPunchBreakTotal(sharedPreferences));
            addintent.putExtra(getString(R.string.noteinpunch), AppPref.getPunchNotes(sharedPreferences));
            addintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            AppPref.setpunchSheduleStart(getApplicationContext(), false);

            // Clears every punch value so the next visit starts a new shift from the current time.
            AppPref.setPunchStartTime(getApplicationContext(), 0);
            AppPref.setPunchBreakTotal(getApplicationContext(), 0);
            AppPref.setPunchBreakStartTime(getApplicationContext(), 0);
            AppPref.setPunchNotes(getApplicationContext(),"");

            startActivity(addintent);
            finish();
        }
    }

    /**
     * The entered minutes replace the stored total rather than adding to it; for example 45
     * becomes 45 × 60000 = 2,700,000 ms.
     */
    private void setupBreakDialog() {

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(PunchInShift.this);
        final View customDialog = getLayoutInflater().inflate(R.layout.dialog_punchbreak, null);
        alertDialog.setView(customDialog);
        final EditText breakNumber = customDialog.findViewById(R.id.minuteBreak);
        Button dialogButton = customDialog.findViewById(R.id.submit);
        Button dialogCancelButton = customDialog.findViewById(R.id.cancel);
        final Dialog dialog = alertDialog.create();
        dialog.show();
        // Makes the window background transparent so that only the inflated layout draws.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field clears both the shown and the stored total.
                if (!breakNumber.getText().toString().isEmpty()) {
                    AppPref.setPunchBreakTotal(getApplicationContext(),
                            (Long.parseLong(breakNumber.getText().toString()) * 60000));
                    breaktotal.setText(getMinutefromMille(Long.parseLong(breakNumber.getText().toString()) * 60000));
                } else {
                    breaktotal.setText("");
                    AppPref.setPunchBreakTotal(getApplicationContext(), 0);
                }
                dialog.dismiss();
            }
        });
        dialogCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * True means a break is running: close and save are shown and start is hidden; false is the
     * reverse.
     */
    private void visibleBreakPunch(boolean visible) {
        if (visible) {
            closeBreak.setVisibility(View.VISIBLE);
            startbreak.setVisibility(View.GONE);
            savebreak.setVisibility(View.VISIBLE);
        } else {
            closeBreak.setVisibility(View.GONE);
            startbreak.setVisibility(View.VISIBLE);
            savebreak.setVisibility(View.GONE);
        }
    }



    /**
     * Formats the time as H:mm in 24-hour mode or h:mm AM/PM otherwise, then the date; it returns
     * the millis it was given after the calendar round trip.
     */
    long setCurrentShiftTime(long date) {

        calendar.setTimeInMillis(date);
        if (AppPref.getIs24HourFormat(PunchInShift.this)) {
            shiftStartString = calendar.get(Calendar.HOUR_OF_DAY) + ":" + (calendar.get(Calendar.MINUTE) < 10 ? "0" : "") + calendar.get(Calendar.MINUTE);
        } else {

            // Calendar.HOUR is 0 at noon and midnight, so 12 is shown instead; for example 13:05
            // reads "1:05 PM", and minutes under 10 get a leading zero.
            if (calendar.get(Calendar.HOUR_OF_DAY) >= 12) {
                shiftStartString = (calendar.get(Calendar.HOUR) == 0 ? 12 : calendar.get(Calendar.HOUR)) + ":" + (calendar.get(Calendar.MINUTE) < 10 ? "0" : "") + calendar.get(Calendar.MINUTE) + " " + "PM";
            } else {

                shiftStartString = (calendar.get(Calendar.HOUR) == 0 ? 12 : calendar.get(Calendar.HOUR)) + ":" + (calendar.get(Calendar.MINUTE) < 10 ? "0" : "") + calendar.get(Calendar.MINUTE) + " " + "AM";
            }
        }
        // The date is appended in Constant.DATE_FORMATE_PUNCH so a start on an earlier day stays
        // clear.
        shiftStartString = shiftStartString + " " + Constant.getFormattedDate(calendar.getTimeInMillis(), Constant.DATE_FORMATE_PUNCH);

        shiftstarttime.setText(shiftStartString);
        return calendar.getTimeInMillis();
    }

    /**
     * Formats like setCurrentShiftTime but without the date, and it also switches to the
     * break-running buttons, so both setupView and the start button get the layout from this call.
     */
    long setBreakTime(long date) {

        breakCalender.setTimeInMillis(date);
        if (AppPref.getIs24HourFormat(PunchInShift.this)) {
            breakStartString = breakCalender.get(Calendar.HOUR_OF_DAY) + ":" + (breakCalender.get(Calendar.MINUTE) < 10 ? "0" : "") + breakCalender.get(Calendar.MINUTE);
        } else {
            if (breakCalender.get(Calendar.HOUR_OF_DAY) >= 12) {
                breakStartString = (breakCalender.get(Calendar.HOUR) == 0 ? 12 : breakCalender.get(Calendar.HOUR)) + ":" + (breakCalender.get(Calendar.MINUTE) < 10 ? "0" : "") + breakCalender.get(Calendar.MINUTE) + " " + "PM";
            } else {
                breakStartString = (breakCalender.get(Calendar.HOUR) == 0 ? 12 : breakCalender.get(Calendar.HOUR)) + ":" + (breakCalender.get(Calendar.MINUTE) < 10 ? "0" : "") + breakCalender.get(Calendar.MINUTE) + " " + "AM";
            }
        }

        visibleBreakPunch(true);
        breaktime.setText(breakStartString);
        return breakCalender.getTimeInMillis();
    }

    /**
     * Acts only while a break is running; the elapsed time is added to the existing total.
     */
    private void setupBreakTotal() {

        if (AppPref.getPunchBreakstartTime(sharedPreferences) != 0) {
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(System.currentTimeMillis());
            // For example, a break started at 10:00 and saved at 10:20 with 15 minutes already
            // stored gives 1,200,000 + 900,000 = 2,100,000 ms, shown as 35 minutes.
            long diff = instance.getTimeInMillis() - AppPref.getPunchBreakstartTime(sharedPreferences);
            diff+= AppPref.getPunchBreakTotal(sharedPreferences);
            AppPref.setPunchBreakTotal(getApplicationContext(), diff);
            Log.d("diff", diff + " " + AppPref.getPunchBreakstartTime(sharedPreferences) + "start" + AppPref.getPunchStartTime(sharedPreferences));
            breaktotal.setText(getMinutefromMille(diff));
            breaktime.setText("");
            // Clearing the start keeps a second save from counting the same break again.
            AppPref.setPunchBreakStartTime(getApplicationContext(), 0);
        }
    }


    void startTimeDialog() {
        // The picker opens at the current shift start held in calendar.
        mHour = calendar.get(Calendar.HOUR_OF_DAY);
        mMinute = calendar.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = new TimePickerDialog(PunchInShift.this,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // Only the hour and minute change, so the edited start keeps the date of
                        // the previous start.
                        calendar.set(Calendar.HOUR_OF_DAY, selectedHour);
                        calendar.set(Calendar.MINUTE, selectedMinute);
                        if (AppPref.getIs24HourFormat(PunchInShift.this)) {
                            shiftStartString = calendar.get(Calendar.HOUR_OF_DAY) + ":" + (calendar.get(Calendar.MINUTE) < 10 ? "0" : "") + calendar.get(Calendar.MINUTE);
                        } else {
                            // AM/PM is chosen from the picked hour, which matches HOUR_OF_DAY set
                            // just above.
                            if (selectedHour >= 12) {
                                shiftStartString = (calendar.get(Calendar.HOUR) == 0 ? 12 : calendar.get(Calendar.HOUR)) + ":" + (calendar.get(Calendar.MINUTE) < 10 ? "0" : "") + calendar.get(Calendar.MINUTE) + " " + "PM";

                            } else {
                                shiftStartString = (calendar.get(Calendar.HOUR) == 0 ? 12 : calendar.get(Calendar.HOUR)) + ":" + (calendar.get(Calendar.MINUTE) < 10 ? "0" : "") + calendar.get(Calendar.MINUTE) + " " + "AM";
                            }
                        }
                        shiftStartString = shiftStartString + " " + Constant.getFormattedDate(calendar.getTimeInMillis(), Constant.DATE_FORMATE_PUNCH);

                        // The edit is saved at once, so punch out and later visits use it.
                        AppPref.setPunchStartTime(getApplicationContext(), calendar.getTimeInMillis());

                        shiftstarttime.setText(shiftStartString);

                    }
                }, mHour, mMinute, AppPref.getIs24HourFormat(PunchInShift.this));
        timePickerDialog.show();
    }




    /**
     * Hours come from truncating millis over 3,600,000, and leftover minutes from the minute count
     * mod 60; for example 5,400,000 ms gives 1 hour and 90 % 60 = 30, so "1h 30m".
     */
    String getMinutefromMille(long diffInMillisec) {
        String diff = "";
        double dminutes = (double) diffInMillisec / (1000 * 60);
        double hminutes = dminutes % 60;
        long lhours = (long) ((double) diffInMillisec / (1000 * 3600));
        try {
            if (lhours != 0) {
                diff += lhours + "h " + (long) (hminutes) + "m";
            } else {
                // Under an hour, the whole minute count is formatted by Constant.formatNumber
                // instead.
                diff += Constant.formatNumber(dminutes) + "m";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return diff;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Goes back first, then lets the support action bar finish its own handling.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.punch_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Cancelling asks for confirmation before any stored punch value is cleared.
            case R.id.cancel_punch:
                punchCloseDialog();
                break;

            case R.id.userinfo:
                Constant.userInfoPage(PunchInShift.this, "punchshift.html");
                break;

        }

        return super.onOptionsItemSelected(item);
    }

   /**
    * Builds a full-width confirmation dialog from the shared delete layout with a custom title.
    */
   private void punchCloseDialog() {

        final Dialog dialog = new Dialog(this);
        View view = View.inflate(this, R.layout.dialog_delete, null);
        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        TextView txtTitle = view.findViewById(R.id.txtTitle);
        txtTitle.setText("Are you sure want to cancel Punch shift?");
        CardView imgDone = view.findViewById(R.id.imgDone);
        ImageView imgCancel = view.findViewById(R.id.imgCancel);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        imgDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the same values as punch out but does not open NewShift, so no shift is
                // recorded.
                AppPref.setpunchSheduleStart(getApplicationContext(), false);
                AppPref.setPunchBreakStartTime(getApplicationContext(), 0);
                AppPref.setPunchBreakTotal(getApplicationContext(), 0);
                AppPref.setPunchNotes(getApplicationContext(),"");
                AppPref.setPunchStartTime(getApplicationContext(), 0);
                breaktime.setText("");
                breaktotal.setText("");
                // This fires the notes watcher, which stores an empty string again.
                notes.setText("");
                finish();
                dialog.dismiss();
            }
        });

        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns early for ad-free users, when the stored punch-out ad time falls on today's date in
     * Constant.Date_FoRMAT_DDMMYY, or when WorkLogAdConstant.isAdShown is set; otherwise it starts
     * an asynchronous load.
     */
    public static void LoadAd() {

        try {
            if (AppPref.getIsAdfree(adContext)) {
                return;
            }
            if (Constant.getFormattedDate(System.currentTimeMillis(), Constant.Date_FoRMAT_DDMMYY).equals(Constant.getFormattedDate(AppPref.getPunchOutAdShowTime(sharedPreferences), Constant.Date_FoRMAT_DDMMYY))) {
                return;
            }


            if (WorkLogAdConstant.isAdShown) {
                return;
            }

            Log.d("LoadAd", "PunchInShift : AdMob");

            // Built before the load so it can be attached the moment an ad arrives.
            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    BackScreen();
                    interstitialAd_admob = null;
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    BackScreen();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Clearing the field on display keeps the same ad from being shown twice.
                    interstitialAd_admob = null;
                }
            };

            AdRequest adRequest = new AdRequest.Builder().build();
            // The result lands in the static field, so any later BackPressedAd call can use it.
            InterstitialAd.load(adContext, WorkLogAdConstant.Ad_Full, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd mInterstitialAd) {
                    interstitialAd_admob = mInterstitialAd;
                    interstitialAd_admob.setFullScreenContentCallback(fullScreenContentCallback);

                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    interstitialAd_admob = null;
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Exceptions from the after-ad action are caught, so the reload check below still runs.
     */
    private static void BackScreen() {

        if (mAfterAdListener != null) {
            try {
                mAfterAdListener.afterAdAction();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reloads only when no ad is held, so a loaded ad is not replaced.
        if (interstitialAd_admob == null) {
            LoadAd();
        }
    }

    /**
     * Shows an ad only when one is loaded and adShown is even; for example, with ads ready, calls
     * at 0, 2 and 4 show one, while calls at 1 and 3 skip it.
     */
    public static void BackPressedAd(Activity activity, AfterAdListener afterAdListener) {
        mAfterAdListener = afterAdListener;
        if (interstitialAd_admob != null) {
            if (WorkLogAdConstant.adShown % 2 == 0) {
                try {
                    // When shown, the after-ad action runs later from the dismiss or failure
                    // callback instead of here.
                    interstitialAd_admob.show(activity);
                } catch (Exception e) {
                    // If show throws, the action runs at once, and both counters are still raised
                    // below.
                    BackScreen();
                }

                WorkLogAdConstant.adCount++;
                WorkLogAdConstant.adShown++;
            } else {
                // A skipped or missing ad still raises adShown, so the even and odd alternation
                // goes on.
                WorkLogAdConstant.adShown++;
                BackScreen();
            }

        } else {
            WorkLogAdConstant.adShown++;
            BackScreen();
        }
    }
}
