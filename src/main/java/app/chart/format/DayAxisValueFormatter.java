/*
 * Turns chart x-axis positions into date labels by indexing an array of dates supplied through
 * setDates. Positions outside that array, or outside the minIndex..maxIndex window, get an empty
 * label. Each label is shortened against lastShownDate, the date of the previously formatted
 * position. The window start or a year change gets a full label, a month change gets a shorter
 * one, and anything else gets only the day number. Because lastShownDate carries over between
 * calls, the labels depend on call order: the shortening works when positions are formatted upward
 * from minIndex. setDates, setMinIndex and setMaxIndex each clear that state.
 */
package app.chart.format;

import android.content.Context;

import com.dravanex.weight_health.R;

import com.torravel.foreign.calendar.DateUtils;
import app.debug.DebugLog;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 横坐标显示 日期的文字描述，排除相同日期的显示
 */
public class DayAxisValueFormatter implements IAxisValueFormatter {
    private Context context;
    private com.github.mikephil.charting.charts.BarLineChartBase<?> chart;

    /**
     * Position n maps to dates[n]. This must be set before getFormattedValue or either index
     * setter runs, because they read it without a null check.
     */
    private Date[] dates;
    private int minIndex = 0;
    /**
     * Inclusive upper bound of the labelled window. It stays 0 until setMaxIndex runs, so before
     * that only position 0 can get a label.
     */
    private int maxIndex;
    /**
     * Chooses the label style: mode 2 gives month and year labels, and any other value gives
     * day-based labels.
     */
    private int mode;

    public DayAxisValueFormatter(Context context, com.github.mikephil.charting.charts.BarLineChartBase<?> chart, int mode) {
        this.context = context;
        this.chart = chart;
        this.mode = mode;
    }

    // month index (0-11) reached after the given number of days, counting from January 2016
    private int getMonthIndex(int days) {
        int month = -1;
        for (int i = 0; i < days; i = i + getDaysInMonth(month, getYearForOffset(i))) {//--指定年份的月份有几天
            if (++month >= 12) {
                month = 0;
            }
        }
        return Math.max(month, 0);
    }


    /**
     * Each of these helpers reads one field through a new Calendar in the default time zone.
     * Calendar.MONTH is zero-based, so callers add 1 for display.
     */
    private int getYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    private int getMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.MONTH);
    }

    private int getDayOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    private Date addDays(Date date, int x) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, x);
        return calendar.getTime();

    }

    private int getDaysInMonth(int month, int year) {
        switch (month) {
            case 1:
                return (year == 2016 || year == 2020) ? 29 : 28;
            case 3:
            case 5:
            case 8:
            case 10:
                return 30;
            default:
                return 31;
        }
    }

    private int getYearForOffset(int i) {
        if (i <= 366) {
            return 2016;
        } else if (i <= 730) {
            return 2017;
        } else if (i <= 1094) {
            return 2018;
        } else if (i <= 1458) {
            return 2019;
        }
        return 2020;
    }

    private int getDayOfYear(int i, int dayOfMonth) {
        int sumNumDay = 0;
        for (int m = 0; m < dayOfMonth; ) {
            int y = getYearForOffset(sumNumDay);
            int j = m % 12;//--几月
            m++;
            sumNumDay = sumNumDay + getDaysInMonth(j, y);//--指定年份的月份有几天
        }
        return i - sumNumDay;
    }


    public void setDates(Date[] dates) {
        this.dates = dates;
        // A new array makes the previous date meaningless for shortening, so the next label starts
        // fresh.
        lastShownDate = null;
    }

    /**
     * Date of the last labelled position; the current date is compared with it to decide how much
     * of the label to repeat.
     */
    private Date lastShownDate;
    private Date selectedDate;

    private Date cachedDate;

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Out-of-array positions return an empty label instead of failing on the index. A
        // fractional value such as 2.6 is truncated to index 2 below, but the window checks
        // compare the float itself.
        if (value >= dates.length || value < 0) {
            return "";
        }

        Date showDate = dates[(int) value];
        Calendar cal = Calendar.getInstance();
        cal.setTime(showDate);
        // Outside the window the label is empty and lastShownDate is left unchanged, so hidden
        // positions do not affect the shortening.
        if (value < minIndex || value > maxIndex) {
            return "";
        }

        // The window's first position always gets the full label, whatever was shown before. In
        // mode 2 that is the month number over the year; otherwise it is the day of month over the
        // text built from R.string.date_format_year_month.
        if (value == minIndex) {
            lastShownDate = showDate;
            if (mode == 2) {
                String format = (getMonth(showDate) + 1) + "\n" + getYear(showDate);
                DebugLog.logDebug("NewChartDayAxisValueFormatter", new Object[]{"year--X轴的最小showDate:" + format});
                return format;
            } else {
                String format = getDayOfMonth(showDate) + "\n" + DateUtils.formatDate(showDate
                        , context.getResources().getString(R.string.date_format_year_month));
                DebugLog.logDebug("NewChartDayAxisValueFormatter", new Object[]{"X轴的最小showDate:" + format});
                return format;

            }
        }

        // A null lastShownDate means nothing has been labelled since a reset. That case and a
        // change of year both repeat the full label.
        if (lastShownDate == null || getYear(showDate) != getYear(lastShownDate)) {
            lastShownDate = showDate;
            if (mode == 2) {
                String format = (getMonth(showDate) + 1) + "\n" + getYear(showDate);
                DebugLog.logDebug("NewChartDayAxisValueFormatter", new Object[]{"year--showDate:" + format});
                return format;
            } else {
                String format = getDayOfMonth(showDate) + "\n" + DateUtils.formatDate(showDate
                        , context.getResources().getString(R.string.date_format_year_month));
                DebugLog.logDebug("NewChartDayAxisValueFormatter", new Object[]{"showDate:" + format});
                return format;

            }
        }
        // Same year but a different month: mode 2 shows only the month number (zero-based MONTH
        // plus 1, so the fourth month gives 4), and other modes show the day over the month
        // number. For example, consecutive positions on the 31st and on the 1st of the next month
        // give 31, then 1 with the month number on a second line.
        if (getMonth(showDate) != getMonth(lastShownDate)) {
            lastShownDate = showDate;
            if (mode == 2) {
                String format = Integer.toString(cal.get(Calendar.MONTH) + 1);
                DebugLog.logDebug("NewChartDayAxisValueFormatter", new Object[]{"year--showDate:" + format});

                return format;
            } else {
                String format = getDayOfMonth(showDate) + "\n" + (getMonth(showDate) + 1);
                DebugLog.logDebug("NewChartDayAxisValueFormatter", new Object[]{"showDate:" + format});
                return format;

            }
        }

        // Same year and month as the previous label, so only the day number is shown.
        lastShownDate = showDate;

        String format = getDayOfMonth(showDate) + "";
        DebugLog.logDebug("NewChartDayAxisValueFormatter", new Object[]{"sameMath--showDate:" + format});
        return format;

    }

    /**
     * Clears the shortening state and reads dates[minIndex]. setDates must therefore have run with
     * an array long enough for this index.
     */
    public void setMinIndex(int minIndex) {
        this.minIndex = minIndex;
        lastShownDate = null;
        selectedDate = dates[minIndex];
    }

    /**
     * Same preconditions as setMinIndex: dates must already hold an element at maxIndex.
     */
    public void setMaxIndex(int maxIndex) {
        this.maxIndex = maxIndex;
        lastShownDate = null;
        selectedDate = dates[maxIndex];
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * date数据换成x轴坐标数据
     */
    private static String formatMonthDay(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日", Locale.getDefault());
        String s = format.format(date);
        return s;
    }
}
