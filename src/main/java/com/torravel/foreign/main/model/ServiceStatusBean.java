/*
 * Carries a service status code and a notice text. Gson fills them from the JSON keys "status" and
 * "notice", and Android passes them between components as a Parcelable. The parcel writes status
 * and then notice, and the Parcel constructor reads them back in that order.
 */
package com.torravel.foreign.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ServiceStatusBean implements Parcelable {
    @SerializedName("status")
    private int status;
    @SerializedName("notice")
    private String notice;

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // Notice is wrapped in quotes even when null: status 2 with no notice prints
        // ServiceStatusBean{status=2, notice='null'}.
        return  "ServiceStatusBean{status=" + status + ", notice='" + notice + '\'' +'}';
    }

    public ServiceStatusBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.notice);
    }

    protected ServiceStatusBean(Parcel in) {
        this.status = in.readInt();
        this.notice = in.readString();
    }

    public static final Creator<ServiceStatusBean> CREATOR = new Creator<ServiceStatusBean>() {
        @Override
        public ServiceStatusBean createFromParcel(Parcel source) {
            return new ServiceStatusBean(source);
        }

        @Override
        public ServiceStatusBean[] newArray(int size) {
            return new ServiceStatusBean[size];
        }
    };

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
