/*
 * Carries the band user's profile between components as a Parcelable. The five fields are written
 * and read in one order: id, gender, age, height, weight. Changing one side without the other
 * shifts every value after the change.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 手环上的用户：性别（1 男 0 女）、年龄、身高 cm、体重 kg
 */
public class WristBleUser implements Parcelable {

    private String userId;
    private int gender;
    private int age;
    /**
     * Height is a whole number, while weight keeps a float fraction; the setters store both
     * without any range or gender-code check.
     */
    private int height;
    private float weight;

    public WristBleUser() {
    }

    /**
     * Weight is read with readFloat to match writeFloat; reading it with a wider type would
     * misalign anything read after it.
     */
    protected WristBleUser(Parcel in) {
        userId = in.readString();
        gender = in.readInt();
        age = in.readInt();
        height = in.readInt();
        weight = in.readFloat();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeInt(gender);
        dest.writeInt(age);
        dest.writeInt(height);
        dest.writeFloat(weight);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild users and user arrays from a Parcel written by
     * writeToParcel.
     */
    public static final Creator<WristBleUser> CREATOR = new Creator<WristBleUser>() {
        @Override
        public WristBleUser createFromParcel(Parcel in) {
            return new WristBleUser(in);
        }

        @Override
        public WristBleUser[] newArray(int size) {
            return new WristBleUser[size];
        }
    };

    @Override
    public String toString() {
        return "WristBleUser{userId=" + userId + ", gender=" + gender + ", age=" + age + ", height=" + height + ", weight=" + weight + "}";
    }
}
