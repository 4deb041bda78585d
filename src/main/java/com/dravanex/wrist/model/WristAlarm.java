/*
 * Carries one alarm setting between components as a Parcelable: a slot index, an on/off flag, a
 * time and a weekday bit mask. The Parcel constructor and writeToParcel must list the five fields
 * in the same order.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一个闹钟：序号、开关、时间与重复的星期（bit0 为周一）
 */
public class WristAlarm implements Parcelable {

    private int index;
    private boolean open;
    private int hour;
    private int minute;
    /**
     * Each set bit marks a repeat day. The setters store any int, and nothing here limits hour,
     * minute or the mask to valid ranges.
     */
    private int weekFlag;

    public WristAlarm() {
    }

    /**
     * Reads index, the open byte, hour, minute and mask in the order writeToParcel writes them;
     * any non-zero byte reads as open.
     */
    protected WristAlarm(Parcel in) {
        index = in.readInt();
        open = in.readByte() != 0;
        hour = in.readInt();
        minute = in.readInt();
        weekFlag = in.readInt();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getWeekFlag() {
        return weekFlag;
    }

    public void setWeekFlag(int weekFlag) {
        this.weekFlag = weekFlag;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeByte((byte) (open ? 1 : 0));
        dest.writeInt(hour);
        dest.writeInt(minute);
        dest.writeInt(weekFlag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild alarms and alarm arrays from a Parcel.
     */
    public static final Creator<WristAlarm> CREATOR = new Creator<WristAlarm>() {
        @Override
        public WristAlarm createFromParcel(Parcel in) {
            return new WristAlarm(in);
        }

        @Override
        public WristAlarm[] newArray(int size) {
            return new WristAlarm[size];
        }
    };

    @Override
    public String toString() {
        return "WristAlarm{index=" + index + ", open=" + open + ", hour=" + hour + ", minute=" + minute + ", weekFlag=" + weekFlag + "}";
    }
}
