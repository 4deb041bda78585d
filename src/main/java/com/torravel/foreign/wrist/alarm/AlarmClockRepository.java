/*
 * Reads and writes the bracelet's alarms through SpHelper, one string per slot from 0 to
 * maxCount() - 1, and keeps a flag telling whether any alarm is on. Saving writes one slot, then
 * reloads every slot to recompute that flag, so the flag follows the slots as stored after the
 * save.
 */
package com.torravel.foreign.wrist.alarm;

import android.content.Context;

import com.torravel.foreign.wrist.bean.AlarmClockBean;

import java.util.ArrayList;
import java.util.List;

import app.system.sp.SpHelper;

/**
 * 手环的闹钟存在 "wrist_band_alarm_" + 序号 下，值为 "时;分;星期;开关"；手环最多 key_alarm_clock_num 个（默认 5）。
 * 有闹钟打开时 key_wrist_alarm_open 为 true。
 */
public class AlarmClockRepository {

    private static final String PREFIX = "wrist_band_alarm_";

    public static int maxCount() {
        return SpHelper.getInstance().getInt("key_alarm_clock_num", 5);
    }

    public static void loadAlarmClocks(Context context, List<AlarmClockBean> list) {
        list.clear();
        // Empty slots are skipped, so list positions need not match slot numbers: with slots 0 and
        // 3 stored, the list holds two alarms with ids 0 and 3.
        for (int i = 0; i < maxCount(); i++) {
            String value = SpHelper.getInstance().getString(PREFIX + i, null);
            if (value == null) {
                continue;
            }
            String[] parts = value.split(";");
            // "7;30;31;true" becomes hour 7, minute 30, week flag 31, enabled. The value needs
            // four parts, and the first three must be integers.
            list.add(new AlarmClockBean(i, Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
                    Integer.parseInt(parts[2]), Boolean.parseBoolean(parts[3])));
        }
    }

    /**
     * The slot is the bean's id, so saving overwrites whatever alarm that slot held before.
     */
    public static void saveAlarmClock(Context context, AlarmClockBean bean) {
        SpHelper.getInstance().edit()
                .putString(PREFIX + bean.getId(), bean.getHour() + ";" + bean.getMinute() + ";" + bean.getWeekFlag() + ";" + bean.getEnabled())
                .commit();
        List<AlarmClockBean> all = new ArrayList<>();
        loadAlarmClocks(context, all);
        boolean anyOpen = false;
        for (AlarmClockBean alarm : all) {
            // An OR over all stored alarms: one enabled alarm makes the flag true, and none makes
            // it false.
            anyOpen |= alarm.getEnabled();
        }
        SpHelper.getInstance().edit().putBoolean("key_wrist_alarm_open", anyOpen).commit();
    }
}
