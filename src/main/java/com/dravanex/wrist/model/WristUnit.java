/*
 * Wraps the single unit setting in a Parcelable so it can travel in an Intent or Bundle; the whole
 * parcel is one int.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 手环显示的单位：0 公制 1 英制
 */
public class WristUnit implements Parcelable {

    /**
     * Stored as any int; nothing here limits it to the two values the class comment names, so a 2
     * set by a caller reads back as 2.
     */
    private int unit;

    public WristUnit() {
    }

    protected WristUnit(Parcel in) {
        unit = in.readInt();
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(unit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WristUnit> CREATOR = new Creator<WristUnit>() {
        @Override
        public WristUnit createFromParcel(Parcel in) {
            return new WristUnit(in);
        }

        @Override
        public WristUnit[] newArray(int size) {
            return new WristUnit[size];
        }
    };

    @Override
    public String toString() {
        return "WristUnit{unit=" + unit + "}";
    }
}
