/*
 * Describes a visiting user pushed to the app: the user id and an integer visit type, both 0 until
 * set. It is sent between Android components through a Parcel, and CREATOR rebuilds each instance
 * through the protected Parcel constructor.
 */
package com.dravanex.scale.wsp.model.recieve;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 推送访客用户
 */
public class UserVisitResult implements Parcelable {
    /**
     * 推送的用户id
     */
    private int userId;
    /**
     * 推送类型
     */
    private int visitType;


    public UserVisitResult() {
    }


    public int getVisitType() {
        return visitType;
    }


    public int getUserId() {
        return userId;
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // userId goes first and visitType second. The Parcel constructor must read in this same
        // order, or the two ints swap without any error.
        dest.writeInt(this.userId);
        dest.writeInt(this.visitType);
    }


    protected UserVisitResult(Parcel in) {
        this.userId = in.readInt();
        this.visitType = in.readInt();
    }


    public static final Parcelable.Creator<UserVisitResult> CREATOR = new Parcelable.Creator<UserVisitResult>() {
        @Override
        public UserVisitResult createFromParcel(Parcel source) {
            return new UserVisitResult(source);
        }


        @Override
        public UserVisitResult[] newArray(int size) {
            return new UserVisitResult[size];
        }
    };


    public void setVisitType(int visitType) {
        this.visitType = visitType;
    }


    public void setUserId(int userId) {
        this.userId = userId;
    }
}
