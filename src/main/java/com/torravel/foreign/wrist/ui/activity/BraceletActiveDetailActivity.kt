/*
 * Shows one day's bracelet sport summary and a bar chart of that day's detail. createIntent stores
 * the day's data as a Parcelable extra, and initData reads it back, prepares the chart and title,
 * and asks the presenter for details for the master user and that date. Results come back through
 * two view callbacks. renderBaseData fills in the step, distance and calorie figures and shows the
 * goal row when it applies. renderBarChart draws the bars with two labelled limit lines on the
 * left axis.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.LimitLine
import app.barchart.BarChartUtils
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.calendar.DateUtils
import com.torravel.foreign.user.model.CurUser
import app.system.sp.SpHelper
import com.torravel.foreign.wrist.bean.WristDataModel
import com.torravel.foreign.wrist.bean.WristHistoryDataResult
import com.torravel.foreign.wrist.bean.WristPeyDayDetailResult
import app.wrist.chart.ArrayValueFormatter
import app.wrist.reminder.presenter.BraceletActiveDetailPresenterImpl
import wrist.mvp.view.BraceletActiveDetailView
import com.dravanex.weight_health.R
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColor

class BraceletActiveDetailActivity : BaseActivity(), BraceletActiveDetailView {

    private val mPresenter: BraceletActiveDetailPresenterImpl by lazy { BraceletActiveDetailPresenterImpl(this) }
    private lateinit var mChart: BarChart
    /**
     * Assigned in initData from the intent extra; its date drives both the title and the presenter
     * request.
     */
    private lateinit var data: WristHistoryDataResult.BraceletSportData

    override val resId: Int
        get() = R.layout.activity_bracelet_active_detail

    override val ctx: Context
        get() = this

    override fun initData() {
        val itemDay = findViewById<TextView>(R.id.item_day)
        itemDay.visibility = View.GONE
        // Must be read before the title and the fetch below, since both use data.date.
        data = intent.getParcelableExtra(EXTRA_DATA)
        mChart = findViewById<BarChart>(R.id.item_chart)
        BarChartUtils.setupBasicChart(context, mChart)
        titleBar?.apply {
            background = resources.getDrawable(R.color.color_3aad76)
            setTitle(DateUtils.toSystemDate(DateUtils.parseDate(data.date), DateUtils.DateFormat_SHORT))
            titleTv.textColor = Color.WHITE
            setOnBackClickListener { finish() }
            backBtn.imageResource = R.drawable.btn_back
        }
        // The server id is passed with ?., so a missing master user gives null here instead of
        // throwing.
        mPresenter.fetchBabyUser(CurUser.getMasterUser()?.serverId, data.date)
    }

    override fun renderBaseData(wristData: WristDataModel) {
        // Daily step goal from shared preferences, 5000 when unset. The goal row shows only when
        // steps reach the goal: 6000 steps against 5000 shows it, while 4999 hides it.
        val goal = SpHelper.getInstance().getValue("sp_key_goal_step", 5000)
        val stepNum = wristData.step
        val goalLl = findViewById<LinearLayout>(R.id.one_day_goal_ll)
        if (stepNum < goal) {
            goalLl.visibility = View.GONE
        } else {
            goalLl.visibility = View.VISIBLE
        }

        val chartStep = findViewById<TextView>(R.id.item_chart_step)
        chartStep.text = BarChartUtils.buildSizedText("$stepNum", getString(R.string.stepUnit))
        // Divides by 1000 as a float, so a distance of 2500 is shown as 2.5.
        val distances = wristData.distance / 1000f
        val distance = findViewById<TextView>(R.id.item_chart_distance)
        distance.text = BarChartUtils.buildSizedText("$distances", getString(R.string.distancesUnit))
        val calorieNum = wristData.calorie
        val itemCalorie = findViewById<TextView>(R.id.item_chart_calorie)
        itemCalorie.text = BarChartUtils.buildSizedText("$calorieNum", getString(R.string.calorie))
    }

    override fun renderBarChart(peyDayDetail: ArrayList<WristPeyDayDetailResult.WristPeyDayDetailData>) {
        mChart.legend.isEnabled = false
        val axisLeft = mChart.axisLeft
        val maxIndoorStep = mPresenter.formatMax(peyDayDetail)
        // Existing limit lines are cleared first so that repeated renders don't stack extra lines.
        axisLeft.removeAllLimitLines()
        // Two reference lines, one at the day's maximum and one at half of it, both labelled at
        // the top left.
        val limitHigh = BarChartUtils.createLabel(context, maxIndoorStep, LimitLine.LimitLabelPosition.LEFT_TOP)
        val limitHalf = BarChartUtils.createLabel(context, maxIndoorStep / 2, LimitLine.LimitLabelPosition.LEFT_TOP)
        axisLeft.addLimitLine(limitHigh)
        axisLeft.addLimitLine(limitHalf)
        // Uses a coarser granularity for large maxima: 1200 has four digits, so steps of 50 apply,
        // while 800 keeps steps of 1.
        if (maxIndoorStep.toString().length >= 4) {
            axisLeft.setGranularity(50f)
        } else {
            axisLeft.setGranularity(1f)
        }

        // Axis labels come from this two-entry array, which matches the two limit lines.
        axisLeft.valueFormatter = ArrayValueFormatter(arrayOf(maxIndoorStep, maxIndoorStep / 2))
        BarChartUtils.setRecordBars(context, peyDayDetail, mChart, R.color.color_3aad76)
    }

    override fun navigate(intent: Intent) {}

    companion object {
        /**
         * Key shared by createIntent and initData for the day's data extra.
         */
        private val EXTRA_DATA = "extra_day_string"

        fun createIntent(context: Context, data: WristHistoryDataResult.BraceletSportData) = Intent(context,
                BraceletActiveDetailActivity::class.java).apply { putExtra(EXTRA_DATA, data) }

    }

}
