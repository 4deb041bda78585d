/*
 * Holds the synced time as a Date and moves it through a Parcel as one long.
 */
package com.dravanex.scale.wsp.model.send;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * 同步时间
 */
public class SyncTime implements Parcelable {
    /**
     * 同步后的时间
     */
    private Date syncTime;


    public SyncTime() {
    }


    public Date getSyncTime() {
        return syncTime;
    }



    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null is encoded as the marker -1, and otherwise the Date's millisecond value is written.
        // For example, a Date 1000 ms after the epoch goes out as 1000.
        dest.writeLong(this.syncTime != null ? this.syncTime.getTime() : -1);
    }


    protected SyncTime(Parcel in) {
        long tmpSyncTime = in.readLong();
        // Reverses the encoding: -1 gives null, and any other long becomes a new Date.
        this.syncTime = tmpSyncTime == -1 ? null : new Date(tmpSyncTime);
    }


    public static final Parcelable.Creator<SyncTime> CREATOR = new Parcelable.Creator<SyncTime>() {
        @Override
        public SyncTime createFromParcel(Parcel source) {
            return new SyncTime(source);
        }


        @Override
        public SyncTime[] newArray(int size) {
            return new SyncTime[size];
        }
    };


    public void setSyncTime(Date syncTime) {
        this.syncTime = syncTime;
    }
}
