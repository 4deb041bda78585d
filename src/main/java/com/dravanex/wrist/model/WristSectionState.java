/*
 * Carries one on/off switch for a wristband function as a number and a flag, and moves it between
 * components as a Parcel. The Parcel constructor and writeToParcel must keep the same field order,
 * section then open, or values come back in the wrong fields.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 手环功能项的开关：功能序号与状态
 */
public class WristSectionState implements Parcelable {

    private int section;
    private boolean open;

    public WristSectionState() {
    }

    protected WristSectionState(Parcel in) {
        section = in.readInt();
        // The flag travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        open = in.readByte() != 0;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(section);
        dest.writeByte((byte) (open ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WristSectionState> CREATOR = new Creator<WristSectionState>() {
        @Override
        public WristSectionState createFromParcel(Parcel in) {
            return new WristSectionState(in);
        }

        @Override
        public WristSectionState[] newArray(int size) {
            return new WristSectionState[size];
        }
    };

    @Override
    public String toString() {
        return "WristSectionState{section=" + section + ", open=" + open + "}";
    }
}
