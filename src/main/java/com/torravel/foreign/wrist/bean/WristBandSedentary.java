/*
 * Holds the sedentary reminder settings in memory and writes them to SpHelper as one
 * semicolon-joined string plus a separate on/off flag. createDefault builds the starting values,
 * and setters change fields only. Nothing is stored until save() is called. The start and end
 * times are formatted as zero-padded HH:mm text for display.
 */
package com.torravel.foreign.wrist.bean;

import java.util.Locale;

import app.system.sp.SpHelper;

/**
 * 久坐提醒的设置：开关、时长（分钟）、开始与结束时间、重复的星期（"0,1,1,1,1,1,0"，周日在前）。
 * 以 "开关;时长;开始时;开始分;结束时;结束分;星期" 存在 key_wrist_band_set_sedentary 下。
 */
public class WristBandSedentary {

    private boolean open;
    private int duration;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    /**
     * Seven comma-separated 0 or 1 flags. The string is written into the saved value as is; its
     * commas don't clash with the semicolon separators.
     */
    private String weekTime;

    public WristBandSedentary(boolean open, int duration, int startHour, int startMinute, int endHour, int endMinute, String weekTime) {
        this.open = open;
        this.duration = duration;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.weekTime = weekTime;
    }

    /**
     * 关闭，每 60 分钟，9:00-18:00，周一到周五
     */
    public static WristBandSedentary createDefault() {
        return new WristBandSedentary(false, 60, 9, 0, 18, 0, "0,1,1,1,1,1,0");
    }

    public void save() {
        // Example: the default values save as "false;60;9;0;18;0;0,1,1,1,1,1,0".
        String value = open + ";" + duration + ";" + startHour + ";" + startMinute + ";" + endHour + ";" + endMinute + ";" + weekTime;
        // Both keys go in one edit and one commit, so the string and the status flag are written
        // together.
        SpHelper.getInstance().edit()
                .putString("key_wrist_band_set_sedentary", value)
                .putBoolean("key_wrist_set_sedentary_status", open)
                .commit();
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public String getWeekTime() {
        return weekTime;
    }

    public void setWeekTime(String weekTime) {
        this.weekTime = weekTime;
    }

    public String getStartTimeText() {
        // Example: 9 and 5 give "09:05"; Locale.US keeps the digits ASCII whatever the device
        // language.
        return String.format(Locale.US, "%02d:%02d", startHour, startMinute);
    }

    public String getEndTimeText() {
        return String.format(Locale.US, "%02d:%02d", endHour, endMinute);
    }
}
