/*
 * Request object that sets a visiting user: the user id and a visit count, both ints defaulting to
 * 0. It travels as a Parcel, and CREATOR rebuilds it through the protected constructor.
 */
package com.dravanex.scale.wsp.model.send;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 设置访问用户
 */
public class VisitUser implements Parcelable {
    /**
     * 用户id
     */
    private int userId;
    /**
     * 访问次数
     */
    private int visitCount;


    public VisitUser() {
    }


    public int getVisitCount() {
        return visitCount;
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
        // userId is written first and visitCount second, and the Parcel constructor reads them in
        // this order. Id 3 with count 5 comes back unchanged only while both sides agree on the
        // order.
        dest.writeInt(this.userId);
        dest.writeInt(this.visitCount);
    }


    protected VisitUser(Parcel in) {
        this.userId = in.readInt();
        this.visitCount = in.readInt();
    }


    public static final Parcelable.Creator<VisitUser> CREATOR = new Parcelable.Creator<VisitUser>() {
        @Override
        public VisitUser createFromParcel(Parcel source) {
            return new VisitUser(source);
        }


        @Override
        public VisitUser[] newArray(int size) {
            return new VisitUser[size];
        }
    };


    public void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
    }


    public void setUserId(int userId) {
        this.userId = userId;
    }
}
