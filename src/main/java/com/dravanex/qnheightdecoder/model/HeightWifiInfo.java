/*
 * A mutable holder of the Wi-Fi credentials given to a Wi-Fi height meter during setup. It is
 * Parcelable: ssid is written before password and read back in the same order. Either field may be
 * null, because writeString and readString carry null through unchanged.
 */
package com.dravanex.qnheightdecoder.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Wi-Fi network a Wi-Fi height meter is set up on: its name and password.
 */
public class HeightWifiInfo implements Parcelable {
    private String ssid;
    private String password;

    public HeightWifiInfo() {
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ssid);
        dest.writeString(password);
    }

    /**
     * Must read ssid first and then password, mirroring writeToParcel.
     */
    protected HeightWifiInfo(Parcel in) {
        ssid = in.readString();
        password = in.readString();
    }

    public static final Creator<HeightWifiInfo> CREATOR = new Creator<HeightWifiInfo>() {
        @Override
        public HeightWifiInfo createFromParcel(Parcel source) {
            return new HeightWifiInfo(source);
        }

        @Override
        public HeightWifiInfo[] newArray(int size) {
            return new HeightWifiInfo[size];
        }
    };
}
