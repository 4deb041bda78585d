/*
 * Holds a single flag saying whether deleting a custom user id succeeded, and moves it through an
 * Android Parcel. writeToParcel and the protected Parcel constructor must stay in step: one byte
 * written, one byte read.
 */
package com.dravanex.scale.wsp.model.recieve;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 自定义用户id删除结果
 */
public class UserDefinedDeleteResult implements Parcelable {
    /**
     * true：删除成功
     */
    private boolean deleted;


    public UserDefinedDeleteResult() {
    }


    public boolean getDeleted() {
        return deleted;
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is sent as one byte: 1 for true, 0 for false.
        dest.writeByte(this.deleted ? (byte) 1 : (byte) 0);
    }


    protected UserDefinedDeleteResult(Parcel in) {
        // Any nonzero byte reads back as true, so a byte of 2 would still mean deleted.
        this.deleted = in.readByte() != 0;
    }


    public static final Parcelable.Creator<UserDefinedDeleteResult> CREATOR = new Parcelable.Creator<UserDefinedDeleteResult>() {
        @Override
        public UserDefinedDeleteResult createFromParcel(Parcel source) {
            return new UserDefinedDeleteResult(source);
        }


        @Override
        public UserDefinedDeleteResult[] newArray(int size) {
            return new UserDefinedDeleteResult[size];
        }
    };


    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}
