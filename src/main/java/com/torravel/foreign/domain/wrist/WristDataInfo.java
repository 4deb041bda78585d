/*
 * Holds one WRIST_DATA_INFO row and also serves as the upload body. Gson writes each annotated
 * field under its @SerializedName key. The other fields are named by Gson's field naming policy,
 * which by default is the Java name. WristDataInfoDao maps the fields to columns in declaration
 * order, so the sixteen-argument constructor, its Properties ordinals and its cursor reads must
 * stay in step. The three String fields carry whole records as text and may be null. Every other
 * value is primitive and defaults to zero.
 */
package com.torravel.foreign.domain.wrist;

import com.google.gson.annotations.SerializedName;

/**
 * One day of wristband activity, sleep and heart rate; table WRIST_DATA_INFO. Uploaded as JSON
 * under the server's keys (the day in milliseconds, the local row id apart from the server's).
 */
public class WristDataInfo {

    /**
     * Null before the first insert. WristDataInfoDao.updateKeyAfterInsert then stores the SQLite
     * row id here, and that is the value written under local_id.
     */
    @SerializedName("local_id")
    private Long id;
    private long b_user_id;
    private long server_row_id;
    private long recordId;
    private long day_time_stamp;
    @SerializedName("walk_step")
    private int step;
    private int distance;
    @SerializedName("burn_calories")
    private int calories;
    @SerializedName("sleep_start_time")
    private long sleepStartTime;
    @SerializedName("sleep_end_time")
    private long sleepEndTime;
    @SerializedName("deep_sleep_time")
    private int deepSleep;
    @SerializedName("light_sleep_time")
    private int lightSleep;
    /**
     * The field is awake, the JSON key is conscious_sleep_time and the column is AWAKE, so
     * renaming any one of them leaves the other two as they are.
     */
    @SerializedName("conscious_sleep_time")
    private int awake;
    @SerializedName("heart_rate_record")
    private String heartRates;
    /**
     * steps is the sport_record text, not the step count, which lives in step; the DAO stores
     * heartRates, steps and sleeps in nullable TEXT columns, so a null value comes back as null
     * after a round trip.
     */
    @SerializedName("sport_record")
    private String steps;
    @SerializedName("sleep_record")
    private String sleeps;

    public WristDataInfo() {
    }

    public WristDataInfo(Long id) {
        this.id = id;
    }

    /**
     * Argument order follows the offsets WristDataInfoDao.readEntity passes. Swapping two
     * parameters of the same type, such as the several longs or ints, would still compile and
     * silently put values in the wrong fields.
     */
    public WristDataInfo(Long id, long b_user_id, long server_row_id, long recordId, long day_time_stamp, int step, int distance, int calories, long sleepStartTime, long sleepEndTime, int deepSleep, int lightSleep, int awake, String heartRates, String steps, String sleeps) {
        this.id = id;
        this.b_user_id = b_user_id;
        this.server_row_id = server_row_id;
        this.recordId = recordId;
        this.day_time_stamp = day_time_stamp;
        this.step = step;
        this.distance = distance;
        this.calories = calories;
        this.sleepStartTime = sleepStartTime;
        this.sleepEndTime = sleepEndTime;
        this.deepSleep = deepSleep;
        this.lightSleep = lightSleep;
        this.awake = awake;
        this.heartRates = heartRates;
        this.steps = steps;
        this.sleeps = sleeps;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getBUserId() {
        return b_user_id;
    }

    public void setBUserId(long b_user_id) {
        this.b_user_id = b_user_id;
    }

    public long getServerRowId() {
        return server_row_id;
    }

    public void setServerRowId(long server_row_id) {
        this.server_row_id = server_row_id;
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public long getDayTimeStamp() {
        return day_time_stamp;
    }

    public void setDayTimeStamp(long day_time_stamp) {
        this.day_time_stamp = day_time_stamp;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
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

    public long getSleepStartTime() {
        return sleepStartTime;
    }

    public void setSleepStartTime(long sleepStartTime) {
        this.sleepStartTime = sleepStartTime;
    }

    public long getSleepEndTime() {
        return sleepEndTime;
    }

    public void setSleepEndTime(long sleepEndTime) {
        this.sleepEndTime = sleepEndTime;
    }

    public int getDeepSleep() {
        return deepSleep;
    }

    public void setDeepSleep(int deepSleep) {
        this.deepSleep = deepSleep;
    }

    public int getLightSleep() {
        return lightSleep;
    }

    public void setLightSleep(int lightSleep) {
        this.lightSleep = lightSleep;
    }

    public int getAwake() {
        return awake;
    }

    public void setAwake(int awake) {
        this.awake = awake;
    }

    public String getHeartRates() {
        return heartRates;
    }

    public void setHeartRates(String heartRates) {
        this.heartRates = heartRates;
    }

    public String getSteps() {
        return steps;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    public String getSleeps() {
        return sleeps;
    }

    public void setSleeps(String sleeps) {
        this.sleeps = sleeps;
    }
}
