/*
 * Describes one linked third-party account as Gson maps it from JSON (third_party, created_at,
 * status) and as it is passed through a Parcel. Values are only read and set through accessors;
 * the class holds no logic of its own.
 */
package com.torravel.foreign.system.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ThirdAccountsBean implements Parcelable {
    @SerializedName("third_party")
    private String thirdParty;
    @SerializedName("created_at")
    private int createdAt;
    /**
     * status has no SerializedName, so Gson matches it by the field name status itself.
     */
    private int status;

    public void setThirdParty(String thirdParty) {
        this.thirdParty = thirdParty;
    }

    public int getStatus() {
        return status;
    }

    public String getThirdParty() {
        return thirdParty;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order string, int, int must match the Parcel constructor, which reads the fields back by
        // position.
        dest.writeString(this.thirdParty);
        dest.writeInt(this.createdAt);
        dest.writeInt(this.status);
    }

    public ThirdAccountsBean() {
    }

    protected ThirdAccountsBean(Parcel in) {
        this.thirdParty = in.readString();
        this.createdAt = in.readInt();
        this.status = in.readInt();
    }

    public static final Creator<ThirdAccountsBean> CREATOR = new Creator<ThirdAccountsBean>() {
        @Override
        public ThirdAccountsBean createFromParcel(Parcel source) {
            return new ThirdAccountsBean(source);
        }

        @Override
        public ThirdAccountsBean[] newArray(int size) {
            return new ThirdAccountsBean[size];
        }
    };

    public int getCreatedAt() {
        return createdAt;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCreatedAt(int createdAt) {
        this.createdAt = createdAt;
    }
}
