/*
 * Describes the weight features a scale supports: kilogram and pound units, stable-weight
 * reporting, and the minimum and maximum measurable weight as ints. Setters fill it in, and
 * writeToParcel flattens it as three flag bytes followed by two ints. CREATOR rebuilds it through
 * the protected Parcel constructor, which must read the fields in the written order.
 */
package com.dravanex.scale.wsp.model.recieve;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 请求设备体重支持
 */

public class WSPScaleWeightSupportResult implements Parcelable {
    /**
     * 是否支持千克单位
     */
    private boolean supportsKg;

    /**
     * 是否支持磅单位支持
     */
    private boolean supportsLb;

    /**
     * 是否支持稳定体重
     */
    private boolean supportsStable;
    /**
     * 最大体重
     */
    private int weightMax;
    /**
     * 最小体重
     */
    private int weightMin;


    public WSPScaleWeightSupportResult() {
    }


    public void setSupportsStable(boolean supportsStable) {
        this.supportsStable = supportsStable;
    }


    public void setSupportsLb(boolean supportsLb) {
        this.supportsLb = supportsLb;
    }


    public void setSupportsKg(boolean supportsKg) {
        this.supportsKg = supportsKg;
    }


    public boolean getSupportsLb() {
        return supportsLb;
    }


    public boolean getSupportsKg() {
        return supportsKg;
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.supportsKg ? (byte) 1 : (byte) 0);
        dest.writeByte(this.supportsLb ? (byte) 1 : (byte) 0);
        dest.writeByte(this.supportsStable ? (byte) 1 : (byte) 0);
        // weightMin is written before weightMax, even though weightMax is declared first. The
        // Parcel constructor reads min and then max. Changing only one side would swap the range
        // bounds: a written range of 10 to 200 would come back as min 200 and max 10.
        dest.writeInt(this.weightMin);
        dest.writeInt(this.weightMax);
    }


    protected WSPScaleWeightSupportResult(Parcel in) {
        // Each flag byte maps back to true when nonzero.
        this.supportsKg = in.readByte() != 0;
        this.supportsLb = in.readByte() != 0;
        this.supportsStable = in.readByte() != 0;
        this.weightMin = in.readInt();
        this.weightMax = in.readInt();
    }


    public static final Parcelable.Creator<WSPScaleWeightSupportResult> CREATOR = new Parcelable.Creator<WSPScaleWeightSupportResult>() {
        @Override
        public WSPScaleWeightSupportResult createFromParcel(Parcel source) {
            return new WSPScaleWeightSupportResult(source);
        }


        @Override
        public WSPScaleWeightSupportResult[] newArray(int size) {
            return new WSPScaleWeightSupportResult[size];
        }
    };


    public int getWeightMax() {
        return weightMax;
    }


    public int getWeightMin() {
        return weightMin;
    }


    public boolean getSupportsStable() {
        return supportsStable;
    }


    /**
     * Both bounds default to 0 and are stored exactly as given.
     */
    public void setWeightMax(int weightMax) {
        this.weightMax = weightMax;
    }


    public void setWeightMin(int weightMin) {
        this.weightMin = weightMin;
    }
}
