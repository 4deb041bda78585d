/*
 * Keeps one baby growth record as a mutable bean. The no-arg and id-only constructors leave every
 * primitive field at 0 and the strings null, while the full constructor sets all twelve fields in
 * declaration order. Each getter and setter reads or writes one field, with no check or
 * conversion.
 */
package com.torravel.foreign.domain.measure;

/** One growth record of a baby (weight, height, head circumference, photo); table BABY_MEASURE_ENTITY. recordTimestamp is the day of the record, timestamp when it was taken, both in seconds; uploadStatus and syncType are 1 for a record the server returned, 0 for one kept only on the phone. */
public class BabyMeasureEntity {

    /**
     * Boxed, so it is null after the no-arg constructor; every other numeric field is primitive
     * and starts at 0 instead.
     */
    private Long id;
    private long userId;
    private long recordTimestamp;
    private long timestamp;
    /**
     * The three measures are plain floats with no range check, so 0 is both the default and a
     * storable value; nothing here tells an unmeasured value from a real zero.
     */
    private float weight;
    private float height;
    private float headCircumference;
    /**
     * Stored as given; null until set, and nothing here checks its form.
     */
    private String picture;
    private String mac;
    /**
     * A primitive long, so it reads 0 until a setter or the full constructor supplies it.
     */
    private long growthRecordId;
    private int uploadStatus;
    private int syncType;

    public BabyMeasureEntity() {
    }

    public BabyMeasureEntity(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow field order; recordTimestamp and timestamp are both long and the three
     * measures are all float, so swapping any two of them compiles and silently stores the wrong
     * value.
     */
    public BabyMeasureEntity(Long id, long userId, long recordTimestamp, long timestamp, float weight, float height, float headCircumference, String picture, String mac, long growthRecordId, int uploadStatus, int syncType) {
        this.id = id;
        this.userId = userId;
        this.recordTimestamp = recordTimestamp;
        this.timestamp = timestamp;
        this.weight = weight;
        this.height = height;
        this.headCircumference = headCircumference;
        this.picture = picture;
        this.mac = mac;
        this.growthRecordId = growthRecordId;
        this.uploadStatus = uploadStatus;
        this.syncType = syncType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public int getUploadStatus() {
        return uploadStatus;
    }

    /**
     * Any int is stored unchanged, so a value other than the 1 and 0 the class comment names
     * passes through without error.
     */
    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public int getSyncType() {
        return syncType;
    }

    public void setSyncType(int syncType) {
        this.syncType = syncType;
    }
}
