/*
 * Lists the week, month and year chart ranges, each tied to a title string resource and a color
 * resource; DataRecord.getNeighbor maps MONTH and YEAR to linked records.
 */
package app.chart.data;

import com.dravanex.weight_health.R;

public enum TimeRange {
    WEEK(R.string.ChartViewController_week, R.color.service_chart_week),
    MONTH(R.string.ChartViewController_month, R.color.service_chart_month),
    YEAR(R.string.ChartViewController_year, R.color.service_chart_year);

    int titleRes;
    int colorRes;

    TimeRange(int titleRes, int colorRes) {
        this.titleRes = titleRes;
        this.colorRes = colorRes;
    }

    public int getColorRes() {
        return colorRes;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
