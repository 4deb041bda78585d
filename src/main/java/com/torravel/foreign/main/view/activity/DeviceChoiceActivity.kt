/*
 * Lets the user pick a device category and opens the matching flow. The device-type list from
 * AppSettings decides which of the two rows become visible in initData, and a tap on a row hands
 * the matching intent to navigate. The cancel button and the back key only finish the screen.
 */
package com.torravel.foreign.main.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import com.torravel.foreign.base.settings.AppSettings
import com.torravel.foreign.measure.view.view.BindDeviceActivity
import app.ui.drawable.DrawableUtils
import com.torravel.health.base.view.activity.NotNeedLoginActivity
import com.dravanex.weight_health.R
import kotlinx.android.synthetic.main.activity_device_choice.*
import org.jetbrains.anko.onClick

class DeviceChoiceActivity:NotNeedLoginActivity(){

    /**
     * Read once when the activity object is created, before initData runs. Later changes to the
     * settings are not seen by this screen.
     */
    val mDeviceTypeList = AppSettings.getDeviceTypes()

    lateinit var cancelBtn:Button

    override val resId: Int
        get() = R.layout.activity_device_choice

    override fun initData() {
        // Only the device types supported by this build are shown
        if(mDeviceTypeList.contains("scale")){
            device_body_fat_rl.visibility = View.VISIBLE
        }

        if(mDeviceTypeList.contains("bathroom")){
            device_bathroom_fat_rl.visibility = View.VISIBLE
        }

        // Click listeners are attached whether or not the row was made visible above.
        device_body_fat_rl.setOnClickListener {
            navigate(BindDeviceActivity.getIntentWithBleCheck(context, false))
        }
        device_bathroom_fat_rl.setOnClickListener {
            val intent = MainActivity.getCallIntent(context, false)
            navigate(intent)
        }

        cancelBtn = findViewById(R.id.cancelBtn)
        // Gives the cancel button a pill-shaped background filled with the inherited theme color.
        cancelBtn.background = DrawableUtils.solidPillDrawable(themeColor)
        cancelBtn.onClick {
            finish()
        }
    }

    override fun onBackPressed() {
        finish()
    }

    companion object{

        fun createIntent(context: Context): Intent {
            return Intent(context, DeviceChoiceActivity::class.java)
        }
    }
}
