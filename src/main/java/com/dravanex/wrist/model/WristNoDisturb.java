/*
 * Holds the do-not-disturb flag and its start and end times, passed between components as a
 * Parcelable in the order flag, start hour, start minute, end hour, end minute.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 勿扰模式：开关与时间段
 */
public class WristNoDisturb implements Parcelable {

    private boolean open;
    /**
     * Times are separate hour and minute ints with no range check. Nothing here requires the end
     * to follow the start, so a period across midnight is stored like any other.
     */
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;

    public WristNoDisturb() {
    }

    /**
     * The flag is a single byte and the four ints follow in writeToParcel's order; since all four
     * are ints, swapping any two would silently exchange their values.
     */
    protected WristNoDisturb(Parcel in) {
        open = in.readByte() != 0;
        startHour = in.readInt();
        startMinute = in.readInt();
        endHour = in.readInt();
        endMinute = in.readInt();
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (open ? 1 : 0));
        dest.writeInt(startHour);
        dest.writeInt(startMinute);
        dest.writeInt(endHour);
        dest.writeInt(endMinute);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR rebuilds the setting from a Parcel written by writeToParcel.
     */
    public static final Creator<WristNoDisturb> CREATOR = new Creator<WristNoDisturb>() {
        @Override
        public WristNoDisturb createFromParcel(Parcel in) {
            return new WristNoDisturb(in);
        }

        @Override
        public WristNoDisturb[] newArray(int size) {
            return new WristNoDisturb[size];
        }
    };

    @Override
    public String toString() {
        return "WristNoDisturb{open=" + open + ", startHour=" + startHour + ", startMinute=" + startMinute + ", endHour=" + endHour + ", endMinute=" + endMinute + "}";
    }
}
