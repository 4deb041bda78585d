/*
 * Carries the incoming number for a call alert as a one-field Parcelable.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 来电提醒：来电号码
 */
public class WristCallPhone implements Parcelable {

    /**
     * May be null, since writeString and readString carry a null string through the Parcel.
     */
    private String phoneNumber;

    public WristCallPhone() {
    }

    protected WristCallPhone(Parcel in) {
        phoneNumber = in.readString();
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phoneNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR rebuilds the object from a Parcel written by writeToParcel.
     */
    public static final Creator<WristCallPhone> CREATOR = new Creator<WristCallPhone>() {
        @Override
        public WristCallPhone createFromParcel(Parcel in) {
            return new WristCallPhone(in);
        }

        @Override
        public WristCallPhone[] newArray(int size) {
            return new WristCallPhone[size];
        }
    };

    @Override
    public String toString() {
        return "WristCallPhone{phoneNumber=" + phoneNumber + "}";
    }
}
