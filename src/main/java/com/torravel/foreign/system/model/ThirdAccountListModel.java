/*
 * Wraps the list of linked third-party accounts that Gson fills from the third_accounts JSON key,
 * and lets that list travel through a Parcel.
 */
package com.torravel.foreign.system.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ThirdAccountListModel implements Parcelable {
    @SerializedName("third_accounts")
    private List<ThirdAccountsBean> thirdAccounts;

    public List<ThirdAccountsBean> getThirdAccounts() {
        return thirdAccounts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes each element as a generic value; since ThirdAccountsBean is Parcelable,
        // each one goes out with its class name followed by its own writeToParcel output.
        dest.writeList(this.thirdAccounts);
    }

    public ThirdAccountListModel() {
    }

    protected ThirdAccountListModel(Parcel in) {
        // The list is always created fresh here, so even when a null list was written the rebuilt
        // model holds an empty list. readList needs ThirdAccountsBean's class loader to recreate
        // each element.
        this.thirdAccounts = new ArrayList<ThirdAccountsBean>();
        in.readList(this.thirdAccounts, ThirdAccountsBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<ThirdAccountListModel> CREATOR = new Parcelable.Creator<ThirdAccountListModel>() {
        @Override
        public ThirdAccountListModel createFromParcel(Parcel source) {
            return new ThirdAccountListModel(source);
        }

        @Override
        public ThirdAccountListModel[] newArray(int size) {
            return new ThirdAccountListModel[size];
        }
    };

    public void setThirdAccounts(List<ThirdAccountsBean> thirdAccounts) {
        this.thirdAccounts = thirdAccounts;
    }
}
