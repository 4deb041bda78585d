/*
 * Turns chart x-axis values into date labels. getFormattedValue truncates the axis value to an int
 * index into the array given to setDates, then formats that date with DateUtils.AXIS_FORMAT. It
 * gives an empty label before setDates is called or past the array's end. The private helpers do
 * day and month arithmetic over a running day count: yearForOffset maps the count to a year by
 * fixed thresholds, daysInMonth gives a month length for that year, and monthIndexForOffset and
 * daysIntoMonth use both to place a day count among the months counted from January.
 */
package app.chart.axis;

import android.content.Context;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.torravel.foreign.calendar.DateUtils;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * date x-axis formatter
 */
public class DateAxisFormatter implements IAxisValueFormatter {


    /**
     * Held by reference from setDates; each axis value is an index into it.
     */
    private Date[] dates;
    private Date baseDate;


    private Context context;
    private com.github.mikephil.charting.charts.BarLineChartBase<?> chart;
    private int monthSpan;

    public DateAxisFormatter(Context context, com.github.mikephil.charting.charts.BarLineChartBase<?> chart, int monthSpan) {
        this.context = context;
        this.chart = chart;
        this.monthSpan = monthSpan;
    }

    private int getDayOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    private int getMonthIndex(Date date) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date);
        return calendar1.get(Calendar.MONTH);
    }

    private int getYearOf(Date date) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date);
        return calendar1.get(Calendar.YEAR);
    }

    public void setDates(Date[] dates) {
        this.dates = dates;
    }

    public void setMonthSpan(int monthSpan) {
        this.monthSpan = monthSpan;
    }

    private Date addDays(Date date, int daysToAdd) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, daysToAdd);
        return calendar.getTime();
    }


    /**
     * Adds month lengths from January, picking each month's year from the running total, until the
     * total reaches offset, and returns the last month added, wrapping past 11 to 0. For example,
     * offset 40: January brings the total to 31 and February (29 days in 2016) to 60, so 1 is
     * returned. An offset of 0 or less skips the loop and gives 0.
     */
    private int monthIndexForOffset(int offset) {
        int seq = 0;
        int monthIdx = -1;
        while (seq < offset) {
            monthIdx += 1;
            if (monthIdx >= 12) {
                monthIdx = 0;
            }
            seq += daysInMonth(monthIdx, yearForOffset(seq));
        }
        return monthIdx<0? 0 : monthIdx;
    }

    /**
     * Subtracts the lengths of the first monthIdx months from day; for example, day 40 with
     * monthIdx 1 takes off January's 31 and returns 9.
     */
    private int daysIntoMonth(int day, int monthIdx) {
        int daysLeftCurrentMonth = 0;
        for (int i = 0; i < monthIdx; i++) {
            int year = yearForOffset(daysLeftCurrentMonth);
            daysLeftCurrentMonth += daysInMonth(i % 12, year);
        }
        return day - daysLeftCurrentMonth;
    }

    private int daysInMonth(int monthIndex, int fromYear) {
        switch (monthIndex) {
            case 0:
                return 31;
            case 1:
                //leap year
                if (fromYear == 2016 || fromYear == 2020) {
                    return 29;
                }
                return 28;
            case 2:
                return 31;
            case 3:
                return 30;
            case 4:
                return 31;
            case 5:
                return 30;
            case 6:
                return 31;
            case 7:
                return 31;
            case 8:
                return 30;
            case 9:
                return 31;
            case 10:
                return 30;
            case 11:
                return 31;
            default:
                return 31;
        }
    }

    /**
     * For example, offset 366 gives 2016 and 400 gives 2017; anything above 1458 gives 2020.
     */
    private int yearForOffset(int offset) {
        if (offset <= 366) {
            return 2016;
        }
        if (offset <= 730) {

            return 2017;
        }
        if (offset <= 1094) {
            return 2018;
        }
        if (offset <= 1458) {
            return 2019;
        }
        return 2020;
    }

    private static String formatMonthDay(Date aDate) {
        String pattern = "MM月dd日";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        String input = sdf.format(aDate);
        return input;
    }

    @Override
    public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
        // A fractional value is truncated, so 2.7 shows dates[2].
        if (dates == null || value >= dates.length) {
            return "";
        }
        return DateUtils.formatDate(dates[(int) value], DateUtils.AXIS_FORMAT);
    }
}
