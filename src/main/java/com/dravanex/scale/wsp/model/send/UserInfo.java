/*
 * Bundles a user's profile for the scale: id, height, gender, age, birthday, user type, activity
 * level and target weight. The ints default to 0 and birthday defaults to null. Age and birthday
 * are stored independently, and nothing here derives one from the other. The object crosses
 * component boundaries as a Parcel, and the read order in the protected constructor must match the
 * write order in writeToParcel.
 */
package com.dravanex.scale.wsp.model.send;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * 用户信息
 */
public class UserInfo implements Parcelable {
    /**
     * 用户id
     */
    private int userId;
    /**
     * 身高
     */
    private int height;
    /**
     * 性别
     */
    private int gender;
    /**
     * 年龄
     */
    private int age;
    /**
     * 生日
     */
    private Date birthday;
    /**
     * 用户类型
     */
    private int userType;
    /**
     * 活动等级
     */
    private int activityLevel;
    /**
     * 目标体重
     */
    private int targetWeight;


    public UserInfo() {
    }


    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }


    public int getActivityLevel() {
        return activityLevel;
    }


    public void setAge(int age) {
        this.age = age;
    }


    public int getAge() {
        return age;
    }


    public void setGender(int gender) {
        this.gender = gender;
    }


    public int getGender() {
        return gender;
    }


    public void setHeight(int height) {
        this.height = height;
    }


    public int getHeight() {
        return height;
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is height, gender, age, userType, birthday, userId, activityLevel,
        // targetWeight, which is not the declaration order. The Parcel constructor depends on
        // exactly this sequence.
        dest.writeInt(this.height);
        dest.writeInt(this.gender);
        dest.writeInt(this.age);
        dest.writeInt(this.userType);
        // Birthday goes out as epoch milliseconds, or as -1 when null.
        dest.writeLong(this.birthday != null ? this.birthday.getTime() : -1);
        dest.writeInt(this.userId);
        dest.writeInt(this.activityLevel);
        dest.writeInt(this.targetWeight);
    }


    protected UserInfo(Parcel in) {
        // Reads follow writeToParcel field for field. Since every field except birthday is an int,
        // a read in the wrong order swaps values without raising any error.
        this.height = in.readInt();
        this.gender = in.readInt();
        this.age = in.readInt();
        this.userType = in.readInt();
        long tmpBirthday = in.readLong();
        // -1 restores a null birthday, and any other long becomes a Date.
        this.birthday = tmpBirthday == -1 ? null : new Date(tmpBirthday);
        this.userId = in.readInt();
        this.activityLevel = in.readInt();
        this.targetWeight = in.readInt();
    }


    /**
     * CREATOR lets Android unparcel single UserInfo objects and, through newArray, typed arrays of
     * them.
     */
    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }


        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };


    public int getUserId() {
        return userId;
    }


    public void setActivityLevel(int activityLevel) {
        this.activityLevel = activityLevel;
    }


    public Date getBirthday() {
        return birthday;
    }


    public void setUserType(int userType) {
        this.userType = userType;
    }


    public int getUserType() {
        return userType;
    }


    public void setTargetWeight(int targetWeight) {
        this.targetWeight = targetWeight;
    }


    public int getTargetWeight() {
        return targetWeight;
    }


    public void setUserId(int userId) {
        this.userId = userId;
    }
}
