/*
 * Shows a fixed layout with one setup button. The device model arrives in the EXTRA_MODEL extra
 * and is passed unchanged to NativeWifiScaleActivity when the button is tapped.
 */
package com.torravel.foreign.measure.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.Button
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.measure.view.view.NativeWifiScaleActivity
import com.torravel.health.extension.themeButton
import com.dravanex.weight_health.R

class DoubleScaleNetErrorActivity : BaseActivity() {

    companion object {
        const val EXTRA_MODEL = "extra_model"

        @JvmStatic
        fun createIntent(context: Context, torraVelDeviceModel: TorraVelDeviceModel): Intent {
            return Intent(context, DoubleScaleNetErrorActivity::class.java)
                    .putExtra(EXTRA_MODEL, torraVelDeviceModel)
        }
    }

    private lateinit var torraVelDeviceModel: TorraVelDeviceModel

    override val resId: Int
        get() = R.layout.activity_double_scale_net_error

    override fun initData() {
        // getParcelableExtra reads back the model that createIntent stored; the click listener
        // below depends on it.
        torraVelDeviceModel = intent.getParcelableExtra(EXTRA_MODEL)

        // findViewById relies on the resId layout being in place before initData runs.
        val setUpBtn = findViewById<Button>(R.id.setup_btn)
        // The button is styled with themeColor and white.
        setUpBtn.themeButton(themeColor, Color.WHITE)
        setUpBtn.setOnClickListener { startActivity(NativeWifiScaleActivity.createIntent(context, torraVelDeviceModel)) }
    }
}
