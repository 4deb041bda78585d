/*
 * Shows a screen for a scanned scale device that offers two actions: managing members through
 * ManageBelsaFenActivity, or temporary use through TemporaryActivity. It reads a member count and
 * the scanned device from its launch intent, which createIntent builds, and passes them to those
 * screens. Temporary use is also announced with a local broadcast that carries the device. A local
 * broadcast receiver lets other screens close this one; it is registered in initData and
 * unregistered in onDestroy, which also sends a temporary-use broadcast with no device.
 */
package com.torravel.foreign.user.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ui.drawable.DrawableUtils
import com.torravel.foreign.base.settings.AppSettings
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.measure.view.view.TemporaryActivity
import com.torravel.foreign.system.model.ble.ScanDevice
import com.dravanex.weight_health.R
import kotlinx.android.synthetic.main.activity_belsafen_insufficient.*

class BelsaFenInsufficientActivity : BaseActivity() {

    // Stays at DEFAULT_SCALE_USER_NUMBER (8) when the launch intent lacks the extra, and is passed
    // unchanged to the manage screen.
    private var belsaFenNumber = DEFAULT_SCALE_USER_NUMBER

    private var scanDevice: ScanDevice? = null
    // Stays empty when no device was passed, so the manage screen then gets an empty string rather
    // than null.
    private var mac: String = ""


    // Closes this screen when a local broadcast with the finish action arrives; any other action
    // is ignored.
    private val finishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                when (it.action) {
                    "broadcast_scale_user_insufficient_finish_action" -> {
                        finish()
                    }
                }
            }
        }
    }


    override fun initData() {
        super.initData()
        // Must be paired with the unregister in onDestroy, or LocalBroadcastManager would keep
        // holding this receiver and the activity it finishes.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, IntentFilter().apply {
            addAction("broadcast_scale_user_insufficient_finish_action")
        })
        intent?.let {
            belsaFenNumber = it.getIntExtra(SCALE_USER_NUMBER_EXTRA, DEFAULT_SCALE_USER_NUMBER)
            scanDevice = it.getParcelableExtra(SCAN_DEVICE_EXTRA)

            mac = scanDevice?.mac ?: ""
        }

        setupTitleBar()

        scaleManageBtn.setOnClickListener {
            this.navigate(ManageBelsaFenActivity.newIntent(this, belsaFenNumber, mac))
        }
        // The manage button is shown only when AppSettings allows deleting members; otherwise it
        // is GONE and takes no layout space.
        if (AppSettings.isCanDeleteMember())
            scaleManageBtn.visibility = View.VISIBLE
        else
            scaleManageBtn.visibility = View.GONE
        interimUseBtn.setOnClickListener {
            // Listeners for broadcast_temporary_use get the scanned device, which may be null,
            // under broadcast_temporary_use_data.
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("broadcast_temporary_use").apply {
                putExtra("broadcast_temporary_use_data", scanDevice)
            })
            navigate(TemporaryActivity.createIntent(this))
            // Replaces the default transition so the next screen enters with the bottom_enter
            // animation.
            overridePendingTransition(R.anim.bottom_enter, R.anim.anim_default_none)

        }
    }

    private fun setupTitleBar() {
        titleBar?.apply {
            setBackClickListener {
                finish()
            }
        }
    }

    // The manage button gets a filled pill with white text, and the temporary-use button gets a
    // 2-wide outline with theme-coloured text, both taken from the current theme colour.
    override fun initThemeColor() {
        super.initThemeColor()
        scaleManageBtn.background =
            DrawableUtils.solidPillDrawable(themeColor)
        scaleManageBtn.setTextColor(Color.WHITE)
        interimUseBtn.background =
            DrawableUtils.outlinedPillWithWidth(themeColor, 2)
        interimUseBtn.setTextColor(themeColor)
    }

    override fun onDestroy() {

        // Sent without the device extra, so receivers find no data when this screen closes.
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("broadcast_temporary_use"))

        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver)

        super.onDestroy()
    }

    companion object {

        private const val SCALE_USER_NUMBER_EXTRA = "extra_scale_user_number"

        private const val SCAN_DEVICE_EXTRA = "extra_scan_device"

        const val DEFAULT_SCALE_USER_NUMBER = 8

        /**
         * Both extras use the private keys above, which initData reads, so callers need this
         * method to build a launch intent that initData can read.
         */
        fun createIntent(context: Context, belsaFenNumber: Int, scanDevice: ScanDevice): Intent {
            return Intent(context, BelsaFenInsufficientActivity::class.java).apply {
                putExtra(SCALE_USER_NUMBER_EXTRA, belsaFenNumber)
                putExtra(SCAN_DEVICE_EXTRA, scanDevice)
            }
        }
    }

    override val resId: Int
        get() = R.layout.activity_belsafen_insufficient
}
