/*
 * Shows one sleep record from a wrist bracelet as a column chart with stage totals and
 * percentages. A caller builds the launch intent with createIntent, and initData reads the record
 * back, binds the views, then passes the current user's server id and the record's date to the
 * presenter. The presenter answers through renderSleepDetail, which hands a record to
 * initSleepChartView to fill the chart and text views. The views are lateinit, so setupViews must
 * run before any render call reaches them.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.barchart.BarChartUtils
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.calendar.DateUtils
import com.torravel.foreign.user.model.CurUser
import com.torravel.foreign.wrist.bean.WristHistoryDataResult
import app.wrist.reminder.presenter.BraceletSleepDetailPresenterImpl
import wrist.mvp.view.BraceletSleepDetailView
import com.torravel.foreign.wrist.widget.WeekRangeFormatter
import com.torravel.foreign.wrist.widget.columnar.ColumnarChart
import com.dravanex.weight_health.R
import java.util.Date
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColor

class BraceletSleepDetailActivity : BaseActivity(), BraceletSleepDetailView {
    companion object {
        private const val EXTRA_SLEEP_DETAIL = "extra_sleep_detail"

        /**
         * The record travels as a parcelable extra under EXTRA_SLEEP_DETAIL, the same key initData
         * reads it back with.
         */
        fun createIntent(context: Context, data: WristHistoryDataResult.BraceletSleepData): Intent {
            val intent = Intent(context, BraceletSleepDetailActivity::class.java)
            intent.putExtra(EXTRA_SLEEP_DETAIL, data)
            return intent
        }

    }

    private lateinit var mItemTimeTv: TextView
    private lateinit var mItemTimeRangeTv: TextView

    private lateinit var mItemTimeStartTv: TextView
    private lateinit var mItemTimeEndTv: TextView

    private lateinit var mSleepTimeTv: TextView
    private lateinit var mDeepSleepTv: TextView
    private lateinit var mLightSleepTv: TextView
    private lateinit var mWakeUpTv: TextView
    private lateinit var mDeepSleepDetailTv: TextView
    private lateinit var mLightSleepDetailTv: TextView
    private lateinit var mWakeUpDetailTv: TextView
    private lateinit var mColumnarChart: ColumnarChart
    /**
     * Built on first use in initData, with this activity as its view.
     */
    private val mPresenter by lazy { BraceletSleepDetailPresenterImpl(this) }

    override val resId: Int
        get() = R.layout.activity_bracelet_sleep_detail

    override fun initData() {
        titleBar?.let {

            it.backBtn.imageResource = R.drawable.btn_back
            it.background = it.resources.getDrawable(R.color.color_284460)

            it.title = getString(R.string.sleep_statistics)
            it.titleTv.textColor = Color.WHITE

            it.setBackAction {
                finish()
            }
        }

        // Binding comes before the presenter starts, because renderSleepDetail writes to these
        // lateinit fields and would throw if they were still unbound.
        setupViews()

        val data = intent.getParcelableExtra<WristHistoryDataResult.BraceletSleepData>(EXTRA_SLEEP_DETAIL)
        // Only the record's date and the user's server id go to the presenter; the id is null when
        // there is no current user.
        mPresenter.init(CurUser.getCurUser()?.serverId, data.date)
    }

    private fun setupViews() {
        mColumnarChart = this.findViewById(R.id.item_chart)
        mItemTimeTv = this.findViewById(R.id.item_time)
        mItemTimeRangeTv = this.findViewById(R.id.item_time_range)
        mItemTimeStartTv = findViewById(R.id.item_chart_start_tv)
        mItemTimeEndTv = findViewById(R.id.item_chart_end_tv)
        mSleepTimeTv = this.findViewById(R.id.item_sleep_time_tv)
        mDeepSleepTv = this.findViewById(R.id.item_deep_sleep_desc_tv)
        mLightSleepTv = this.findViewById(R.id.item_light_sleep_desc_tv)
        mWakeUpTv = this.findViewById(R.id.item_wake_up_desc_tv)
        mDeepSleepDetailTv = this.findViewById(R.id.item_deep_sleep_detail_tv)
        mLightSleepDetailTv = this.findViewById(R.id.item_light_sleep_detail_tv)
        mWakeUpDetailTv = this.findViewById(R.id.item_wake_up_detail_tv)
    }

    /**
     * Mutates the passed record: startTime and endTime are rewritten in place when converted.
     */
    fun initSleepChartView(data: WristHistoryDataResult.BraceletSleepData) {
        mItemTimeTv.text = WeekRangeFormatter.toShortDate(data.date)
        mItemTimeRangeTv.visibility = View.GONE

        // Timestamps of up to 10 digits are in seconds; convert them to milliseconds
        if (data.startTime.toString().length <= 10) {
            data.startTime = data.startTime * 1000
        }
        if (data.endTime.toString().length <= 10) {
            data.endTime = data.endTime * 1000
        }

        mItemTimeStartTv.text = DateUtils.formatDate(Date(data.startTime), DateUtils.DATE_FORMAT)
        mItemTimeEndTv.text = DateUtils.formatDate(Date(data.endTime), DateUtils.DATE_FORMAT)

        // The chart list is built only after both times are in milliseconds, so the columns line
        // up with the start and end labels above.
        val list = BarChartUtils.buildColumnarList(context, data.sleepItems, data.startTime, data.endTime, data.date)
        // The summed minutes of all columns set the chart's full scale.
        val max = BarChartUtils.sumMinutes(list)
        mColumnarChart.setMax(max)
        mColumnarChart.setList(list)
        // Only the third argument is used, as an index into the same list, so the tapped column's
        // timeRange is shown.
        mColumnarChart.setOnRectFClickListener { i, rectF, j ->
            mItemTimeRangeTv.visibility = View.VISIBLE
            mItemTimeRangeTv.text = list[j].timeRange
        }

        val hourUnit = getString(R.string.hour_small)
        val minuteUnit = getString(R.string.minute)
        val deepSleepUnit = getString(R.string.deep_sleep)
        val lightSleepUnit = getString(R.string.light_sleep)
        val shallowSleepUnit = getString(R.string.sober)

        // totalSleepTime is in milliseconds, so it is divided down to minutes; 27,000,000 ms gives
        // 450 minutes. Indexes 0 and 1 of the result are shown with the hour and minute units.
        val  sleepTimeArray= DateUtils.splitDuration((data.totalSleepTime / 1000 / 60).toInt())
        mSleepTimeTv.text = BarChartUtils.buildSizedText(sleepTimeArray[0], hourUnit)
        mSleepTimeTv.append(BarChartUtils.buildSizedText(sleepTimeArray[1], minuteUnit))

        // Stage minutes are scaled to milliseconds to match totalSleepTime; 90 minutes becomes
        // 5,400,000 before the ratio is taken.
        mDeepSleepTv.text = BarChartUtils.formatPercent(deepSleepUnit, data.deepSleepMinutes.toDouble()*60*1000, data.totalSleepTime)
        mLightSleepTv.text = BarChartUtils.formatPercent(lightSleepUnit, data.lightSleepMinutes.toDouble()*60*1000, data.totalSleepTime)
        mWakeUpTv.text = BarChartUtils.formatPercent(shallowSleepUnit, data.awakeMinutes.toDouble()*60*1000, data.totalSleepTime)

        // Stage fields are already minutes, so they go to splitDuration without the division
        // applied to the total.
        val  deepSleepTimeArray= DateUtils.splitDuration(data.deepSleepMinutes.toInt())
        mDeepSleepDetailTv.text = BarChartUtils.buildSizedText(deepSleepTimeArray[0], hourUnit)
        mDeepSleepDetailTv.append(BarChartUtils.buildSizedText(deepSleepTimeArray[1], minuteUnit))

        val  lightSleepTimeArray= DateUtils.splitDuration(data.lightSleepMinutes.toInt())
        mLightSleepDetailTv.text = BarChartUtils.buildSizedText(lightSleepTimeArray[0], hourUnit)
        mLightSleepDetailTv.append(BarChartUtils.buildSizedText(lightSleepTimeArray[1], minuteUnit))

        val  wakeSleepTimeArray= DateUtils.splitDuration(data.awakeMinutes.toInt())
        mWakeUpDetailTv.text = BarChartUtils.buildSizedText(wakeSleepTimeArray[0], hourUnit)
        mWakeUpDetailTv.append(BarChartUtils.buildSizedText(wakeSleepTimeArray[1], minuteUnit))
    }

    /**
     * Presenter callback; all rendering is delegated to initSleepChartView.
     */
    override fun renderSleepDetail(data: WristHistoryDataResult.BraceletSleepData) {
        initSleepChartView(data)
    }

    override fun navigate(intent: Intent) {
    }

    /**
     * Gives the presenter this activity as its Context.
     */
    override val ctx: Context
        get() = this
}
