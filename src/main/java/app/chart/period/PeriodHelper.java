/*
 * Date arithmetic for chart periods of a week, month or year: stepping a period start forward or
 * back, finding its last day, formatting a label and mapping a date to a bucket index within the
 * range. All methods are static and keep no state, and each switches on TimeRange, giving null or
 * 0 for a range it has no case for.
 */
package app.chart.period;

import android.content.Context;

import com.dravanex.weight_health.R;

import app.chart.data.TimeRange;
import com.torravel.foreign.calendar.DateUtils;
import java.util.Date;

public class PeriodHelper {
    public static final String KEY_USER_ID = "key_user_id";
    public static final String KEY_IS_FRIEND = "key_is_friend";

    /**
     * A week step is 6 days, so step -2 moves 12 days back; month and year steps use DateUtils
     * calendar arithmetic, so the day of month is left to that library.
     */
    public static Date shiftPeriod(Date input, TimeRange range, int step) {
        Date output = null;
        switch (range) {
            case WEEK:
                output = DateUtils.addDays(input, step * 6);
                break;
            case MONTH:
                output = DateUtils.addMonths(input, step);
                break;
            case YEAR:
                output = DateUtils.addYears(input, step);
                break;
        }
        return output;
    }

    /**
     * WEEK adds 5 days, giving a 6-day inclusive span that matches the 6-day step of shiftPeriod;
     * MONTH and YEAR go one unit forward and then one day back, so the 1st of a month yields the
     * last day of that month.
     */
    public static Date endOfPeriod(Date input, TimeRange range) {
        Date output = null;
        switch (range) {
            case WEEK:
                output = DateUtils.addDays(input, 5);
                break;
            case MONTH:
                output = DateUtils.addDays(DateUtils.addMonths(input, 1), -1);
                break;
            case YEAR:
                output = DateUtils.addDays(DateUtils.addYears(input, 1), -1);
                break;
        }
        return output;
    }

    /**
     * WEEK has no case here and yields null.
     */
    public static String periodLabel(Context context, Date date, TimeRange range) {
        String label = null;
        switch (range) {
            case MONTH:
                label = DateUtils.formatDate(date, "yyyy-MM");
                break;
            case YEAR:
                label = DateUtils.formatDate(date, "yyyy") + context.getResources().getString(R.string.ChartViewController_year);
                break;
        }
        return label;
    }

    public static int periodIndex(Date dateStart, Date dateEnd, TimeRange range) {
        switch (range) {
            case WEEK:
                return DateUtils.weeksBetween(dateStart, dateEnd);
            case MONTH:
                // Six buckets per month: day d maps to (d-1)/5, so days 1-5 give 0 and 26-30 give
                // 5; day 31 uses (31-2)/5 = 5, so it joins the last bucket instead of opening a
                // seventh.
                int condsSixDay = DateUtils.monthsBetween(dateStart, dateEnd) * 6 +
                        (dateEnd.getDate() < 31
                                ?
                                dateEnd.getDate() - 1
                                :
                                dateEnd.getDate() - 2
                        ) / 5;
                return condsSixDay;
            case YEAR:
                // Two-month buckets: dates 7 months apart give 7/2 = 3.
                return DateUtils.monthsBetween(dateStart, dateEnd) / 2;
        }
        return 0;
    }
}
