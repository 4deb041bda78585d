/*
 * Shows step statistics for the master user: a title bar, a chart fragment hosted in
 * bracelet_chart_content, and three day, week and month tabs. initData must run first, because it
 * binds the lateinit tab views that onClick later restyles. Each tab click gives the tapped tab
 * white text and its chosen background and greys the other two. It then forwards the choice to an
 * OnBottomIndicatorClickListener if one has been registered. Day is shown as selected on start.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.user.model.CurUser
import com.torravel.foreign.wrist.ui.fragment.BraceletActiveStatisticalFragment
import com.dravanex.weight_health.R

import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColor

class BraceletActiveStatisticalActivity : BaseActivity(), View.OnClickListener {

    /**
     * Cached chart fragment, null until initData creates it; initData checks it so that a second
     * call on this instance reuses it instead of building another.
     */
    private var activeDetailFragment: BraceletActiveStatisticalFragment? = null
    /**
     * Receives day, week and month selections; stays null until setOnBottomIndicatorClickListener
     * is called, and while null, clicks only restyle the tabs.
     */
    private var onBottomIndicatorClickListener: OnBottomIndicatorClickListener? = null

    companion object {
        /**
         * Builds an explicit intent with no extras; the screen needs none because it reads the
         * master user itself.
         */
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, BraceletActiveStatisticalActivity::class.java)
            return intent
        }
    }

    override val resId: Int
        get() = R.layout.activity_bracelet_active_statistical

    override fun initData() {

        titleBar?.let {
            it.setBackground(it.resources.getDrawable(R.color.color_3aad76))
            it.setTitle(getString(R.string.step_statistics))
            // 0xFFFFFFFF is opaque white (alpha FF); toInt() turns the Long literal into the ARGB
            // Int that textColor expects.
            it.titleTv.textColor = 0xFFFFFFFF.toInt()
            it.setOnBackListener {
                finish()
            }
            it.backBtn.imageResource = R.drawable.btn_back
        }

        //日、周、月三大项
        itemDay = findViewById<TextView>(R.id.bracelet_day)
        itemWeek = findViewById<TextView>(R.id.bracelet_week)
        itemMonth = findViewById<TextView>(R.id.bracelet_month)

        // The activity handles all three clicks itself and tells them apart by view id in onClick.
        itemDay.setOnClickListener(this)
        itemWeek.setOnClickListener(this)
        itemMonth.setOnClickListener(this)

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        var chartTypeFragment = activeDetailFragment
        // A new fragment is created and added only when none is cached or show(...) returns null;
        // otherwise the cached one is kept.
        if (chartTypeFragment == null || fragmentTransaction.show(chartTypeFragment) == null) {
            // The fragment is created for the master user's serverId; when there is no master
            // user, null is passed to create.
            val currentUser = CurUser.getMasterUser()
            chartTypeFragment = BraceletActiveStatisticalFragment.create(currentUser?.serverId)
            activeDetailFragment = chartTypeFragment
            fragmentTransaction.add(R.id.bracelet_chart_content, chartTypeFragment, "bracelet_active_detail")
        }

        // The transaction is only scheduled by commit, so the fragment need not be attached yet
        // when initData returns.
        fragmentTransaction.commit()

        /**
         * 文字颜色初始化 白色选中 灰色未选中
         */
        updateTabColors(itemDay, itemWeek, itemMonth)
        //默认选中日
        itemDay.setBackground(context.resources.getDrawable(R.drawable.shape_bracelet_chart_active_tv_bg_chosen))
        // The initial backgrounds match the day branch of onClick, so the first screen looks as if
        // Day had been tapped, but no listener is notified.
        itemWeek.setBackground(context.resources.getDrawable(R.drawable.shape_bracelet_chart_sleep_tv_bg_normal))
        itemMonth.setBackground(context.resources.getDrawable(R.drawable.shape_bracelet_chart_heart_tv_bg_normal))


    }

    /**
     * 更新三个按钮的文字颜色
     */
    private fun updateTabColors(selectedView: TextView, unselected1: TextView, unselected2: TextView) {
        // Takes the tapped tab first and the other two in either order; tapping Week calls it as
        // (itemWeek, itemDay, itemMonth), so Week turns white and Day and Month take color_c1c1c1.
        selectedView.textColor = 0xFFFFFFFF.toInt()
        val grayColor = resources.getColor(R.color.color_c1c1c1)
        unselected1.textColor = grayColor
        unselected2.textColor = grayColor
    }

    /**
     * Each tab has its own normal drawable and its own chosen drawable, so every branch sets all
     * three backgrounds explicitly. Views with any other id are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.bracelet_day -> {
                itemDay.setBackground(context.resources.getDrawable(R.drawable.shape_bracelet_chart_active_tv_bg_chosen))
                itemWeek.setBackground(context.resources.getDrawable(R.drawable.shape_bracelet_chart_sleep_tv_bg_normal))
                itemMonth.setBackground(context.resources.getDrawable(R.drawable.shape_bracelet_chart_heart_tv_bg_normal))
                updateTabColors(itemDay, itemWeek, itemMonth)
                // Notification comes after restyling, so the tabs already show the new choice
                // whatever the listener does.
                onBottomIndicatorClickListener?.onDaySelected()
            }

            R.id.bracelet_week -> {
                itemWeek.setBackground(context.resources.getDrawable(R.drawable.shape_bracelet_active_chart_sleep_tv_bg_chosen))
                itemDay.setBackground(context.resources.getDrawable(R.drawable.shape_bracelet_chart_active_tv_bg_normal))
                itemMonth.setBackground(context.resources.getDrawable(R.drawable.shape_bracelet_chart_heart_tv_bg_normal))
                updateTabColors(itemWeek, itemDay, itemMonth)
                onBottomIndicatorClickListener?.onWeekSelected()
            }

            R.id.bracelet_month -> {
                itemMonth.setBackground(context.resources.getDrawable(R.drawable.shape_bracelet_active_chart_heart_tv_bg_chosen))
                itemDay.setBackground(context.resources.getDrawable(R.drawable.shape_bracelet_chart_active_tv_bg_normal))
                itemWeek.setBackground(context.resources.getDrawable(R.drawable.shape_bracelet_chart_sleep_tv_bg_normal))
                updateTabColors(itemMonth, itemDay, itemWeek)
                onBottomIndicatorClickListener?.onMonthSelected()
            }
        }
    }

    //要获取的控件
    private lateinit var itemDay: TextView
    /**
     * Bound in initData, which must run before onClick or updateTabColors touch these views.
     */
    private lateinit var itemWeek: TextView
    private lateinit var itemMonth: TextView

    /**
     * 点击事件接口
     */
    interface OnBottomIndicatorClickListener {
        //点击日
        fun onDaySelected()

        //点击周
        fun onWeekSelected()

        //点击月
        fun onMonthSelected()
    }

    /**
     * 点击日、周、月后的监听监听
     */
    fun setOnBottomIndicatorClickListener(onBottomIndicatorClickListener: OnBottomIndicatorClickListener) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.onBottomIndicatorClickListener = onBottomIndicatorClickListener
    }


}
