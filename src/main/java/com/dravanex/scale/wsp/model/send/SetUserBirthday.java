/*
 * Request object carrying a user's birthday as a Date, parcelled as a single long of epoch
 * milliseconds.
 */
package com.dravanex.scale.wsp.model.send;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * 设置用户生日
 */
public class SetUserBirthday implements Parcelable {
    /**
     * 生日
     */
    private Date birthday;


    public SetUserBirthday() {
    }


    public Date getBirthday() {
        return birthday;
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null birthday is written as -1 so the reader can restore null. Otherwise Date.getTime
        // gives the milliseconds since the epoch.
        dest.writeLong(this.birthday != null ? this.birthday.getTime() : -1);
    }


    protected SetUserBirthday(Parcel in) {
        long tmpBirthday = in.readLong();
        // The -1 marker is restored as null. Any other value, including other negatives for dates
        // before 1970, becomes a Date.
        this.birthday = tmpBirthday == -1 ? null : new Date(tmpBirthday);
    }


    public static final Parcelable.Creator<SetUserBirthday> CREATOR = new Parcelable.Creator<SetUserBirthday>() {
        @Override
        public SetUserBirthday createFromParcel(Parcel source) {
            return new SetUserBirthday(source);
        }


        @Override
        public SetUserBirthday[] newArray(int size) {
            return new SetUserBirthday[size];
        }
    };


    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }
}
