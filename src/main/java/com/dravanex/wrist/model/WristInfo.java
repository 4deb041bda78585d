/*
 * Holds the band's address, model and firmware version and passes them between components as a
 * Parcelable. The two strings are written before the int and read back in the same order.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 手环基本信息：mac、型号与固件版本
 */
public class WristInfo implements Parcelable {

    private String mac;
    private String model;
    /**
     * The firmware version is a single int; no major and minor split is made here.
     */
    private int version;

    public WristInfo() {
    }

    /**
     * The strings may be null, because Parcel carries null strings through.
     */
    protected WristInfo(Parcel in) {
        mac = in.readString();
        model = in.readString();
        version = in.readInt();
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mac);
        dest.writeString(model);
        dest.writeInt(version);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR rebuilds the info object from a Parcel written by writeToParcel.
     */
    public static final Creator<WristInfo> CREATOR = new Creator<WristInfo>() {
        @Override
        public WristInfo createFromParcel(Parcel in) {
            return new WristInfo(in);
        }

        @Override
        public WristInfo[] newArray(int size) {
            return new WristInfo[size];
        }
    };

    @Override
    public String toString() {
        return "WristInfo{mac=" + mac + ", model=" + model + ", version=" + version + "}";
    }
}
