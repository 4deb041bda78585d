/*
 * Configures MPAndroidChart bar charts and turns wrist-device records into chart entries or sleep
 * segments. setupChartStyle or setupBasicChart set the look of a BarChart. setRecordBars then
 * places per-time values, and setSleepBars places stacked deep/light/awake bars. Both data
 * functions reuse the chart's first data set when one exists and build a new one otherwise.
 * buildColumnarList parses a ";"-separated list of "minutes,type" pairs into ColumnarBean
 * segments, each with a duration, a time-range label, a type index and a matching color. It takes
 * one of two offset schemes depending on the sign of the first minute. The remaining helpers
 * format text, percentages, limit lines and minute totals.
 */
package app.barchart

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import com.torravel.foreign.calendar.DateUtils
import app.debug.DebugLog
import app.wrist.chart.BarMarkerView
import app.wrist.chart.DayTimeAxisFormatter
import app.chart.data2.ChartEntryFactory
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.torravel.foreign.wrist.bean.WristDataModel
import com.torravel.foreign.wrist.bean.WristPeyDayDetailResult
import com.torravel.foreign.wrist.widget.columnar.ColumnarBean
import com.dravanex.weight_health.R
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Date

/**
 * Holds no state. Each function works only on its arguments, so axis and legend styling set by the
 * setup functions stays on the chart when the data functions later attach or replace data.
 */
class BarChartUtils {
    companion object {
        /**
         * Full interactive style: taps report to the listener (null leaves selection without a
         * callback), all zooming and scaling is off so the bar layout stays fixed, and the legend
         * shows above the chart.
         */
        fun setupChartStyle(context: Context, chart: BarChart, listener: OnChartValueSelectedListener?) {
            chart.setNoDataText(context.getString(R.string.noSummary_notice))
            chart.setNoDataTextColor(Color.WHITE)
            chart.setOnChartValueSelectedListener(listener)
            chart.setDrawBarShadow(false)
            chart.setDrawValueAboveBar(true)
            val description = chart.getDescription()
            description.setEnabled(false)
            chart.setMaxVisibleValueCount(60)
            chart.setPinchZoom(false)
            chart.setDrawGridBackground(false)
            chart.setDoubleTapToZoomEnabled(false)
            chart.setScaleXEnabled(false)
            chart.setScaleYEnabled(false)
            chart.setHighlightFullBarEnabled(true)
            val xAxis = chart.getXAxis()
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
            // Granularity 1 keeps x labels on whole numbers, which match the integer x positions
            // the data functions give their entries.
            xAxis.setGranularity(1.0f)
            xAxis.setGranularityEnabled(true)
            xAxis.setLabelCount(91)
            xAxis.setValueFormatter(DayTimeAxisFormatter())
            xAxis.setDrawGridLines(false)
            xAxis.setDrawAxisLine(false)
            xAxis.setAxisLineColor(Color.RED)
            xAxis.setTextColor(Color.WHITE)
            // Left-axis labels, axis line and grid are hidden, so only the zero baseline is drawn
            // here.
            chart.getAxisLeft().apply {
                setTextSize(12.0f)
                setTextColor(context.resources.getColor(R.color.color_80ffffff))

                setDrawZeroLine(true)
                setGranularity(1.0f)
                setDrawLabels(false)
                setZeroLineColor(Color.BLACK)

                setDrawTopYLabelEntry(false)
                setZeroLineWidth(1.0f)
                setDrawAxisLine(false)
                setDrawGridLines(false)
                setAxisLineColor(Color.YELLOW)
                setLabelCount(26, false)
                // Leaves 15% headroom above the tallest bar so the marker and highlight are not
                // clipped at the top.
                setSpaceTop(15f)
            }

            // With the right axis off, only the left axis sets the vertical scale.
            chart.getAxisRight().apply {
                setEnabled(false)
            }

            val legend = chart.getLegend()
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP)
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER)
            legend.setOrientation(Legend.LegendOrientation.HORIZONTAL)
            legend.setDrawInside(false)
            legend.setFormSize(8f)
            legend.setTextColor(Color.WHITE)
            legend.setFormToTextSpace(2f)
            legend.setXEntrySpace(6f)
            legend.setEnabled(true)
        }

        /**
         * A lighter variant of setupChartStyle: it sets no selection listener, no x value
         * formatter, no no-data text and no zero-line color, and it hides the legend.
         */
        fun setupBasicChart(context: Context, chart: BarChart) {
            chart.setDoubleTapToZoomEnabled(false)
            chart.setDrawBarShadow(false)
            chart.setDrawValueAboveBar(true)
            val description = chart.getDescription()
            description.setEnabled(false)
            chart.setPinchZoom(false)
            chart.setDrawGridBackground(false)
            chart.setScaleXEnabled(false)
            chart.setScaleYEnabled(false)
            chart.getXAxis().apply {
                setPosition(XAxis.XAxisPosition.BOTTOM)
                setGranularity(1f)
                setGranularityEnabled(true)
                setDrawGridLines(false)
                setDrawAxisLine(false)
                setTextColor(Color.WHITE)
            }
            chart.getAxisLeft().apply {
                setYOffset(5f)
                setTextColor(context.resources.getColor(R.color.color_80ffffff))
                setDrawLabels(false)
                setDrawTopYLabelEntry(false)
                setZeroLineWidth(1.0f)
                setDrawAxisLine(false)
                setDrawGridLines(false)

                setLabelCount(26, false)
                setSpaceTop(15f)
            }
            chart.getAxisRight().apply {
                setEnabled(false)
            }

            val legend = chart.getLegend()
            legend.setEnabled(false)
        }

        /**
         * Maps each record onto a fixed slot chosen by its clock time, so records at times missing
         * from the factory's time map are dropped and a later record for the same slot overwrites
         * an earlier one.
         */
        fun setRecordBars(
            context: Context, srcList: ArrayList<WristPeyDayDetailResult.WristPeyDayDetailData>, chart: BarChart, mType: Int
        ) {
            val barEntryHolder = ChartEntryFactory()
            val barEntries = barEntryHolder.createBarEntries()
            val indexMap = barEntryHolder.createTimeMap()
            for (wristRecordItem in srcList) {
                //根据时间，设置对应坐标
                val time = wristRecordItem.getTime().substring(11, 16)
                val index = indexMap[time]
                if (index != null) {
                    barEntries[index] =
                        BarEntry(index.toFloat(), wristRecordItem.getValue())
                }

            }
            val indexMap1 = barEntryHolder.createTimeLabels()

            // The marker gets the whole entry list and the time labels, so it can describe any
            // highlighted slot on its own.
            val mv = BarMarkerView(
                context, R.layout.layout_markview, barEntries, indexMap1, mType
            )
            mv.setChartView(chart)
            chart.setMarker(mv)

            // If the chart already holds data, only the first data set's values are swapped, and
            // both notify calls are needed so the data bounds and the chart's layout are
            // recomputed; otherwise a new single-set BarData is attached.
            if (null != chart.getData() && chart.getData().getDataSetCount() > 0) {

                (chart.getData().getDataSetByIndex(0) as BarDataSet).setValues(barEntries)

                chart.getData().notifyDataChanged()
                chart.notifyDataSetChanged()
            } else {
                val set1 = BarDataSet(barEntries, context.getString(R.string.today))
                set1.setDrawValues(false)
                set1.setColor(context.resources.getColor(R.color.color_70f9b5))
                set1.setHighLightColor(Color.WHITE)
                val dataSets = ArrayList<IBarDataSet>()
                dataSets.add(set1)

                val data = BarData(dataSets)
                data.setValueTextSize(10f)
                // X slots are 1 apart, so a width of 0.9 leaves a 0.1 gap between neighbouring
                // bars.
                data.setBarWidth(0.9f)

                chart.setData(data)
            }
        }

        /**
         * Enlarges only the number part 1.8 times and leaves the unit at normal size. For example
         * "72" + "bpm" shows a large "72" followed by a small "bpm".
         */
        fun buildSizedText(src: String, unit: String): SpannableStringBuilder {
            val ssb = SpannableStringBuilder()
            ssb.append(src).append(unit)
            ssb.setSpan(
                RelativeSizeSpan(1.8f),
                0,
                src.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            return ssb
        }

        /**
         * Rounds half-up to at most one decimal in the default locale's number format. Example: 1
         * of 3 gives 33.333…, formatted "33.3", returning "prefix 33.3%"; 1 of 2 gives "50"
         * because trailing zeros are not forced.
         */
        fun formatPercent(prefix: String, small: Double, big: Double): String {
            val decimalFormat = NumberFormat.getInstance() as DecimalFormat

            //可以设置精确几位小数
            decimalFormat.maximumFractionDigits = 1
            //模式 例如四舍五入
            decimalFormat.roundingMode = RoundingMode.HALF_UP

            var bfb: String = decimalFormat.format(small / big * 100)
            // 0 divided by 0 yields NaN, and its formatted text is replaced here so the result
            // reads "0.0%".
            if (bfb == "NaN") {
                bfb = "0.0"
            }

            return "$prefix $bfb%"
        }

        //柱状图
        fun setSleepBars(
            context: Context, chart: BarChart, list: ArrayList<WristDataModel>
        ) {
            // Each model becomes one stacked bar at its list position, with segments in the order
            // deep, light, awake.
            val barEntryList = ArrayList<BarEntry>()
            for ((index, it) in list.withIndex()) {
                val values: FloatArray = floatArrayOf(it.getDeepSleep().toFloat(),
                                                      it.getLightSleep().toFloat(),
                                                      it.getAwake().toFloat()
                )
                barEntryList.add(BarEntry(index.toFloat(), values))
            }

            // Reuse path: the first data set's values are replaced and the chart is notified, then
            // refit and redrawn.
            if (null != chart.getData() && chart.getData().getDataSetCount() > 0) {

                (chart.getData().getDataSetByIndex(0) as BarDataSet).setValues(barEntryList)

                chart.getData().notifyDataChanged()
                chart.notifyDataSetChanged()

                // setFitBars pads the x range by half a bar width on each side so the outer bars
                // are not cut off.
                chart.setFitBars(true)
                chart.invalidate()



            } else {
                val set1 = BarDataSet(barEntryList, "")
                // The three colors follow the same order as the stack values and the stack labels,
                // so index 0 is deep, 1 is light and 2 is awake.
                set1.setColors(
                    *intArrayOf(
                        context.resources.getColor(R.color.color_2049f3),
                        context.resources.getColor(R.color.color_5697f7),
                        context.resources.getColor(R.color.color_c04299)
                    )
                )
                set1.setDrawValues(false)
                set1.setStackLabels(
                    arrayOf(
                        context.getString(R.string.deep_sleep),
                        context.getString(R.string.light_sleep),
                        context.getString(R.string.sober)
                    )
                )
                set1.setHighLightColor(Color.WHITE)
                set1.setHighLightAlpha(70)
                val dataSets = ArrayList<IBarDataSet>()
                dataSets.add(set1)

                val data = BarData(dataSets)
                // A width of 0.5 on a spacing of 1 leaves half of each slot empty.
                data.setBarWidth(0.50f)

                chart.setData(data)
                chart.setFitBars(true)
                chart.invalidate()
            }
        }

        /**
         * Returns an empty list when the record holds no non-empty pair. Index 0 of colorArray is
         * used for deep sleep, 1 for light and 2 for awake, matching the type values the segments
         * receive.
         */
        fun buildColumnarList(
            context: Context,
            sleep_record: String,
            sleepStartMS: Long,
            sleepEndMS: Long,
            dayString: String
        ): ArrayList<ColumnarBean> {
            val colorArray = arrayOf(
                context.resources.getColor(R.color.color_2049f3),//深睡
                context.resources.getColor(R.color.color_5697f7),//浅睡
                context.resources.getColor(R.color.color_c04299)//醒着
            )

            val columnarList = ArrayList<ColumnarBean>()

            var sleepStr = sleep_record

            // A leading ";" would otherwise produce an empty first element.
            if (sleepStr.startsWith(";")) {
                sleepStr = sleepStr.substring(1, sleepStr.length)
            }

            val valuesList = sleepStr.split(";")

            // Returns the empty list when no pair has text.
            val firstValue = valuesList.firstOrNull { it.isNotEmpty() } ?: return columnarList
            firstValue.let {
                val splitList = it.split(",")
                // A negative first minute means offsets count from the start of dayString, so the
                // first stage begins before that day starts. Otherwise fillColumnarBeans measures
                // offsets from sleepStartMS.
                if (splitList[0].toInt() < 0) {//当分钟数为负的时候，则显示分钟在00:00之前
                    var lastSplitList: List<String> = emptyList()
                    // Offsets in this branch are added to the millisecond time parsed from
                    // dayString.
                    val startMs = DateUtils.getTimeMillis(DateUtils.parseDate(dayString))

                    for ((index, it) in valuesList.withIndex()) {
                        if (it.isEmpty()) continue
                        val splitList = it.split(",")
                        // The first pair only opens a segment. In this branch each pair marks
                        // where a stage begins, and the stage runs until the next pair.
                        if (index == 0) {
                            lastSplitList = splitList
                        } else {
                            val minutes = splitList[0].toInt()
                            val lastMinutes = lastSplitList[0].toInt()
                            val lastSleepType = lastSplitList[1].toInt()
                            val columnarbean = ColumnarBean()
                            // Example with "-30,4;60,2;120,1" and dayString at midnight: the
                            // segment opened at −30 closes at 60, giving 90 minutes labelled from
                            // 23:30 to 01:00.
                            columnarbean.setMinutes(minutes - lastMinutes)

                            val startTimeStr = DateUtils.formatDate(Date(startMs + lastMinutes * 60 * 1000), DateUtils.TIME_FORMAT)
                            val endTimeStr = DateUtils.formatDate(Date(startMs + minutes * 60 * 1000), DateUtils.TIME_FORMAT)
                            val timeStr = "$startTimeStr-$endTimeStr"
                            columnarbean.setTimeRange(timeStr)
                            var sleepType = 0
                            // The type comes from the previous pair, which opened this segment.
                            // Device codes 1, 2 and 4 map to color indexes 2, 1 and 0; any other
                            // code stays 0.
                            when (lastSleepType) {
                                1 -> {
                                    // 清醒
                                    sleepType = 2
                                }

                                2 -> {
                                    // 浅睡
                                    sleepType = 1
                                }

                                4 -> {
                                    // 深睡
                                    sleepType = 0
                                }
                            }
                            columnarbean.setType(sleepType)
                            columnarbean.setColor(colorArray[columnarbean.getType()])
                            columnarList.add(columnarbean)
                            lastSplitList = splitList

                            // After the last non-empty pair, one more segment runs from that
                            // pair's offset to sleepEndMS. In the example above it covers 02:00 to
                            // the end time as awake.
                            if (index == valuesList.indexOfLast { v -> v.isNotEmpty() }) {
                                val columnarbeanEnd = ColumnarBean()
                                val lastMinutesEnd = lastSplitList[0].toInt()
                                val lastSleepTypeEnd = lastSplitList[1].toInt()
                                // Both times are cut down to whole minutes before subtracting, so
                                // any seconds part is dropped.
                                columnarbeanEnd.setMinutes((sleepEndMS / (60 * 1000) - (startMs / (60 * 1000) + lastMinutesEnd)).toInt())

                                val startTimeStrEnd = DateUtils.formatDate(Date(startMs + lastMinutesEnd * 60 * 1000), DateUtils.TIME_FORMAT)
                                val endTimeStrEnd = DateUtils.formatDate(Date(sleepEndMS), DateUtils.TIME_FORMAT)
                                val timeStrEnd = "$startTimeStrEnd-$endTimeStrEnd"

                                columnarbeanEnd.setTimeRange(timeStrEnd)

                                var sleepType = 0
                                when (lastSleepTypeEnd) {
                                    1 -> {
                                        // 清醒
                                        sleepType = 2
                                    }

                                    2 -> {
                                        // 浅睡
                                        sleepType = 1
                                    }

                                    4 -> {
                                        // 深睡
                                        sleepType = 0
                                    }
                                }
                                columnarbeanEnd.setType(sleepType)


                                columnarbeanEnd.setColor(colorArray[columnarbeanEnd.getType()])
                                columnarList.add(columnarbeanEnd)
                            }
                        }
                    }
                } else {
                    // Non-negative first offset: pairs are read as segment end points measured
                    // from sleepStartMS.
                    fillColumnarBeans(valuesList, sleepStartMS, colorArray, columnarList)
                }
            }

            DebugLog.logDebug("getColumnarList", columnarList.toString())
            return columnarList
        }

        /**
         * Builds a thin, semi-transparent horizontal reference line at y value f, with an optional
         * text label placed at labelPosition.
         */
        fun createLabel(context: Context, f: Float, labelPosition: LimitLine.LimitLabelPosition, desc: String = ""): LimitLine {
            return LimitLine(f, desc).apply {
                setLineColor(context.resources.getColor(R.color.color_80ffffff))
                setTextColor(context.resources.getColor(R.color.color_80ffffff))
                setLineWidth(0.5f)
                setLabelPosition(labelPosition)
                setTextSize(10f)
            }
        }

        /**
         * Here each pair marks where a segment ends and gives that segment's own type. Example
         * with "30,4;90,2;120,1": 30 minutes deep from sleepStartMS, then 60 minutes light, then
         * 30 minutes awake.
         */
        private fun fillColumnarBeans(
            valuesList: List<String>,
            sleepStartMS: Long,
            colorArray: Array<Int>,
            columnarList: ArrayList<ColumnarBean>
        ) {
            var lastSplitList: List<String> = emptyList()
            for ((index, it) in valuesList.withIndex()) {
                if (it.isNotEmpty()) {
                    val splitList = it.split(",")
                    val minutes = splitList[0].toInt()
                    val sleepType = splitList[1].toInt()
                    // Pairs beyond 1440 minutes (one day) are skipped and do not become the
                    // previous pair, so the next kept segment measures from the last kept one.
                    if (minutes <= 1440) {
                        val columnarbean = ColumnarBean()
                        // The first element starts at sleepStartMS itself, so its offset is its
                        // whole duration.
                        if (index > 0) {
                            val lastMinutes = lastSplitList[0].toInt()
                            columnarbean.setMinutes(minutes - lastMinutes)
                            val startTimeStr =
                                DateUtils.formatDate(Date(sleepStartMS + lastMinutes * 60 * 1000), DateUtils.TIME_FORMAT)
                            val endTimeStr =
                                DateUtils.formatDate(Date(sleepStartMS + minutes * 60 * 1000), DateUtils.TIME_FORMAT)
                            val timeStr = "$startTimeStr-$endTimeStr"
                            columnarbean.setTimeRange(timeStr)
                        } else {
                            val startTimeStr = DateUtils.formatDate(Date(sleepStartMS), DateUtils.TIME_FORMAT)
                            val endTimeStr =
                                DateUtils.formatDate(Date(sleepStartMS + minutes * 60 * 1000), DateUtils.TIME_FORMAT)
                            val timeStr = "$startTimeStr-$endTimeStr"
                            columnarbean.setTimeRange(timeStr)
                            columnarbean.setMinutes(minutes)
                        }
                        columnarbean.setType(mapSleepType(sleepType))
                        columnarbean.setColor(colorArray[columnarbean.getType()])
                        columnarList.add(columnarbean)
                        lastSplitList = splitList
                    }
                }
            }
        }

        /**
         * Adds up every segment's minutes and returns 0 for an empty list.
         */
        fun sumMinutes(list: List<ColumnarBean>): Int {
            var remMinutes = 0
            for (it in list) {
                remMinutes += it.getMinutes()
            }
            return remMinutes
        }

        /**
         * Maps device codes to color indexes: 1 to 2 (awake), 2 to 1 (light), 4 to 0 (deep);
         * unknown codes fall back to 0.
         */
        private fun mapSleepType(sleepType: Int) = when (sleepType) {
            1 -> 2
            2 -> 1
            4 -> 0
            else -> 0
        }

    }
}
