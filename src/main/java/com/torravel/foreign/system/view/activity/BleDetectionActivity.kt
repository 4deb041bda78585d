/*
 * Runs a Bluetooth scale detection screen. It scans for a scale, starts a measuring session with a
 * suitable device, and opens BleDetectionResultActivity with a success flag and a check code.
 * initData registers a local broadcast receiver, binds the views, tints the bitmaps and starts the
 * scan, detection and BLE presenters, and onDestroy stops them all. Outcomes arrive through
 * presenter callbacks (measured data, device ready, BLE disabled) or broadcasts (scan timeout,
 * check code), and every one goes through finishDetection, where the isHasResult flag lets only
 * the first outcome open the result screen. A 30-second timer started in onConnectDevice reports
 * success with code 0 if no other outcome comes first.
 */
package com.torravel.foreign.system.view.activity

import android.Manifest
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.log.Logger
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.domain.measure.TorraVelDevice
import device.repo.DeviceBindRepository
import app.debug.DebugLog
import com.torravel.foreign.measure.ble.BleServiceLocator
import com.torravel.foreign.measure.model.MeasuredDataModel
import app.permission.PermissionHelper
import com.torravel.foreign.measure.presentation.BindDeviceView
import app.measure.adjust.BlePresenter
import app.measure.adjust.ScanDevicePresenter
import com.torravel.foreign.measure.view.behaviour.BleView
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.other.widget.dialog.BaseDialog
import app.report.model.MeasureReport
import com.torravel.foreign.system.model.ble.ScanDevice
import com.torravel.foreign.system.presentation.impl.BleDetectionPresenterImpl
import app.ble.detection.view.BleDetectionPresenterView
import com.torravel.foreign.user.model.CurUser
import com.dravanex.scale.model.BleUser
import com.dravanex.weight_health.R
import rx.Observable

class BleDetectionActivity : BaseActivity(), BleDetectionPresenterView, BindDeviceView, BleView {
    lateinit var mBleDetectionStateTv: TextView
    lateinit var mBleDetectionStateIv: ImageView
    lateinit var mCircleIv: ImageView
    private lateinit var mDetectionBleBitmap: Bitmap
    private lateinit var mDetectionCircleBitmap: Bitmap
    /**
     * Lazy, so the presenter is built on first use in initData, after the activity itself exists.
     */
    private val mPresenter by lazy {
        BleDetectionPresenterImpl(this)
    }
    /**
     * Set up eagerly at construction: no reconnect, not bindable, tagged with SCAN_ACTION_TAG, and
     * a timeout of 20 * 1000L = 20000 ms.
     */
    private val mScanPresenter = ScanDevicePresenter(this).apply {
        setAllowReconnect(false)
        setScanTag(SCAN_ACTION_TAG)
        setBindable(false)
        setTimeout(20 * 1000L)
    }
    private val mBlePresenter by lazy {
        BlePresenter(this, this)
    }
    private val mTorraVelDeviceRepositoryImpl by lazy {
        DeviceBindRepository()
    }

    /**
     * The callback returns false and handles no messages, so this handler only posts and removes
     * the measurement timeout runnable.
     */
    private val mHandler = Handler(Handler.Callback {
        return@Callback false
    })

    private val MEASURE_OVER_TIME: Long = 30 * 1000L
    /**
     * A single lazy instance matters because removeCallbacks matches the exact Runnable that was
     * posted, so a fresh instance would never cancel a pending timeout.
     */
    private val measureOverTimeAction by lazy {
        Runnable {
            DebugLog.logDebug("BleDetectionActivity", "异常      1")
            finishDetection(true, 0)
        }
    }

    /**
     * Always null on this screen.
     */
    override val curReportData: MeasureReport? = null
    private var jumpType = 0


    /**
     * Reads the master user's bound devices by server id; the !! throws if there is no master
     * user. deviceAppear calls this twice for each scanned device.
     */
    private fun getAllMyDevice(): List<TorraVelDevice> {
        return mTorraVelDeviceRepositoryImpl.listByUser(CurUser.getMasterUser()!!.serverId)
    }

    override val resId: Int
        get() = R.layout.activity_ble_detection

    override fun initData() {
        // Passed on unchanged to the result screen, and 0 when the extra is absent.
        jumpType = intent.getIntExtra(JUMP_TYPE, 0)
        Logger.setFileEnabled(true)
        // errorReceiver compares against these same action strings, so renaming one here means
        // renaming it there too.
        val intentFilter = IntentFilter().apply {
            addAction("com.dravanex.ble.BROADCAST_CONNECT_OUTTIME")
            addAction("broadcast_scan_over_time")
            addAction("ACTION_BLE_CHECK_EXCEPTION")
        }
        // Local registration, so only broadcasts sent inside this process arrive; onDestroy
        // unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(errorReceiver, intentFilter)
        titleBar?.apply {
            backBtn.setImageResource(R.drawable.icon_back_x)
            backBtn.setOnClickListener {
                finish()
                overridePendingTransition(R.anim.anim_default_none, R.anim.alpha_out)
            }
        }
        mBleDetectionStateTv = findViewById(R.id.ble_detection_state_tv)
        mBleDetectionStateIv = findViewById(R.id.ble_detection_state_iv)
        mCircleIv = findViewById(R.id.circle_iv)
        // Must run before showDetection can be reached, because the bitmap fields are lateinit and
        // reading them earlier would throw.
        loadDetectionBitmaps()
        // The screen starts on the "please weigh" prompt; the detection visuals replace it only
        // once deviceAppear starts a session.
        mScanPresenter.controlBle()
        mScanPresenter.registerBroadcast()
        mPresenter.start()
        mBlePresenter.start()
        showPlzWeight()
    }

    private fun loadDetectionBitmaps() {
        // Both drawables are decoded and passed through ImageUtils.replaceColorPixExceptWhite with
        // the theme colour, then kept for reuse by showDetection.
        mDetectionBleBitmap = ImageUtils.replaceColorPixExceptWhite(
            BitmapFactory.decodeResource(
                resources,
                R.drawable.detection_ble
            ),
            themeColor
        )


        mDetectionCircleBitmap = ImageUtils.replaceColorPixExceptWhite(
            BitmapFactory.decodeResource(
                resources,
                R.drawable.detection_circle
            ),
            themeColor
        )
    }

    override val ctx: Context
        get() = this

    private fun showDetection() {
        mBleDetectionStateTv.text = getString(R.string.detecting)
        mBleDetectionStateIv.visibility = View.VISIBLE
        mBleDetectionStateIv.setImageBitmap(mDetectionBleBitmap)

        // Clearing first stops a second call from leaving the previous rotation in place, and the
        // bitmap replaces the frame animation set by showPlzWeight.
        mCircleIv.clearAnimation()
        mCircleIv.setImageBitmap(mDetectionCircleBitmap)
        mCircleIv.startAnimation(
            AnimationUtils.loadAnimation(
                context,
                R.anim.loading_animation
            )
        )
    }

    private fun showPlzWeight() {
        mBleDetectionStateTv.text = getString(R.string.device_weightup_title)
        mBleDetectionStateIv.visibility = View.GONE

        // The cast below needs anim_plz_weight to load as an AnimationDrawable; any other drawable
        // type throws ClassCastException.
        mCircleIv.setImageResource(R.drawable.anim_plz_weight)
        (mCircleIv.drawable as AnimationDrawable).start()
    }

    override fun onGetBleLocationPermission(): Observable<Boolean> {
        return PermissionHelper.PermissionUtil.request(
            this,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION

        )
    }

    override fun isHaveBleLocation(): Boolean {
        // Returns true only when both coarse and fine location are granted.
        return PermissionHelper.PermissionUtil.check(
            this,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) && PermissionHelper.PermissionUtil.check(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    override fun onMaybeMeasureException(): Observable<Boolean> {
        // When there is no current BLE service, this emits true.
        return BleServiceLocator.currentService()?.isFinished() ?: Observable.just(true)
    }

    override fun onFailBleNoLocation(dialogButtonClickListener: BaseDialog.OnButtonClickListener): Dialog {
        return PermissionHelper.showNeedBleLocationDialog(this, dialogButtonClickListener)
    }

    override fun startScan() {

    }

    override fun stopScan() {
    }

    override fun gpsChange() {
    }

    override fun navigate(intent: Intent) {
    }

    override fun navigateAndFinish() {
    }

    override fun onBleEnable() {
    }

    override fun onBleDisabled() {
        // Turning Bluetooth off ends detection as a failure with check code 1200.
        finishDetection(false, 1200)
    }

    override fun bleClosed() {
    }

    override fun cancelAnim() {
    }

    override fun disappearBattery() {
    }

    /**
     * Public entry that always reports failure with the given code.
     */
    fun checkResult(checkCode : Int){
        finishDetection(false, checkCode)
    }


    override fun showBatteryLevel(batteryLevel: Int) {
    }


    private val errorReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // An intent with no action is ignored.
            if (intent?.action == null) return
            when (intent.action) {
                "com.dravanex.ble.BROADCAST_CONNECT_OUTTIME" -> {
                    DebugLog.logDebug("BleDetectionActivity", "异常      2")
                }
                "broadcast_scan_over_time" -> {
                    DebugLog.logDebug(javaClass.simpleName, "扫描超时")
                    DebugLog.logDebug("BleDetectionActivity", "异常      3")
                    // A scan timeout is reported as a failure with check code 1213.
                    finishDetection(false, 1213)
                }
                "ACTION_BLE_CHECK_EXCEPTION" -> {
                    val int = intent.getIntExtra("EXTRA_BLE_CHECK_CODE", 0)
                    DebugLog.logDebug(javaClass.simpleName, "错误码----$int")
                    // A missing extra reads as 0, which is treated as no error and dropped.
                    if(int == 0) return
                    checkResult(int)
                }
            }
        }
    }

    override fun onDestroy() {
        Logger.setFileEnabled(false)
        // Removing the pending timeout first keeps it from firing and opening the result screen
        // after the activity is gone.
        mHandler.removeCallbacks(measureOverTimeAction)
        isHasResult = false
        mPresenter.stop()
        mScanPresenter.close()
        mBlePresenter.stop()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(errorReceiver)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        mScanPresenter.onResume()
        mBlePresenter.resume()
    }

    override fun onStop() {
        super.onStop()
        // Scanning pauses in onStop but resumes in onResume, so it restarts whenever the screen is
        // shown again.
        mScanPresenter.onPause()
    }

    /**
     * finishDetection already removes the timeout; the second removal does nothing.
     */
    override fun gotMeasuredIndicator(reportData: MeasureReport) {
        finishDetection(true, 0)
        mHandler.removeCallbacks(measureOverTimeAction)
    }

    override fun gotUnsteadyHeight(height: Float, isEightScale: Boolean) {
    }

    override fun gotUnsteadyWeight(weight: Float, isEightScale: Boolean, isHeightWeightScale: Boolean) {
        finishDetection(true, 0)
        mHandler.removeCallbacks(measureOverTimeAction)
    }

    override fun onMeasureComplete() {
    }

    override fun gotSteadyData(data: MeasuredDataModel) {

    }

    override fun deviceAppear(scanDevice: ScanDevice) {
        // With bound devices, only a scanned device whose mac matches one of them starts a
        // session. With none, any scanned device is tried. Measuring starts and the detection UI
        // shows only when startBusiness returns true.
        if (getAllMyDevice().isNotEmpty()) {
            val find = getAllMyDevice().find { it.mac == scanDevice.mac }
            find?.let {
                if (mBlePresenter.startBusiness(scanDevice)) {
                    mScanPresenter.startMeasureDeviceData()
                    showDetection()
                }
            }

        } else {
            if (mBlePresenter.startBusiness(scanDevice)) {
                mScanPresenter.startMeasureDeviceData()
                showDetection()
            }
        }
    }

    override fun onConnecting() {
    }

    override fun onConnected() {
    }

    override fun onDeviceReady(mac: String?) {
        finishDetection(true, 0)
        mHandler.removeCallbacks(measureOverTimeAction)
    }

    override fun onNeedUpdateLocalUserInfo(bleUser: BleUser) {
    }


    override fun onError() {
        DebugLog.logDebug("BleDetectionActivity", "异常      4")
    }

    override fun onDisconnected() {
        DebugLog.logDebug("BleDetectionActivity", "异常      5")
    }

    override fun onDeviceLowPower() {

    }

    override fun onStartTransfer(isInit: Boolean) {
    }

    override fun onMeasureBodyFat(isHeightWeightScale: Boolean) {

    }

    // Starts the measurement timeout once a device connection is started
    override fun onConnectDevice() {
        // Each call posts one more delayed runnable, and a single removeCallbacks clears every
        // pending copy of it.
        mHandler.postDelayed(measureOverTimeAction, MEASURE_OVER_TIME)
    }

    override fun onNetWorkAvailable() {
    }

    /**
     * Set by the first finishDetection call and reset only in onDestroy, so each screen shows at
     * most one result.
     */
    private var isHasResult = false
    private fun finishDetection(isSuccess: Boolean, checkCode: Int) {
        // The lock makes the check and the set one step. Example: Bluetooth turns off (code 1200)
        // and the timeout fires later; only the 1200 failure opens the result screen, and the
        // timeout call finds isHasResult already true.
        synchronized(this) {
            if (!isHasResult) {
                isHasResult = true
                mHandler.removeCallbacks(measureOverTimeAction)
                Logger.error("checkcode =$checkCode")
                startActivity(BleDetectionResultActivity.createIntent(this, isSuccess, checkCode,jumpType))
            }
        }
    }

    override fun onMaybeMeasureExceptionDialogClick() {

    }

    companion object {
        const val SCAN_ACTION_TAG = "ble_detection_activity_scan"
        const val JUMP_TYPE = "JUMP_TYPE"
        /**
         * Without a jumpType argument the extra is stored as 0, the same default initData uses
         * when reading it.
         */
        fun createIntent(context: Context, jumpType: Int = 0): Intent {
            return Intent(context, BleDetectionActivity::class.java).putExtra(JUMP_TYPE, jumpType)

        }
    }
}
