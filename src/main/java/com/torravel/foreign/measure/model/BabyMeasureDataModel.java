/*
 * Carries one growth record from the server's JSON through Gson and between screens as a
 * Parcelable. Gson reads the fields directly by their serialized names: timestamp, weight, height,
 * picture and mac match keys of the same name, and headCircumference reads the key headline.
 * writeToParcel and the Parcel constructor share one field order, which CREATOR relies on to
 * rebuild a record.
 */
package com.torravel.foreign.measure.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A baby's growth record as the screens use it; stored as BabyMeasureEntity. recordTimestamp is
 * the day of the record and timestamp when it was taken, both in seconds; createdAt is in
 * milliseconds. The server's records (DownloadBabyMeasureDataBean) read into it by the names below.
 */
public class BabyMeasureDataModel implements Parcelable {

    @SerializedName("user_id")
    private long userId;
    @SerializedName("record_timestamp")
    private long recordTimestamp;
    private long timestamp;
    @SerializedName("created_at")
    private long createdAt;
    private float weight;
    private float height;
    @SerializedName("headline")
    private float headCircumference;
    private String picture;
    private String mac;
    /**
     * Reads the key id. It stays 0 on a record built here until setGrowthRecordId is called, and
     * BabyMeasureItem reads and writes it as its serverId.
     */
    @SerializedName("id")
    private long growthRecordId;

    public BabyMeasureDataModel() {
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getRecordTimestamp() {
        return recordTimestamp;
    }

    public void setRecordTimestamp(long recordTimestamp) {
        this.recordTimestamp = recordTimestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    /**
     * Named headCircumference here, while the server's key and UploadBabyMeasureDataBean call it
     * headline.
     */
    public float getHeadCircumference() {
        return headCircumference;
    }

    public void setHeadCircumference(float headCircumference) {
        this.headCircumference = headCircumference;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public long getGrowthRecordId() {
        return growthRecordId;
    }

    public void setGrowthRecordId(long growthRecordId) {
        this.growthRecordId = growthRecordId;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptor is written into the parcel.
        return 0;
    }

    /**
     * The write order here is the parcel format that the Parcel constructor reads back. A field
     * added, removed or moved must change both methods at the same position, or each later field
     * reads the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(userId);
        dest.writeLong(recordTimestamp);
        dest.writeLong(timestamp);
        dest.writeLong(createdAt);
        dest.writeFloat(weight);
        dest.writeFloat(height);
        dest.writeFloat(headCircumference);
        // writeString carries null, so a record without picture or mac comes back with null there,
        // not an empty string.
        dest.writeString(picture);
        dest.writeString(mac);
        dest.writeLong(growthRecordId);
    }

    /**
     * Reads the same ten values in the order written above; CREATOR calls it.
     */
    protected BabyMeasureDataModel(Parcel in) {
        userId = in.readLong();
        recordTimestamp = in.readLong();
        timestamp = in.readLong();
        createdAt = in.readLong();
        weight = in.readFloat();
        height = in.readFloat();
        headCircumference = in.readFloat();
        picture = in.readString();
        mac = in.readString();
        growthRecordId = in.readLong();
    }

    /**
     * The framework looks this field up by name to rebuild records from a Parcel. Without it, a
     * BabyMeasureDataModel put in a Bundle or Intent cannot be read back.
     */
    public static final Creator<BabyMeasureDataModel> CREATOR = new Creator<BabyMeasureDataModel>() {
        @Override
        public BabyMeasureDataModel createFromParcel(Parcel source) {
            return new BabyMeasureDataModel(source);
        }

        @Override
        public BabyMeasureDataModel[] newArray(int size) {
            return new BabyMeasureDataModel[size];
        }
    };
}
