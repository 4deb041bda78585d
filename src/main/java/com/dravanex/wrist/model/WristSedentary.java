/*
 * Holds the sedentary reminder settings as plain fields and carries them across a Parcel. The
 * setters store values as given, with no range check and no rule that the end time follows the
 * start, so callers own those limits. The Parcel constructor reads the seven fields in exactly the
 * order writeToParcel writes them, so a new field has to go in at the same place in both.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 久坐提醒：开关、间隔（分钟）、时间段与重复的星期
 */
public class WristSedentary implements Parcelable {

    private boolean open;
    private int duration;
    /**
     * The window is kept as four ints, hour and minute for start and for end; for example 9:30 to
     * 18:00 is startHour 9, startMinute 30, endHour 18, endMinute 0.
     */
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    /**
     * All repeat days are held in one int; this class only stores and copies it, so its layout is
     * set by whoever fills it.
     */
    private int weekFlag;

    public WristSedentary() {
    }

    protected WristSedentary(Parcel in) {
        // The open flag is read first and as a byte because writeToParcel writes it first and as a
        // byte; any non-zero byte means on.
        open = in.readByte() != 0;
        duration = in.readInt();
        startHour = in.readInt();
        startMinute = in.readInt();
        endHour = in.readInt();
        endMinute = in.readInt();
        weekFlag = in.readInt();
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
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

    public int getWeekFlag() {
        return weekFlag;
    }

    public void setWeekFlag(int weekFlag) {
        this.weekFlag = weekFlag;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (open ? 1 : 0));
        dest.writeInt(duration);
        dest.writeInt(startHour);
        dest.writeInt(startMinute);
        dest.writeInt(endHour);
        dest.writeInt(endMinute);
        dest.writeInt(weekFlag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WristSedentary> CREATOR = new Creator<WristSedentary>() {
        @Override
        public WristSedentary createFromParcel(Parcel in) {
            return new WristSedentary(in);
        }

        @Override
        public WristSedentary[] newArray(int size) {
            return new WristSedentary[size];
        }
    };

    @Override
    public String toString() {
        return "WristSedentary{open=" + open + ", duration=" + duration + ", startHour=" + startHour + ", startMinute=" + startMinute + ", endHour=" + endHour + ", endMinute=" + endMinute + ", weekFlag=" + weekFlag + "}";
    }
}
