/*
 * Shows the outcome of a Wi-Fi scale measurement in one of three states, picked by an int extra,
 * and sends the user on to the next screen. Callers build the launch Intent with getCallIntent,
 * which packs the state, a parcelable device model and a flag. initData reads these, binds the
 * views, styles both pill buttons in the theme color, then calls one state renderer. Each renderer
 * switches between the success and failure layouts, sets up the title bar and wires the button
 * clicks. The flag turns the failure screen into a simple dismiss.
 */
package com.torravel.foreign.measure.view.view

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torravel.health.extension.setButtonStyle
import app.ui.drawable.DrawableUtils
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.main.view.activity.MainActivity
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.titlebar.TitleBar
import com.dravanex.weight_health.R
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColor

class DoubleScaleMeasureResultActivity : BaseActivity() {
    /**
     * Set from the extra in initData. On failure it changes the status text and makes both back
     * and re-measure just close this screen.
     */
    private var mIsFromWspScale = false
    lateinit var model: TorraVelDeviceModel
    lateinit var bleDetectionStateTv: TextView
    lateinit var measure_state_tv: TextView
    lateinit var double_scale_desc: TextView
    lateinit var confirmBtn: Button
    lateinit var cancelBtn: Button
    lateinit var reMeasureBtn: Button
    lateinit var mTitleBar: TitleBar
    lateinit var measureOkLl: LinearLayout
    lateinit var measureFailureLl: LinearLayout
    /**
     * Taken from the model in initData and passed to the bind screen when measuring starts from
     * the not-measured state.
     */
    private var mIsHeightWeightScale = false
    override val resId: Int
        get() = R.layout.activity_double_scale_result

    override fun initData() {
        mIsFromWspScale = intent.getBooleanExtra(KEY_IS_FROM_WSP_SCALE, false)
        // A missing extra falls back to KEY_NOT_MEASURE. Any value other than 1, 2 or 3 matches no
        // branch below, so the layout stays as inflated.
        val state = intent.getIntExtra(KEY_STATE, KEY_NOT_MEASURE)
        // model is lateinit and read on the next line, so every launch must carry KEY_MODEL, as
        // getCallIntent does.
        model = intent.getParcelableExtra(KEY_MODEL)
        mIsHeightWeightScale = model.isHeightWeightScale()
        measureOkLl = findViewById(R.id.measure_ok_ll)
        measureFailureLl = findViewById(R.id.measure_failure_ll)
        mTitleBar = findViewById(R.id.titleBar)
        measure_state_tv = findViewById(R.id.measure_state_tv)
        double_scale_desc = findViewById(R.id.double_scale_desc)
        bleDetectionStateTv = findViewById(R.id.ble_detection_state_tv)
        confirmBtn = findViewById(R.id.confirm_btn)
        cancelBtn = findViewById(R.id.cancel_btn)
        reMeasureBtn = findViewById(R.id.re_measure_btn)
        // Both buttons are styled before the when, so each state renderer only changes text,
        // visibility and listeners.
        confirmBtn.setButtonStyle(-1, ContextCompat.getColor(this, R.color.white), 16f, ContextCompat.getColor(this, R.color.white), 80)
        confirmBtn.background = DrawableUtils.solidPillDrawable(themeColor)
        reMeasureBtn.setButtonStyle(-1, ContextCompat.getColor(this, R.color.white), 16f, ContextCompat.getColor(this, R.color.white), 80)
        reMeasureBtn.background = DrawableUtils.solidPillDrawable(themeColor)
        when (state) {
            KEY_NOT_MEASURE -> showNeedMeasure()
            KEY_MEASURE_OK -> showMeasureSuccess()
            KEY_MEASURE_FAILURE -> showMeasureFailure()
            else -> {
            }
        }
    }

    //未测量时展示状态
    private fun showNeedMeasure() {
        // The not-measured state reuses the success layout with different texts and hides cancel,
        // so only the measure action remains.
        measureOkLl.visibility = View.VISIBLE
        measureFailureLl.visibility = View.GONE
        mTitleBar.apply{
            this.title = getString(R.string.wifi_config)
            this.rightIv.visibility = View.GONE
            this.backBtn.setOnClickListener(View.OnClickListener {
                finish()
            })
        }
        double_scale_desc.text = getString(R.string.bind_wifi_device_info)
        measure_state_tv.text = getString(R.string.wifi_configured_measurement)
        confirmBtn.text = getString(R.string.immediate_measurement)
        confirmBtn.setOnClickListener {
            val intent = BindDeviceActivity.getIntentWithBleCheck(confirmBtn.context, mIsHeightWeightScale,false)
            navigate(intent)
        }
        cancelBtn.visibility = View.GONE
    }

    //测量成功状态展示
    private fun showMeasureSuccess() {
        measureOkLl.visibility = View.VISIBLE
        measureFailureLl.visibility = View.GONE
        double_scale_desc.text = getString(R.string.bind_wifi_device_configure)
        mTitleBar.apply{
            this.title = getString(R.string.wifi_config)
            this.rightIv.visibility = View.GONE
            // Back is hidden on success, so the user must choose confirm or cancel.
            this.backBtn.visibility = View.GONE
        }
        measure_state_tv.text = getString(R.string.measurefragment_complete_measure)
        confirmBtn.setOnClickListener {
            // Confirm opens the Wi-Fi scale screen with the same model and closes this one.
            startActivityAndFinish(NativeWifiScaleActivity.createIntent(this,model))
        }
        cancelBtn.setOnClickListener {
            val intent = MainActivity.createIntent(cancelBtn.context, 0).also {
                // CLEAR_TOP pops the activities above an existing main screen instead of stacking
                // a new one.
                it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            startActivityAndFinish(intent)
        }
    }

    //测量失败时展示
    private fun showMeasureFailure() {
        measureOkLl.visibility = View.GONE
        measureFailureLl.visibility = View.VISIBLE
        double_scale_desc.text = getString(R.string.bind_wifi_device_configure)
        if (mIsFromWspScale) {
            bleDetectionStateTv.text = getString(R.string.wsp_connection_failed)
        }
        mTitleBar.apply{
            this.title = ""
            this.bottomLineView.visibility = View.GONE
            this.rightIv.visibility = View.GONE
            this.backBtn.imageResource = R.drawable.icon_back_x
            this.backBtn.setOnClickListener(View.OnClickListener {
                if (mIsFromWspScale) {
                    finish()
                } else {
                    // Outside the WSP flow, back goes to the main screen and clears the activities
                    // above it.
                    val intent = MainActivity.getCallIntent(this.context, -1).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                }
            })
        }
        // -1 as a color int is opaque white (0xFFFFFFFF), matching the text color set in initData.
        reMeasureBtn.textColor = -1
        if (mIsFromWspScale) {
            reMeasureBtn.text = getString(R.string.sure)
            reMeasureBtn.setOnClickListener(View.OnClickListener { finish() })
        } else {
            // Re-measure restarts binding through BindDeviceActivity and closes this screen.
            reMeasureBtn.setOnClickListener(View.OnClickListener { startActivityAndFinish(BindDeviceActivity.newIntent(reMeasureBtn.context, false)) })
        }
    }

    companion object {
        private const val KEY_STATE = "key_state"
        private const val KEY_MODEL = "key_double_scale_model"
        /**
         * Values for the KEY_STATE extra, matched by the when in initData.
         */
        const val KEY_MEASURE_OK = 1
        const val KEY_MEASURE_FAILURE = 2
        const val KEY_NOT_MEASURE = 3
        const val KEY_IS_FROM_WSP_SCALE = "key_is_from_wsp_scale"
        const val KEY_IS_HEIGHT_WEIGHT = "key_is_height_weight"

        /**
         * isFromWspScale defaults to false, so the standard failure flow applies unless a caller
         * opts in.
         */
        fun getCallIntent(
            context: Context,
            state: Int,
            data: TorraVelDeviceModel,
            isFromWspScale: Boolean = false
        ): Intent {
            return Intent(context, DoubleScaleMeasureResultActivity::class.java).putExtra(KEY_STATE, state)
                .putExtra(
                    KEY_MODEL, data
                ).putExtra(KEY_IS_FROM_WSP_SCALE, isFromWspScale)
        }
    }
}
