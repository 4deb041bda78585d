/*
 * Holds Wi-Fi and server settings for a scale: network name, password, server and
 * firmware-download URLs, an encryption key and a signal strength. It passes between Android
 * components as a Parcelable. Five strings and one int are written and read in a fixed order that
 * both sides must share.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WSPWiFIInfo implements Parcelable {

    private String wifiName;
    private String wifiPassword;
    private String serverUrl;
    private String fotaUrl;
    private String encryptionKey;
    private int rssi;

    public String getEncryptionKey() {
        return encryptionKey;
    }

    public String getFotaUrl() {
        return fotaUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getWifiName() {
        return wifiName;
    }

    public String getWifiPassword() {
        return wifiPassword;
    }

    /**
     * Prints every field as stored. rssi is wrapped in quotes like the string fields even though
     * it is an int.
     */
    @Override
    public String toString() {
        return "WSPWiFIInfo{" +
                "wifiName='" + wifiName + '\'' +
                ", wifiPassword='" + wifiPassword + '\'' +
                ", serverUrl='" + serverUrl + '\'' +
                ", fotaUrl='" + fotaUrl + '\'' +
                ", encryptionKey='" + encryptionKey + '\'' +
                ", rssi='" + rssi + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is wifiName, wifiPassword, serverUrl, fotaUrl, encryptionKey, then rssi. Parcel
     * writeString accepts null, so unset strings survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.wifiName);
        dest.writeString(this.wifiPassword);
        dest.writeString(this.serverUrl);
        dest.writeString(this.fotaUrl);
        dest.writeString(this.encryptionKey);
        dest.writeInt(this.rssi);
    }

    public WSPWiFIInfo() {

    }

    /**
     * Must read in exactly the write order above. Swapping two readString calls would swap values
     * without any error, since all five are plain strings.
     */
    protected WSPWiFIInfo(Parcel in) {
        this.wifiName = in.readString();
        this.wifiPassword = in.readString();
        this.serverUrl = in.readString();
        this.fotaUrl = in.readString();
        this.encryptionKey = in.readString();
        this.rssi = in.readInt();
    }

    public void setEncryptionKey(String encryptionKey) {
        this.encryptionKey = encryptionKey;
    }

    public void setFotaUrl(String fotaUrl) {
        this.fotaUrl = fotaUrl;
    }

    public int getRssi() {
        return rssi;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setWifiPassword(String wifiPassword) {
        this.wifiPassword = wifiPassword;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    /**
     * Lets Parcel rebuild instances through the protected constructor. newArray returns a
     * null-filled array of the given size.
     */
    public static final Parcelable.Creator<WSPWiFIInfo> CREATOR = new Parcelable.Creator<WSPWiFIInfo>() {
        @Override
        public WSPWiFIInfo createFromParcel(Parcel source) {
            return new WSPWiFIInfo(source);
        }

        @Override
        public WSPWiFIInfo[] newArray(int size) {
            return new WSPWiFIInfo[size];
        }
    };
}
