/*
 * Holds one bracelet alarm: a fixed slot id, a mutable time, a repeat mask and an on/off state. It
 * also gives text helpers for display. getLabel gives the zero-padded hour and minute, getTime the
 * AM or PM half of the day, and formatRepeat turns the week mask into localized day names in
 * Monday-to-Sunday order.
 */
package com.torravel.foreign.wrist.bean;

import android.content.Context;

import com.dravanex.weight_health.R;

import java.util.Locale;

/**
 * 手环上的一个闹钟：序号（手环上的位置）、时间、重复的星期（bit0 为周一 ... bit6 为周日）、开关
 */
public class AlarmClockBean {

    /**
     * Order matters: entry i names the day tested by bit i in formatRepeat, so bit 0 maps to the
     * first entry and bit 6 to the last.
     */
    private static final int[] DAY_NAMES = {
            R.string.HistoryViewController_calendar_Mon, R.string.HistoryViewController_calendar_Tues,
            R.string.HistoryViewController_calendar_Wed, R.string.HistoryViewController_calendar_Thur,
            R.string.HistoryViewController_calendar_Fri, R.string.HistoryViewController_calendar_Sat,
            R.string.HistoryViewController_calendar_Sun};

    /**
     * Final because it is the slot number the alarm is stored under.
     */
    private final int id;
    private int hour;
    private int minute;
    /**
     * No setter exists here, so a bean's repeat mask changes only through a new bean.
     */
    private int weekFlag;
    private boolean enabled;

    public AlarmClockBean(int id, int hour, int minute, int weekFlag, boolean enabled) {
        this.id = id;
        this.hour = hour;
        this.minute = minute;
        this.weekFlag = weekFlag;
        this.enabled = enabled;
    }

    public int getId() {
        return id;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getWeekFlag() {
        return weekFlag;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 闹钟的时间，如 07:30
     */
    public String getLabel() {
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }

    /**
     * 上午或下午
     */
    public String getTime() {
        // Hours 0 to 11 give "AM" and 12 to 23 give "PM". The label keeps the 24-hour value, so
        // "13:05" pairs with "PM".
        return hour < 12 ? "AM" : "PM";
    }

    /**
     * 重复的星期，如 "Mon Tues Wed"
     */
    public String formatRepeat(Context context) {
        StringBuilder days = new StringBuilder();
        for (int i = 0; i < DAY_NAMES.length; i++) {
            // Example: weekFlag 21 (binary 10101) sets bits 0, 2 and 4, giving the first, third
            // and fifth names joined by single spaces. Bits above 6 are never tested, and a mask
            // of 0 gives an empty string.
            if ((weekFlag & (1 << i)) != 0) {
                if (days.length() > 0) {
                    days.append(' ');
                }
                days.append(context.getString(DAY_NAMES[i]));
            }
        }
        return days.toString();
    }
}
