/*
 * Carries the outcome of deleting one user by id: the id and an integer status, both 0 until set.
 * Instances are flattened into a Parcel as two ints, and CREATOR rebuilds them through the
 * protected constructor.
 */
package com.dravanex.scale.wsp.model.recieve;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 指定用户id删除用户结果
 */
public class UserDeleteResult implements Parcelable {
    /**
     * 指定用户id
     */
    private int userId;
    /**
     * 结果状态
     */
    private int status;


    public UserDeleteResult() {
    }


    public int getUserId() {
        return userId;
    }


    public int getStatus() {
        return status;
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // userId is written before status, and the Parcel constructor reads them in that same
        // order. Changing either side alone would swap the two values with no error, because both
        // are plain ints.
        dest.writeInt(this.userId);
        dest.writeInt(this.status);
    }


    protected UserDeleteResult(Parcel in) {
        this.userId = in.readInt();
        this.status = in.readInt();
    }


    public static final Parcelable.Creator<UserDeleteResult> CREATOR = new Parcelable.Creator<UserDeleteResult>() {
        @Override
        public UserDeleteResult createFromParcel(Parcel source) {
            return new UserDeleteResult(source);
        }


        @Override
        public UserDeleteResult[] newArray(int size) {
            return new UserDeleteResult[size];
        }
    };


    public void setUserId(int userId) {
        this.userId = userId;
    }


    public void setStatus(int status) {
        this.status = status;
    }
}
