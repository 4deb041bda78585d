/*
 * Holds one synced day from the wristband: day totals, a sleep window with its split into deep,
 * light and awake minutes, and three series kept as strings. It is filled through setters and
 * passed between components as a Parcel, where the constructor reads longs, ints and strings in
 * exactly the order writeToParcel writes them. The timestamps are longs and the counters ints, so
 * each read and write call must use the matching type for its field, or every field after it
 * shifts.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 手环同步上来的一天的数据：步数、距离（米）、卡路里、睡眠（分钟）与心率
 */
public class WristHealthData implements Parcelable {

    private long dayTimeStamp;
    /**
     * step is the day's total while steps holds the series; nothing here keeps the two consistent,
     * so a change to one leaves the other as it was.
     */
    private int step;
    private int distance;
    private int calories;
    /**
     * The sleep start and end are longs like dayTimeStamp, written with writeLong and read with
     * readLong.
     */
    private long sleepStartTime;
    private long sleepEndTime;
    /**
     * The three sleep parts are stored apart and no total is kept; for example 120 deep, 240 light
     * and 30 awake minutes make a 390-minute night only when the reader sums them.
     */
    private int deepSleep;
    private int lightSleep;
    private int awake;
    /**
     * The three series are only stored and copied, never parsed here, and each may be null, since
     * Parcel.writeString and readString carry null through.
     */
    private String heartRates;
    private String steps;
    private String sleeps;

    public WristHealthData() {
    }

    protected WristHealthData(Parcel in) {
        dayTimeStamp = in.readLong();
        step = in.readInt();
        distance = in.readInt();
        calories = in.readInt();
        sleepStartTime = in.readLong();
        sleepEndTime = in.readLong();
        deepSleep = in.readInt();
        lightSleep = in.readInt();
        awake = in.readInt();
        heartRates = in.readString();
        steps = in.readString();
        sleeps = in.readString();
    }

    public long getDayTimeStamp() {
        return dayTimeStamp;
    }

    public void setDayTimeStamp(long dayTimeStamp) {
        this.dayTimeStamp = dayTimeStamp;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(dayTimeStamp);
        dest.writeInt(step);
        dest.writeInt(distance);
        dest.writeInt(calories);
        dest.writeLong(sleepStartTime);
        dest.writeLong(sleepEndTime);
        dest.writeInt(deepSleep);
        dest.writeInt(lightSleep);
        dest.writeInt(awake);
        dest.writeString(heartRates);
        dest.writeString(steps);
        dest.writeString(sleeps);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WristHealthData> CREATOR = new Creator<WristHealthData>() {
        @Override
        public WristHealthData createFromParcel(Parcel in) {
            return new WristHealthData(in);
        }

        @Override
        public WristHealthData[] newArray(int size) {
            return new WristHealthData[size];
        }
    };

    @Override
    public String toString() {
        // The full series strings are printed, so a log line grows as long as the data.
        return "WristHealthData{dayTimeStamp=" + dayTimeStamp + ", step=" + step + ", distance=" + distance + ", calories=" + calories + ", sleepStartTime=" + sleepStartTime + ", sleepEndTime=" + sleepEndTime + ", deepSleep=" + deepSleep + ", lightSleep=" + lightSleep + ", awake=" + awake + ", heartRates=" + heartRates + ", steps=" + steps + ", sleeps=" + sleeps + "}";
    }
}
