/*
 * Describes a scale's firmware state: an internal model name, hardware model number, current
 * firmware version, scale version and MAC address. It travels between Android components as a
 * Parcelable. Fields are written and read as string, int, int, int, string, and both sides must
 * keep that order.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WspOTAInfo implements Parcelable {

    private String internalModel;
    private int hardwareModel;
    private int currentFirmwareVersion;
    private int scaleVersion;
    private String mac;

    public void setInternalModel(String internalModel) {
        this.internalModel = internalModel;
    }

    public int getHardwareModel() {
        return hardwareModel;
    }

    public String getInternalModel() {
        return internalModel;
    }

    public String getMac() {
        return mac;
    }

    public int getScaleVersion() {
        return scaleVersion;
    }

    /**
     * Labels use snake_case for three fields, which differs from the Java field names, so log text
     * will not match those names exactly.
     */
    @Override
    public String toString() {
        return "WspOTAInfo{" +
                "internal_model='" + internalModel + '\'' +
                ", hardware_model=" + hardwareModel +
                ", current_firmware_version=" + currentFirmwareVersion +
                ", scaleVersion=" + scaleVersion +
                ", mac='" + mac + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The three int fields are written back to back. Reading them in another order would mix up
     * hardware model and versions with no error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.internalModel);
        dest.writeInt(this.hardwareModel);
        dest.writeInt(this.currentFirmwareVersion);
        dest.writeInt(this.scaleVersion);
        dest.writeString(this.mac);
    }

    public WspOTAInfo() {
    }

    /**
     * Mirrors writeToParcel exactly. The two strings come first and last, so the int block in
     * between must stay aligned.
     */
    protected WspOTAInfo(Parcel in) {
        this.internalModel = in.readString();
        this.hardwareModel = in.readInt();
        this.currentFirmwareVersion = in.readInt();
        this.scaleVersion = in.readInt();
        this.mac = in.readString();
    }

    public int getCurrentFirmwareVersion() {
        return currentFirmwareVersion;
    }

    public void setHardwareModel(int hardwareModel) {
        this.hardwareModel = hardwareModel;
    }

    public void setScaleVersion(int scaleVersion) {
        this.scaleVersion = scaleVersion;
    }

    public void setCurrentFirmwareVersion(int currentFirmwareVersion) {
        this.currentFirmwareVersion = currentFirmwareVersion;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }


    /**
     * Parcel calls createFromParcel to rebuild an instance through the protected constructor.
     * newArray returns a null-filled array of the given size.
     */
    public static final Parcelable.Creator<WspOTAInfo> CREATOR = new Parcelable.Creator<WspOTAInfo>() {
        @Override
        public WspOTAInfo createFromParcel(Parcel source) {
            return new WspOTAInfo(source);
        }

        @Override
        public WspOTAInfo[] newArray(int size) {
            return new WspOTAInfo[size];
        }
    };
}
