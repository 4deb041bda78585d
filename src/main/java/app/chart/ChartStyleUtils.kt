/*
 * Configures an MPAndroidChart line chart for a series of measurements and builds its y-axis
 * labels. initChartStyle sets up the chart once, with a hidden left axis; setChartData then fills
 * it with one themed cubic line and scrolls to the newest points. getLimitLines relies on
 * getLimitLinesMaxAndMin to pad the data range by 5% and to compute the values shown in labels,
 * which may be in a different unit from the plotted values. fetchDataTime describes the same
 * visible window as a date range.
 */
package app.chart

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import app.chart.axis.WeightValueFormatter
import app.debug.DebugLog
import com.torravel.foreign.calendar.DateUtils
import app.measure.WeightUnits
import app.units.UnitConverter
import com.github.mikephil.charting.charts.LineChartWithClick
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.dravanex.weight_health.R
import java.util.ArrayList
import java.util.Date

/**
 * 包括图表的一些初始化，绘制，刷新 初始化y坐标,时间坐标的公共方法
 */
object ChartStyleUtils {


    /**
     * Sets display options only and adds no data, so a chart styled here shows the no-data text
     * until setChartData runs. Scaling is off while dragging and deceleration stay on, so the user
     * pans through a fixed-width window that setChartData sets later.
     */
    fun initChartStyle(context: Context, chart: LineChartWithClick, xAxisFormatter: IAxisValueFormatter, onChartGestureListener: OnChartGestureListener) {
        chart.setDrawGridBackground(false)

        // no description text
        val description = chart.getDescription()
        description.setEnabled(false)

        chart.setNoDataText(context.resources.getString(R.string.no_data_for_now))
        chart.setTouchEnabled(true)
        chart.setDragEnabled(true)
        chart.setScaleEnabled(false)
        chart.setPinchZoom(true)
        chart.setLogEnabled(false)
        chart.setOnChartGestureListener(onChartGestureListener)

        //底部坐标轴的设置
        val xAxis = chart.getXAxis()
        xAxis.enableGridDashedLine(10f, 10f, 0f)
        xAxis.setDrawGridLines(true)
        xAxis.setGridColor(Color.argb(204, 201, 201, 201))
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setAvoidFirstLastClipping(true)
        xAxis.setYOffset(0f)
        xAxis.setTextColor(context.resources.getColor(R.color.color_gray_4d4d4d))
        xAxis.setTextColor(context.resources.getColor(R.color.color_gray_999999))
        xAxis.setTextSize(10f)
        xAxis.setGranularity(1f)

        xAxis.setValueFormatter(xAxisFormatter)


        /***左侧的y坐标轴**/
        val axisLeft = chart.getAxisLeft()
        // Drops any limit lines already on this axis, so calling this again starts with none.
        axisLeft.removeAllLimitLines()
        axisLeft.enableGridDashedLine(10f, 10f, 0f)
        axisLeft.setDrawGridLines(false)
        axisLeft.setDrawLabels(false)
        axisLeft.setEnabled(true)
        // Color 0 is fully transparent, so the axis line and grid are not visible even though the
        // axis stays enabled.
        axisLeft.setAxisLineColor(0)
        axisLeft.setGridColor(0)
        axisLeft.setTextColor(context.resources.getColor(R.color.color_gray_4d4d4d))
        axisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)
        axisLeft.setDrawZeroLine(true)

        //Y坐标轴左侧文字显示
        axisLeft.setValueFormatter(BlankAxisFormatter)


        chart.setDragDecelerationEnabled(true)

        // get the legend
        val l = chart.getLegend()
        l.setForm(Legend.LegendForm.LINE)
        l.setEnabled(false)

        chart.invalidate()
    }

    /**
     * dataNum is the number of points and showNum is the width of the visible window in x units.
     * The formatter is used only when isDrawValues is true.
     */
    fun setChartData(chart: LineChartWithClick, themeColor: Int, values: ArrayList<Entry>, dataNum: Int, showNum: Int
                     , chartValueFormatter: WeightValueFormatter, isDrawValues: Boolean) {


        val set1 = LineDataSet(values, "Northwind")
        set1.setCircleColors(*intArrayOf(themeColor))// 折线项部圆点的颜色集合
        set1.setColor(themeColor)
        // The fill fades from fully transparent at the bottom to the opaque theme color at the
        // top, both built from themeColor's RGB channels with alpha 0 and 255.
        if (Build.VERSION.SDK_INT > 18) {
            /*SDK版本高于18时使用渐变填充*/
            val fade1 = Color.argb(0, Color.red(themeColor), Color.green(themeColor), Color.blue(themeColor))
            val fade2 = Color.argb(255, Color.red(themeColor), Color.green(themeColor), Color.blue(themeColor));
            val gradientDrawable: GradientDrawable = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(fade1, fade2))
            set1.setFillDrawable(gradientDrawable)
        } else {
            set1.setFillAlpha(0)
            set1.setFillColor(0)
        }
        set1.enableDashedLine(10f, 0f, 0f)

        set1.enableDashedHighlightLine(10f, 10f, 0f)

        // The set is scaled by the right axis, not by the left axis configured in initChartStyle.
        set1.setAxisDependency(YAxis.AxisDependency.RIGHT)
        set1.setHighlightLineWidth(1.2f)

        set1.setHighLightColor(themeColor)
        set1.setFillColor(themeColor);// mode为Linear的时候图线下方的颜色值
        set1.setLineWidth(1f);//图线半径大小
        set1.setCircleRadius(3f); //点的半径大小
        set1.setDrawCircles(true);//是否显示接点

        set1.setValueTextSize(9f)
        set1.setDrawFilled(true)
        set1.setHighlightEnabled(true)
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setDrawVerticalHighlightIndicator(true)
        set1.setDrawCircleHole(true);//点是否为空心

        set1.setCubicIntensity(0.15f);//弧点的流畅的，建议< 1f

        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER)

        //格式化数据显示
        if (isDrawValues) {
            set1.setDrawValues(true)
            set1.setValueFormatter(chartValueFormatter)
        } else {
            set1.setDrawValues(false)
        }


        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(set1) // add the datasets
        // create a data object with the datasets
        val data = LineData(dataSets)

        chart.setData(data)

        // Fixing both the minimum and maximum visible range to showNum keeps exactly showNum x
        // units on screen, however many points exist.
        chart.setVisibleXRange(showNum.toFloat(), showNum.toFloat())
        // Scrolls so the window ends at the last point. With dataNum 30 and showNum 7 the left
        // edge goes to 22.5, and the 7-unit window reaches 29.5, half a unit past index 29 when
        // entries use 0-based indices as x.
        chart.moveViewToX((dataNum - showNum - 0.5f))

        // redraw
        chart.invalidate()
    }


    /**
     * 初始化坐标轴的标线
     */
    fun getLimitLines(context: Context, min: Float, max: Float, curIndexType: Int, isGirthChart: Boolean = false): ArrayList<LimitLine> {
        // Line positions are in the chart's own value scale, between showMax and showMin, while
        // labels use the converted maxValue and minValue. The converted span decides how many
        // lines come back: above 4 gives four, above 3 up to 4 gives three, and 3 or less gives
        // two.
        val limitLines = ArrayList<LimitLine>()

        // This padding must match the one in getLimitLinesMaxAndMin, so the top and bottom lines
        // sit on the positions whose converted values are labelled.
        var showMax = max * 1.05f
        var showMin = min * 0.95f //为了坐标轴上能显示两个临界数值对增大,缩小所取的值进行一定的放大缩小

        //对坐标轴显示的范围存在理解困难的可以先了解下 MPAndrodChart的源码

        val maxAndMinArray = getLimitLinesMaxAndMin(context, curIndexType, max, min, isGirthChart)
        val maxValue = maxAndMinArray.first
        val minValue = maxAndMinArray.second

        DebugLog.logDebug(ChartStyleUtils::class.java.simpleName, "isGirthChart:" + isGirthChart + "   showMax" + showMax + "    showMin" + showMin + "   maxValue" + maxValue + "    minValue" + minValue)

        if (maxValue - minValue > 4) {

            // Example for a girth chart with max and min both 100: maxValue is 105 and minValue is
            // 95, the span is 10, each third is 3.33, and the interior values before rounding are
            // 101.67 and 98.33.
            val valueRange_3 = (maxValue - minValue) / 3F
            val range_3 = (showMax - showMin) / 3F

            val highMaxValue: Double = UnitConverter.roundToInt((maxValue - valueRange_3).toDouble()).toDouble()
            // The rounded value is placed where it falls on the chart scale: the one-third
            // position is shifted by the rounding error, scaled from label units to chart units.
            // When both scales match, as for a girth chart, this reduces to the rounded value
            // itself, so a label of 102 is drawn at 102.
            val highLineValue: Float = showMax - range_3 + ((highMaxValue - (maxValue - valueRange_3)) / valueRange_3 * range_3).toFloat()

            val lowMinValue_2: Double = UnitConverter.floorToInt((minValue + valueRange_3).toDouble()).toDouble()
            // Same mapping for the lower interior line, using the floored value, so the shift goes
            // downward.
            val lowLineValue_2 = showMin + range_3 - (((minValue + valueRange_3) - lowMinValue_2) / valueRange_3 * range_3).toFloat()

            // Top and bottom labels are rounded outward, up for the top and down for the bottom,
            // while their lines stay at showMax and showMin.
            val maxValueStr: String = UnitConverter.ceilToInt(maxValue.toDouble()).toString()
            val lowValueStr: String = UnitConverter.floorToInt(minValue.toDouble()).toString()


            //这些代码用于根据用户的历史数据,动态显示y坐标的最大值(多取一个值),最小值(也多取一个值),
            // 中间两个值为按照最大值与最小值平均分为3份进行取值.
            //然后根据初始化的最大值,最小值计算这四个坐标值对应的位置,

            val llMax = initLimitLine(context, showMax, maxValueStr)
            val llMin = initLimitLine(context, showMin, lowValueStr)

            val llHighValue1 = initLimitLine(context, highLineValue, UnitConverter.roundToInt((maxValue - valueRange_3).toDouble()).toString())
            val llLowValue2 = initLimitLine(context, lowLineValue_2, UnitConverter.floorToInt((minValue + valueRange_3).toDouble()).toString())
            limitLines.add(llMax)
            limitLines.add(llMin)
            limitLines.add(llHighValue1)
            limitLines.add(llLowValue2)
        } else if ((maxValue - minValue) > 3 && (maxValue - minValue) <= 4) {
            val  maxValue_1: Double = UnitConverter.roundToInt(((maxValue + minValue) / 2F).toDouble()).toDouble()
            // Places the rounded midpoint on the chart scale the same way: the midpoint of showMax
            // and showMin, shifted by the rounding error scaled from half the label span to half
            // the chart span.
            val highLineValue_1: Float = (showMax + showMin) / 2F + ((maxValue_1 - (maxValue + minValue) / 2F) / ((maxValue - minValue) / 2F) * ((showMax - showMin) / 2F)).toFloat()

            val llMax = initLimitLine(context, showMax, UnitConverter.ceilToInt(maxValue.toDouble()).toString())
            val llMin = initLimitLine(context, showMin, UnitConverter.floorToInt(minValue.toDouble()).toString())
            val llHighValue1 = initLimitLine(context, highLineValue_1, UnitConverter.roundToInt(((maxValue + minValue) / 2F).toDouble()).toString())
            limitLines.add(llMax)
            limitLines.add(llMin)
            limitLines.add(llHighValue1)
        } else {
            // With a span of 3 or less only the outer two labels are made, so a converted range of
            // 98 to 101 gets just these two lines.
            val llMax = initLimitLine(context, showMax, UnitConverter.ceilToInt(maxValue.toDouble()).toString())
            val llMin = initLimitLine(context, showMin, UnitConverter.floorToInt(minValue.toDouble()).toString())

            limitLines.add(llMax)
            limitLines.add(llMin)
        }

        return limitLines
    }

    /**
     * 求出坐标轴最大值，最小值
     */
    fun getLimitLinesMaxAndMin(context: Context, curIndexType: Int, max: Float, min: Float, isGirthChart: Boolean = false): Pair<Float, Float> {

        // Pads max up and min down by 5% and returns them as (max, min). For girth charts they
        // stay unconverted; otherwise each goes through WeightUnits.convertByType for
        // curIndexType. With max 80 and min 60, the padded bounds are 84 and 57 before conversion.
        val showMax = max * 1.05f
        var maxValue = if (isGirthChart) {
            showMax
        } else {
            WeightUnits.convertByType(context, curIndexType, showMax).toFloat()
        }

        val showMin = min * 0.95f
        val minValue = if (isGirthChart) {
            showMin
        } else {
            WeightUnits.convertByType(context, curIndexType, showMin).toFloat()
        }

        return Pair<Float, Float>(maxValue, minValue)
    }

    /**
     * A line color of 0 is transparent, so only the label at the upper right of each line is
     * visible.
     */
    fun initLimitLine(context: Context, showMax: Float, label: String): LimitLine {
        val limitLine = LimitLine(showMax, label)
        limitLine.setLineMode(LimitLine.LimitLineMode.HORIZONTAL_FULL)
        limitLine.setTextSize(9f)
        limitLine.setLineColor(0)
        limitLine.setTextColor(context.resources.getColor(R.color.color_gray_999999))// 文字颜色
        limitLine.setLabelPosition(LimitLine.LimitLabelPosition.OUTSIDE_RIGHT_TOP)// 标签位置
        return limitLine
    }

    /**
     * 格式化x轴的时间显示与横坐标轴显示的范围一样
     */
    fun fetchDataTime(dateArray: Array<Date>, dataNum: Int, showNum: Int): String {
        // Builds the date text for the window holding the last showNum of dataNum points; an empty
        // array gives an empty string.
        var showTime = ""
        if (dateArray.size == 0) {
            return showTime
        }
        // Both indices are clamped into 0 to size - 1. With 30 dates, dataNum 30 and showNum 7,
        // the window is 23 to 29; with showNum larger than dataNum, the start becomes 0.
        var beginIndex = dataNum - showNum

        //设置开头截取的索引
        beginIndex = if (beginIndex < 0) {
            0
        } else if (beginIndex >= dateArray.size - 1) {
            dateArray.size - 1
        } else {
            beginIndex
        }

        var endIndex = dataNum - 1
        //设置结尾截取的索引
        endIndex = if (endIndex < 0) {
            0
        } else if (endIndex >= dateArray.size - 1) {
            dateArray.size - 1
        } else {
            endIndex
        }
        val beginDate = dateArray[beginIndex]
        val endDate = dateArray[endIndex]

        DebugLog.logDebug("WeightFragment", "initDataTime--初始化时间" + beginDate.time + "     " + endDate.time)

        val beginDateStr = DateUtils.formatDate(beginDate, 3)
        val endDateStr = DateUtils.formatDate(endDate, 3)
        showTime = beginDateStr
        // If both ends format to the same text, only that text is returned instead of a range.
        if (beginDateStr != endDateStr) {
            showTime = beginDateStr + " ~ " + endDateStr
        }

        return showTime
    }

    /**
     * 左侧y坐标轴的文字，始终不显示
     */
    object BlankAxisFormatter : IAxisValueFormatter {

        /**
         * Returns an empty label for every value, so the left axis shows no tick text even if its
         * labels are turned on again.
         */
        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
            return ""
        }
    }
}
