/*
 * Holds a list of BabyDetailModel entries plus a summary string, and can be sent through a Parcel
 * (for example in an Intent or Bundle). The list is written with writeTypedList, and the Parcel
 * constructor rebuilds it through BabyDetailModel.CREATOR in the same order.
 */
package com.torravel.foreign.user.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BabyDetailListModel implements Parcelable {

    private List<BabyDetailModel> babyDetails;
    private String summary;


    public BabyDetailListModel() {
    }

    public List<BabyDetailModel> getBabyDetails() {
        return babyDetails;
    }

    public String getSummary() {
        return summary;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor: first the
        // list, then the summary.
        dest.writeTypedList(this.babyDetails);
        dest.writeString(this.summary);
    }

    protected BabyDetailListModel(Parcel in) {
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        this.babyDetails = in.createTypedArrayList(BabyDetailModel.CREATOR);
        this.summary = in.readString();
    }

    public void setBabyDetails(List<BabyDetailModel> babyDetails) {
        this.babyDetails = babyDetails;
    }


    public void setSummary(String summary) {
        this.summary = summary;
    }


    /**
     * Used by the Android Parcel machinery to rebuild instances and arrays of this type.
     */
    public static final Creator<BabyDetailListModel> CREATOR = new Creator<BabyDetailListModel>() {
        @Override
        public BabyDetailListModel createFromParcel(Parcel source) {
            return new BabyDetailListModel(source);
        }

        @Override
        public BabyDetailListModel[] newArray(int size) {
            return new BabyDetailListModel[size];
        }
    };
}
