package com.torravel.foreign.domain.measure;

/** One weighing of a baby; table BABY_MEASURE_ENTITY. */
public class BabyMeasureEntity {

    private Long id;
    private Long serverId;
    private long userId;
    private float weight;
    private float height;
    private float headCircumference;
    private long timeStamp;
    private int syncStatus;

    public BabyMeasureEntity() {
    }

    public BabyMeasureEntity(Long id) {
        this.id = id;
    }

    public BabyMeasureEntity(Long id, Long serverId, long userId, float weight, float height, float headCircumference, long timeStamp, int syncStatus) {
        this.id = id;
        this.serverId = serverId;
        this.userId = userId;
        this.weight = weight;
        this.height = height;
        this.headCircumference = headCircumference;
        this.timeStamp = timeStamp;
        this.syncStatus = syncStatus;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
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

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }
}
