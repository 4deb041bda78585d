/*
 * Shows one metric over one time range as a chart card: a title button for the range, the metric
 * name and icon, the selected value and a date line. Callers set the range with setTimeType, then
 * the metric with setDataType and the records with setItems. Each of the latter two rebuilds the
 * window through refreshChart, which needs timeType already set. buildData sorts records into
 * fixed period slots from startDate and remembers the nearest record outside each side, which
 * ChartView receives via setData, prependItems or appendItems. ChartView calls back when the user
 * scrolls past the window or selects a point.
 */
package com.torravel.foreign.service.widget.chart;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torravel.foreign.other.widget.custombtntextview.HasBgButton;
import com.dravanex.weight_health.R;

import app.chart.data.DataRecord;
import app.chart.data.MetricType;
import app.chart.data.TimeRange;
import app.chart.period.PeriodHelper;
import app.system.config.SystemConfigStore;
import com.torravel.foreign.calendar.DateUtils;
import app.units.UnitConverter;
import app.measure.WeightUnits;
import com.yolanda.health.qnbaselibrary.utils.DensityUtils;

import java.util.Date;
import java.util.List;

public class ChartContainer extends RelativeLayout implements ChartView.ChartListener{


    Context context;
    @BindView(R.id.timeTypeTv)
    HasBgButton timeTypeTv;
    @BindView(R.id.valueTv)
    TextView valueTv;
    @BindView(R.id.typeTv)
    TextView typeTv;
    @BindView(R.id.dateTv)
    TextView dateTv;
    @BindView(R.id.chartView)
    ChartView chartView;

    /**
     * Current range and metric; both must be set before refreshChart runs, since it switches on
     * timeType and places values by dataType.
     */
    TimeRange timeType;
    MetricType dataType;
    /**
     * The window currently built; buildData overwrites it on every rebuild, including the shifted
     * windows caused by scrolling.
     */
    Date startDate;
    Date endDate;
    /**
     * Source records as given to setItems; buildData expects them newest first.
     */
    List<DataRecord> items;
    /**
     * datas holds one slot per period; prev and next are the closest records just outside the
     * window, or null when there are none.
     */
    DataRecord[] datas;
    DataRecord prev;
    DataRecord next;

    public ChartContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.chart_container_view, this, true);
        ButterKnife.bind(this, contentView);
        timeTypeTv.applyBgStyle(-1, -1, 0);
        chartView.setListener(this);
    }

    public void setTimeType(TimeRange timeType, ScrollView scrollView) {
        this.timeType = timeType;

        Resources res = getResources();
        timeTypeTv.setText(res.getString(timeType.getTitleRes()));


        //设置父 ScrollView
        chartView.setParentScroll(scrollView);
        //设置 timeRange
        chartView.setPeriod(timeType);

        //设置渐变色的背景颜色
        GradientDrawable gradientDrawable = new GradientDrawable();
        // color2 scales each RGB channel to 80% of the range color (for example, red 200 becomes
        // 160) and forms the bottom end of the gradient.
        int color = getResources().getColor(timeType.getColorRes());
        int color2 = Color.argb(255, (int) (Color.red(color) / 1.25f),
                (int) (Color.green(color) / 1.25f), (int) (Color.blue(color) / 1.25f));
        //设置渐变方向 从下到上
        gradientDrawable.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
        //设置颜色的值
        gradientDrawable.setColors(new int[]{color2, color});
        gradientDrawable.setCornerRadius(DensityUtils.dpToPx(3));
        setBackground(gradientDrawable);
    }

    @Override
    public void onRangeShiftedBack(Date newStart, Date newEnd) {
        // A shifted window uses dataWindow 1, which gives 6 slots, and is placed before the
        // current data together with the record that precedes it.
        buildData(newStart, newEnd, 1);
        chartView.prependItems(datas, prev);
    }

    @Override
    public void onRangeShiftedForward(Date newStart, Date newEnd) {
        // Same as the backward shift, but the 6 new slots go after the current data along with the
        // record following them.
        buildData(newStart, newEnd, 1);
        chartView.appendItems(datas, next);
    }

    public DataRecord[] getDatas() {
        return datas;
    }

    public DataRecord getNext() {
        return next;
    }

    public DataRecord getPrev() {
        return prev;
    }


    /**
     * 设置图表源数据集
     */
    public void setItems(List<DataRecord> items) {
        this.items = items;
        refreshChart();
    }

    /**
     * 刷新图表
     */
    private void refreshChart() {
        // Worked example for WEEK: startDate is today minus 11 weeks (3 * 4 - 1), the end is the
        // end of the period one week ahead, and buildData uses 18 slots (3 * 6).
        Date now = DateUtils.today();
        Date displayDate = null;
        int dataWindow = 3;
        switch (timeType) {
            case WEEK:
                displayDate = DateUtils.addWeeks(now, 1);
                startDate = DateUtils.addWeeks(now, -(dataWindow * 4 - 1));
                break;
            case MONTH:
                // MONTH and YEAR start one period before the current one and end with the period
                // after it; within a month, the window runs from the first of last month to the
                // end of next month.
                Date monthStart = DateUtils.startOfMonth(now);
                startDate = DateUtils.addMonths(monthStart, -1);
                displayDate = DateUtils.addMonths(monthStart, 1);
                break;
            case YEAR:
                Date yearStart = DateUtils.startOfYear(now);
                startDate = DateUtils.addYears(yearStart, -1);
                displayDate = DateUtils.addYears(yearStart, 1);
                break;
        }
        displayDate = PeriodHelper.endOfPeriod(displayDate, timeType);
        endDate = displayDate;
        buildData(startDate, displayDate, 3);
        chartView.setData(dataType, getDatas(), getPrev(), startDate, endDate);
    }

    /**
     * 按时间范围整理数据
     * @param dataWindow 数据范围，数据数组长度为其 6 倍
     */
    private void buildData(Date start, Date end, int dataWindow) {
        // Rebuild state is reset first, so records from an earlier window cannot leak into prev,
        // next or the slots.
        startDate = start;
        endDate = end;
        prev = next = null;
        datas = new DataRecord[dataWindow * 6];
        if (items != null) {
            // The loop stops at the first record before startDate, so items must be ordered newest
            // first. With that order, every record of the window is reached, next ends as the
            // closest record after the window, and prev is the closest one before it.
            for (DataRecord item : items) {
                if (!placeItem(item)) {
                    break;
                }
            }
        }

        String dateText = "";
        // Only WEEK shows a date here, six weeks after the window start; every other range clears
        // the text.
        switch (timeType) {
            case WEEK:
                dateText = DateUtils.formatDate(DateUtils.addWeeks(start, 6));
                break;
        }
        dateTv.setText(dateText);
    }

    public void setDataType(MetricType dataType) {
        this.dataType = dataType;
        Resources res = getContext().getResources();
        typeTv.setText(res.getString(dataType.getTitleRes()));
        // mutate gives this icon its own drawable state, so the filter does not tint other users
        // of the same resource; the cast throws if the resource is not a bitmap.
        BitmapDrawable dataTypeIcon = (BitmapDrawable) getResources().getDrawable(dataType.getIconRes()).mutate();
        // LightingColorFilter multiplies each channel by gray and then adds white, which clamps
        // every colour channel to 255 while keeping alpha.
        dataTypeIcon.setColorFilter(new LightingColorFilter(Color.GRAY, Color.WHITE));
        dataTypeIcon.setBounds(0, 0, DensityUtils.dpToPx(20), DensityUtils.dpToPx(20));
        typeTv.setCompoundDrawables(dataTypeIcon, null, null, null);
        typeTv.setCompoundDrawablePadding(DensityUtils.dpToPx(2));

        // Changing the metric rebuilds the whole window, so the slots are refilled with values for
        // the new metric.
        refreshChart();
    }

    /**
     * 绑定数据
     */
    private boolean placeItem(DataRecord item) {
        // idx counts periods from startDate; values past the last slot or below zero fall outside
        // the window.
        int idx = PeriodHelper.periodIndex(startDate, item.getDate(), timeType);
        // Records after the window do not stop the loop, and each one overwrites next, so the last
        // one seen is kept.
        if (idx >= datas.length) {
            next = item;
            return true;
        }
        // The first record before the window becomes prev, and returning false ends the loop in
        // buildData.
        if (idx < 0) {
            prev = item;
            return false;
        }
        // Only the first record reaching a slot is kept; with newest-first input, that is the
        // latest record of that period.
        if (datas[idx] == null) {
            // Verify the metric has a value. If not, search for the closest record
            // with a value that matches.
            while (item != null && item.getMetricValue(dataType) < 0) {
                item = item.getNeighbor(timeType);
            }
            datas[idx] = item;
        }
        return true;
    }

    /**
     * 选中某个点
     */
    @Override
    public void onPointSelected(ChartPoint chartPoint) {

        //选中点的日期，如果没选中点位则返回空字符串
        String dateString = chartPoint != null ? DateUtils.formatDate(chartPoint.animator.getDate()) : "";

        String unitDateString;

        //选中点的 metricValue，即体侧数据类型对应的体测数据值
        if (chartPoint != null) {

            //是否为体重类型
            if (dataType != MetricType.WEIGHT) {

                unitDateString = UnitConverter.formatOneDecimal(
                        chartPoint.animator.getMetricValue(dataType)) + dataType.getUnit();
            } else {

                //获取体重单位
                int unit = SystemConfigStore.instance.getIntValue("unit_weight", 1, 0L);

                float weightValue = chartPoint.animator.getMetricValue(dataType);
                if (unit == 1) {
                    if(weightValue < 100){
                        unitDateString = UnitConverter.formatTwoDecimals(weightValue) + "";
                    }else{
                        unitDateString = UnitConverter.formatOneDecimal(weightValue) + "";
                    }
                } else if (unit == 2) {

                    if(UnitConverter.normalizeWeight(weightValue) < 100){
                        unitDateString = UnitConverter.formatTwoDecimals(UnitConverter.normalizeWeight(weightValue)) + "";
                    }else{
                        unitDateString = UnitConverter.formatOneDecimal(UnitConverter.normalizeWeight(weightValue)) + "";
                    }

                } else {
                    unitDateString = UnitConverter.formatWeightUnits(weightValue, WeightUnits.isStUnit(),
                            getContext().getResources().getString(R.string.system_weight_st),
                            getContext().getResources().getString(R.string.system_weight_lb));
                }
            }
        } else {
            unitDateString = "";
        }
        // A selection replaces the date line set by buildData; clearing the selection empties both
        // texts.
        valueTv.setText(unitDateString);
        dateTv.setText(dateString);
    }
}
