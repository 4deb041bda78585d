/*
 * Wraps the daily step goal in a Parcelable with one int field.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 每日目标步数
 */
public class WristGoal implements Parcelable {

    /**
     * Any int is accepted, including 0 or a negative value.
     */
    private int step;

    public WristGoal() {
    }

    protected WristGoal(Parcel in) {
        step = in.readInt();
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(step);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR rebuilds the goal from the single int that writeToParcel wrote.
     */
    public static final Creator<WristGoal> CREATOR = new Creator<WristGoal>() {
        @Override
        public WristGoal createFromParcel(Parcel in) {
            return new WristGoal(in);
        }

        @Override
        public WristGoal[] newArray(int size) {
            return new WristGoal[size];
        }
    };

    @Override
    public String toString() {
        return "WristGoal{step=" + step + "}";
    }
}
