/*
 * Carries a country name and its area code between screens as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the two strings in the same order, name first. A field added to
 * one has to go into the other at the same place.
 */
package com.torravel.foreign.other.widget.slidebar;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A country of the country picker with its telephone area code, handed back to the caller as the
 * "country" extra.
 */
public class Country implements Parcelable {

    public String name;
    /** Telephone area code, such as "+81". */
    public String phoneCode;

    public Country() {
    }

    public Country(String name, String phoneCode) {
        this.name = name;
        this.phoneCode = phoneCode;
    }

    /**
     * A field that was written as null is read back as null.
     */
    protected Country(Parcel in) {
        name = in.readString();
        phoneCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(phoneCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Country> CREATOR = new Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel in) {
            return new Country(in);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };
}
