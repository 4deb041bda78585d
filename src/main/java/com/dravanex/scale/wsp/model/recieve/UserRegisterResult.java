/*
 * Reports whether registering a user succeeded, the user index it was given and the user id
 * generated for it. userIndex starts at -1, so a fresh instance reports -1 until setUserIndex is
 * called. The object moves between components as a Parcel: writeToParcel writes it, and CREATOR
 * rebuilds it through the protected constructor.
 */
package com.dravanex.scale.wsp.model.recieve;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 注册用户
 */
public class UserRegisterResult implements Parcelable {
    /**
     * 是否注册成功
     */
    private boolean registered;
    /**
     * 注册结果的用户index
     */
    private int userIndex = -1;
    /***
     * 生成的用户ID
     */
    private String userId;
    public UserRegisterResult() {
    }



    public void setRegistered(boolean registered) {
        this.registered = registered;
    }


    public int getUserIndex() {
        return userIndex;
    }


    public boolean getRegistered() {
        return registered;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the registered byte, then the userIndex int, then the userId string. The
        // Parcel constructor reads in exactly this order.
        dest.writeByte(this.registered ? (byte) 1 : (byte) 0);
        dest.writeInt(this.userIndex);
        // writeString accepts null, so an unset userId comes back from readString as null.
        dest.writeString(this.userId);
    }


    public void setUserIndex(int userIndex) {
        this.userIndex = userIndex;
    }


    protected UserRegisterResult(Parcel in) {
        this.registered = in.readByte() != 0;
        this.userIndex = in.readInt();
        this.userId= in.readString();
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }


    public static final Parcelable.Creator<UserRegisterResult> CREATOR = new Parcelable.Creator<UserRegisterResult>() {
        @Override
        public UserRegisterResult createFromParcel(Parcel source) {
            return new UserRegisterResult(source);
        }


        @Override
        public UserRegisterResult[] newArray(int size) {
            return new UserRegisterResult[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }
}
