/*
 * A mutable bean pairing a user with the meter that measures them, Parcelable so it can be handed
 * between components. writeToParcel writes mac, deviceType, userId and gender, and the Parcel
 * constructor reads them back in that order. Changing one side without the other shifts every
 * later field.
 */
package com.dravanex.qnheightdecoder.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Who a height measurement is for and which meter takes it: the meter's address, its device type
 * (2 is the Wi-Fi meter), and the user's id and gender.
 */
public class HeightUser implements Parcelable {
    private String mac;
    /**
     * Held and compared as a plain int; only the value 2 is given a meaning, in the class comment
     * above.
     */
    private int deviceType;
    private String userId;
    private int gender;

    public HeightUser() {
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    @Override
    public String toString() {
        return "HeightUser{mac=" + mac + ", deviceType=" + deviceType + ", userId=" + userId + ", gender=" + gender + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mac);
        dest.writeInt(deviceType);
        dest.writeString(userId);
        dest.writeInt(gender);
    }

    /**
     * Used only through CREATOR. It reads the fields in the exact order writeToParcel writes them,
     * and the two strings may come back null.
     */
    protected HeightUser(Parcel in) {
        mac = in.readString();
        deviceType = in.readInt();
        userId = in.readString();
        gender = in.readInt();
    }

    public static final Creator<HeightUser> CREATOR = new Creator<HeightUser>() {
        @Override
        public HeightUser createFromParcel(Parcel source) {
            return new HeightUser(source);
        }

        @Override
        public HeightUser[] newArray(int size) {
            return new HeightUser[size];
        }
    };
}
