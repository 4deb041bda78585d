package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import app.wrist.reminder.presenter.HeartRateIntervalPresenterImpl
import com.dravanex.weight_health.R
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.wrist.bean.HeartDesModel
import wrist.mvp.view.HeartRateIntervalView

/**
 * 心率区间：按设定的最大心率分出的五个区间，从高到低
 */
class NewHeartRateIntervalActivity : BaseActivity(), HeartRateIntervalView {

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, NewHeartRateIntervalActivity::class.java)
    }

    private val presenter by lazy { HeartRateIntervalPresenterImpl(this) }

    override val resId: Int
        get() = R.layout.activity_new_heart_rate_interval

    override val ctx: Context
        get() = this

    override fun navigate(intent: Intent) {
        startActivity(intent)
    }

    override fun initData() {
        titleBar?.setTitle(getString(R.string.heartRate))
        presenter.initData()
    }

    override fun renderHeartDesModels(list: List<HeartDesModel>) {
        val zones = findViewById<LinearLayout>(R.id.heart_zone_ll)
        zones.removeAllViews()
        for (model in list) {
            val tv = TextView(this)
            tv.setTextColor(model.color)
            tv.text = "${model.title} ${model.value}\n${model.desc}"
            zones.addView(tv)
        }
    }
}
