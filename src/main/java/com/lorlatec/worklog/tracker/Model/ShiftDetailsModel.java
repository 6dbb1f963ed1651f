/*
 * Holds the values of one shift: its start and end, break, paid hours, money amounts, mileage,
 * status text, notes, and several derived pay and overtime figures. It implements Parcelable so a
 * shift can be handed between Android components. The Parcel constructor and writeToParcel must
 * read and write the same fields in the same order and with the same types, because a Parcel is a
 * flat stream with no field names. Most fields can be reached both directly and through getters
 * and setters.
 */
package com.lorlatec.worklog.tracker.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShiftDetailsModel implements Parcelable {

    /**
     * These fields are public, so other code can set them directly without the setters; the fields
     * after Notes are package-private and can be reached from outside this package only through
     * the accessors.
     */
    public long id;
    public long shiftStart;
    public long shiftEnd;
    public double break_time;
    public double totalHourPaid;
    public double Expenses;
    public double Sales;
    public double Tips;
    public double Mieage;
    public String holidayPay;
    public String paidOrNot;
    public String Notes;
    double totalhoursewage;
    double holidayAmt;
    long breakMinute;
    double overtimeA, overtimeB;

    double primumHourA;
    double primiumHourB;

    /**
     * Leaves every number at zero and every string at null until the setters or fields fill them
     * in.
     */
    public ShiftDetailsModel(){}

    /**
     * Reads fields in exactly the order writeToParcel writes them; a single swap would silently
     * load the wrong values or misread the stream from that point on.
     */
    protected ShiftDetailsModel(Parcel in) {
        id = in.readLong();
        shiftStart = in.readLong();
        shiftEnd = in.readLong();
        break_time = in.readDouble();
        totalHourPaid = in.readDouble();
        Expenses = in.readDouble();
        Sales = in.readDouble();
        Tips = in.readDouble();
        Mieage = in.readDouble();
        // readString can give back null, so a null holidayPay, paidOrNot or Notes is preserved
        // through the parcel.
        holidayPay = in.readString();
        paidOrNot = in.readString();
        Notes = in.readString();
        totalhoursewage = in.readDouble();
        holidayAmt = in.readDouble();
        // overtimeA and overtimeB come before breakMinute here, not in declaration order; the
        // writer uses the same order, so the two must change together.
        overtimeA = in.readDouble();
        overtimeB = in.readDouble();
        breakMinute = in.readLong();
        primumHourA = in.readDouble();
        primiumHourB = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order and types (long, double, String) here define the layout that the Parcel
        // constructor reads back.
        dest.writeLong(id);
        dest.writeLong(shiftStart);
        dest.writeLong(shiftEnd);
        dest.writeDouble(break_time);
        dest.writeDouble(totalHourPaid);
        dest.writeDouble(Expenses);
        dest.writeDouble(Sales);
        dest.writeDouble(Tips);
        dest.writeDouble(Mieage);
        // writeString accepts null, which keeps unset text fields intact.
        dest.writeString(holidayPay);
        dest.writeString(paidOrNot);
        dest.writeString(Notes);
        dest.writeDouble(totalhoursewage);
        dest.writeDouble(holidayAmt);
        dest.writeDouble(overtimeA);
        dest.writeDouble(overtimeB);
        dest.writeLong(breakMinute);
        dest.writeDouble(primumHourA);
        dest.writeDouble(primiumHourB);
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no file descriptors or other special objects.
        return 0;
    }

    /**
     * Parcelable requires a public static field named exactly CREATOR; Android looks it up by that
     * name to rebuild ShiftDetailsModel objects.
     */
    public static final Creator<ShiftDetailsModel> CREATOR = new Creator<ShiftDetailsModel>() {
        @Override
        public ShiftDetailsModel createFromParcel(Parcel in) {
            return new ShiftDetailsModel(in);
        }

        @Override
        public ShiftDetailsModel[] newArray(int size) {
            // Returns an array whose slots are all null; Android fills it in as it reads the
            // elements.
            return new ShiftDetailsModel[size];
        }
    };

    public double getHolidayAmt() {
        return holidayAmt;
    }



    public void setHolidayAmt(double holidayAmt) {
        this.holidayAmt = holidayAmt;
    }

    public double getTotalhoursewage() {
        return totalhoursewage;
    }

    public void setTotalhoursewage(double totalhoursewage) {
        this.totalhoursewage = totalhoursewage;
    }

    public long getBreakMinute() {
        return breakMinute;
    }

    public void setBreakMinute(long breakMinute) {
        this.breakMinute = breakMinute;
    }

    public double getOvertimeA() {
        return overtimeA;
    }

    public void setOvertimeA(double overtimeA) {
        this.overtimeA = overtimeA;
    }

    public double getOvertimeB() {
        return overtimeB;
    }

    public void setOvertimeB(double overtimeB) {
        this.overtimeB = overtimeB;
    }


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getShiftStart() {
        return shiftStart;
    }

    public void setShiftStart(long shiftStart) {
        this.shiftStart = shiftStart;
    }

    public long getShiftEnd() {
        return shiftEnd;
    }

    public void setShiftEnd(long shiftEnd) {
        this.shiftEnd = shiftEnd;
    }

    public double getBreak_time() {
        return break_time;
    }

    public void setBreak_time(double break_time) {
        this.break_time = break_time;
    }

    public double getTotalHourPaid() {
        return totalHourPaid;
    }

    public void setTotalHourPaid(double totalHourPaid) {
        this.totalHourPaid = totalHourPaid;
    }

    public double getExpenses() {
        return Expenses;
    }

    public void setExpenses(double expenses) {
        Expenses = expenses;
    }

    public double getSales() {
        return Sales;
    }

    public void setSales(double sales) {
        Sales = sales;
    }

    public double getTips() {
        return Tips;
    }

    public void setTips(double tips) {
        Tips = tips;
    }

    public double getMieage() {
        return Mieage;
    }

    public void setMieage(double mieage) {
        Mieage = mieage;
    }

    public String getHolidayPay() {
        return holidayPay;
    }

    public void setHolidayPay(String holidayPay) {
        this.holidayPay = holidayPay;
    }

    public String getPaidOrNot() {
        return paidOrNot;
    }

    public void setPaidOrNot(String paidOrNot) {
        this.paidOrNot = paidOrNot;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String notes) {
        Notes = notes;
    }


    /**
     * Accessors for the two package-private premium-hour fields; they are also carried through the
     * parcel as its last two doubles.
     */
    public double getPrimumHourA() {
        return primumHourA;
    }

    public void setPrimumHourA(double primumHourA) {
        this.primumHourA = primumHourA;
    }

    public double getPrimiumHourB() {
        return primiumHourB;
    }

    public void setPrimiumHourB(double primiumHourB) {
        this.primiumHourB = primiumHourB;
    }
}
