/*
 * Describes the body sent when uploading wristband records, using the same snake_case keys as the
 * list response so one JSON shape serves both directions. The outer object pairs a wristbands
 * array of WristbandUploadBean with an ids_ary array of long values; the two lists are separate
 * fields and nothing here ties their sizes together. Callers fill the beans through setters and
 * Gson writes the annotated names, so field names can change freely while annotation values fix
 * the JSON format. Several numeric fields are narrower here than in OnWristBandListBean, which
 * matters when copying records between the two.
 */
package com.torravel.foreign.wrist.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OnWristDataUploadBean {

    /**
     * With Gson's default settings a null list is left out of the output entirely rather than
     * written as null.
     */
    @SerializedName("wristbands")
    private List<WristbandUploadBean> wristbands;
    /**
     * Holds boxed Long values while each record's recordId is an int, so moving ids between the
     * two needs an explicit conversion.
     */
    @SerializedName("ids_ary")
    private List<Long> idsAry;

    public List<Long> getIdsAry() {
        return idsAry;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<WristbandUploadBean> getWristbands() {
        return wristbands;
    }

    @Override
    public String toString() {
        return "OnWristDataUploadBean{" +
                "wristbands=" + wristbands +
                ", idsAry=" + idsAry +
                '}';
    }

    /**
     * Stores the caller's list reference; later changes to that list show up in this bean and in
     * what Gson writes.
     */
    public void setIdsAry(List<Long> idsAry) {
        this.idsAry = idsAry;
    }

    /**
     * Setting null drops the wristbands key from default Gson output, while an empty list is
     * written as [].
     */
    public void setWristbands(List<WristbandUploadBean> wristbands) {
        this.wristbands = wristbands;
    }

    /**
     * One record to send; fields left unset go out as 0 for numbers, while unset Strings are null
     * and, with default Gson settings, omitted.
     */
    public static class WristbandUploadBean {

        /**
         * int here, unlike the long recordId of the list bean; copying a larger id needs a cast
         * that keeps only the low 32 bits, so 2147483648 becomes -2147483648.
         */
        @SerializedName("id")
        private int recordId;
        /**
         * Also int, so the same narrowing applies to user ids copied from the list bean.
         */
        @SerializedName("b_user_id")
        private int bUserId;
        @SerializedName("day_time_stamp")
        private long dayTimeStamp;
        @SerializedName("distance")
        private double distance;
        @SerializedName("walk_step")
        private int walkStep;
        @SerializedName("burn_calories")
        private int burnCalories;
        /**
         * Written as a JSON string; text that already holds JSON is escaped as one string value,
         * not embedded as a nested object.
         */
        @SerializedName("sport_record")
        private String sportRecord;
        /**
         * Sleep start and end are int here against long in the list bean, so copying needs a cast,
         * which turns 3000000000 into -1294967296.
         */
        @SerializedName("sleep_start_time")
        private int sleepStartTime;
        @SerializedName("sleep_end_time")
        private int sleepEndTime;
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
        /**
         * created_at and updated_at stay long, matching the list bean, so these copy across
         * without conversion.
         */
        @SerializedName("created_at")
        private long createdAt;
        @SerializedName("updated_at")
        private long updatedAt;
        @SerializedName("total_active_time")
        private int totalActiveTime;
        @SerializedName("peak_exercise")
        private int peakExercise;
        /**
         * Same key spelling as in OnWristBandListBean, so this value maps to the same JSON name in
         * both beans.
         */
        @SerializedName("cardiopul_monary_exercise")
        private int cardiopulMonaryExercise;
        @SerializedName("fat_exercise")
        private int fatExercise;

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public int getBUserId() {
            return bUserId;
        }


        public int getBurnCalories() {
            return burnCalories;
        }


        public int getCardiopulMonaryExercise() {
            return cardiopulMonaryExercise;
        }


        public int getConsciousSleepTime() {
            return consciousSleepTime;
        }


        public void setCurrentHeartRate(int currentHeartRate) {
            this.currentHeartRate = currentHeartRate;
        }

        public void setDeepSleepTime(int deepSleepTime) {
            this.deepSleepTime = deepSleepTime;
        }


        public long getDayTimeStamp() {
            return dayTimeStamp;
        }

        public void setRecordId(int recordId) {
            this.recordId = recordId;
        }


        public double getDistance() {
            return distance;
        }


        public void setPeakExercise(int peakExercise) {
            this.peakExercise = peakExercise;
        }


        public void setRestHeartRate(int restHeartRate) {
            this.restHeartRate = restHeartRate;
        }

        public int getRecordId() {
            return recordId;
        }


        /**
         * Accepts only int, so a long sleep time from the list bean must be cast first, with the
         * wrap-around shown on the field.
         */
        public void setSleepStartTime(int sleepStartTime) {
            this.sleepStartTime = sleepStartTime;
        }

        public void setTotalActiveTime(int totalActiveTime) {
            this.totalActiveTime = totalActiveTime;
        }


        public void setWalkStep(int walkStep) {
            this.walkStep = walkStep;
        }


        public int getSleepEndTime() {
            return sleepEndTime;
        }


        public String getSleepRecord() {
            return sleepRecord;
        }


        public int getSleepStartTime() {
            return sleepStartTime;
        }

        public String getSportRecord() {
            return sportRecord;
        }

        /**
         * Prints every field, with recordId under the label id, the JSON key, rather than its Java
         * name.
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
                    ", sportRecord=" + sportRecord +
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

        public int getAverageHeartRate() {
            return averageHeartRate;
        }

        public void setBUserId(int bUserId) {
            this.bUserId = bUserId;
        }

        public void setBurnCalories(int burnCalories) {
            this.burnCalories = burnCalories;
        }

        public void setCardiopulMonaryExercise(int cardiopulMonaryExercise) {
            this.cardiopulMonaryExercise = cardiopulMonaryExercise;
        }

        public void setConsciousSleepTime(int consciousSleepTime) {
            this.consciousSleepTime = consciousSleepTime;
        }

        public long getCreatedAt() {
            return createdAt;
        }


        public int getCurrentHeartRate() {
            return currentHeartRate;
        }

        public void setFatExercise(int fatExercise) {
            this.fatExercise = fatExercise;
        }

        public int getDeepSleepTime() {
            return deepSleepTime;
        }

        public void setLightSleepTime(int lightSleepTime) {
            this.lightSleepTime = lightSleepTime;
        }

        public int getFatExercise() {
            return fatExercise;
        }


        public String getHeartRateRecord() {
            return heartRateRecord;
        }

        public void setSleepEndTime(int sleepEndTime) {
            this.sleepEndTime = sleepEndTime;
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

        public void setAverageHeartRate(int averageHeartRate) {
            this.averageHeartRate = averageHeartRate;
        }

        public void setDayTimeStamp(long dayTimeStamp) {
            this.dayTimeStamp = dayTimeStamp;
        }

        public void setSportRecord(String sportRecord) {
            this.sportRecord = sportRecord;
        }


        public void setHeartRateRecord(String heartRateRecord) {
            this.heartRateRecord = heartRateRecord;
        }

        public void setSleepRecord(String sleepRecord) {
            this.sleepRecord = sleepRecord;
        }

        public void setUpdatedAt(long updatedAt) {
            this.updatedAt = updatedAt;
        }

        public void setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
        }
    }
}
