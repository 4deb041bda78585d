package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView
import app.system.sp.SpHelper
import app.wrist.reminder.presenter.WristGoalPresenterImpl
import com.dravanex.weight_health.R
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.other.widget.datapicker.IntValuePickerDialog
import wrist.mvp.view.WristSetGoalView

/**
 * 手环的步数目标：选定后存在 sp_key_goal_step 下并发给手环
 */
class WristSetGoalActivity : BaseActivity(), WristSetGoalView {

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, WristSetGoalActivity::class.java)
    }

    override val ctx: Context
        get() = this

    override fun navigate(intent: Intent) = super<BaseActivity>.navigate(intent)

    override val resId: Int
        get() = R.layout.activity_wrist_set_goal

    private val presenter by lazy { WristGoalPresenterImpl(this) }

    override fun initData() {
        titleBar?.setTitle(getString(R.string.goal_set))
        val goalTv = findViewById<TextView>(R.id.goalStepTv)
        goalTv.text = SpHelper.getInstance().getValue("sp_key_goal_step", 5000).toString()
        findViewById<android.view.View>(R.id.goalStepRly).setOnClickListener {
            IntValuePickerDialog.Builder()
                .setMinValue(1000)
                .setMaxValue(30000)
                .setInitialValue(SpHelper.getInstance().getValue("sp_key_goal_step", 5000))
                .setListener(object : IntValuePickerDialog.OnValueSelectedListener {
                    override fun onValueSelected(value: Int) {
                        SpHelper.getInstance().edit().putInt("sp_key_goal_step", value).commit()
                        goalTv.text = value.toString()
                        presenter.setGoal(0, 0f, 0f, 0, value.toFloat(), 0f)
                    }
                })
                .setThemeColor(themeColor)
                .setContext(this)
                .build()
                .show()
        }
    }
}
