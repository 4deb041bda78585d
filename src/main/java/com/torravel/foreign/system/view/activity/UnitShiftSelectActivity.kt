/*
 * Lets the user choose between changing the weight unit or the height unit, then opens
 * UnitShiftActivity with unit type 0 or 1.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.torravel.foreign.base.activity.BaseActivity
import com.dravanex.weight_health.R
import kotlinx.android.synthetic.main.activity_unit_shift_select.*

/**
 * 功    能:多单位切换中转界面  选择切换体重单位 还是 身高单位
 */
class UnitShiftSelectActivity : BaseActivity(), View.OnClickListener {

    override val resId = R.layout.activity_unit_shift_select

    override fun initData() {
        titleBar?.setCaptionText(resources.getString(R.string.circumference_change_unit))
        // Both rows share this activity as their click listener; onClick tells them apart by view
        // id, and any other id, or a null view, does nothing.
        rl_weight_unit_shift.setOnClickListener(this)
        rl_height_unit_shift.setOnClickListener(this)
    }

    override fun initThemeColor() {
        titleBar?.setThemeColor(themeColor)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rl_weight_unit_shift -> startActivity(UnitShiftActivity.newIntentWithUnitType(this, 0))
            R.id.rl_height_unit_shift -> startActivity(UnitShiftActivity.newIntentWithUnitType(this, 1))

        }
    }

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, UnitShiftSelectActivity::class.java)
    }
}
