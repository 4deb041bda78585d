/*
 * Holds one scanned scale's identity and protocol settings and carries it between Android
 * components as a Parcelable. Scan code fills it through the setters. writeToParcel and the Parcel
 * constructor copy all seven fields in one fixed order, so a new field must be added at the same
 * position in both.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One scale as found by a scan: address, name, internal model, the scale type that ScaleBleUtils
 * reads from the advertisement, the protocol (device) type that picks a decoder, the category and
 * the body-fat method its readings are computed with.
 */
public class BleScale implements Parcelable {
    private String mac;
    private String name;
    private String internalModel;
    private int scaleType;
    private int deviceType;
    /**
     * Starts at 100 for an object built with the no-argument constructor; the Parcel constructor
     * overwrites it with the value that was sent.
     */
    private int scaleCategory = 100;
    private int method;

    public BleScale() {
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInternalModel() {
        return internalModel;
    }

    public void setInternalModel(String internalModel) {
        this.internalModel = internalModel;
    }

    public int getScaleType() {
        return scaleType;
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getScaleCategory() {
        return scaleCategory;
    }

    public void setScaleCategory(int scaleCategory) {
        this.scaleCategory = scaleCategory;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    @Override
    public String toString() {
        return "BleScale{mac=" + mac + ", name=" + name + ", internalModel=" + internalModel
                + ", scaleType=" + scaleType + ", deviceType=" + deviceType + ", category=" + scaleCategory
                + ", method=" + method + '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is the three strings, then the four ints; the Parcel constructor reads them
        // back in that order, and any mismatch shifts every later field.
        dest.writeString(mac);
        dest.writeString(name);
        dest.writeString(internalModel);
        dest.writeInt(scaleType);
        dest.writeInt(deviceType);
        dest.writeInt(scaleCategory);
        dest.writeInt(method);
    }

    /**
     * Used only by CREATOR; the Parcel must be positioned at data that writeToParcel wrote.
     */
    protected BleScale(Parcel in) {
        mac = in.readString();
        name = in.readString();
        internalModel = in.readString();
        scaleType = in.readInt();
        deviceType = in.readInt();
        scaleCategory = in.readInt();
        method = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild BleScale objects and arrays from a
     * Parcel.
     */
    public static final Creator<BleScale> CREATOR = new Creator<BleScale>() {
        @Override
        public BleScale createFromParcel(Parcel source) {
            return new BleScale(source);
        }

        @Override
        public BleScale[] newArray(int size) {
            return new BleScale[size];
        }
    };
}
