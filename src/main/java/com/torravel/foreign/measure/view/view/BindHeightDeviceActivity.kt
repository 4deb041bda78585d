/*
 * Drives Bluetooth binding of a height measuring device: it shows theme-tinted step images, resets
 * the scanner config, listens for Bluetooth being switched off and hands scanning to
 * BindHeightDevicePresenter. The presenter answers through showBindSuccess or showScanFailed, each
 * opening ScanHeightDeviceResultActivity for a result that onActivityResult uses to decide whether
 * to close. dealBleProblem checks Bluetooth, GPS and location permission, and openBleFlag picks
 * between opening a fix-it screen and closing this one.
 */
package com.torravel.foreign.measure.view.view

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.view.View
import com.torravel.common.util.NetworkTypeUtil
import com.torravel.foreign.measure.view.activity.OpenBleSwitchActivity
import com.torravel.foreign.measure.view.activity.OpenGpsSwitchActivity
import com.torravel.foreign.measure.view.activity.OpenLocationPermissionActivity
import app.measure.adddata.BindHeightDevicePresenter
import app.measure.adddata.BindHeightDeviceView
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.health.base.KotlinActivityWithPresenter
import com.dravanex.qnble.scanner.ScanConfig
import com.dravanex.qnble.scanner.ScanConfigManager
import com.dravanex.weight_health.R
import kotlinx.android.synthetic.main.activity_add_height_device.*
import org.jetbrains.anko.*

/**
 * 蓝牙绑定界面
 */
class BindHeightDeviceActivity : KotlinActivityWithPresenter<BindHeightDevicePresenter, BindHeightDeviceView>(), BindHeightDeviceView {

    // A successful bind opens the result screen in its initial mode; whatever comes back under
    // REQUEST_SCAN closes this screen.
    override fun showBindSuccess() {
        startActivityForResult(
                ScanHeightDeviceResultActivity.createIntent(
                        ctx,
                        SCAN_TYPE_INITIAL), REQUEST_SCAN)
    }

    override val presenter: BindHeightDevicePresenter by lazy {
        val bindPresenter = BindHeightDevicePresenter(this)
        bindPresenter.scanId = "bind_height_device_activity_scan"
        bindPresenter
    }

    override val ctx: Context
        get() = this

    override fun initView() {
        setContentView(R.layout.activity_add_height_device)
        mTitleBar = findViewById<View>(R.id.titleBar) as TitleBar
        mTitleBar?.apply {
            setThemeColor(themeColor)
            titleTv.textColor = Color.BLACK
            bottomLineView.visibility = View.VISIBLE
            backBtn.backgroundResource = R.mipmap.title_bar_logo_back_gray
            backBtn.onClick { finish() }
        }

        iv_first.setImageBitmap(ImageUtils.replaceColorPix(this, R.drawable.height_first_icon, themeColor))
        iv_second.setImageBitmap(ImageUtils.replaceColorPix(this, R.drawable.height_second_icon, themeColor))
        tv_use_method.text = getString(R.string.height_measurement_bind_step_description)
    }

    override fun initData(): Unit {
        val scanner = ScanConfigManager.getInstance()
        // Applies a default-built ScanConfig to the shared ScanConfigManager before the presenter
        // starts scanning.
        scanner.setConfig(ScanConfig.builder().build())

        val intentFilter = IntentFilter().apply {
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)//蓝牙变换状态
        }
        // Paired with unregisterReceiver in onDestroy; unregistering throws if initData never ran.
        registerReceiver(mBluetoothReceiver, intentFilter)

        presenter.initData()
    }


    override fun showScanFailed() {
        startActivityForResult(
                ScanHeightDeviceResultActivity.createIntent(
                        ctx,
                        SCAN_TYPE_RESCAN), REQUEST_RESCAN
        )
    }

    override fun navigate(intent: Intent) {
    }

    // False only until the first check in onResume, so the first detected problem opens a fix-it
    // screen and later ones close this screen.
    private var openBleFlag = false
    private val mBluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) {
                return
            }
            when (intent.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)
                    // Only turning off is handled: clearing the flag makes the check open a fix-it
                    // screen instead of finishing, then it is set back so the next resume finishes
                    // if nothing was fixed.
                    if (state == BluetoothAdapter.STATE_TURNING_OFF) {
                        openBleFlag = false
                        dealBleProblem(openBleFlag)
                        openBleFlag = true
                    }
                }
            }
        }
    }

    // Any other status does nothing, and unavailable and disabled Bluetooth both open
    // OpenBleSwitchActivity. Example: on the first resume with GPS off, the flag is false, so
    // OpenGpsSwitchActivity opens; on returning with GPS still off, the flag is true and the
    // activity finishes.
    fun dealBleProblem(openBleFlag: Boolean) {
        val statutu = NetworkTypeUtil.getStatus(ctx)
        if (statutu == NetworkTypeUtil.STATUS_BLE_UNAVAILABLE) {
            if (openBleFlag)
                finish()
            else
                startActivity(OpenBleSwitchActivity.createIntent(ctx))
        } else if (statutu == NetworkTypeUtil.STATUS_BLE_DISABLED) {
            if (openBleFlag)
                finish()
            else
                startActivity(OpenBleSwitchActivity.createIntent(ctx))
        } else if (statutu == NetworkTypeUtil.STATUS_GPS_DISABLED) {
            if (openBleFlag)
                finish()
            else
                startActivity(OpenGpsSwitchActivity.createIntent(ctx))
        } else if (statutu == NetworkTypeUtil.STATUS_LOCATION_DENIED) {
            if (openBleFlag)
                finish()
            else
                startActivity(OpenLocationPermissionActivity.createIntent(ctx))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // After a rescan, missing data or any value other than RE_SCAN closes the screen; only
        // RE_SCAN keeps it open so binding can be retried.
        if (requestCode == REQUEST_SCAN) {
            finish()
        } else if (requestCode == REQUEST_RESCAN) {
            val result = data?.getStringExtra("result")
            if (result != "RE_SCAN") {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(mBluetoothReceiver)
    }

    // Runs on every resume, including returns from fix-it or result screens; setting the flag
    // after the call makes only the first call open a fix-it screen.
    override fun onResume() {
        super.onResume()
        dealBleProblem(openBleFlag)
        openBleFlag = true
    }

    companion object {

        const val SCAN_TYPE_INITIAL = 0
        const val SCAN_TYPE_RESCAN = 1
        const val REQUEST_RESCAN = 12
        const val REQUEST_SCAN = 13

        fun newIntent(context: Context): Intent {
            val intent = Intent(context, BindHeightDeviceActivity::class.java)
            return intent
        }
    }


}
