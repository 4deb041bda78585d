/*
 * Request object naming which body-data algorithm version a given user should use, carried as two
 * ints that default to 0. It is passed between Android components as a Parcel: writeToParcel
 * writes userId and then algorithmVersion. CREATOR rebuilds an instance through the protected
 * constructor, which must read the ints in that same order.
 */
package com.dravanex.scale.wsp.model.send;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 设置用户使用的身体数据算法
 */
public class SetUserAlgorithm implements Parcelable {
    /**
     * 用户id
     */
    private int userId;
    /**
     * 算法版本
     */
    private int algorithmVersion;


    public SetUserAlgorithm() {
    }


    public int getUserId() {
        return userId;
    }


    public int getAlgorithmVersion() {
        return algorithmVersion;
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userId);
        dest.writeInt(this.algorithmVersion);
    }


    protected SetUserAlgorithm(Parcel in) {
        // Reading algorithmVersion before userId would silently swap them, because both are
        // untagged ints in the Parcel.
        this.userId = in.readInt();
        this.algorithmVersion = in.readInt();
    }


    public static final Parcelable.Creator<SetUserAlgorithm> CREATOR = new Parcelable.Creator<SetUserAlgorithm>() {
        @Override
        public SetUserAlgorithm createFromParcel(Parcel source) {
            return new SetUserAlgorithm(source);
        }


        @Override
        public SetUserAlgorithm[] newArray(int size) {
            return new SetUserAlgorithm[size];
        }
    };


    public void setUserId(int userId) {
        this.userId = userId;
    }


    public void setAlgorithmVersion(int algorithmVersion) {
        this.algorithmVersion = algorithmVersion;
    }
}
