/*
 * Wraps the single int that tells the band which data to clear, so it can be passed between
 * components as a Parcelable.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 清除手环数据：要清除的类型
 */
public class WristClearData implements Parcelable {

    /**
     * Stored as given; nothing here checks which codes are allowed.
     */
    private int type;

    public WristClearData() {
    }

    protected WristClearData(Parcel in) {
        type = in.readInt();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR rebuilds the object from the single int that writeToParcel wrote.
     */
    public static final Creator<WristClearData> CREATOR = new Creator<WristClearData>() {
        @Override
        public WristClearData createFromParcel(Parcel in) {
            return new WristClearData(in);
        }

        @Override
        public WristClearData[] newArray(int size) {
            return new WristClearData[size];
        }
    };

    @Override
    public String toString() {
        return "WristClearData{type=" + type + "}";
    }
}
