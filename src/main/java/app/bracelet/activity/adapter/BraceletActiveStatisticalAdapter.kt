/*
 * Shows step, distance and calorie statistics for a list of WristDataModel records as one
 * RecyclerView row holding a bar chart and summary text. onBindViewHolder picks the x-axis
 * formatter and padding from mDetailType and the list size. initBarChartData then plots one bar
 * per record, using the record's list index as x, and scales the y-axis. The summary views are
 * filled from the last record. Tapping a bar calls onValueSelected, which uses that index to
 * rebind the summary for the chosen record.
 */
package app.bracelet.activity.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.barchart.BarChartUtils
import app.chart.axis2.DayAxisFormatter
import app.chart.axis2.MonthAxisFormatter
import app.chart.axis2.WeekAxisFormatter
import app.debug.DebugLog
import app.wrist.chart.ThousandsValueFormatter
import app.wrist.fragment.ChartType
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.torravel.foreign.wrist.bean.WristDataModel
import com.dravanex.weight_health.R
import java.text.DecimalFormat

/**
 * The list is held by reference, so refreshUI's changes show in the caller's list too.
 */
class BraceletActiveStatisticalAdapter(val context: Context, val list: ArrayList<WristDataModel>) : RecyclerView.Adapter<BraceletActiveStatisticalAdapter.ActiveDetailViewHolder>() {

    /**
     * Gives two fixed decimals with an optional integer part, so 0.53 formats as ".53"; the
     * callers prepend the missing zero.
     */
    private val df = DecimalFormat("#.00")

    /**
     * Compared with ChartType.TYPE_DAY, TYPE_WEEK and TYPE_MONTH; any other value gets the month
     * formatter and 30-day averages. Set it before the row is bound, because onBindViewHolder and
     * onValueSelected read it each time.
     */
    var mDetailType: Int = 0

    override fun onBindViewHolder(holder: ActiveDetailViewHolder, position: Int) {
        BarChartUtils.setupBasicChart(context, holder.mChart)
        val xAxis = holder.mChart.xAxis

        if (mDetailType == ChartType.TYPE_DAY) {
            holder.mChart.xAxis.setValueFormatter(DayAxisFormatter(context, list))
        } else if (mDetailType == ChartType.TYPE_WEEK) {
            holder.mChart.xAxis.setValueFormatter(WeekAxisFormatter(context, list))
        } else {
            holder.mChart.xAxis.setValueFormatter(MonthAxisFormatter(context, list))
        }

        //设置比例
        when (list.size) {
            // Adds x-axis padding in bar units on each side, so one to three bars are not spread
            // across the whole width. For example, a single bar gets 2.5 units on both sides.
            1 -> {
                xAxis.setSpaceMin(2.5f)
                xAxis.setSpaceMax(2.5f)
            }
            2 -> {
                xAxis.setSpaceMin(1.5f)
                xAxis.setSpaceMax(2.5f)
            }
            3 -> {
                xAxis.setSpaceMin(0.7f)
                xAxis.setSpaceMax(2.5f)
            }
            else -> {
                xAxis.setSpaceMin(0.7f)
                xAxis.setSpaceMax(0.6f)
            }
        }

        initBarChartData(holder.mChart)

        // The second call replaces the first, so week and month views show 2 to 5 bars while other
        // views show 3 to 6.
        holder.mChart.setVisibleXRange(3f, 6f)
        if (mDetailType == ChartType.TYPE_WEEK || mDetailType == ChartType.TYPE_MONTH) {
            holder.mChart.setVisibleXRange(2f, 5f)
        }

        // Scrolls to the end of the x range, where the records with the highest indices sit.
        holder.mChart.moveViewToX(list.size.toFloat())
        holder.mChart.highlightValue(list.size.toFloat(), 0, 0)

        // On an empty list the summary is skipped and the text views keep their previous contents.
        if (list.size>0) {
            val model = list[list.size - 1]
            holder.bindDetail(model)
            holder.bindAverage(mDetailType,model)
        }

    }

    /**
     * There is only one row; the entire list is drawn inside that row's chart.
     */
    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActiveDetailViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_bracelet_active_detail, parent, false)
        return ActiveDetailViewHolder(view)
    }

    /**
     * Refills the constructor list in place and rebinds the row, which rebuilds the chart data and
     * resets the summary to the last record.
     */
    fun refreshUI(dataList: ArrayList<WristDataModel>) {
        list.clear()
        list.addAll(dataList)
        notifyDataSetChanged()
    }

    inner class ActiveDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), OnChartValueSelectedListener {

        val mChart: BarChart = itemView.findViewById(R.id.item_detail_chart)
        val titleTv: TextView = itemView.findViewById(R.id.item_detail_type_title_tv)
        val stepTv: TextView = itemView.findViewById(R.id.item_chart_step_tv)
        val distanceTv: TextView = itemView.findViewById(R.id.item_chart_distance_tv)
        val calorieTv: TextView = itemView.findViewById(R.id.item_chart_calorie_tv)
        val averageTitleTv: TextView = itemView.findViewById(R.id.item_detail_type_average_title_tv)
        val averageTitleLayout: LinearLayout = itemView.findViewById(R.id.item_detail_type_average_title_ll)
        val averageDescLayout: LinearLayout = itemView.findViewById(R.id.item_detail_type_average_desc_ll)
        val averageStepTv: TextView = itemView.findViewById(R.id.item_chart_average_step_tv)
        val averageDistanceTv: TextView = itemView.findViewById(R.id.item_chart_average_distance_tv)
        val averageCalorieTv: TextView = itemView.findViewById(R.id.item_chart_average_calorie_tv)

        init {
            mChart.setOnChartValueSelectedListener(this)
        }

        //设置平均值的显隐性
        private fun setAverageVisibility(visibility: Int) {
            averageTitleTv.setVisibility(visibility)
            averageTitleLayout.setVisibility(visibility)
            averageDescLayout.setVisibility(visibility)
        }

        //绑定初始值
        fun bindDetail(wristDataModel: WristDataModel) {
            val stepValue = wristDataModel.step.toString()
            stepTv.text = BarChartUtils.buildSizedText(stepValue, context.getString(R.string.stepUnit))

            // For example, 1532 gives 1.532, shown as "1.53", while 532 gives ".53", which the
            // next check turns into "0.53".
            val distance = wristDataModel.distance.toFloat() / 1000.toFloat()
            var distanceStr = df.format(distance)
            if (distanceStr.startsWith(".")) {
                distanceStr = "0$distanceStr"
            }
            distanceTv.text = BarChartUtils.buildSizedText(distanceStr, context.getString(R.string.distancesUnit))

            val calorieValue = wristDataModel.calorie.toString()
            calorieTv.text = BarChartUtils.buildSizedText(calorieValue, context.getString(R.string.calorie))
        }

        //绑定平均值
        fun bindAverage(detailType: Int, wristDataModel: WristDataModel) {
            // Day views hide the average block and only retitle. Week views divide totals by 7,
            // and every other type divides by 30.
            if (detailType == ChartType.TYPE_DAY) {
                setAverageVisibility(View.GONE)
                titleTv.text = context.getString(R.string.DailyData)
            } else if (detailType == ChartType.TYPE_WEEK) {
                setAverageVisibility(View.VISIBLE)
                bindAverageValues(wristDataModel, context.getString(R.string.monthlyData), context.getString(R.string.average_DailyData), 7)
            } else {
                setAverageVisibility(View.VISIBLE)
                bindAverageValues(wristDataModel, context.getString(R.string.monthlyData), context.getString(R.string.average_DailyData), 30)
            }
        }

        private fun bindAverageValues(model: WristDataModel, totalStr: String, averageStr: String, dayNum: Int) {
            titleTv.text = totalStr
            averageTitleTv.text = averageStr
            // Integer division truncates, so 7006 steps over 7 days gives 1000.
            val stepAverage = (model.step / dayNum).toString()
            averageStepTv.text = BarChartUtils.buildSizedText(stepAverage, context.getString(R.string.stepUnit))

            // For example, 3500 over 7 days is 3500 / 7000 = 0.5, formatted as ".50" and then
            // padded to "0.50".
            val distance = (model.distance.toFloat() / (1000 * dayNum).toFloat())
            var distanceStr = df.format(distance)
            if (distanceStr.startsWith(".")) {
                distanceStr = "0$distanceStr"
            }
            averageDistanceTv.text = BarChartUtils.buildSizedText(distanceStr, context.getString(R.string.distancesUnit))
            val calorieAverage = (model.calorie / dayNum).toString()
            averageCalorieTv.text = BarChartUtils.buildSizedText(calorieAverage, context.getString(R.string.calorie))

        }

        /**
         * Called when a value has been selected inside the chart.
         *
         * @param entry the selected Entry
         * @param highlight the corresponding highlight object
         */
        override fun onValueSelected(entry: Entry, highlight: Highlight?) {
            // Bar x values are the list indices set in initBarChartData, so the entry maps
            // straight back to its record. Week and month views set the average label to the
            // DailyData string here, while day views only refresh the totals.
            val model = list[entry.x.toInt()]
            bindDetail(model)
            if (mDetailType == ChartType.TYPE_WEEK) {
                bindAverageValues(model, context.getString(R.string.monthlyData), context.getString(R.string.DailyData), 7)
            } else if (mDetailType == ChartType.TYPE_MONTH) {
                bindAverageValues(model, context.getString(R.string.monthlyData), context.getString(R.string.DailyData), 30)
            }
        }

        /**
         * Called when nothing has been selected or an "un-select" has been made.
         */
        override fun onNothingSelected() {
        }

    }


    private fun initBarChartData(chart: BarChart){
        val entryStepList = ArrayList<BarEntry>()
        var maxStep = 0
        // maxStep starts at 0, so it stays 0 for an empty list or when no step is positive.
        list.forEachIndexed { index, model ->
            val step = model.step
            entryStepList.add(BarEntry(index.toFloat(), step.toFloat()))
            if (step > maxStep) {
                maxStep = step
            }
        }

        DebugLog.logDebug("BraceletActiveStatisticalAdapter","sourceList  " + entryStepList.toString())

        val stepSourceList = list.map { it.step }
        val max = stepSourceList.maxOrNull()
        val min = stepSourceList.minOrNull()


       //圖表左手邊Y軸
        // round the highest value up to the next multiple of 1000
        var maxStepRemainder = maxStep % 1000
        var roundedMaxStep = maxStep

        // Rounds up to the next thousand: 8432 has a remainder of 432, so 1000 + 8432 - 432 =
        // 9000. An exact multiple such as 8000 is left unchanged.
        if (maxStepRemainder > 0) {
            roundedMaxStep = 1000 + roundedMaxStep
            roundedMaxStep -= maxStepRemainder
        }

        // Half the rounded maximum, e.g. 4500 for 9000. It is both the position of the lower limit
        // line and the value given to ThousandsValueFormatter.
        var between = (roundedMaxStep / 2).toFloat()



        chart.xAxis.setAvoidFirstLastClipping(true)
        val yAxis = chart.axisLeft
        yAxis.setGranularity(100f)
        // Sets the axis top 5% above the upper limit line, e.g. 9450 for 9000.
        yAxis.setAxisMaximum((roundedMaxStep * 1.05).toFloat())

        val axisValueFormatter = ThousandsValueFormatter(between)
        yAxis.setValueFormatter(axisValueFormatter)

        // The lines sit at the rounded maximum and at half of it. Both labels come from the
        // formatter's formatValue, called with between and a second argument of 2 or 1.
        val maxLimitLine = BarChartUtils.createLabel(context, roundedMaxStep.toFloat(), LimitLine.LimitLabelPosition.LEFT_TOP, axisValueFormatter.formatValue(between,2))
        val twoThirdsLimitLine = BarChartUtils.createLabel(context, between, LimitLine.LimitLabelPosition.LEFT_TOP, axisValueFormatter.formatValue(between,1))

        // Clears lines from earlier binds so that rebinding does not stack duplicates.
        yAxis.removeAllLimitLines()
        yAxis.addLimitLine(maxLimitLine)
        yAxis.addLimitLine(twoThirdsLimitLine)

        // On a rebind only the first data set's values are replaced, so its color and bar width
        // are kept. The data and the chart are both notified before invalidate redraws.
        if (chart.data != null && chart.data.getDataSetCount() > 0) {
            val set = chart.data.getDataSetByIndex(0) as BarDataSet
            set.setValues(entryStepList)
            (chart.data as BarData).notifyDataChanged()
            chart.notifyDataSetChanged()
            chart.invalidate()
        } else {
            // On the first bind, creates one unlabelled data set with value text off and a white
            // highlight. A bar width of 0.6 x units leaves gaps between bars placed one unit
            // apart.
            val barDataSet = BarDataSet(entryStepList, "")
            barDataSet.setDrawValues(false)
            barDataSet.setColor(context.resources.getColor(R.color.color_70f9b5))
            barDataSet.setHighLightColor(Color.WHITE)

            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(barDataSet)

            val data = BarData(dataSets)
            data.setValueTextSize(10f)
            data.setBarWidth(0.6f)
            chart.setData(data)
            chart.invalidate()
        }
    }




}
