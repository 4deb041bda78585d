/*
 * Runs a baby height measuring screen that reacts to callbacks from a presenter and checks the
 * Bluetooth, GPS and location-permission state. The presenter is built lazily with a fixed scan id
 * and started from initView, which also registers a Bluetooth state receiver that onDestroy
 * unregisters. Each resume and each Bluetooth switch-off runs dealBleProblem. The first time it
 * finds a problem it opens a screen to fix it; once open_ble_flag is true, a problem that remains
 * closes this screen instead. Results open BabyHeightMeasureResultActivity for result with
 * REQUEST_CODE, so a matching result code also finishes this screen.
 */
package com.torravel.foreign.user.view.activity

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import com.torravel.common.util.NetworkTypeUtil
import com.torravel.foreign.measure.view.activity.OpenBleSwitchActivity
import com.torravel.foreign.measure.view.activity.OpenGpsSwitchActivity
import com.torravel.foreign.measure.view.activity.OpenLocationPermissionActivity
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.user.model.UserModel
import app.user.babymeasure.BabyHeightPresenter
import app.user.account.BabyHeightMeasureView
import com.torravel.health.base.KotlinActivityWithPresenter
import com.dravanex.qnheightdecoder.model.HeightMeasureResult
import com.dravanex.weight_health.R
import kotlinx.android.synthetic.main.activity_baby_height_measure.*
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColor

/**
 * Describe：宝宝身高测量
 */

class BabyHeightMeasureActivity : KotlinActivityWithPresenter<BabyHeightPresenter, BabyHeightMeasureView>(), BabyHeightMeasureView {

    private val TAG = "BabyHeightMeasureActivity"

    /**
     * Starts false so the first check opens a fix-up screen. It is set true after every check, so
     * a problem still present on the next resume finishes the activity.
     */
    private var open_ble_flag: Boolean = false

    override val presenter: BabyHeightPresenter by lazy {
        // Created on first access, with scanId set before any caller can use the presenter.
        BabyHeightPresenter(this).apply { scanId = "measure_height_device_activity_scan" }
    }

    override fun initView() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        registerReceiver(mBluetoothReceiver, intentFilter)
        presenter.initData()
    }

    override fun noScanDevice() {
        tv_measure_failed.visibility = View.VISIBLE
    }

    override fun initImmersionBar() {
        com.gyf.immersionbar.ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init()
    }

    override fun initData() {
        setContentView(R.layout.activity_baby_height_measure)

        mTitleBar = findViewById(R.id.titleBar)

        mTitleBar?.let {
            it.backBtn.imageResource = R.drawable.btn_back
            it.backBtn.setOnClickListener { finish() }
            it.rightTv.text = getString(R.string.user_introduction)
            // -1 as an ARGB int is opaque white.
            it.rightTv.textColor = -1
            it.rightTv.setOnClickListener {
                startActivity(UseIntroduceActivity.createIntent(this))
            }

        }

        baby_measure_short_Tv.setBackgroundColor(themeColor)
        iv_first.setImageBitmap(ImageUtils.replaceColorPix(this, R.drawable.height_first_icon, themeColor))
        iv_second.setImageBitmap(ImageUtils.replaceColorPix(this, R.drawable.height_second_icon, themeColor))

        tv_measure_method.text = getString(R.string.height_measurement_measure_step_description)
    }

    override fun navigate(intent: Intent) {

    }

    override fun measureFailed() {
        startActivity(BabyHeightMeasureResultActivity.createNoScanIntent(this, true))
    }

    /**
     * Compares the state from NetworkTypeUtil against four values in turn; any other state does
     * nothing. For each match, a true argument finishes the activity and a false one starts the
     * matching settings screen. The parameter shadows the field, so callers pass the value to act
     * on.
     */
    fun dealBleProblem(open_ble_flag: Boolean) {
        val networkType = NetworkTypeUtil.getBleState(ctx)
        if (networkType == NetworkTypeUtil.TYPE_BLE_OFF)
            if (open_ble_flag) finish()
            else startActivity(OpenBleSwitchActivity.createIntent(ctx))
        else if (networkType == NetworkTypeUtil.TYPE_BLUETOOTH_OFF)
            if (open_ble_flag) finish()
            else startActivity(OpenBleSwitchActivity.createIntent(ctx))
        else if (networkType == NetworkTypeUtil.TYPE_GPS_OFF)
            if (open_ble_flag) finish()
            else startActivity(OpenGpsSwitchActivity.createIntent(ctx))
        else if (networkType == NetworkTypeUtil.TYPE_LOCATION_PERMISSION_DENIED)
            if (open_ble_flag) finish()
            else startActivity(OpenLocationPermissionActivity.createIntent(ctx))
    }

    private val mBluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent is ignored.
            intent ?: return
            when (intent.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // Bluetooth is being switched off: ask the user to fix it
                    if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_TURNING_OFF) {
                        // The flag is cleared first so this switch-off always opens a settings
                        // screen rather than closing the activity. It is then set again, so if
                        // Bluetooth is still off on the next resume the activity finishes.
                        open_ble_flag = false
                        dealBleProblem(open_ble_flag)
                        open_ble_flag = true
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both codes must equal 4: a result screen started with REQUEST_CODE that returns result
        // code 4 closes this screen, while any other result keeps it open.
        if (requestCode == REQUEST_CODE && resultCode == REQUEST_CODE)
            finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(mBluetoothReceiver)
    }

    override fun onResume() {
        super.onResume()
        // The failure label is hidden on every return, so it only shows again after a new
        // noScanDevice call.
        tv_measure_failed.visibility = View.INVISIBLE
        dealBleProblem(open_ble_flag)
        open_ble_flag = true
    }

    override fun measureSuccess() {
        tv_measure_failed.visibility = View.INVISIBLE
    }

    override fun showMeasureExceptionView(bean: HeightMeasureResult) {
        // Waits for a result so that onActivityResult can close this screen.
        startActivityForResult(BabyHeightMeasureResultActivity.createResultIntent(this, bean), REQUEST_CODE)
    }

    override fun showMeasureSucceedView(bean: HeightMeasureResult, change_value: Double) {
        startActivityForResult(BabyHeightMeasureResultActivity.createExceptionIntent(this, true, bean, change_value), REQUEST_CODE)
    }

    companion object {
        const val BABY_USER_MODEL = "baby_user_model"
        const val REQUEST_CODE = 4
        /**
         * Stores the baby's UserModel under BABY_USER_MODEL in the intent that starts this
         * activity.
         */
        fun newIntent(context: Context, baby: UserModel): Intent {
            return Intent(context, BabyHeightMeasureActivity::class.java).putExtra(BABY_USER_MODEL, baby)
        }
    }
}
