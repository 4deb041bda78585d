/*
 * Carries a title and subtitle string pair and passes them between Android components as a
 * Parcelable.
 */
package com.torravel.foreign.system.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VoiceUIModel implements Parcelable {
    public String title;
    public String subtitle;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Title is written before subtitle, and the Parcel constructor must read them in that
        // order or the two strings swap places.
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
    }

    public VoiceUIModel() {
    }

    protected VoiceUIModel(Parcel in) {
        this.title = in.readString();
        this.subtitle = in.readString();
    }

    public static final Parcelable.Creator<VoiceUIModel> CREATOR = new Parcelable.Creator<VoiceUIModel>() {
        @Override
        public VoiceUIModel createFromParcel(Parcel source) {
            return new VoiceUIModel(source);
        }

        @Override
        public VoiceUIModel[] newArray(int size) {
            return new VoiceUIModel[size];
        }
    };
}
