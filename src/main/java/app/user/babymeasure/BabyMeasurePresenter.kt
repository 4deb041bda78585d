/*
 * Runs a two-step baby weighing on a BLE scale: the first steady reading is kept as a baseline,
 * and the second is compared with it so the difference can be saved as the baby's weight. setView
 * must be called first, because both helper presenters are built lazily from mView. Devices found
 * by scanning go through deviceAppear to the BLE presenter. Its BleView callbacks come back here,
 * and only the unsteady and steady weight callbacks act. The private flags track which stage the
 * weighing is in. resetState clears them and resumes scanning.
 */
package app.user.babymeasure

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.debug.DebugLog
import app.log.Logger
import com.torravel.foreign.measure.presentation.BindDeviceView
import app.measure.adjust.BlePresenter
import app.measure.adjust.ScanDevicePresenter
import com.torravel.foreign.measure.ble.BleServiceLocator
import com.torravel.foreign.measure.view.behaviour.BleView
import app.report.model.MeasureReport
import app.store.BabyRecordStore
import app.measure.adjust.BabyMeasureView
import app.user.onboarding.BabyUtils
import com.torravel.foreign.base.presentation.SetViewPresenter
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.system.model.ble.ScanDevice
import com.torravel.foreign.user.view.activity.BabyMeasureActivity
import com.dravanex.scale.model.BleUser
import measure.store.AppSession
import rx.Observable

class BabyMeasurePresenter(val activity: BabyMeasureActivity) : SetViewPresenter<BindDeviceView>, BleView {
    lateinit var mView: BindDeviceView

    /**
     * Built on first use with this presenter as the BleView that receives scale callbacks.
     * Touching it before setView throws, because mView is lateinit.
     */
    private val mBlePresenter by lazy {
        val blePresenter = BlePresenter(mView, this)
        blePresenter
    }
    private var eventView: BabyMeasureView? = null
    /**
     * Tagged with SCAN_SOURCE and set to list every device, not only ones already known.
     */
    private val mScanDevicePresenter by lazy {
        ScanDevicePresenter(mView).apply {
            setScanTag(SCAN_SOURCE)
            setShowAllDevices(true)
        }
    }

    private var isConnected = false


    /**
     * Baseline from the first steady reading. It stays 0 until that reading arrives.
     */
    private var mFirstMeasureWeight: Float = 0f

    //第一次测量是否完成，第一次测量结束后停止搜索
    private var mFirstMeasureFinish: Boolean = false

    //标识是否开始测量了
    private var mStartMeasured = false

    //判断是否是宝宝的第一次测量
    private var mBabyMeasureFinish = true

    fun resetMeasure() {
        mBlePresenter.start()
        mScanDevicePresenter.start()
    }

    /**
     * Scanning resumes only while the second steady reading is still outstanding.
     */
    override fun onBleEnable() {
        if (!mFirstMeasureFinish) {
            mScanDevicePresenter.resume()
        }
    }


    /**
     * Puts every flag back to its starting value, so the next steady reading becomes a new
     * baseline.
     */
    fun resetState() {
        this.isConnected = false
        this.mFirstMeasureWeight = 0f
        this.mBabyMeasureFinish = true
        this.mFirstMeasureFinish = false
        this.mStartMeasured = false
        restartScan()
    }


    /**
     * Unlike stopBleScan, this also stops the BLE presenter and closes the scanner rather than
     * only stopping it.
     */
    fun pauseScan() {
        mBlePresenter.stop()
        mScanDevicePresenter.close()
    }

    fun restartScan() {
        mBlePresenter.resume()
        mScanDevicePresenter.resume()
    }

    fun stopBleScan() {
        mScanDevicePresenter.stop()
    }

    fun setEventView(eventView: BabyMeasureView) {
        this.eventView = eventView
    }

    override fun disappearBattery() {

    }

    override val curReportData: MeasureReport?
        get() = null

    override fun onNeedUpdateLocalUserInfo(bleUser: BleUser) {

    }

    override fun gotSteadyData(data: MeasuredDataModel) {
        // Clearing this lets the next unsteady weight report a fresh start to the view.
        mStartMeasured = false
        eventView?.gotSteadyWeight(data.weight)

        Logger.logThrowable("测量的重量=" + data.weight)
        // True means no baseline has been taken yet, so this reading becomes the baseline.
        if (mBabyMeasureFinish) {
            mFirstMeasureWeight = data.weight
            //第一次宝宝测量完成之后
            mBabyMeasureFinish = false;
        } else {
            // For example, a baseline of 70 and a second reading of 74.5 give 4.5, which is saved.
            // A second reading of 100 gives 30, which is outside the range and is not saved.
            val weight = Math.abs(data.weight - mFirstMeasureWeight)

            //第二次测量，在2-25之间的，才存，宝宝的总体重
            if (weight in 2f..25f) {
                while (data.weight > 250) {
                    data.weight = data.weight / 10
                }
                data.dataType = 0
                // The stored and broadcast weight is the difference, not the raw scale reading.
                data.weight = weight

                //插入宝宝的测量数据，并同步
                AppSession.MeasureDataRepository.saveMeasuredData(ctx, data)
                // Syncs the baby's record using the difference as the weight, keyed by the
                // reading's userId.
                BabyUtils.syncBabyRecord(data.userId, weight)

                BabyRecordStore.uploadBabyRecord()

                Logger.logThrowable("宝宝的重量=$weight")

                //更新宝宝测量数据
                val updateIntent = Intent("broadcast_baby_measure_data_update")
                // Listeners receive the whole data model with the weight already replaced by the
                // difference.
                updateIntent.putExtra("extra_baby_measure_data", data)
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(updateIntent)
            }

            // Runs whether or not the difference was in range, so any second steady reading ends
            // the weighing.
            mFirstMeasureFinish = true;
            stopBleScan()
        }
    }

    override fun onDeviceReady(mac: String?) {

    }

    override fun onConnectDevice() {

    }

    override fun onError() {

    }

    override fun onConnected() {

    }

    override fun onStartTransfer(isInit: Boolean) {

    }

    override fun gotUnsteadyWeight(weight: Float, isEightScale: Boolean, isHeightWeightScale: Boolean) {
        // Only the first unsteady weight after a start or a steady reading notifies the view.
        if (!mStartMeasured) {
            mStartMeasured = true
            DebugLog.logDebug("BabyMeasurePresenterImpl", "宝宝开始测量")
            eventView?.onStartTransfer()
        }
    }

    override fun gotUnsteadyHeight(height: Float, isEightScale: Boolean) {

    }

    override fun showBatteryLevel(batteryLevel: Int) {

    }

    override fun gotMeasuredIndicator(reportData: MeasureReport) {

    }

    override fun onDisconnected() {

    }

    override fun onMeasureComplete() {

    }

    override fun cancelAnim() {

    }

    override fun onBleDisabled() {

    }

    override fun onConnecting() {

    }

    override fun onDeviceLowPower() {

    }

    override fun onMaybeMeasureException(): Observable<Boolean> {
        val callback = BleServiceLocator.getMeasureCallback()
        // Falls back to emitting true when there is no callback or its isFinished returns null.
        if (callback != null) {
            val observable = callback.isFinished()
            if (observable != null) {
                return observable
            }
        }
        return Observable.just(true)
    }

    override fun onMaybeMeasureExceptionDialogClick() {

    }

    override fun onNetWorkAvailable() {

    }

    override fun onMeasureBodyFat(isHeightWeightScale: Boolean) {

    }

    override val ctx: Context
        get() = activity.context


    override fun setView(view: BindDeviceView) {
        mView = view
    }

    fun deviceAppear(scanDevice: ScanDevice) {
        DebugLog.logDebug("BabyMeasurePresenterImpl", "scanDevice----" + scanDevice.mac + "-----" + scanDevice.internalModel)
        // Data scanning starts only if the device is a target and the BLE presenter agrees to
        // start business with it.
        if (mBlePresenter.isTargetDevice(scanDevice) && mBlePresenter.startBusiness(scanDevice)) {
            mScanDevicePresenter.startMeasureDeviceData()
        }
    }


    companion object {
        const val SCAN_SOURCE = "baby_measure_scan"
    }
}
