/*
 * Shows one card with a sleep bar chart for a whole list of WristDataModel records, plus text
 * totals for deep, light and awake sleep. getItemCount is fixed at 1, so the single holder
 * receives the full list, and refreshUI replaces the list contents and rebinds. Binding runs
 * bindChart for spacing, y scale and limit lines, then sets the x formatter and viewport by
 * mDetailType, then fills the texts from the last record. Tapping a bar calls onValueSelected,
 * which looks up the record by the bar's x value and refills the texts.
 */
package app.bracelet.activity.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.barchart.BarChartUtils
import app.chart.axis2.DayAxisFormatter
import app.chart.axis2.MonthAxisFormatter
import app.chart.axis2.WeekAxisFormatter
import app.debug.DebugLog
import com.torravel.foreign.calendar.DateUtils
import app.wrist.chart.FloatAxisFormatter
import app.wrist.fragment.ChartType
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.torravel.foreign.wrist.bean.WristDataModel
import com.dravanex.weight_health.R
import kotlin.math.ceil

class BraceletSleepStatisticalAdapter(
    val context: Context,
    val list: ArrayList<WristDataModel>
) : RecyclerView.Adapter<BraceletSleepStatisticalAdapter.SleepStatisticalViewHolder>() {
    /**
     * Compared with the ChartType values. Set it before binding, because it
     * picks the axis formatter, scale and labels.
     */
    var mDetailType: Int = 0

    /**
     * Copies into the constructor's list in place, so the caller's ArrayList is altered too.
     */
    fun refreshUI(dataBaseSourceList: ArrayList<WristDataModel>) {
        list.clear()
        list.addAll(dataBaseSourceList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SleepStatisticalViewHolder, position: Int) {
        // bindChart has to run first, because it sets up the styles, axes and bars; the lines
        // below then adjust its viewport.
        holder.bindChart(list, position)
        DebugLog.logError("onBindViewHolder", "${list.size}" + list.toString())
        if (mDetailType == ChartType.TYPE_DAY) {
            holder.itemChart.xAxis.setValueFormatter(DayAxisFormatter(context, list))
        } else if (mDetailType == ChartType.TYPE_WEEK) {
            holder.itemChart.xAxis.setValueFormatter(WeekAxisFormatter(context, list))
        } else {
            //月
            holder.itemChart.xAxis.setValueFormatter(MonthAxisFormatter(context, list))
        }
        // These calls run after bindChart's own, so they are the ones that stand: week shows
        // between 2 and 5 bars, while day and month show between 3 and 7.
        holder.itemChart.setVisibleXRange(3f, 7f)
        if (mDetailType == ChartType.TYPE_WEEK) {
            //周
            holder.itemChart.setVisibleXRange(2f, 5f)
        }
        // Scrolls to the right end so the newest records are in view, and highlights at an x equal
        // to the list size.
        holder.itemChart.moveViewToX(list.size.toFloat())
        holder.itemChart.highlightValue(list.size.toFloat(), 0, 0)
        // With an empty list the texts keep whatever they showed before; otherwise the newest
        // record fills them.
        if (list.size >= 1) {
            val data: WristDataModel = list[list.size - 1]
            holder.bindData(data)
        }
    }

    override fun getItemCount(): Int {
        // Always one row, because the whole list is drawn in a single chart.
        return 1
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SleepStatisticalViewHolder {
        return SleepStatisticalViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_bracelet_sleep_statistical,
                parent, false
            )
        )
    }

    inner class SleepStatisticalViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView),
        OnChartValueSelectedListener {

        val itemChart: BarChart = itemView.findViewById(R.id.item_sleep_chart)
        val totalSleepTv: TextView = itemView.findViewById(R.id.item_total_sleep_tv)
        val totalSleep: TextView = itemView.findViewById(R.id.item_total_sleep)
        val deepSleepTv: TextView = itemView.findViewById(R.id.item_deep_sleep_tv)
        val lightSleepTv: TextView = itemView.findViewById(R.id.item_light_sleep_tv)
        val wakeUpTv: TextView = itemView.findViewById(R.id.item_wake_up_tv)
        val deepSleep: TextView = itemView.findViewById(R.id.item_deep_sleep)
        val lightSleep: TextView = itemView.findViewById(R.id.item_light_sleep)
        val wakeUp: TextView = itemView.findViewById(R.id.item_wake_up)

        override fun onNothingSelected() {

        }

        /**
         * Type 1 selects the average captions that bindData uses for week and month; any other
         * value selects the plain captions used for a single day.
         */
        private fun setLabels(type: Int) {
            if (type == 1) {
                totalSleep.text = context.getString(R.string.average_sleepTime)
                deepSleep.text = context.getString(R.string.average_deep_sleepTime)
                lightSleep.text = context.getString(R.string.average_light_sleepTime)
                wakeUp.text = context.getString(R.string.average_sober_sleepTime)
            } else {
                totalSleep.text = context.getString(R.string.sleep_time)
                deepSleep.text = context.getString(R.string.deep_sleepTime)
                lightSleep.text = context.getString(R.string.light_sleepTime)
                wakeUp.text = context.getString(R.string.sober_sleepTime)
            }
        }

        /**
         * Uses the bar's x as a list index, so it relies on each bar sitting at the x equal to its
         * record's index.
         */
        override fun onValueSelected(entry: Entry, h: Highlight?) {
            val data = list[entry.x.toInt()]
            DebugLog.logError("onValueSelected",entry.getY().toString()+"----${data.deepSleep+data.lightSleep+data.soberSleep}" )
            bindData(data)
        }

        fun bindChart(list: ArrayList<WristDataModel>, i: Int) {
            // Passes this holder as the listener so that bar taps reach onValueSelected.
            BarChartUtils.setupChartStyle(context, itemChart, this)
            val xAxis = itemChart.xAxis
            // Fewer bars get wider empty margins at the axis ends, e.g. one record gets 2.5 on
            // both sides; four or more records, or none, get 0.5.
            when (list.size) {
                3 -> {
                    xAxis.setSpaceMin(0.7f)
                    xAxis.setSpaceMax(2.5f)
                }
                2 -> {
                    xAxis.setSpaceMin(1.5f)
                    xAxis.setSpaceMax(2.5f)
                }
                1 -> {
                    xAxis.setSpaceMin(2.5f)
                    xAxis.setSpaceMax(2.5f)
                }
                else -> {
                    xAxis.setSpaceMin(0.5f)
                    xAxis.setSpaceMax(0.5f)
                }
            }
            var axisMax = computeAxisMax(list)
            val yAxis = itemChart.axisLeft
            // For day charts the maximum is rounded up to a multiple of 60, e.g. 500 → ceil(8.33)
            // = 9 → 540, so the top label 540/60 = 9 is a whole number. Week and month keep
            // computeAxisMax's value.
            if (mDetailType == ChartType.TYPE_WEEK || mDetailType == ChartType.TYPE_MONTH) {
                yAxis.setGranularity(100f)
            } else {
                yAxis.setGranularity(10f)
                //分钟变成小时为单位
                axisMax = (ceil((axisMax / 60).toDouble()).toInt() * 60).toFloat()
            }
            yAxis.setValueFormatter(FloatAxisFormatter(axisMax))
            // Two limit lines mark the maximum and its half, labelled as the value divided by 60
            // and truncated: axisMax 540 gives labels 9 and 270/60 = 4, and 500 gives 8 and 250/60
            // = 4.
            val top = BarChartUtils.createLabel(context, axisMax, LimitLine.LimitLabelPosition.LEFT_TOP, (axisMax / 60f).toInt().toString())
            val mid = BarChartUtils.createLabel(context, ceil((axisMax / 2).toDouble()).toFloat(), LimitLine.LimitLabelPosition.LEFT_TOP, (ceil((axisMax / 2).toDouble()).toFloat()/60f).toInt().toString())
            yAxis.removeAllLimitLines()
            yAxis.addLimitLine(top)
            yAxis.addLimitLine(mid)
            // The 10% headroom above axisMax leaves room for the top limit line and its label
            // inside the chart.
            yAxis.setAxisMaximum(axisMax * 1.1f)
            BarChartUtils.setSleepBars(context, itemChart, list)
            itemChart.setVisibleXRange(3f, 7f)
            if (mDetailType == ChartType.TYPE_WEEK || mDetailType == ChartType.TYPE_MONTH) {
                itemChart.setVisibleXRange(2f, 5f)
            }
            itemChart.moveViewToX(list.size.toFloat())
        }

        /**
         * The day view shows the record as it is. Week and month divide every total by
         * lastDayIndex + 1 to show per-day averages, e.g. lastDayIndex 6 with deepSleep 2100 gives
         * 300.
         */
        fun bindData(data: WristDataModel) {
            when (mDetailType) {
                ChartType.TYPE_DAY -> {
                    setLabels(0)
                    bindTimeTexts(data, 1)
                }
                ChartType.TYPE_WEEK -> {
                    setLabels(1)
                    bindTimeTexts(data, data.lastDayIndex + 1)
                }
                else -> {
                    setLabels(1)
                    bindTimeTexts(data, data.lastDayIndex + 1)
                }
            }
        }

        /**
         * Integer division truncates, so averages drop any remainder. Each text joins the two
         * parts returned by DateUtils.toHourMinute with the localized hour and minute strings.
         */
        private fun bindTimeTexts(model: WristDataModel, dayCount: Int) {
            //总时间
            var totalSec = (model.deepSleep + model.lightSleep + model.soberSleep) / dayCount
            var totalTime = DateUtils.toHourMinute(totalSec)
            totalSleepTv.text = totalTime[0] + context.getString(R.string.hour_small) + totalTime[1] + context.getString(
                            R.string.minute)
            //深睡时间
            totalSec = model.deepSleep / dayCount
            totalTime = DateUtils.toHourMinute(totalSec)
            deepSleepTv.text = totalTime[0] + context.getString(R.string.hour_small) + totalTime[1] + context.getString(
                            R.string.minute)
            //浅睡时间
            totalSec = model.lightSleep / dayCount
            totalTime = DateUtils.toHourMinute(totalSec)
            lightSleepTv.text = totalTime[0] + context.getString(R.string.hour_small) + totalTime[1] + context.getString(
                            R.string.minute)
            //清醒时间
            totalSec = model.soberSleep / dayCount
            totalTime = DateUtils.toHourMinute(totalSec)
            wakeUpTv.text = totalTime[0] + context.getString(R.string.hour_small) + totalTime[1] + context.getString(
                            R.string.minute)
        }

        /**
         * Takes the largest sum of deep, light and awake values and rounds it up by digit count:
         * two digits go to the next 10 (47 → 50), three or more to the next 100 (437 → 500).
         * One-digit values and exact multiples stay as they are, and an empty list gives 0.
         */
        private fun computeAxisMax(list: ArrayList<WristDataModel>): Float {
            var max = 0
            for (wristModel in list) {
                val stepCount = wristModel.deepSleep + wristModel.lightSleep + wristModel.soberSleep
                if (stepCount > max) {
                    max = stepCount
                }
            }
            val maxStr = max.toString()
            val len = maxStr.length
            if (len == 2) {
                val i = max % 10
                if (i > 0) {
                    max = max + 10 - i
                }
            } else if (len >= 3) {
                val i = max % 100
                if (i > 0) {
                    max = max + 100 - i
                }
            }

            return max.toFloat()
        }
    }
}
