/*
 * Holds one day of bracelet data: activity totals, sleep start and end, minutes in each sleep
 * stage, and two detail strings. It only stores values passed to its setters. getDeepSleep,
 * getLightSleep, getSoberSleep and getAwake return the same fields as the plain stage getters, so
 * either name reads the same value. toString prints ownerId, dateTime, the activity totals, the
 * sleep times and stage minutes, and both strings.
 */
package com.torravel.foreign.wrist.bean;

/**
 * 手环一天的数据：运动（步数、距离、卡路里）与睡眠（时间段、各阶段分钟与明细）
 * detail 为 "分钟偏移,时长,状态;" 的记录串，sleepDetail 为 "累计分钟,状态;" 的记录串（状态 1 清醒 2 浅睡 3 深睡）
 */
public class WristDataModel {

    private long ownerId;
    private long dateTime;
    private long state;
    private int step;
    private int distance;
    private int calorie;
    /**
     * startTime and endTime are stored as given; no order between them is enforced here.
     */
    private long startTime;
    private long endTime;
    /**
     * Kept apart from the stage minutes; nothing here keeps it equal to their sum.
     */
    private int duration;
    private int deepTime;
    private int lightTime;
    private int awakeTime;
    /**
     * Both detail strings start empty rather than null when never set.
     */
    private String detail = "";
    private String sleepDetail = "";
    /**
     * Stored and returned as set; nothing in this class computes it.
     */
    private int lastDayIndex;

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public long getState() {
        return state;
    }

    public void setState(long state) {
        this.state = state;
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

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDeepTime() {
        return deepTime;
    }

    public void setDeepTime(int deepTime) {
        this.deepTime = deepTime;
    }

    public int getLightTime() {
        return lightTime;
    }

    public void setLightTime(int lightTime) {
        this.lightTime = lightTime;
    }

    public int getAwakeTime() {
        return awakeTime;
    }

    public void setAwakeTime(int awakeTime) {
        this.awakeTime = awakeTime;
    }

    /**
     * 深睡分钟，即 deepTime
     */
    public int getDeepSleep() {
        return deepTime;
    }

    /**
     * 浅睡分钟，即 lightTime
     */
    public int getLightSleep() {
        return lightTime;
    }

    /**
     * 清醒分钟，即 awakeTime
     */
    public int getSoberSleep() {
        return awakeTime;
    }

    public int getAwake() {
        return awakeTime;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getSleepDetail() {
        return sleepDetail;
    }

    public void setSleepDetail(String sleepDetail) {
        this.sleepDetail = sleepDetail;
    }

    /**
     * 统计列表中，本条之前最后一天的下标
     */
    public int getLastDayIndex() {
        return lastDayIndex;
    }

    public void setLastDayIndex(int lastDayIndex) {
        this.lastDayIndex = lastDayIndex;
    }

    @Override
    public String toString() {
        // Both strings are printed in quotes, so an empty detail shows as detail=''.
        return "WristDataModel{" +
                "ownerId=" + ownerId +
                ", dateTime=" + dateTime +
                ", step=" + step +
                ", distance=" + distance +
                ", calorie=" + calorie +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", deepTime=" + deepTime +
                ", lightTime=" + lightTime +
                ", awakeTime=" + awakeTime +
                ", detail='" + detail + '\'' +
                ", sleepDetail='" + sleepDetail + '\'' +
                '}';
    }
}
