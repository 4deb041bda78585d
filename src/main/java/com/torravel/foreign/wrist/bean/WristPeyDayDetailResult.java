/*
 * Carries one day's wristband records for a detail chart: a list of typed records with start and
 * end times, plus a simple time–value point type for bar charts. The list arrives either from JSON
 * under "records" or through the constructor, and both getters hand out that same list.
 */
package com.torravel.foreign.wrist.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 手环某一天的明细记录
 */
public class WristPeyDayDetailResult {

    /**
     * The JSON key is "records" although the field is items; Gson fills the field directly,
     * without calling the constructor.
     */
    @SerializedName("records")
    private ArrayList<WristRecordItem> items;

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public WristPeyDayDetailResult(ArrayList<WristRecordItem> items) {
        this.items = items;
    }

    public ArrayList<WristRecordItem> getItems() {
        return items;
    }

    /**
     * 图表用的记录，即 items
     */
    public ArrayList<WristRecordItem> getRecords() {
        // Returns the same reference as getItems, so a change made through one is seen through the
        // other.
        return items;
    }

    /**
     * 一条记录：数值（运动为步数，睡眠为分钟）、类型（sport、sober、light、deep）与起止时间
     */
    public static class WristRecordItem {

        @SerializedName("value")
        private int value;

        @SerializedName("type")
        private String type;

        @SerializedName("start_time")
        private String startTime;

        @SerializedName("end_time")
        private String endTime;

        public WristRecordItem(int value, String type, String startTime, String endTime) {
            this.value = value;
            this.type = type;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public int getValue() {
            return value;
        }

        /**
         * 运动记录的步数，即 value
         */
        public int getStep() {
            // The same number as getValue; for a sleep record it is minutes, not steps.
            return value;
        }

        public String getType() {
            return type;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }

    /**
     * 柱状图的一个点：时间（yyyy-MM-dd HH:mm）与数值
     */
    public static class WristPeyDayDetailData {

        @SerializedName("time")
        private String time;

        /**
         * A float, so fractional values survive, unlike WristRecordItem's int value.
         */
        @SerializedName("value")
        private float value;

        public WristPeyDayDetailData(String time, float value) {
            this.time = time;
            this.value = value;
        }

        public String getTime() {
            return time;
        }

        public float getValue() {
            return value;
        }
    }
}
