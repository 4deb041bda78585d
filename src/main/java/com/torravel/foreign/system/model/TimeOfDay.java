/*
 * Converts times of day between 24-hour text and a 12-hour style text that carries no AM/PM
 * marker. It also converts text ending in AM or PM back to 24-hour form. The hour and minute
 * fields feed formatTime and formatTime24; the parsing methods work only on their arguments and
 * never change the fields.
 */
package com.torravel.foreign.system.model;

public class TimeOfDay {
    public int hour;
    public int minute;
    public boolean pm;
    public String text;

    /**
     * 格式化时间,并返回文字
     *
     * @return String
     */
    public String formatTime() {
        return formatHourMinute(hour, minute);
    }

    /**
     * 格式化时间,并返回24小时制文字
     *
     * @return String
     */
    public String formatTime24() {
        // Pads both parts to two digits, e.g. hour 7, minute 5 gives "07:05".
        return new StringBuilder().append(hour > 9 ? hour : "0" + hour).append(":").append(minute > 9 ? minute : "0" + minute).toString();
    }

    /**
     * 格式化时间文字,返回12小时文字
     *
     * @param hour 小时
     * @param min  分钟
     * @return String
     */
    public String formatHourMinute(int hour, int min) {
        String hourStr;
        // Traced cases: 12,30 gives "12:30"; 15,5 gives "03:05"; 23,0 gives "11:00"; 0,0 gives
        // "00:00" and 9,7 gives "09:07" through the last branch.
        if (hour > 9 && hour < 13) {
            hourStr = new StringBuilder().append(hour).append(":").append(min > 9 ? min : "0" + min).toString();
        } else if (hour >= 13 && hour < 22) {
            hourStr = new StringBuilder().append("0").append(hour - 12).append(":").append(min > 9 ? min : "0" + min).toString();
        } else if (hour >= 22) {
            hourStr = new StringBuilder().append(hour - 12).append(":").append(min > 9 ? min : "0" + min).toString();
        } else {
            hourStr = new StringBuilder().append(hour > 9 ? hour : "0" + hour).append(":").append(min > 9 ? min : "0" + min).toString();
        }
        return hourStr;
    }

    /**
     * 换成24小时制
     *
     * @return String
     */
    public String toTwentyFourHour(String text) {
        // The marker is assumed to be the last two characters, e.g. "03:15 PM" becomes "03:15" and
        // then "15:15". Text without AM or PM comes back unchanged.
        if (text.contains("PM") || text.contains("AM")) {
            boolean pm = text.contains("PM");
            text = text.substring(0, text.length() - 2).trim();
            String[] txt = text.split(":");
            return toTimeString(Integer.parseInt(txt[0]), Integer.parseInt(txt[1]), pm);
        }
        return text;
    }

    /**
     * 解析时间,并返回时间文字
     *
     * @param text
     * @return
     */
    public String parseTime(String text) {
        // Expects "H:mm" text, e.g. "18:40" gives "06:40". Text without a colon throws
        // ArrayIndexOutOfBoundsException, and non-digit parts throw NumberFormatException.
        String[] txt = text.split(":");
        return formatHourMinute(Integer.parseInt(txt[0]), Integer.parseInt(txt[1]));
    }

    /**
     * 时间文字
     *
     * @param finalHour 小时
     * @param minute    分钟
     * @param isPm      是否12小时制PM
     * @return String
     */
    public String toTimeString(int finalHour, int minute, boolean isPm) {
        // Reducing modulo 12 makes 12 AM become "00:…" and 12 PM become "12:…". The PM branch
        // needs no padding because finalHour + 12 is at least 12.
        finalHour = finalHour % 12;
        if (isPm) {
            return new StringBuilder().append(finalHour + 12).append(":").append(minute > 9 ? minute : "0" + minute).toString();
        } else {

            return new StringBuilder().append(finalHour > 9 ? finalHour : "0" + finalHour).append(":").append(minute > 9 ? minute : "0" + minute).toString();
        }


    }
}
