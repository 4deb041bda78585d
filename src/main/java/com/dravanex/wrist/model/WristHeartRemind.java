/*
 * Holds the high heart-rate alert setting as a Parcelable: a flag and a limit, written and read in
 * that order.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 心率过高提醒：开关与上限
 */
public class WristHeartRemind implements Parcelable {

    private boolean open;
    /**
     * The limit is a plain int with no check, and it is kept even while the alert is off.
     */
    private int maxHeart;

    public WristHeartRemind() {
    }

    protected WristHeartRemind(Parcel in) {
        // The flag comes first as a single byte, and any non-zero byte reads as true.
        open = in.readByte() != 0;
        maxHeart = in.readInt();
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getMaxHeart() {
        return maxHeart;
    }

    public void setMaxHeart(int maxHeart) {
        this.maxHeart = maxHeart;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (open ? 1 : 0));
        dest.writeInt(maxHeart);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR rebuilds the setting from a Parcel written by writeToParcel.
     */
    public static final Creator<WristHeartRemind> CREATOR = new Creator<WristHeartRemind>() {
        @Override
        public WristHeartRemind createFromParcel(Parcel in) {
            return new WristHeartRemind(in);
        }

        @Override
        public WristHeartRemind[] newArray(int size) {
            return new WristHeartRemind[size];
        }
    };

    @Override
    public String toString() {
        return "WristHeartRemind{open=" + open + ", maxHeart=" + maxHeart + "}";
    }
}
