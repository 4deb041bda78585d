/*
 * Offers two ways to enter a starting value: typing it in by hand or measuring with a device.
 * initData sets the title and makes the activity the click listener for both buttons.
 * initThemeColor styles the buttons. onClick then hands AddDataActivity's intent or
 * BindDeviceActivity.getIntentWithBleCheck's intent to navigate.
 */
package com.torravel.foreign.measure.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import app.ui.drawable.DrawableUtils
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.measure.view.view.BindDeviceActivity
import com.dravanex.weight_health.R
import kotlin.jvm.JvmStatic
import kotlinx.android.synthetic.main.activity_initial_data.*

class InitialDataActivity : BaseActivity(), View.OnClickListener {
    override val resId: Int
        get() = R.layout.activity_initial_data

    override fun initData() {
        super.initData()
        titleBar?.apply {
            setTitle(resources.getString(R.string.initial_value))
        }
        // Both buttons share one listener, so onClick tells them apart by view id.
        manualInputBtn.setOnClickListener(this)
        measureBtn.setOnClickListener(this)
    }
    override fun initThemeColor() {
        super.initThemeColor()
        // The manual button gets only a gray outline, while the measure button is filled with the
        // theme color, so the two options look different.
        manualInputBtn.background = DrawableUtils.pillOutlineDrawable(resources.getColor(R.color.color_gray_cccccc))
        measureBtn.background = DrawableUtils.solidPillDrawable(themeColor)
    }
    override fun onClick(v: View) {
        when(v.id){
            R.id.manualInputBtn-> navigate(AddDataActivity.createIntent(this))
            R.id.measureBtn-> navigate(BindDeviceActivity.getIntentWithBleCheck(this))
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, InitialDataActivity::class.java)
        }
    }
}
