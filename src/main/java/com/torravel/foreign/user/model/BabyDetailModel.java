/*
 * Describes one baby: name, birthday, avatar URL and an attached BabyMeasureDataModel. It is
 * Parcelable. writeToParcel and the Parcel constructor must handle the four fields in the same
 * order, because the Parcel stores only values and no field names.
 */
package com.torravel.foreign.user.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torravel.foreign.measure.model.BabyMeasureDataModel;

public class BabyDetailModel implements Parcelable {

    private BabyMeasureDataModel measureData;
    private String babyName;
    private String birthday;
    private String avatarUrl;


    public BabyDetailModel() {
    }

    public void setMeasureData(BabyMeasureDataModel measureData) {
        this.measureData = measureData;
    }

    public String getBirthday() {
        return birthday;
    }

    public BabyMeasureDataModel getMeasureData() {
        return measureData;
    }

    public String getBabyName() {
        return babyName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the concrete class name before the data, so the reader can find
        // the right CREATOR. A null measureData is written as a null marker and read back as null.
        dest.writeParcelable(this.measureData, flags);
        dest.writeString(this.babyName);
        dest.writeString(this.birthday);
        dest.writeString(this.avatarUrl);
    }

    /**
     * Reads the fields in the order they were written: measure data, name, birthday, avatar URL.
     */
    protected BabyDetailModel(Parcel in) {
        // The class loader lets readParcelable resolve the stored class name to
        // BabyMeasureDataModel.
        this.measureData = in.readParcelable(BabyMeasureDataModel.class.getClassLoader());
        this.babyName = in.readString();
        this.birthday = in.readString();
        this.avatarUrl = in.readString();
    }

    /**
     * Used by the Android Parcel machinery to rebuild instances and arrays of this type.
     */
    public static final Creator<BabyDetailModel> CREATOR = new Creator<BabyDetailModel>() {
        @Override
        public BabyDetailModel createFromParcel(Parcel source) {
            return new BabyDetailModel(source);
        }

        @Override
        public BabyDetailModel[] newArray(int size) {
            return new BabyDetailModel[size];
        }
    };

    public String getAvatarUrl() {
        return avatarUrl;
    }


    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
