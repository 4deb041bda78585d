/*
 * Holds the automatic heart-rate check setting as a Parcelable: a flag and an interval, written
 * and read in that order.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 心率自动检测：开关与检测间隔（分钟）
 */
public class WristHeartModel implements Parcelable {

    private boolean open;
    /**
     * Stored unchecked, so a zero or negative interval is kept as given.
     */
    private int interval;

    public WristHeartModel() {
    }

    protected WristHeartModel(Parcel in) {
        // The flag comes first as a single byte, and any non-zero byte reads as true.
        open = in.readByte() != 0;
        interval = in.readInt();
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (open ? 1 : 0));
        dest.writeInt(interval);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR rebuilds the setting from a Parcel written by writeToParcel.
     */
    public static final Creator<WristHeartModel> CREATOR = new Creator<WristHeartModel>() {
        @Override
        public WristHeartModel createFromParcel(Parcel in) {
            return new WristHeartModel(in);
        }

        @Override
        public WristHeartModel[] newArray(int size) {
            return new WristHeartModel[size];
        }
    };

    @Override
    public String toString() {
        return "WristHeartModel{open=" + open + ", interval=" + interval + "}";
    }
}
