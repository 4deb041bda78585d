package com.torravel.foreign.calendar;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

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

    // Patterns of the app's dates. FORMAT_SHORT and FORMAT_LONG differ in length, which tells
    // them apart when a text is parsed.
    public static final String FORMAT_SHORT = "yyyy-MM-dd";
    public static final String FORMAT_LONG = "yyyy-MM-dd HH:mm:ss";
    /** Dates the server sends and takes. */
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    /** The day a list groups measurements under. */
    public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd";
    /** A measurement time, to the minute. */
    public static final String FORMAT_TIME = "yyyy-MM-dd HH:mm";
    /** A time of day. */
    public static final String TIME_FORMAT = "HH:mm";
    public static final String TIME_PATTERN = "HH:mm:ss";
    public static final String FORMAT_DAY = "MM-dd";
    public static final String AXIS_FORMAT = "MM/dd";
    public static final String YEAR_MONTH_FORMAT = "yyyy-MM";
    public static final String MONTH_TITLE = "yyyy-MM";
    public static final String DISPLAY_DATE = "yyyy/MM/dd";
    public static final String FORMAT_THIS_YEAR = "MM-dd";
    public static final String FORMAT_OTHER_YEAR = "yyyy-MM-dd";
    /** Parts of file names: no characters that a file name cannot hold. */
    public static final String DEFAULT_PATTERN = "yyyyMMddHHmmss";
    public static final String FILE_NAME_DATE_FORMAT = "yyyyMMdd_HHmmss";
    /** The style of java.text.DateFormat for a short date (3). */
    public static final int DateFormat_SHORT = java.text.DateFormat.SHORT;

    private static final long DAY_MILLIS = 24L * 3600 * 1000;

    // formatting

    /** The date in pattern; "" for no date. */
    public static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String format(Date date) {
        return format(date, FORMAT_SHORT);
    }

    public static String formatDate(Date date) {
        return format(date, FORMAT_SHORT);
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    /**
     * The date in the phone's own way of writing dates, in one of java.text.DateFormat's styles
     * (0 full, 1 long, 2 medium, 3 short).
     */
    public static String formatDate(Date date, int dateStyle) {
        if (date == null) {
            return "";
        }
        return java.text.DateFormat.getDateInstance(dateStyle, Locale.getDefault()).format(date);
    }

    /** Date and time in the phone's way, each in a java.text.DateFormat style. */
    public static String formatDate(Date date, int dateStyle, int timeStyle) {
        if (date == null) {
            return "";
        }
        return java.text.DateFormat.getDateTimeInstance(dateStyle, timeStyle, Locale.getDefault()).format(date);
    }

    public static String formatDateForDisplay(Date date, int dateStyle, int timeStyle) {
        return formatDate(date, dateStyle, timeStyle);
    }

    public static String formatDateWithType(Date date, int dateStyle) {
        return formatDate(date, dateStyle);
    }

    public static String toSystemDate(Date date, int dateStyle) {
        return formatDate(date, dateStyle);
    }

    /** The time of day in the phone's way, in a java.text.DateFormat style. */
    public static String formatTime(Date date, int timeStyle) {
        if (date == null) {
            return "";
        }
        return java.text.DateFormat.getTimeInstance(timeStyle, Locale.getDefault()).format(date);
    }

    public static String formatTime(Date date, int dateStyle, int timeStyle) {
        return formatDate(date, dateStyle, timeStyle);
    }

    public static String formatShortDate(Date date) {
        return format(date, FORMAT_SHORT);
    }

    public static String formatBirthday(Date date) {
        return format(date, FORMAT_SHORT);
    }

    public static String dateToString(Date date) {
        return format(date, FORMAT_SHORT);
    }

    public static String millisToString(long millis, String pattern) {
        return format(new Date(millis), pattern);
    }

    /** millis: a time in milliseconds, as text. */
    public static String convertTimestamp(String millis, String pattern) {
        return format(new Date(Long.parseLong(millis)), pattern);
    }

    // parsing

    /** Null when the text does not fit the pattern. */
    public static Date stringToDate(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** A date ("yyyy-MM-dd") or a date and time ("yyyy-MM-dd HH:mm:ss"), told by its length. */
    public static Date stringToDate(String text) {
        if (text == null) {
            return null;
        }
        return stringToDate(text, text.length() <= FORMAT_SHORT.length() ? FORMAT_SHORT : FORMAT_LONG);
    }

    /** The text in pattern, or else as a full date and time; null when neither fits. */
    public static Date parseTime(String text, String pattern) {
        Date date = stringToDate(text, pattern);
        return date != null ? date : stringToDate(text, FORMAT_LONG);
    }

    // building and moving dates

    public static Date now() {
        return new Date();
    }

    public static Date getCurrentDate() {
        return new Date();
    }

    /** The start of today. */
    public static Date today() {
        return startOfDay(new Date());
    }

    /** The latest date that can be picked: today. */
    public static Date getMaxDate() {
        return new Date();
    }

    /** month: 1 to 12; the time is the start of the day. */
    public static Date createDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTime();
    }

    public static Date buildDate(int year, int month, int day) {
        return createDate(year, month, day);
    }

    public static Date startOfDay(Date date) {
        return new Date(getStartOfDayMillis(date));
    }

    public static Date startOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startOfDay(date));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    public static Date startOfYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startOfDay(date));
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        return calendar.getTime();
    }

    private static Date add(Date date, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }

    public static Date addDays(Date date, int days) {
        return add(date, Calendar.DAY_OF_MONTH, days);
    }

    public static Date shiftDate(Date date, int days) {
        return addDays(date, days);
    }

    public static Date addWeeks(Date date, int weeks) {
        return add(date, Calendar.WEEK_OF_YEAR, weeks);
    }

    /** A day past the end of the shorter month becomes its last day: Jan 31 + 1 month = Feb 28. */
    public static Date addMonths(Date date, int months) {
        return add(date, Calendar.MONTH, months);
    }

    public static Date getDifferMonth(Date date, int months) {
        return addMonths(date, months);
    }

    public static Date addYears(Date date, int years) {
        return add(date, Calendar.YEAR, years);
    }

    public static Date addUnits(Date date, int years) {
        return addYears(date, years);
    }

    // comparing

    public static boolean isSameDay(Date a, Date b) {
        if (a == null || b == null) {
            return false;
        }
        return toDayNumber(a) == toDayNumber(b);
    }

    public static boolean isSameMonth(Date a, Date b) {
        if (a == null || b == null) {
            return false;
        }
        return getField(a, Calendar.YEAR) == getField(b, Calendar.YEAR)
                && getField(a, Calendar.MONTH) == getField(b, Calendar.MONTH);
    }

    /** The local calendar day as a count of days, so that days compare as numbers. */
    public static long toDayNumber(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        long local = date.getTime() + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        return Math.floorDiv(local, DAY_MILLIS);
    }

    /** Calendar days from start to end; negative when end is earlier. */
    public static int daysBetween(Date start, Date end) {
        return (int) (toDayNumber(end) - toDayNumber(start));
    }

    public static int getDaysBetween(Date start, Date end) {
        return daysBetween(start, end);
    }

    /** Whole weeks from start to end. */
    public static int weeksBetween(Date start, Date end) {
        return daysBetween(start, end) / 7;
    }

    /** Calendar months from start's month to end's month. */
    public static int monthsBetween(Date start, Date end) {
        return (getField(end, Calendar.YEAR) - getField(start, Calendar.YEAR)) * 12
                + getField(end, Calendar.MONTH) - getField(start, Calendar.MONTH);
    }

    /** Age in whole years on today's date. */
    public static int getAge(Date birthday) {
        if (birthday == null) {
            return 0;
        }
        return growth(birthday, new Date())[0];
    }

    public static int calculateAge(Date birthday) {
        return getAge(birthday);
    }

    /** Years, months and days from birthday to now, as "1-2-3". */
    public static String getGrowthString(Date birthday, Date now) {
        int[] growth = growth(birthday, now);
        return growth[0] + "-" + growth[1] + "-" + growth[2];
    }

    /**
     * Whole years, then whole months, then days from start to end, by calendar day. A year or
     * month counts once its date has come: from Mar 15 a year is full on the next Mar 15.
     */
    static int[] growth(Date start, Date end) {
        Date from = startOfDay(start);
        Date to = startOfDay(end);
        if (from.after(to)) {
            return new int[]{0, 0, 0};
        }
        int years = 0;
        while (!addYears(from, years + 1).after(to)) {
            years++;
        }
        Date afterYears = addYears(from, years);
        int months = 0;
        while (!addMonths(afterYears, months + 1).after(to)) {
            months++;
        }
        int days = daysBetween(addMonths(afterYears, months), to);
        return new int[]{years, months, days};
    }

    // fields and timestamps

    public static int getField(Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }

    public static int getCalendarField(Date date, int field) {
        return getField(date, field);
    }

    public static long getZeroTimeStamp(Date date) {
        return getStartOfDayMillis(date);
    }

    public static long getDateZeroTimeStamp(Date date) {
        return getStartOfDayMillis(date);
    }

    /** The start of the day, in seconds. */
    public static long getDayStartSeconds(Date date) {
        return getStartOfDayMillis(date) / 1000;
    }

    public static long getTimeMillis(Date date) {
        return date == null ? 0 : date.getTime();
    }

    /** Hours between local time and UTC now. */
    public static int getTimeZoneOffset() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000;
    }

    /**
     * The next moment the clock shows the time "HH:mm": today, or tomorrow when that time has
     * passed.
     */
    public static long toMillis(String time) {
        Date parsed = stringToDate(time, TIME_FORMAT);
        if (parsed == null) {
            return System.currentTimeMillis();
        }
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, getField(parsed, Calendar.HOUR_OF_DAY));
        at.set(Calendar.MINUTE, getField(parsed, Calendar.MINUTE));
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        if (at.getTimeInMillis() <= System.currentTimeMillis()) {
            at.add(Calendar.DAY_OF_MONTH, 1);
        }
        return at.getTimeInMillis();
    }

    // durations

    /** Minutes as hours and the minutes left: 450 gives {"7", "30"}. */
    public static String[] splitDuration(int minutes) {
        return new String[]{String.valueOf(minutes / 60), String.valueOf(minutes % 60)};
    }

    public static String[] toHourMinute(int minutes) {
        return splitDuration(minutes);
    }

    public static String[] splitHourMinute(int minutes) {
        return splitDuration(minutes);
    }

    // names

    /** The names of a Calendar field (month, weekday) in a Calendar style, by name. */
    public static Map<String, Integer> getNames(int field, int style) {
        Map<String, Integer> names = Calendar.getInstance().getDisplayNames(field, style, Locale.getDefault());
        return names == null ? new HashMap<String, Integer>() : names;
    }

    public static Map<String, Integer> getDisplayNames(int field, int style) {
        return getNames(field, style);
    }

    /** The names by their Calendar value. */
    public static Map<Integer, String> toNameMap(Map<String, Integer> names) {
        Map<Integer, String> byValue = new HashMap<>();
        for (Map.Entry<String, Integer> entry : names.entrySet()) {
            byValue.put(entry.getValue(), entry.getKey());
        }
        return byValue;
    }

    public static Map<Integer, String> getIndexedNames(Map<String, Integer> names) {
        return toNameMap(names);
    }

    public static Map<Integer, String> namesByIndex(Map<String, Integer> names) {
        return toNameMap(names);
    }

    /** The moment in whole seconds, as girth records store it. */
    public static long toTimestamp(Date date) {
        return date.getTime() / 1000;
    }

    /** The id of this device's time zone, such as "Europe/Berlin". */
    public static String currentTimeZone() {
        return TimeZone.getDefault().getID();
    }
}
