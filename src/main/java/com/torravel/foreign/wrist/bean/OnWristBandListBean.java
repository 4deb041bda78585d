/*
 * Maps the JSON response of a wristband list request onto Java objects through Gson: the top-level
 * object carries a timestamp and a wristbands array, and each array element becomes a
 * WristbandsBean. Each field is bound to a snake_case JSON key by its @SerializedName annotation.
 * Gson fills the private fields by reflection without calling the setters, and the setters serve
 * code that builds or edits records itself. Keys missing from the JSON leave numeric fields at 0
 * and String and List fields at null. The sport, sleep and heart-rate records stay as raw strings,
 * so any inner structure in them is left for callers to parse.
 */
package com.torravel.foreign.wrist.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 *  获取手环列表请求返回数据bean
 */

public class OnWristBandListBean {

    /**
     * Bound to the top-level "timestamp" key; stays 0 when the response lacks it.
     */
    @SerializedName("timestamp")
    private long timestamp;

    /**
     * Null, not an empty list, when the response has no "wristbands" key, so callers that loop
     * over getWristbands() need a null check.
     */
    @SerializedName("wristbands")
    private List<WristbandsBean> wristbands;

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through it changes this
     * bean's contents.
     */
    public List<WristbandsBean> getWristbands() {
        return wristbands;
    }

    @Override
    public String toString() {
        // Uses WristbandsBean.toString() for each element, so printing the whole response shows
        // every field of every record.
        return "OnWristBandListBean{" +
                "timestamp=" + timestamp +
                ", wristbands=" + wristbands +
                '}';
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setWristbands(List<WristbandsBean> wristbands) {
        // Replaces the list reference outright; passing null clears it, and toString then prints
        // wristbands=null.
        this.wristbands = wristbands;
    }

    /**
     * One element of the wristbands array; the Java field names differ from the JSON keys and only
     * the annotation values decide the mapping, so renaming a field is harmless while editing an
     * annotation stops that key from being read. For example {"id": 5, "walk_step": 1200} yields
     * recordId 5, walkStep 1200, distance 0.0 and sportRecord null.
     */
    public static class WristbandsBean {
        /**
         * The JSON key is "id" while the field is recordId; declared long here, so ids beyond the
         * int range parse without loss.
         */
        @SerializedName("id")
        private long recordId;
        @SerializedName("b_user_id")
        private long bUserId;
        @SerializedName("day_time_stamp")
        private long dayTimeStamp;
        /**
         * The only floating-point field; Gson accepts both 3 and 3.5 for it, whereas the int
         * fields reject a fractional number such as 3.5.
         */
        @SerializedName("distance")
        private double distance;
        @SerializedName("walk_step")
        private int walkStep;
        @SerializedName("burn_calories")
        private int burnCalories;
        /**
         * Declared String, so Gson expects a JSON string here; a nested JSON object or array under
         * this key makes parsing fail instead of being turned into text.
         */
        @SerializedName("sport_record")
        private String sportRecord;
        /**
         * Sleep start and end are long here, while the upload bean declares the same keys as int.
         */
        @SerializedName("sleep_start_time")
        private long sleepStartTime;
        @SerializedName("sleep_end_time")
        private long sleepEndTime;
        @SerializedName("deep_sleep_time")
        private int deepSleepTime;
        @SerializedName("light_sleep_time")
        private int lightSleepTime;
        @SerializedName("conscious_sleep_time")
        private int consciousSleepTime;
        @SerializedName("sleep_record")
        private String sleepRecord;
        @SerializedName("current_heart_rate")
        private int currentHeartRate;
        @SerializedName("average_heart_rate")
        private int averageHeartRate;
        @SerializedName("rest_heart_rate")
        private int restHeartRate;
        @SerializedName("heart_rate_record")
        private String heartRateRecord;
        @SerializedName("created_at")
        private long createdAt;
        @SerializedName("updated_at")
        private long updatedAt;
        @SerializedName("total_active_time")
        private int totalActiveTime;
        @SerializedName("peak_exercise")
        private int peakExercise;
        /**
         * The key must keep this exact spelling, because Gson matches the annotation value
         * character for character against the JSON.
         */
        @SerializedName("cardiopul_monary_exercise")
        private int cardiopulMonaryExercise;
        @SerializedName("fat_exercise")
        private int fatExercise;

        public void setBUserId(long bUserId) {
            this.bUserId = bUserId;
        }

        public long getBUserId() {
            return bUserId;
        }

        public void setDayTimeStamp(long dayTimeStamp) {
            this.dayTimeStamp = dayTimeStamp;
        }

        public void setRecordId(long recordId) {
            this.recordId = recordId;
        }

        public void setSleepEndTime(long sleepEndTime) {
            this.sleepEndTime = sleepEndTime;
        }

        public void setSleepStartTime(long sleepStartTime) {
            this.sleepStartTime = sleepStartTime;
        }

        public int getCurrentHeartRate() {
            return currentHeartRate;
        }

        public long getDayTimeStamp() {
            return dayTimeStamp;
        }

        public int getDeepSleepTime() {
            return deepSleepTime;
        }

        public double getDistance() {
            return distance;
        }

        public void setTotalActiveTime(int totalActiveTime) {
            this.totalActiveTime = totalActiveTime;
        }

        public void setWalkStep(int walkStep) {
            this.walkStep = walkStep;
        }

        public long getRecordId() {
            return recordId;
        }

        public int getLightSleepTime() {
            return lightSleepTime;
        }

        public int getPeakExercise() {
            return peakExercise;
        }

        public int getRestHeartRate() {
            return restHeartRate;
        }

        public long getSleepEndTime() {
            return sleepEndTime;
        }

        public String getSleepRecord() {
            return sleepRecord;
        }

        public long getSleepStartTime() {
            return sleepStartTime;
        }

        public String getSportRecord() {
            return sportRecord;
        }

        /**
         * Labels recordId as id, its JSON key, and wraps the three String fields in single quotes,
         * so a null record prints as 'null'.
         */
        @Override
        public String toString() {
            return "WristbandsBean{" +
                    "id=" + recordId +
                    ", bUserId=" + bUserId +
                    ", dayTimeStamp=" + dayTimeStamp +
                    ", distance=" + distance +
                    ", walkStep=" + walkStep +
                    ", burnCalories=" + burnCalories +
                    ", sportRecord='" + sportRecord + '\'' +
                    ", sleepStartTime=" + sleepStartTime +
                    ", sleepEndTime=" + sleepEndTime +
                    ", deepSleepTime=" + deepSleepTime +
                    ", lightSleepTime=" + lightSleepTime +
                    ", consciousSleepTime=" + consciousSleepTime +
                    ", sleepRecord='" + sleepRecord + '\'' +
                    ", currentHeartRate=" + currentHeartRate +
                    ", averageHeartRate=" + averageHeartRate +
                    ", restHeartRate=" + restHeartRate +
                    ", heartRateRecord='" + heartRateRecord + '\'' +
                    ", createdAt=" + createdAt +
                    ", updatedAt=" + updatedAt +
                    ", totalActiveTime=" + totalActiveTime +
                    ", peakExercise=" + peakExercise +
                    ", cardiopulMonaryExercise=" + cardiopulMonaryExercise +
                    ", fatExercise=" + fatExercise +
                    '}';
        }

        public int getTotalActiveTime() {
            return totalActiveTime;
        }

        public long getUpdatedAt() {
            return updatedAt;
        }

        public int getWalkStep() {
            return walkStep;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public void setBurnCalories(int burnCalories) {
            this.burnCalories = burnCalories;
        }

        public int getBurnCalories() {
            return burnCalories;
        }

        public void setConsciousSleepTime(int consciousSleepTime) {
            this.consciousSleepTime = consciousSleepTime;
        }

        public int getConsciousSleepTime() {
            return consciousSleepTime;
        }

        public void setDeepSleepTime(int deepSleepTime) {
            this.deepSleepTime = deepSleepTime;
        }

        public void setUpdatedAt(long updatedAt) {
            this.updatedAt = updatedAt;
        }

        public void setLightSleepTime(int lightSleepTime) {
            this.lightSleepTime = lightSleepTime;
        }

        public void setPeakExercise(int peakExercise) {
            this.peakExercise = peakExercise;
        }

        public void setRestHeartRate(int restHeartRate) {
            this.restHeartRate = restHeartRate;
        }

        public int getFatExercise() {
            return fatExercise;
        }

        public String getHeartRateRecord() {
            return heartRateRecord;
        }

        public int getAverageHeartRate() {
            return averageHeartRate;
        }

        public void setSleepRecord(String sleepRecord) {
            this.sleepRecord = sleepRecord;
        }

        public void setSportRecord(String sportRecord) {
            this.sportRecord = sportRecord;
        }

        public int getCardiopulMonaryExercise() {
            return cardiopulMonaryExercise;
        }

        public void setCurrentHeartRate(int currentHeartRate) {
            this.currentHeartRate = currentHeartRate;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public void setFatExercise(int fatExercise) {
            this.fatExercise = fatExercise;
        }

        public void setAverageHeartRate(int averageHeartRate) {
            this.averageHeartRate = averageHeartRate;
        }

        public void setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
        }

        public void setCardiopulMonaryExercise(int cardiopulMonaryExercise) {
            this.cardiopulMonaryExercise = cardiopulMonaryExercise;
        }

        public void setHeartRateRecord(String heartRateRecord) {
            this.heartRateRecord = heartRateRecord;
        }
    }
}
