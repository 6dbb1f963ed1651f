/*
 * Shows one card per recorded shift in a RecyclerView: date range, paid hours, breaks, overtime,
 * premium hours, wages, holiday pay, sales, tips, expenses, mileage and notes. onBindViewHolder
 * formats each value from the ShiftDetailsModel, then shows or hides whole field layouts according
 * to feature switches in the supplied SharedPreferences. Hour values use either decimal or
 * hour-minute form, depending on the hours display preference. A tap anywhere on a card reports
 * its adapter position to the RecyclerItemClick callback.
 */
package com.lorlatec.worklog.tracker.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlatec.worklog.tracker.Model.ShiftDetailsModel;
import com.lorlatec.worklog.tracker.R;
import com.lorlatec.worklog.tracker.utils.AppPref;
import com.lorlatec.worklog.tracker.utils.Constant;
import com.lorlatec.worklog.tracker.utils.RecyclerItemClick;

import java.util.ArrayList;

public class ShiftAdapter extends RecyclerView.Adapter<ShiftAdapter.MyView> {

    Context context;
    /**
     * Backing list, read by position in onBindViewHolder and sized by getItemCount. Callers that
     * change it must notify the adapter so both stay in step.
     */
    ArrayList<ShiftDetailsModel> shiftDetailsModelArrayList;
    /**
     * Source of every display setting used in binding: currency symbol, date format, hours format,
     * mileage unit and the feature switches.
     */
    SharedPreferences sharedPreferences;
    RecyclerItemClick recyclerItemClick;

    public ShiftAdapter(Context context, ArrayList<ShiftDetailsModel> shiftDetailsModelArrayList, SharedPreferences sharedPreferences, RecyclerItemClick recyclerItemClick) {
        this.context = context;
        this.shiftDetailsModelArrayList = shiftDetailsModelArrayList;
        this.sharedPreferences = sharedPreferences;
        this.recyclerItemClick = recyclerItemClick;
    }

    public class MyView extends RecyclerView.ViewHolder {

        /**
         * Value text views, one per field; each sits inside the matching layout declared on the
         * next line.
         */
        TextView paidtv, datetv, hourstv, breaktv, wagestv, holidaypaytv, expensestv, salestv, tipstv, milagetv, notestv, overtimeAtv, overtimeBtv,prmBtv,prmAtv;
        /**
         * Field containers whose visibility is switched per feature preference, so a disabled
         * feature hides the whole field rather than just its value.
         */
        LinearLayout paid, date, hour, breaks, wages, overtimelayoutA, overtimelayoutB, holidaypay, expenses, tips, mileage, notes, sales,prmA,prmB;
        View bottumline;

        public MyView(View view) {
            super(view);

            paidtv = view.findViewById(R.id.paidtv);
            datetv = view.findViewById(R.id.datetv);
            hourstv = view.findViewById(R.id.hourstv);
            breaktv = view.findViewById(R.id.breaktv);
            wagestv = view.findViewById(R.id.wagestv);
            holidaypaytv = view.findViewById(R.id.holidaypaytv);
            expensestv = view.findViewById(R.id.expensestv);
            salestv = view.findViewById(R.id.salestv);
            tipstv = view.findViewById(R.id.tipstv);
            milagetv = view.findViewById(R.id.mileagetv);
            notestv = view.findViewById(R.id.notestv);
            overtimeAtv = view.findViewById(R.id.overtimeAtv);
            overtimeBtv = view.findViewById(R.id.overtimeBtv);
            prmBtv = view.findViewById(R.id.prmBtv);
            prmAtv = view.findViewById(R.id.prmAtv);

            paid = view.findViewById(R.id.paid);
            date = view.findViewById(R.id.date);
            hour = view.findViewById(R.id.hour);
            breaks = view.findViewById(R.id.breaks);
            wages = view.findViewById(R.id.wages);
            overtimelayoutA = view.findViewById(R.id.overtimelayoutA);
            overtimelayoutB = view.findViewById(R.id.overtimelayoutB);
            holidaypay = view.findViewById(R.id.holidaypay);
            expenses = view.findViewById(R.id.expenses);
            tips = view.findViewById(R.id.tips);
            mileage = view.findViewById(R.id.mileage);
            notes = view.findViewById(R.id.notes);
            sales = view.findViewById(R.id.sales);
            prmA = view.findViewById(R.id.prmA);
            prmB = view.findViewById(R.id.prmB);
            bottumline = view.findViewById(R.id.bottumline);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is looked up at click time, so it stays correct after items
                    // move; the receiver maps it back to its own list.
                    recyclerItemClick.onClick(getAdapterPosition());
                }
            });
        }
    }

    @NonNull
    @Override
    public MyView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_shiftdata, parent, false);
        return new MyView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyView holder, int position) {

        ShiftDetailsModel shiftDetailsModel = shiftDetailsModelArrayList.get(position);


        // Builds two lines. The first is start date-end date in the app date format; the second is
        // start time-end time with a 24-hour or 12-hour pattern chosen from AppPref. A shift
        // crossing midnight therefore shows two different dates on the first line.
        String date = Constant.getAppFormattedDate(shiftDetailsModel.getShiftStart(), sharedPreferences) + "-" + Constant.getAppFormattedDate(shiftDetailsModel.getShiftEnd(), sharedPreferences) + "\n" + Constant.getFormattedDate(shiftDetailsModel.getShiftStart(), AppPref.getIs24HourFormat(context) ? Constant.Date_FoRMAT_TIME_24 : Constant.Date_FoRMAT_TIME) + "-" + Constant.getFormattedDate(shiftDetailsModel.getShiftEnd(), AppPref.getIs24HourFormat(context) ? Constant.Date_FoRMAT_TIME_24 : Constant.Date_FoRMAT_TIME);
        holder.datetv.setText(date);

        // In decimal mode the number goes through formatNumber; otherwise the hours are turned
        // into hours-and-minutes text.
        if (AppPref.getHoursDisplayFormat(sharedPreferences).equals(Constant.HOUR_DECIMAL)) {

            holder.hourstv.setText(Constant.formatNumber(shiftDetailsModel.getTotalHourPaid()));

        } else {
            holder.hourstv.setText(Constant.getValueInHourMinute(shiftDetailsModel.getTotalHourPaid()));
        }
        holder.notestv.setText(shiftDetailsModel.getNotes());


        // Alternates the divider colour: even positions (0, 2, 4...) use linecolor2 and odd
        // positions use linecolor1.
        if (position % 2 == 0) {
            holder.bottumline.setBackgroundColor(context.getResources().getColor(R.color.linecolor2));
        } else {
            holder.bottumline.setBackgroundColor(context.getResources().getColor(R.color.linecolor1));
        }

        // Sales shows for any non-zero amount, negative included, whereas expenses, tips and
        // mileage below show only when above zero.
        if (shiftDetailsModel.getSales() != 0) {
            holder.salestv.setText(Constant.getSymbolicPrice(sharedPreferences, Constant.formatNumber(shiftDetailsModel.getSales())));
        } else {
            // Every field gets text in both branches because holders are recycled. Without the
            // empty string, a row would keep the previous shift's value.
            holder.salestv.setText("");
        }


        if (shiftDetailsModel.getExpenses() > 0) {
            holder.expensestv.setText(Constant.getSymbolicPrice(sharedPreferences, Constant.formatNumber(shiftDetailsModel.getExpenses())));
        } else {
            holder.expensestv.setText("");
        }


        if (shiftDetailsModel.getMieage() > 0) {
            // The unit from preference "mileage_formate", defaulting to "miles", is appended
            // straight after the number with no space, so a formatted "12" becomes "12miles".
            holder.milagetv.setText(Constant.formatNumber(shiftDetailsModel.getMieage()) + sharedPreferences.getString("mileage_formate", "miles"));
        } else {
            holder.milagetv.setText("");
        }

        if (shiftDetailsModel.getTips() > 0) {
            holder.tipstv.setText(Constant.getSymbolicPrice(sharedPreferences, Constant.formatNumber(shiftDetailsModel.getTips())));
        } else {
            holder.tipstv.setText("");
        }

        // Break, overtime and premium-hour values follow the same rule: blank when zero or less,
        // otherwise shown in the chosen hours format.
        if (shiftDetailsModel.getBreak_time() > 0) {
            if (AppPref.getHoursDisplayFormat(sharedPreferences).equals(Constant.HOUR_DECIMAL)) {

                holder.breaktv.setText(Constant.formatNumber(shiftDetailsModel.getBreak_time()));

            } else {
                holder.breaktv.setText(Constant.getValueInHourMinute(shiftDetailsModel.getBreak_time()));
            }
        }else
        {
            holder.breaktv.setText("");
        }


        if (shiftDetailsModel.getOvertimeA() > 0) {
            if (AppPref.getHoursDisplayFormat(sharedPreferences).equals(Constant.HOUR_DECIMAL)) {

                holder.overtimeAtv.setText(Constant.formatNumber(shiftDetailsModel.getOvertimeA()));

            } else {
                holder.overtimeAtv.setText(Constant.getValueInHourMinute(shiftDetailsModel.getOvertimeA()));
            }
        }
        else
        {
            holder.overtimeAtv.setText("");
        }

        if (shiftDetailsModel.getOvertimeB() > 0) {
            Log.d("OvertimeHour", "" + shiftDetailsModel.getOvertimeB());
            if (AppPref.getHoursDisplayFormat(sharedPreferences).equals(Constant.HOUR_DECIMAL)) {

                holder.overtimeBtv.setText(Constant.formatNumber(shiftDetailsModel.getOvertimeB()));

            } else {
                holder.overtimeBtv.setText(Constant.getValueInHourMinute(shiftDetailsModel.getOvertimeB()));
            }
        }
        else
        {
            holder.overtimeBtv.setText("");
        }


        if (shiftDetailsModel.getPrimumHourA() > 0) {
            if (AppPref.getHoursDisplayFormat(sharedPreferences).equals(Constant.HOUR_DECIMAL)) {

                holder.prmAtv.setText(Constant.formatNumber(shiftDetailsModel.getPrimumHourA()));

            } else {
                holder.prmAtv.setText(Constant.getValueInHourMinute(shiftDetailsModel.getPrimumHourA()));
            }
        }
        else
        {
            holder.prmAtv.setText("");
        }


        if (shiftDetailsModel.getPrimiumHourB() > 0) {
            if (AppPref.getHoursDisplayFormat(sharedPreferences).equals(Constant.HOUR_DECIMAL)) {

                holder.prmBtv.setText(Constant.formatNumber(shiftDetailsModel.getPrimiumHourB()));

            } else {
                holder.prmBtv.setText(Constant.getValueInHourMinute(shiftDetailsModel.getPrimiumHourB()));
            }
        }
        else
        {
            holder.prmBtv.setText("");
        }

        // Wages are always written, even when zero, because there is no blank case for them.
        holder.wagestv.setText(Constant.getSymbolicPrice(sharedPreferences, Constant.formatNumber(shiftDetailsModel.getTotalhoursewage())));


        // Holiday pay needs both a positive amount and the model's holiday-pay flag equal to
        // "YES". A positive amount with any other flag stays blank.
        if (shiftDetailsModel.getHolidayAmt() > 0 && shiftDetailsModel.getHolidayPay().equals("YES")) {
            holder.holidaypaytv.setText(Constant.getSymbolicPrice(sharedPreferences, Constant.formatNumber(shiftDetailsModel.getHolidayAmt())));
        } else {
            holder.holidaypaytv.setText("");
        }

        holder.paidtv.setText(shiftDetailsModel.getPaidOrNot());


        // Each feature layout below is hidden unless its boolean preference is true. A key that
        // was never stored counts as false, so that field stays hidden.
        if (!sharedPreferences.getBoolean("track_paid_shif", false)) {
            holder.paid.setVisibility(View.GONE);
        } else {
            holder.paid.setVisibility(View.VISIBLE);
        }


        if (!sharedPreferences.getBoolean("show_breaks", false)) {
            holder.breaks.setVisibility(View.GONE);
        } else {
          holder.breaks.setVisibility(View.VISIBLE);
        }


        if (!sharedPreferences.getBoolean("track_sale", false)) {
            holder.sales.setVisibility(View.GONE);
        } else {
           holder.sales.setVisibility(View.VISIBLE);
        }


        if (!sharedPreferences.getBoolean("track_tips", false)) {
            holder.tips.setVisibility(View.GONE);
        } else {
           holder.tips.setVisibility(View.VISIBLE);
        }


        if (!sharedPreferences.getBoolean("track_expenses", false)) {
            holder.expenses.setVisibility(View.GONE);
        } else {
            holder.expenses.setVisibility(View.VISIBLE);
        }


        if (!sharedPreferences.getBoolean("track_mileage", false)) {
            holder.mileage.setVisibility(View.GONE);
        } else {
            holder.mileage.setVisibility(View.VISIBLE);
        }

        if (!sharedPreferences.getBoolean("wages", false)) {
            holder.wages.setVisibility(View.GONE);
        } else {
            holder.wages.setVisibility(View.VISIBLE);
        }

        if (!sharedPreferences.getBoolean("holidey_pay", false)) {
            holder.holidaypay.setVisibility(View.GONE);
        } else {
           holder.holidaypay.setVisibility(View.VISIBLE);
        }


        // Overtime fields appear only when overtime is on and its type is "Shift". In that case A
        // shows alone, or A and B show together when second_overtime is also on. Any other type,
        // or overtime off, hides both.
        if (sharedPreferences.getString("ovrtime_type","").equals("Shift") && sharedPreferences.getBoolean("overtime", false)) {
            if (sharedPreferences.getBoolean("overtime", false) && !sharedPreferences.getBoolean("second_overtime", false)) {
                holder.overtimelayoutA.setVisibility(View.VISIBLE);
                holder.overtimelayoutB.setVisibility(View.GONE);
            }

            if (sharedPreferences.getBoolean("second_overtime", false) && sharedPreferences.getBoolean("overtime", false)) {
                holder.overtimelayoutA.setVisibility(View.VISIBLE);
                holder.overtimelayoutB.setVisibility(View.VISIBLE);
            }

        }else
        {
            holder.overtimelayoutA.setVisibility(View.GONE);
            holder.overtimelayoutB.setVisibility(View.GONE);
        }


        // Premium hours follow the overtime rule without a type check: A needs premium_hour, and B
        // needs premium_hour_b as well. premium_hour_b on its own shows neither.
        if (sharedPreferences.getBoolean("premium_hour", false) && !sharedPreferences.getBoolean("premium_hour_b", false)) {
            holder.prmA.setVisibility(View.VISIBLE);
            holder.prmB.setVisibility(View.GONE);
        } else if (sharedPreferences.getBoolean("premium_hour", false) && sharedPreferences.getBoolean("premium_hour_b", false)) {
            holder.prmA.setVisibility(View.VISIBLE);
            holder.prmB.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.prmA.setVisibility(View.GONE);
            holder.prmB.setVisibility(View.GONE);
        }

    }



    @Override
    public int getItemCount() {
        return shiftDetailsModelArrayList.size();
    }
}
