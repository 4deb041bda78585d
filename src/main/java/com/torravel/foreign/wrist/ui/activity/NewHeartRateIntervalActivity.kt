/*
 * Heart-rate zone screen. HeartRateIntervalPresenterImpl loads the data in initData and hands back
 * the zone descriptions through renderHeartDesModels, which builds the adapter's mixed list.
 * HeartMaxSetAdapter shares the same presenter for the maximum-rate switch and its value.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bracelet.activity.adapter.HeartMaxSetAdapter
import app.wrist.reminder.presenter.HeartRateIntervalPresenterImpl
import com.dravanex.weight_health.R
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.wrist.bean.HeartDesModel
import com.torravel.foreign.wrist.bean.HeartMaxModel
import wrist.mvp.view.HeartRateIntervalView

/**
 * 心率区间：自定义最大心率的开关与数值（发给手环），和按它分出的五个区间，从高到低
 */
class NewHeartRateIntervalActivity : BaseActivity(), HeartRateIntervalView {

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, NewHeartRateIntervalActivity::class.java)
    }

    /**
     * Created lazily on first use in initData; the adapter receives this same instance.
     */
    private val presenter by lazy { HeartRateIntervalPresenterImpl(this) }

    private val adapter by lazy { HeartMaxSetAdapter(this, themeColor, presenter) }

    override val resId: Int
        get() = R.layout.activity_new_heart_rate_interval

    override val ctx: Context
        get() = this

    /**
     * Opens the target screen directly with startActivity, not through BaseActivity.navigate as
     * the other wristband screens do.
     */
    override fun navigate(intent: Intent) {
        startActivity(intent)
    }

    override fun initData() {
        titleBar?.setTitle(getString(R.string.heartRate))
        val heartRateRv = findViewById<RecyclerView>(R.id.heart_rate_rv)
        heartRateRv.layoutManager = LinearLayoutManager(this)
        heartRateRv.adapter = adapter
        // Called after the adapter is attached, so the list can appear as soon as
        // renderHeartDesModels runs.
        presenter.initData()
    }

    /**
     * A HeartMaxModel and an empty String come before the zones, so with five zones the list holds
     * seven items, and the zones sit at positions 2 to 6.
     */
    override fun renderHeartDesModels(list: List<HeartDesModel>) {
        // the maximum's switch first, a gap, then the zones
        adapter.setList(listOf<Any>(HeartMaxModel(), "") + list)
    }
}
