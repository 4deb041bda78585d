/*
 * Describes one theme colour entry, made up of a theme id, a colour name and an integer colour
 * value, and passes it between components as a Parcelable.
 */
package com.torravel.foreign.system.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ThemeColorModel implements Parcelable {
    public int themeId;
    public String colorName;
    public int colorValue;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as int, string, int, and the private Parcel constructor reads them
        // back in that same order; the two must stay matched.
        dest.writeInt(this.themeId);
        dest.writeString(this.colorName);
        dest.writeInt(this.colorValue);
    }

    public ThemeColorModel() {
    }

    private ThemeColorModel(Parcel in) {
        this.themeId = in.readInt();
        this.colorName = in.readString();
        this.colorValue = in.readInt();
    }

    public static final Parcelable.Creator<ThemeColorModel> CREATOR = new Parcelable.Creator<ThemeColorModel>() {
        @Override
        public ThemeColorModel createFromParcel(Parcel source) {
            return new ThemeColorModel(source);
        }

        @Override
        public ThemeColorModel[] newArray(int size) {
            return new ThemeColorModel[size];
        }
    };
}
