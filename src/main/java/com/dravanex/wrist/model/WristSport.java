/*
 * Carries one workout record for the wristband as four ints and passes it through a Parcel. With
 * the units named in the class comment, a 5 km run of 25 minutes is distance 5000 and duration
 * 1500. Reading and writing both follow sportType, duration, distance, calories, so the two
 * methods must change together or the fields shift.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 手机发给手环的运动数据：类型、时长（秒）、距离（米）、卡路里
 */
public class WristSport implements Parcelable {

    /**
     * Any int is accepted; which numbers name which sport is not decided here.
     */
    private int sportType;
    private int duration;
    private int distance;
    private int calories;

    public WristSport() {
    }

    /**
     * All four fields are plain ints, so the data writeToParcel adds is always exactly four ints.
     */
    protected WristSport(Parcel in) {
        sportType = in.readInt();
        duration = in.readInt();
        distance = in.readInt();
        calories = in.readInt();
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sportType);
        dest.writeInt(duration);
        dest.writeInt(distance);
        dest.writeInt(calories);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WristSport> CREATOR = new Creator<WristSport>() {
        @Override
        public WristSport createFromParcel(Parcel in) {
            return new WristSport(in);
        }

        @Override
        public WristSport[] newArray(int size) {
            return new WristSport[size];
        }
    };

    @Override
    public String toString() {
        return "WristSport{sportType=" + sportType + ", duration=" + duration + ", distance=" + distance + ", calories=" + calories + "}";
    }
}
