/*
 * Shows the scale found during Wi-Fi discovery and lets the user choose what to do next. The
 * device model arrives as an intent extra built by createIntent and is read once in initView. The
 * screen shows the device name, and its three actions each end the screen: go back to identify
 * again, continue to native Wi-Fi setup with the same model, or return to MainActivity.
 */
package com.torravel.foreign.measure.view.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.torravel.foreign.main.view.activity.MainActivity
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import app.measure.mvp.presenter.DiscoverWifiScalePresenter
import app.measure.mvp.view.DiscoverWifiScaleView
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.health.base.KotlinActivityWithPresenter
import com.torravel.health.extension.applyStyle
import com.dravanex.weight_health.R
import org.jetbrains.anko.textColor

class DiscoverWifiScaleActivity : KotlinActivityWithPresenter<DiscoverWifiScalePresenter, DiscoverWifiScaleView>(), DiscoverWifiScaleView {

    companion object {
        private const val EXTRA_MODEL = "extra_model"

        /**
         * initView reads the model back under EXTRA_MODEL, so callers should start this screen
         * through this intent.
         */
        fun createIntent(context: Context, model: TorraVelDeviceModel): Intent =
                Intent(context, DiscoverWifiScaleActivity::class.java).putExtra(EXTRA_MODEL, model)
    }

    private lateinit var discoverDeviceNameTv: TextView
    private lateinit var discoverReIdentifyTv: TextView
    private lateinit var discoverSettingBtn: Button
    private lateinit var discoverMeasureBtn: Button
    private lateinit var torraVelDeviceModel: TorraVelDeviceModel

    override val presenter: DiscoverWifiScalePresenter
        get() = DiscoverWifiScalePresenter(this)

    override fun initView() {
        setContentView(R.layout.activity_discover_wifi_scale)
        mTitleBar = findViewById(R.id.titleBar)
        titleBar?.run {
            title = getString(R.string.bind_device)
            titleTv.textColor = Color.BLACK
            bottomLineView.visibility=View.VISIBLE
            backBtn.setImageResource(R.mipmap.title_bar_logo_back_gray)
            setBackClickListener {
                finish()
            }
        }

        // Must run before the name label and the setting button use the model.
        torraVelDeviceModel= intent.getParcelableExtra(EXTRA_MODEL)

        discoverDeviceNameTv = findViewById(R.id.discover_name_tv)
        discoverReIdentifyTv = findViewById(R.id.discover_identity_tv)
        discoverSettingBtn = findViewById(R.id.discover_setting_btn)
        discoverMeasureBtn = findViewById(R.id.discover_measure_btn)

        // The label is the discovery string with the device name appended straight after it.
        discoverDeviceNameTv.text=getString(R.string.discovery_device)
        discoverDeviceNameTv.append(torraVelDeviceModel.deviceName)
        discoverReIdentifyTv.textColor=themeColor

        discoverSettingBtn.run{
            applyStyle(themeColor,resources.getColor(R.color.white), 16f,themeColor)
        }

        // Closing returns to the previous screen so the scale can be identified again.
        discoverReIdentifyTv.setOnClickListener {
            finish()
        }

        // Finishing after the launch keeps this screen out of the back stack once setup starts.
        discoverSettingBtn.setOnClickListener {
            startActivity(NativeWifiScaleActivity.createIntent(this,torraVelDeviceModel))
            finish()
        }

        discoverMeasureBtn.setOnClickListener {
            // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
            // activities above it are removed.
            val intent = MainActivity.getCallIntent(this, 0).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        }


    }

    override fun initData() {
    }
}
