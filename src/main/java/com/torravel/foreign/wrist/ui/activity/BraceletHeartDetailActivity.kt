/*
 * Shows one bracelet heart-rate record as a line chart plus five heart-rate zones, each with a bpm
 * range label and a progress bar. A caller builds the launch intent with newIntent, which stores
 * the record as a parcelable extra. initData then reads the record back, puts its date in the
 * title bar and sets up the chart. It works out the zone bounds from stored preferences and fills
 * the bars from the distribution map returned by ChartHelper.heartRateMap. The chart selection
 * callbacks are left empty.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.shared.lib.chart.ChartHelper
import app.shared.main.wrist.adapter.ProgressOffset
import com.torravel.foreign.calendar.DateUtils
import app.system.sp.SpHelper
import app.wrist.chart.TimeOfDayFormatter
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.wrist.bean.WristHistoryDataResult.BraceletHeartData
import com.torravel.foreign.wrist.widget.numprogress.NumberProgressBar
import com.dravanex.weight_health.R
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColor

class BraceletHeartDetailActivity : BaseActivity(), OnChartValueSelectedListener {

    override val resId: Int
        get() = R.layout.activity_bracelet_heart_detail

    private lateinit var itemLineDate: TextView
    lateinit var itemLineChart: LineChart
    lateinit var warmUpHeartTv: TextView
    lateinit var fatBurnHeartTv: TextView
    lateinit var aerobicHeartTv: TextView
    lateinit var anAerobicHeartTv: TextView
    lateinit var limitHeartTv: TextView
    lateinit var warmUpHeartPb: NumberProgressBar
    lateinit var fatBurnHeartPb: NumberProgressBar
    lateinit var aerobicHeartPb: NumberProgressBar
    lateinit var anAerobicHeartPb: NumberProgressBar
    lateinit var limitHeartPb: NumberProgressBar


    override fun initData() {
        // The activity must be started through newIntent so the record is present under
        // EXTRA_HEART_DETAIL; its time is parsed for the title right below without a null check.
        val heartDetail = intent.getParcelableExtra<BraceletHeartData>(EXTRA_HEART_DETAIL)
        titleBar?.apply {
            backBtn.apply {
                imageResource = R.drawable.btn_back
            }
            title = DateUtils.toSystemDate(DateUtils.parseDate(heartDetail.time), 3)
            background = this.resources.getDrawable(R.color.color_389691)
            titleTv.textColor = Color.WHITE
            setOnLeftClick {
                finish()
            }

        }
        itemLineChart = findViewById(R.id.item_line_chart)
        itemLineDate = findViewById(R.id.item_line_date)
        // The row's own date label is hidden because the record's date is already shown in the
        // title bar.
        itemLineDate.visibility = View.GONE
        warmUpHeartTv = findViewById(R.id.item_heart_warm_up_tv)
        fatBurnHeartTv = findViewById(R.id.item_heart_fat_burn_tv)
        aerobicHeartTv = findViewById(R.id.item_heart_aerobic_tv)
        anAerobicHeartTv = findViewById(R.id.item_heart_anaerobic_tv)
        limitHeartTv = findViewById(R.id.item_heart_limit_tv)
        warmUpHeartPb = findViewById(R.id.item_heart_warm_up_pb)
        fatBurnHeartPb = findViewById(R.id.item_heart_fat_burn_pb)
        aerobicHeartPb = findViewById(R.id.item_heart_aerobic_pb)
        anAerobicHeartPb = findViewById(R.id.item_heart_anaerobic_pb)
        limitHeartPb = findViewById(R.id.item_heart_limit_pb)
        // Passing this registers the activity as the chart's value-selected listener, which is why
        // it implements OnChartValueSelectedListener.
        ChartHelper.setupLineChart(context, itemLineChart, this)//配置linechart
        // The left axis is pinned to start at 0 and x values are shown as times of day.
        itemLineChart.getAxisLeft().setAxisMinimum(0f)
        itemLineChart.xAxis.setValueFormatter(TimeOfDayFormatter())
        //配置心率
        val spHelper = SpHelper.getInstance()
        // The stored maximum heart rate falls back to 150 when the key was never saved.
        val maxDefineHeartRate = spHelper.getInt("key_define_heart_rate_interval_value", 150)// 最大心率值设定
        val maxRate = maxDefineHeartRate.toDouble()
        // Each zone's lower bound uses its own stored value, or else a share of the maximum
        // truncated by toInt. With the default 150 these are 75, 90, 105, 120 and 135; a maximum
        // of 155 gives a warm-up bound of 77.
        val warmUp = spHelper.getInt("key_heart_rate_warm_up", (0.5 * maxRate).toInt())
        val fatBurn = spHelper.getInt("key_heart_rate_fat_burn", (0.6 * maxRate).toInt())
        val aerobic = spHelper.getInt("key_heart_rate_aerobic", (0.7 * maxRate).toInt())
        val anAerobic = spHelper.getInt("key_heart_rate_anaerobic", (0.8 * maxRate).toInt())
        val limit = spHelper.getInt("key_heart_rate_limit", (0.9 * maxRate).toInt())

        // Each range ends at the next zone's bound, and every zone after warm-up starts one above
        // it, so the ranges do not overlap. With the defaults the labels read 75-90, 91-105,
        // 106-120, 121-135 and 136-150.
        warmUpHeartTv.text = "${context.getString(R.string.warmUp)}($warmUp-$fatBurn${context.getString(R.string.heartRateUnit)})"
        fatBurnHeartTv.text = "${context.getString(R.string.burning)}(${fatBurn + 1}-$aerobic${context.getString(R.string.heartRateUnit)})"
        aerobicHeartTv.text = "${context.getString(R.string.aerobic)}(${aerobic + 1}-$anAerobic${context.getString(R.string.heartRateUnit)})"
        anAerobicHeartTv.text = "${context.getString(R.string.anaerobic)}(${anAerobic + 1}-$limit${context.getString(R.string.heartRateUnit)})"
        limitHeartTv.text = "${context.getString(R.string.extremity)}(${limit + 1}-$maxDefineHeartRate${context.getString(R.string.heartRateUnit)})"

        // The lookups below use !!, so the map must contain all five ChartHelper keys or initData
        // throws a NullPointerException.
        val heartDistributionMap = ChartHelper.heartRateMap(context, itemLineChart, heartDetail)
        warmUpHeartPb.apply {
            // The same offset is set on the bar and added to the zone's value, so the two uses
            // must change together.
            setProgressOffset(ProgressOffset.offset())
            progress = heartDistributionMap[ChartHelper.warmUpKey()]!!+ProgressOffset.offset()
        }
        fatBurnHeartPb.apply {
            setProgressOffset(ProgressOffset.offset())
            progress = heartDistributionMap[ChartHelper.fatBurnKey()]!! + ProgressOffset.offset()

        }
        aerobicHeartPb.apply {
            setProgressOffset(ProgressOffset.offset())

            progress = heartDistributionMap[ChartHelper.aerobicKey()]!! + ProgressOffset.offset()

        }
        anAerobicHeartPb.apply {
            setProgressOffset(ProgressOffset.offset())

            progress = heartDistributionMap[ChartHelper.anAerobicKey()]!! + ProgressOffset.offset()

        }
        limitHeartPb.apply {
            setProgressOffset(ProgressOffset.offset())

            progress = heartDistributionMap[ChartHelper.limitKey()]!! + ProgressOffset.offset()

        }
    }

    /**
     * Both selection callbacks are required by the interface and do nothing, so tapping a chart
     * point has no effect here.
     */
    override fun onNothingSelected() {

    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {

    }

    companion object {
        private val EXTRA_HEART_DETAIL: String = "extra_heart_detail"
        /**
         * This is the only shown way to supply the record, which travels as a parcelable extra
         * under the private key.
         */
        fun newIntent(context: Context, data: BraceletHeartData): Intent {
            return Intent(context, BraceletHeartDetailActivity::class.java).apply {
                putExtra(EXTRA_HEART_DETAIL, data)
            }
        }
    }
}
