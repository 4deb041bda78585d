/*
 * Pairs a numeric id with a LanguageType and sends both through a Parcel, storing the enum by its
 * ordinal.
 */
package com.torravel.foreign.system.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.system.language.LanguageType;

public class LanguageModel implements Parcelable {
    private int id;
    private LanguageType language;

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public LanguageType getLanguage() {
        return language;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        // -1 marks a null language. Because ordinals are stored, reordering the LanguageType
        // constants changes which language a written ordinal decodes to.
        dest.writeInt(this.language == null ? -1 : this.language.ordinal());
    }

    public LanguageModel() {
    }

    protected LanguageModel(Parcel in) {
        this.id = in.readInt();
        int tmpLanguage = in.readInt();
        // -1 maps back to null; any other value indexes values(), so an ordinal out of range
        // throws ArrayIndexOutOfBoundsException.
        this.language = tmpLanguage == -1 ? null : LanguageType.values()[tmpLanguage];
    }

    public static final Parcelable.Creator<LanguageModel> CREATOR = new Parcelable.Creator<LanguageModel>() {
        @Override
        public LanguageModel createFromParcel(Parcel source) {
            return new LanguageModel(source);
        }

        @Override
        public LanguageModel[] newArray(int size) {
            return new LanguageModel[size];
        }
    };

    public void setId(int id) {
        this.id = id;
    }

    public void setLanguage(LanguageType language) {
        this.language = language;
    }
}
