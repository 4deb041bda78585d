/*
 * Shows a pairing hint screen with a bouncing image while it scans over Bluetooth for the one
 * scale passed in the intent bundle. initData reads the device model, starts a BlePresenter and
 * either scans at once or, for eight-electrode and height-weight scales, fetches network info
 * first and scans only after that succeeds. deviceAppear connects when a scanned device matches
 * the model's MAC and BlePresenter accepts it. onDeviceReady then hands the same bundle on to
 * PairNetScaleActivity. Two receivers close the screen on a local finish broadcast or open
 * PairExceptionActivity when Bluetooth turns off.
 */
package com.torravel.foreign.measure.view.view

import android.Manifest
import android.animation.ObjectAnimator
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.yolanda.health.qnbaselibrary.utils.DensityUtils
import app.system.config.SystemConfigStore
import com.torravel.foreign.measure.ble.BleServiceLocator
import com.torravel.foreign.measure.bean.WspNetWorkInfoBean
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.measure.presentation.BindDeviceView
import app.measure.adjust.BlePresenter
import app.measure.adjust.ScanDevicePresenter
import app.permission.PermissionHelper
import com.torravel.foreign.system.permission.PermissionUtil
import com.torravel.foreign.measure.view.behaviour.BleView
import app.measure.adddata.PairTipsPresenter
import app.measure.adddata.PairTipsView
import com.torravel.foreign.other.widget.dialog.BaseDialog
import app.report.model.MeasureReport
import com.torravel.foreign.system.model.ble.ScanDevice
import com.torravel.health.base.KotlinActivityWithPresenter
import com.dravanex.scale.model.BleUser
import com.dravanex.weight_health.R
import org.jetbrains.anko.imageResource
import rx.Observable

/**
 * Acts as the view for ScanDevicePresenter, BlePresenter and PairTipsPresenter at once, so most
 * callbacks are empty and only the scan, connect and network-info paths do work.
 */
class PairTipsActivity : KotlinActivityWithPresenter<ScanDevicePresenter, BindDeviceView>(), BindDeviceView, BleView, PairTipsView {
    companion object {
        const val scanKey = "pair_tips_activity_scan"
        const val EXTRA_BUNDLE = "extra_model"
        /**
         * The bundle must itself hold the TorraVelDeviceModel under EXTRA_BUNDLE, plus "wifi_name"
         * and "wifi_psw", because initData reads those keys back out of it.
         */
        fun newIntent(context: Context, bundle: Bundle): Intent {
            return Intent(context, PairTipsActivity::class.java)
                .putExtra(PairTipsActivity.EXTRA_BUNDLE, bundle)

        }
    }
    /**
     * Always null here, since this screen produces no measurement report.
     */
    override val curReportData: MeasureReport? = null
    private lateinit var torraVelDeviceModel: TorraVelDeviceModel
    private lateinit var blePresenter: BlePresenter
    private var wifiName="";
    private var wifiPsw="";

    override fun initData() {
        val data=intent.getBundleExtra(EXTRA_BUNDLE)
        // Throws if the model is absent from the bundle, so callers must build the intent with
        // newIntent and a complete bundle.
        torraVelDeviceModel=data.getParcelable<TorraVelDeviceModel>(EXTRA_BUNDLE)!!
        // getString returns null for a missing key, and toString() then gives the text "null", not
        // an empty string.
        wifiName=data.getString("wifi_name").toString();
        wifiPsw=data.getString("wifi_psw").toString()
        // blePresenter must exist before onResume, onDisconnected and onDestroy use it; initData
        // running first guarantees that.
        blePresenter = BlePresenter(this, this)
        blePresenter.start()
        presenter.initData()
        // Height-weight scales ask the presenter for both weight and height; every other model
        // asks for neither.
        if (torraVelDeviceModel.isHeightWeightScale) {
            presenter.setNeedWeight(true)
            presenter.setNeedHeight(true)
        } else {
            presenter.setNeedWeight(false)
            presenter.setNeedHeight(false)
        }
        //这些秤型先获取服务器信息，其余直接扫描
        if(torraVelDeviceModel.isEightScale|| torraVelDeviceModel.isHeightEightScale||torraVelDeviceModel.isHeightWeightScale){
            // The scan is started later by onFetchApplyNetworkInfoSuccess;
            // onFetchApplyNetworkInfoFailure closes the screen instead.
            pairTipsPresenter.fetchApplyNetworkInfo(torraVelDeviceModel)
        }else{
            presenter.startScan()
        }

    }


    override fun onGetBleLocationPermission(): Observable<Boolean> {
        return PermissionUtil.request(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    override fun onStartTransfer(isInit: Boolean) {

    }



    override fun onNetWorkAvailable() {

    }

    override fun gpsChange() {
    }

    /**
     * Returns true only when both coarse and fine location are granted.
     */
    override fun isHaveBleLocation(): Boolean {
        return PermissionUtil.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) && PermissionUtil.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * With no measure callback registered this reports true.
     */
    override fun onMaybeMeasureException(): Observable<Boolean> {
        return BleServiceLocator.getMeasureCallback()?.isFinished() ?: Observable.just(true)
    }

    private lateinit var pairTipTv: TextView
    private lateinit var pairTipIv: ImageView
    private lateinit var tipsLl: LinearLayout

    override fun initView() {
        setContentView(R.layout.activity_pair_tips)
        mTitleBar = findViewById(R.id.titleBar)
        mTitleBar?.let {
            it.backBtn.imageResource = R.drawable.icon_back_x
            it.setOnBackClickListener {
                finish()

            }
        }

        pairTipTv = findViewById(R.id.pair_tip_tv)
        pairTipIv = findViewById(R.id.pair_tip_Iv)
        tipsLl = findViewById(R.id.tipsLl)

        // Both receivers are unregistered in onDestroy, so this pairing must stay balanced.
        LocalBroadcastManager.getInstance(this).registerReceiver(mFinishReceiver, IntentFilter("broadcast_tip_finish"))
        registerReceiver(mBluetoothReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        // initData runs first; the lazy animator reads pairTipIv, built here.
        anim.start()

    }


    override fun onError() {
        Log.e("PairTips","onError")
    }

    override fun onFetchApplyNetworkInfoFailure() {
        finish()
    }

    override fun navigateAndFinish() {

    }

    override fun cancelAnim() {

    }

    override fun onDeviceLowPower() {

    }

    override fun onMaybeMeasureExceptionDialogClick() {

    }

    /**
     * The scan is stopped, then restarted only if blePresenter still reports a connection.
     */
    override fun onDisconnected() {
        Log.e("PairTips","onDisconnected")
        presenter.stopScan()
        if(blePresenter.isConnected){
            presenter.startScan()
        }
    }

    override fun bleClosed() {

    }

    override fun gotMeasuredIndicator(reportData: MeasureReport) {
    }

    override fun gotSteadyData(data: MeasuredDataModel) {
    }

    override fun gotUnsteadyWeight(weight: Float, isEightScale: Boolean, isHeightWeightScale: Boolean) {
        Log.e("PairTips","gotUnsteadyWeight")
    }

    override fun gotUnsteadyHeight(height: Float, isHeightEightScale: Boolean) {
        Log.e("PairTips","gotUnsteadyHeight")
    }


    override fun disappearBattery() {
    }

    override fun showBatteryLevel(batteryLevel: Int) {
    }

    /**
     * Any component that sends the "broadcast_tip_finish" local broadcast closes this screen.
     */
    private val mFinishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "broadcast_tip_finish") {
                finish()
            }
        }
    }

    private val mBluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                // A missing state extra reads as 0, which is not STATE_OFF, so it is ignored.
                // Bluetooth turning off opens the exception screen on top of this one without
                // finishing it.
                val bluetoothStatus = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)
                if (bluetoothStatus == BluetoothAdapter.STATE_OFF) {
                    startActivity(PairExceptionActivity.createIntent(this@PairTipsActivity))
                }
            }
        }
    }

    /**
     * The animator and blePresenter are stopped before super.onDestroy, and the receivers are
     * unregistered after it.
     */
    override fun onDestroy() {
        anim.cancel()
        blePresenter.destroy()
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFinishReceiver)
        unregisterReceiver(mBluetoothReceiver)
    }

    override fun onStop() {
        super.onStop()
        presenter.onPause()
    }

    /**
     * Built on first access, after initView has found pairTipIv. The image moves
     * DensityUtils.dp(20f) down over 300 ms and back over 300 ms, repeating until cancel.
     */
    private val anim: ObjectAnimator by lazy {
        val animator = ObjectAnimator.ofFloat(pairTipIv,
                "translationY", 0f, DensityUtils.dp(20f) * 1f).apply {
            duration = 300
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
        }
        animator
    }

    override fun onBleEnable() {
        pairTipTv.text = getString(R.string.weightunit_onbrightScale)
    }


    override fun onConnected() {
        Log.e("PairTips","onConnected")
    }

    /**
     * Created with the activity itself, with mNeedInit set to false and the companion scanKey
     * value assigned before initData calls into it.
     */
    override val presenter: ScanDevicePresenter =
        ScanDevicePresenter(this).apply {
            mNeedInit = false
            scanKey = PairTipsActivity.scanKey
        }

    /**
     * Lazy, so it is only created when initData first fetches network info.
     */
    private val pairTipsPresenter by lazy { PairTipsPresenter(this) }

    /**
     * The mac argument is ignored. The original bundle is re-read, so the next screen receives the
     * same device model and wifi entries.
     */
    override fun onDeviceReady(mac: String?) {
        val data=intent.getBundleExtra(EXTRA_BUNDLE)
        startActivity(PairNetScaleActivity.newIntent(this,data))

    }

    override fun onFailBleNoLocation(dialogButtonClickListener: BaseDialog.OnButtonClickListener): Dialog {
       return PermissionHelper.createDialog(this,dialogButtonClickListener)
    }


    override fun onConnecting() {

    }

    override fun onConnectDevice() {

    }

    /**
     * The three values are stored in SystemConfigStore before scanning starts, so they are saved
     * before any device can be found or connected.
     */
    override fun onFetchApplyNetworkInfoSuccess(wspNetWorkInfoBean: WspNetWorkInfoBean) {
        SystemConfigStore.saveValue("server_url", wspNetWorkInfoBean.serverUrl)
        SystemConfigStore.saveValue("ota_url", wspNetWorkInfoBean.otaUrl)
        SystemConfigStore.saveValue("secret_key", wspNetWorkInfoBean.secretKey)
        presenter.startScan()
    }


    override fun onNeedUpdateLocalUserInfo(bleUser: BleUser) {

    }

    override fun onMeasureBodyFat(isHeightWeightScale: Boolean) {
    }

    override fun onMeasureComplete() {
    }

    /**
     * Both presenters are resumed here, but onStop pauses only the scan presenter.
     */
    override fun onResume() {
        super.onResume()
        presenter.onResume()
        blePresenter.resume()
    }

    override fun onBleDisabled() {
    }

    /**
     * A device leads to connect only when its MAC equals the model's MAC and BlePresenter also
     * reports it as the target.
     */
    override fun deviceAppear(scanDevice: ScanDevice) {
        if (scanDevice.mac == this.torraVelDeviceModel.mac) {
            if (blePresenter.isTargetDevice(scanDevice)) {
                presenter.connect()
            }
        }
    }

    override fun startScan() {

    }

    override fun stopScan() {

    }

}
