/*
 * Runs a baby weighing screen. It scans for a scale over Bluetooth and connects to the matching
 * device. While the weight settles it shows the readings, and once a steady reading arrives it
 * stores and shares it. The activity must call setView first, then initData and the lifecycle
 * hooks, which drive two lazily built helpers. BLE events come back through the BleView overrides,
 * and screen updates go to an optional view set with setEventView.
 */
package app.user.babymeasure

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.log.Logger
import com.torravel.foreign.base.presentation.SetViewPresenter
import app.debug.DebugLog
import com.torravel.foreign.measure.ble.BleServiceLocator
import app.measure.store.MeasureDataRepository
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.measure.presentation.BindDeviceView
import app.measure.adjust.BlePresenter
import app.measure.adjust.ScanDevicePresenter
import com.torravel.foreign.measure.view.behaviour.BleView
import com.torravel.foreign.measure.view.view.ValueCallback
import app.report.model.MeasureReport
import com.torravel.foreign.system.model.ble.ScanDevice
import app.user.onboarding.BabyUtils
import com.torravel.foreign.user.model.CurUser
import com.torravel.foreign.user.model.UserModel
import app.store.BabyRecordStore
import com.torravel.foreign.user.view.activity.BabyOneselfMeasureActivity
import com.torravel.foreign.user.view.behaviour.BabyOneselfMeasureView
import com.dravanex.scale.model.BleScaleData
import com.dravanex.scale.model.BleUser
import rx.Observable
import java.util.Date

/**
 * Acts both as the presenter for a BindDeviceView and as the BleView that its own BlePresenter
 * reports back to.
 */
class BabyOneselfMeasurePresenterImpl(
    val activity: BabyOneselfMeasureActivity
) : SetViewPresenter<BindDeviceView>, BleView {
    override val ctx: Context
        get() = activity.context

    override val curReportData: MeasureReport?
        get() = null

    fun onStop() {
        mScanDevicePresenter.stop()
    }

    fun onDestroy() {
        mBlePresenter.stop()
    }

    /**
     * Both lazy presenters are built from this, so setView must run before any lifecycle call;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mView: BindDeviceView

    override fun setView(view: BindDeviceView) {
        mView = view
    }

    /**
     * Passes this object as the BleView, so weight and connection events return to the overrides
     * below.
     */
    private val mBlePresenter: BlePresenter by lazy {
        BlePresenter(mView, this)
    }

    /**
     * Shows every device, leaving the choice of target to deviceAppear.
     */
    private val mScanDevicePresenter by lazy {
        ScanDevicePresenter(mView).apply {
            setScanTag(SCAN_TAG)
            setShowAllDevices(true)
        }
    }

    override fun cancelAnim() {
        mBabyMeasureView?.onStartTransfer()
    }

    override fun gotMeasuredIndicator(reportData: MeasureReport) {

    }


    override fun gotSteadyData(data: MeasuredDataModel) {
        measureFinish(data)
    }

    /**
     * A steady reading is saved locally and synced into the baby record by user id and weight. The
     * record is then uploaded and announced by local broadcast before the screen is told the
     * measurement is finished.
     */
    private fun measureFinish(measuredData: MeasuredDataModel) {
        // The same object is saved and broadcast, so both carry type 0.
        measuredData.dataType = 0
        MeasureDataRepository.saveMeasuredData(ctx, measuredData)
        BabyUtils.syncBabyRecord(measuredData.userId, measuredData.weight)
        BabyRecordStore.uploadBabyRecord()
        Logger.logThrowable("宝宝的重量=${measuredData.weight}")
        // Only receivers in this app's process get the broadcast, and they read the full model
        // from the extra.
        val intent = Intent("broadcast_baby_measure_data_update")
        intent.putExtra("extra_baby_measure_data", measuredData)
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent)
        mBabyMeasureView?.measureFinish()
    }


    override fun gotUnsteadyHeight(height: Float, isEightScale: Boolean) {
    }

    /**
     * Only weight and the height-weight flag reach the screen; isEightScale is not passed on.
     */
    override fun gotUnsteadyWeight(weight: Float, isEightScale: Boolean, isHeightWeightScale: Boolean) {
        mBabyMeasureView?.gotUnsteadyWeight(weight, isHeightWeightScale)
    }


    override fun onStartTransfer(isInit: Boolean) {
    }

    //宝宝测量页蓝牙成功连接回调
    override fun onConnected() {
    }

    override fun onDeviceReady(mac: String?) {
    }

    override fun onConnecting() {
    }

    override fun onDisconnected() {
    }

    override fun onDeviceLowPower() {
    }

    override fun disappearBattery() {
    }

    override fun onMeasureComplete() {
    }

    /**
     * With no measure callback registered, this reports false at once.
     */
    override fun onMaybeMeasureException(): Observable<Boolean> {
        return BleServiceLocator.getMeasureCallback()?.isFinished() ?: Observable.just(false)
    }

    override fun onMaybeMeasureExceptionDialogClick() {
        //retry
        BleServiceLocator.getMeasureCallback()?.reset()
    }


    override fun onNeedUpdateLocalUserInfo(bleUser: BleUser) {

    }

    override fun onConnectDevice() {
    }

    override fun onMeasureBodyFat(isHeightWeightScale: Boolean) {
        mBabyMeasureView?.hideProgress()
    }

    override fun onBleEnable() {
    }

    override fun onBleDisabled() {
    }

    override fun onNetWorkAvailable() {
    }


    /**
     * Null until setEventView runs; every call on it is null-safe, so earlier events are ignored.
     */
    private var mBabyMeasureView: BabyOneselfMeasureView? = null

    override fun showBatteryLevel(batteryLevel: Int) {

    }

    fun onResume() {
        mBlePresenter.resume()
        mScanDevicePresenter.resume()
    }

    fun setEventView(view: BabyOneselfMeasureView) {
        mBabyMeasureView = view
    }


    fun initData() {
        mBlePresenter.start()
        mScanDevicePresenter.start()
        mScanDevicePresenter.setDeviceAppeared(false)
    }

    /**
     * Every scan result is logged. Connection and device-data measurement start only for a device
     * that BlePresenter accepts as its target.
     */
    fun deviceAppear(scanDevice: ScanDevice) {
        DebugLog.logDebug(
            "BabyOneselfMeasurePresenterImpl",
            "scanDevice----" + scanDevice.mac + "-----" + scanDevice.internalModel
        )
        if (mBlePresenter.isTargetDevice(scanDevice)) {
            mBabyMeasureView?.onConnecting()
            mBlePresenter.startBusiness(scanDevice)
            mScanDevicePresenter.startMeasureDeviceData()
        }
    }

    /**
     * 宝宝测量值满足要求后回调
     */
    class BabyMeasureCallback : ValueCallback {
        /**
         * Wraps the value as scale data with method 0, the current time and the device MAC, then
         * builds a measured model for the baby user.
         */
        override fun onValue(deviceMac: String, value: Double) {
            val ms = MeasuredDataModel()
            val scanDataModel = BleScaleData()
            scanDataModel.method = 0
            scanDataModel.measureTime = Date()
            scanDataModel.mac = deviceMac
            scanDataModel.weight = value
            // Throws NullPointerException when no baby user is set.
            val user: UserModel = CurUser.getBabyUser()!!
            ms.initFromScaleData(scanDataModel, user)
        }
    }

    override fun onError() {

    }


    companion object {
        const val SCAN_TAG = "baby_oneself_measure_scan"
    }
}
