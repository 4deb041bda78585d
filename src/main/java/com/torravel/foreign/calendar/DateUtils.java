package com.torravel.foreign.calendar;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Each method builds its own SimpleDateFormat because that class is not thread-safe. Lenient
 * parsing lets an out-of-range month roll into the next year.
 */
public class DateUtils {

    /**
     * The first date minus the second, in whole days. Nine days apart gives "9" and the reverse
     * order gives "-9". Unparseable input gives "". Integer division by 86,400,000 ms drops
     * partial days, so a span shortened by a daylight-saving change counts one day less.
     */
    public static String daysBetween(String smdate, String bdate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date daysBefore = sdf.parse(smdate);
            Date daysAfter = sdf.parse(bdate);
            long between_days = (daysBefore.getTime() - daysAfter.getTime()) / (1000 * 3600 * 24);
            return between_days + "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Expects three dash-separated parts, used as written. A month part of 03 gives 03月. Fewer
     * parts throw an ArrayIndexOutOfBoundsException.
     */
    public static String formatChineseDate(String d) {
        if (TextUtils.isEmpty(d)) {
            new Throwable();
        }
        return d.split("-")[0] + "年" + d.split("-")[1] + "月" + d.split("-")[2] + "日";
    }

    @SuppressLint("SimpleDateFormat")
    public static String getChineseWeekday(String dateString) {
        String weekday = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 1) {
            weekday += "日";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 2) {
            weekday += "一";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 3) {
            weekday += "二";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 4) {
            weekday += "三";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 5) {
            weekday += "四";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 6) {
            weekday += "五";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 7) {
            weekday += "六";
        }
        return weekday;
    }


    /**
     * Returns 1 for Sunday through 7 for Saturday. Unparseable input gives today's value.
     */
    public static int getWeekdayIndex(String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Returns null when the string does not parse.
     */
    public static Date parseDate(String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
    /**
     * Unlike the weekday helpers, a parse failure returns null here, not today.
     */
    public static Calendar parseCalendar(String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
            calendar = null;
        }
        return calendar;
    }

    /**
     * Needs at least three dash-separated parts, and the year part is dropped.
     */
    public static String formatMonthDay(String d) {
        if (TextUtils.isEmpty(d)) {
            new Throwable();
        }
        String dateResult = d.split("-")[1] + "月" + d.split("-")[2] + "日";
        return dateResult;
    }

    /**
     * Local midnight in the default time zone, returned boxed.
     */
    public static Long getStartOfDayMillis(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime().getTime();
    }
}
