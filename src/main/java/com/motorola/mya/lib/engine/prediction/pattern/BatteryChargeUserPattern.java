/*
 * Holds one charging pattern as four times of day plus a weight, and lets it travel across Android
 * process boundaries as a Parcelable. The four times are stored as minutes since midnight, and
 * each getter turns one into a Calendar for the next time that hour comes round. The parcel
 * constructor and writeToParcel must handle the fields in the same order: four ints, then one
 * double.
 */
package com.motorola.mya.lib.engine.prediction.pattern;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

public class BatteryChargeUserPattern implements Parcelable {
    /**
     * Used by the Android Parcel system to rebuild instances from the field sequence that
     * writeToParcel writes.
     */
    public static final Parcelable.Creator<BatteryChargeUserPattern> CREATOR = new Parcelable.Creator<BatteryChargeUserPattern>() {

        @Override // android.os.Parcelable.Creator
        public BatteryChargeUserPattern createFromParcel(Parcel in) {
            return new BatteryChargeUserPattern(in);
        }

        @Override // android.os.Parcelable.Creator
        public BatteryChargeUserPattern[] newArray(int size) {
            // Math.max makes a negative size give an empty array instead of throwing.
            return new BatteryChargeUserPattern[Math.max(size, 0)];
        }
    };
    /**
     * Returned as the pattern weight by getPatternWeight.
     */
    private double clusterSize = 0.0d;
    private int plugin_end = 0;
    private int plugin_start = 0;
    private int plugout_end = 0;
    private int plugout_start = 0;

    public BatteryChargeUserPattern(int pluginStart, int pluginEnd, int plugoutStart, int plugoutEnd, double size) {
        this.plugin_start = pluginStart;
        this.plugin_end = pluginEnd;
        this.plugout_start = plugoutStart;
        this.plugout_end = plugoutEnd;
        this.clusterSize = size;
    }

    /**
     * The reads must keep the exact order and types of writeToParcel, or every later field shifts.
     */
    public BatteryChargeUserPattern(Parcel in) {
        this.plugin_start = in.readInt();
        this.plugin_end = in.readInt();
        this.plugout_start = in.readInt();
        this.plugout_end = in.readInt();
        this.clusterSize = in.readDouble();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int i) {
        out.writeInt(this.plugin_start);
        out.writeInt(this.plugin_end);
        out.writeInt(this.plugout_start);
        out.writeInt(this.plugout_end);
        out.writeDouble(this.clusterSize);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public double getPatternWeight() {
        return this.clusterSize;
    }

    /**
     * Each call builds a fresh Calendar from the current clock, so two calls can give different
     * dates.
     */
    public Calendar getPluginStart() {
        return getCalendar(this.plugin_start);
    }

    public Calendar getPluginEnd() {
        return getCalendar(this.plugin_end);
    }

    public Calendar getPlugoutStart() {
        return getCalendar(this.plugout_start);
    }

    public Calendar getPlugoutEnd() {
        return getCalendar(this.plugout_end);
    }

    // Turns minutes of the day into a calendar time (11 = HOUR_OF_DAY, 12 = MINUTE, 5 = DAY_OF_MONTH)
    private Calendar getCalendar(int timestamp) {
        Calendar calendar = Calendar.getInstance();
        int hour = timestamp / 60;
        int min = timestamp % 60;
        // A target hour earlier than the current hour moves the date one day ahead. For example,
        // 1290 gives 21:30, so at 22:00 it lands on the next day at 21:30. Seconds and
        // milliseconds stay those of the current time.
        if (calendar.get(11) > hour) {
            // Only hours are compared, so at 21:45 the value 1290 stays on today at 21:30, fifteen
            // minutes in the past.
            calendar.add(5, 1);
        }
        calendar.set(11, hour);
        calendar.set(12, min);
        return calendar;
    }
}
