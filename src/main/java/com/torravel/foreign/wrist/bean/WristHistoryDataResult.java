/*
 * Holds the wristband history records that move between screens and to the server: one class for a
 * day of activity, one for a night of sleep and one for a day of heart rate. Each is filled in one
 * of two ways: by Gson through the @SerializedName keys, or field by field through its setters, as
 * the heart and sleep presenters do. Each also implements Parcelable. writeToParcel writes the
 * fields in a fixed order, the Parcel constructor reads them back in that same order, and the
 * static CREATOR is what Android uses to rebuild the object.
 */
package com.torravel.foreign.wrist.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 手环历史数据：运动、睡眠与心率的记录
 */
public class WristHistoryDataResult {

    /**
     * 一天的运动：日期（yyyy-MM-dd）、步数、距离（米）、卡路里；isSummary 为一周汇总行，isLast 为一组的最后一行
     */
    public static class BraceletSportData implements Parcelable {

        @SerializedName("date")
        private String date;

        @SerializedName("step")
        private int step;

        /**
         * Whole metres held in an int, so no fraction travels through the parcel.
         */
        @SerializedName("distance")
        private int distance;

        @SerializedName("calorie")
        private int calorie;

        /**
         * The fields are named summary and last but are read from is_summary and is_last; the
         * getters isSummary and isLast follow the JavaBean boolean naming.
         */
        @SerializedName("is_summary")
        private boolean summary;

        @SerializedName("is_last")
        private boolean last;

        /**
         * Empty constructor for objects built field by field; Gson can also create instances
         * through it.
         */
        public BraceletSportData() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: date, step, distance, calorie, summary,
         * last. Adding, removing or reordering a field on only one side shifts every later read
         * and yields wrong values.
         */
        protected BraceletSportData(Parcel in) {
            date = in.readString();
            step = in.readInt();
            distance = in.readInt();
            calorie = in.readInt();
            // A boolean travels as one byte. Any nonzero byte reads as true, and writeToParcel
            // only ever writes 1 or 0.
            summary = in.readByte() != 0;
            last = in.readByte() != 0;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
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

        public boolean isSummary() {
            return summary;
        }

        public void setSummary(boolean summary) {
            this.summary = summary;
        }

        public boolean isLast() {
            return last;
        }

        public void setLast(boolean last) {
            this.last = last;
        }

        /**
         * Must stay in step with the Parcel constructor above; flags are not consulted.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(date);
            dest.writeInt(step);
            dest.writeInt(distance);
            dest.writeInt(calorie);
            dest.writeByte((byte) (summary ? 1 : 0));
            dest.writeByte((byte) (last ? 1 : 0));
        }

        @Override
        public int describeContents() {
            // Zero, because no field is a file descriptor.
            return 0;
        }

        /**
         * Android finds this static field by name to rebuild the object from a parcel; newArray
         * only allocates an empty array of the given size.
         */
        public static final Creator<BraceletSportData> CREATOR = new Creator<BraceletSportData>() {
            @Override
            public BraceletSportData createFromParcel(Parcel in) {
                return new BraceletSportData(in);
            }

            @Override
            public BraceletSportData[] newArray(int size) {
                return new BraceletSportData[size];
            }
        };
    }

    /**
     * 一晚的睡眠：日期、起止时间（毫秒）、总睡眠时长（毫秒）、各阶段分钟与明细（"累计分钟,状态;"）
     */
    public static class BraceletSleepData implements Parcelable {

        @SerializedName("date")
        private String date;

        @SerializedName("start_time")
        private long startTime;

        @SerializedName("end_time")
        private long endTime;

        /**
         * Milliseconds as a double, unlike the stage fields, which are whole minutes. toSleepData
         * in BraceletSleepPresenterImpl sets it to (deep + light) minutes × 60,000, so awake
         * minutes are not counted.
         */
        @SerializedName("total_sleep_time")
        private double totalSleepTime;

        @SerializedName("deep_sleep_minutes")
        private int deepSleepMinutes;

        @SerializedName("light_sleep_minutes")
        private int lightSleepMinutes;

        @SerializedName("awake_minutes")
        private int awakeMinutes;

        /**
         * The per-stage detail is kept as one raw string and passed through unparsed.
         */
        @SerializedName("sleep_items")
        private String sleepItems;

        public BraceletSleepData() {
        }

        /**
         * Same order rule as writeToParcel: date, startTime, endTime, totalSleepTime, the three
         * minute counts, then sleepItems.
         */
        protected BraceletSleepData(Parcel in) {
            date = in.readString();
            startTime = in.readLong();
            endTime = in.readLong();
            // This read must match the writeDouble below; reading it as a long or an int would
            // misalign every field after it.
            totalSleepTime = in.readDouble();
            deepSleepMinutes = in.readInt();
            lightSleepMinutes = in.readInt();
            awakeMinutes = in.readInt();
            sleepItems = in.readString();
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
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

        public double getTotalSleepTime() {
            return totalSleepTime;
        }

        public void setTotalSleepTime(double totalSleepTime) {
            this.totalSleepTime = totalSleepTime;
        }

        public int getDeepSleepMinutes() {
            return deepSleepMinutes;
        }

        public void setDeepSleepMinutes(int deepSleepMinutes) {
            this.deepSleepMinutes = deepSleepMinutes;
        }

        public int getLightSleepMinutes() {
            return lightSleepMinutes;
        }

        public void setLightSleepMinutes(int lightSleepMinutes) {
            this.lightSleepMinutes = lightSleepMinutes;
        }

        public int getAwakeMinutes() {
            return awakeMinutes;
        }

        public void setAwakeMinutes(int awakeMinutes) {
            this.awakeMinutes = awakeMinutes;
        }

        public String getSleepItems() {
            return sleepItems;
        }

        public void setSleepItems(String sleepItems) {
            this.sleepItems = sleepItems;
        }

        /**
         * The order here is the contract with the Parcel constructor; a new field must be added at
         * the same position in both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(date);
            dest.writeLong(startTime);
            dest.writeLong(endTime);
            dest.writeDouble(totalSleepTime);
            dest.writeInt(deepSleepMinutes);
            dest.writeInt(lightSleepMinutes);
            dest.writeInt(awakeMinutes);
            dest.writeString(sleepItems);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android finds this field by name when unparceling; it only delegates to the Parcel
         * constructor.
         */
        public static final Creator<BraceletSleepData> CREATOR = new Creator<BraceletSleepData>() {
            @Override
            public BraceletSleepData createFromParcel(Parcel in) {
                return new BraceletSleepData(in);
            }

            @Override
            public BraceletSleepData[] newArray(int size) {
                return new BraceletSleepData[size];
            }
        };
    }

    /**
     * 一段心率记录：日期、开始时间（yyyy-MM-dd HH:mm:ss）与按分钟的心率（"分钟:心率,"）
     */
    public static class BraceletHeartData implements Parcelable {

        /**
         * Holds the day formatted short, while beginTime holds the same instant formatted long;
         * BraceletHeartPresenterImpl derives both from one dayTimeStamp.
         */
        @SerializedName("time")
        private String time;

        @SerializedName("begin_time")
        private String beginTime;

        /**
         * Kept as the raw "minute:rate," list; nothing in this class splits it.
         */
        @SerializedName("heart_rates")
        private String heartRates;

        public BraceletHeartData() {
        }

        /**
         * Reads the three strings in the order writeToParcel writes them: time, beginTime,
         * heartRates.
         */
        protected BraceletHeartData(Parcel in) {
            time = in.readString();
            beginTime = in.readString();
            heartRates = in.readString();
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getHeartRates() {
            return heartRates;
        }

        public void setHeartRates(String heartRates) {
            this.heartRates = heartRates;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(time);
            dest.writeString(beginTime);
            dest.writeString(heartRates);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android finds this field by name when unparceling; it only delegates to the Parcel
         * constructor.
         */
        public static final Creator<BraceletHeartData> CREATOR = new Creator<BraceletHeartData>() {
            @Override
            public BraceletHeartData createFromParcel(Parcel in) {
                return new BraceletHeartData(in);
            }

            @Override
            public BraceletHeartData[] newArray(int size) {
                return new BraceletHeartData[size];
            }
        };
    }

}
