/*
 * Shows a sleep statistics screen: a chart fragment sits under a row of day, week and month tabs.
 * initData styles the title bar, binds the three tabs, adds the chart fragment to the chart
 * container and marks the day tab as chosen. Each tab tap restyles the tabs and tells the single
 * registered OnBottomIndicatorClickListener which range was picked. If no listener has been set,
 * taps only change the tab styling.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.user.model.CurUser
import app.wrist.fragment.BraceletSleepStatisticalFragment
import com.dravanex.weight_health.R
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColor

class BraceletSleepStatisticalActivity : BaseActivity(), View.OnClickListener {

    /**
     * Kept so that the fragment is created and added once; later passes show this instance instead
     * of adding another.
     */
    private var mSleepStatisticalFragment: BraceletSleepStatisticalFragment? = null
    /**
     * Null until setOnBottomIndicatorClickListener is called, and every use checks for null first.
     */
    private var onBottomIndicatorClickListener: OnBottomIndicatorClickListener? = null
    /**
     * Assigned in initData before the click listeners are attached, so onClick always sees these
     * three views set.
     */
    private lateinit var itemDay: TextView
    private lateinit var itemWeek: TextView
    private lateinit var itemMonth: TextView

    override val resId: Int
        get() = R.layout.activity_bracelet_sleep_statistical

    /**
     * Shows the chosen tab's text in white and the other two in grey.
     */
    private fun setTabTextColors(tvStepBtn: TextView, tvKcalBtn: TextView, tvDistanceBtn: TextView) {
        tvStepBtn.textColor = Color.WHITE
        val normalTabColor = resources.getColor(R.color.color_c1c1c1)
        tvKcalBtn.textColor = normalTabColor
        tvDistanceBtn.textColor = normalTabColor
    }

    override fun initData() {
        // The title bar may be absent, so styling and the back action are applied only when it
        // exists; pressing back then just finishes the activity.
        val titleBar = titleBar
        if (titleBar != null) {
            titleBar.background = titleBar.resources.getDrawable(R.color.color_284460)
            val statisticalTitle = getString(R.string.sleep_statistics)
            titleBar.setTitle(statisticalTitle)
            titleBar.titleTv.textColor = Color.WHITE
            titleBar.backBtn.imageResource = R.drawable.btn_back
            titleBar.setOnBackClickListener {
                finish()
            }
        }

        itemDay = findViewById<View>(R.id.bracelet_day) as TextView
        itemWeek = findViewById<View>(R.id.bracelet_week) as TextView
        itemMonth = findViewById<View>(R.id.bracelet_month) as TextView
        itemDay.setOnClickListener(this)
        itemWeek.setOnClickListener(this)
        itemMonth.setOnClickListener(this)

        val manager = supportFragmentManager
        var trasaction = manager.beginTransaction()
        // On the first pass the fragment is null, so a new one is built for the current user's
        // serverId and added with a fixed tag. That id is null when there is no current user.
        if (mSleepStatisticalFragment == null || trasaction.show(mSleepStatisticalFragment!!) == null) {
            mSleepStatisticalFragment = BraceletSleepStatisticalFragment.newInstance(CurUser.getCurUser()?.serverId)
            trasaction.add(R.id.bracelet_chart_content, mSleepStatisticalFragment!!, "bracelet_sleep_statistical_detail")
        }
        trasaction.commit()

        // Puts the tabs in the same state the day branch of onClick produces, but without calling
        // the listener.
        setTabTextColors(itemDay, itemWeek, itemMonth)
        itemDay.background = context.resources.getDrawable(R.drawable.shape_bracelet_sleep_chart_active_tv_bg_chosen)
        itemWeek.background = context.resources.getDrawable(R.drawable.shape_bracelet_chart_sleep_tv_bg_normal)
        itemMonth.background = context.resources.getDrawable(R.drawable.shape_bracelet_chart_heart_tv_bg_normal)
    }

    /**
     * Each branch gives the tapped tab its chosen background and the other two their normal ones.
     * It then passes the tapped tab first to setTabTextColors, so that tab turns white. Taps on
     * any other view id are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.bracelet_month -> {
                itemMonth.background = context.resources.getDrawable(R.drawable.shape_bracelet_sleep_chart_heart_tv_bg_chosen)
                itemDay.background = context.resources.getDrawable(R.drawable.shape_bracelet_chart_active_tv_bg_normal)
                itemWeek.background = context.resources.getDrawable(R.drawable.shape_bracelet_chart_sleep_tv_bg_normal)
                setTabTextColors(itemMonth, itemDay, itemWeek)

                if (onBottomIndicatorClickListener != null) {
                    onBottomIndicatorClickListener!!.onMonthSelected()
                }
            }

            R.id.bracelet_day -> {
                itemDay.background = context.resources.getDrawable(R.drawable.shape_bracelet_sleep_chart_active_tv_bg_chosen)
                itemWeek.background = context.resources.getDrawable(R.drawable.shape_bracelet_chart_sleep_tv_bg_normal)
                itemMonth.background = context.resources.getDrawable(R.drawable.shape_bracelet_chart_heart_tv_bg_normal)
                setTabTextColors(itemDay, itemWeek, itemMonth)

                onBottomIndicatorClickListener?.onDaySelected()
            }

            R.id.bracelet_week -> {
                itemWeek.background = context.resources.getDrawable(R.drawable.shape_bracelet_chart_sleep_tv_bg_chosen)
                itemDay.background = context.resources.getDrawable(R.drawable.shape_bracelet_chart_active_tv_bg_normal)
                itemMonth.background = context.resources.getDrawable(R.drawable.shape_bracelet_chart_heart_tv_bg_normal)
                setTabTextColors(itemWeek, itemDay, itemMonth)

                if (onBottomIndicatorClickListener != null) {
                    onBottomIndicatorClickListener!!.onWeekSelected()
                }
            }

            else -> {
            }
        }
    }

    /**
     * Only one listener is held, so each call replaces the previous one.
     */
    fun setOnBottomIndicatorClickListener(onBottomIndicatorClickListener: OnBottomIndicatorClickListener) {
        this.onBottomIndicatorClickListener = onBottomIndicatorClickListener
    }

    /**
     * Has one callback per tab; onClick calls exactly one of them per tap.
     */
    interface OnBottomIndicatorClickListener {
        fun onDaySelected()

        fun onWeekSelected()

        fun onMonthSelected()
    }

    companion object {

        /**
         * Adds no extras; the fragment reads the user id from CurUser instead.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, BraceletSleepStatisticalActivity::class.java)
        }
    }

}
