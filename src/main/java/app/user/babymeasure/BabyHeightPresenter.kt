/*
 * Drives a baby height measurement screen: it scans for height devices over Bluetooth, starts a
 * measurement with the first matching device and hands the result to the view. Scan and
 * measurement events arrive as local broadcasts registered in initData, and their two receivers
 * update the shared flags scanning, connect and measureFinish and the connectingDevice slot. Timed
 * work runs on uiHandler: startBleScan posts a delayed start and a cycle that either restarts the
 * scan while a device is connected or ends it and reports that no device was found. onResume and
 * onPause start and stop scanning, and onDestroy unregisters both receivers and drops every
 * pending callback. After a device's first result, if no binding exists for its mac and user, its
 * device info is looked up and saved.
 */
package app.user.babymeasure

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.height.ble.HeightBleServiceManager
import device.repo.DeviceBindRepository
import com.torravel.foreign.domain.measure.BabyMeasureEntity
import app.domain.user.repository.RecordStore
import app.debug.DebugLog
import app.height.ble.HeightBroadcastScanner
import app.height.util.HeightUtils
import app.log.BluetoothStateChecker
import com.torravel.foreign.measure.bizcase.BleCase
import app.user.account.BabyHeightMeasureView
import com.torravel.foreign.base.DefaultSubscriber
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.measure.model.DeviceInfoModel
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.system.model.ble.ScanDevice
import com.torravel.foreign.user.model.CurUser
import com.dravanex.qnble.scanner.BleScanService
import com.dravanex.qnble.scanner.ScanResult
import com.dravanex.qnheightdecoder.model.HeightMeasureResult
import com.dravanex.qnheightdecoder.model.HeightUser
import kotlin.math.abs

class BabyHeightPresenter(view: BabyHeightMeasureView) : Presenter<BabyHeightMeasureView>(view){
    private val tag = "BabyHeightMeasurePresenterImpl"

    var deviceRepository = BleCase()

    /**
     * Must be assigned before any scan is started or stopped, or before a start or stop broadcast
     * arrives, because reading it earlier throws; broadcasts that carry a different scan id are
     * ignored.
     */
    lateinit var scanId: String
    /**
     * Device and failure broadcasts, and the no-device view from endScanAction, are dropped while
     * this is false.
     */
    var isVisible = false

    /**
     * Holds the single device being measured; while it is non-null, handleScanResult ignores other
     * devices, and only startBleScan resets it.
     */
    var connectingDevice: ScanDevice? = null


    /**
     * Keyed by mac and filled only with devices whose info lookup returned a model; cleared on
     * each resume.
     */
    private val scanDevices = HashMap<String, ScanDevice>()
    /**
     * Bound to the looper of the thread that builds the presenter, so every posted runnable runs
     * on that thread.
     */
    val uiHandler = Handler(Looper.myLooper())

    /**
     * Set only by the first height result after a scan start; reading it before then throws.
     */
    lateinit var heightMeasureResult: HeightMeasureResult

    private var scanning = false
    /**
     * Set by the first height result so that repeated result broadcasts are not processed twice;
     * startBleScan clears it.
     */
    private var measureFinish = false



    /**
     * Milliseconds before scanCycleAction runs, so 30000 gives a 30 second scan window.
     */
    var scanKeepInterval = 30000L

    /**
     * The same Runnable instance is reused so that removeCallbacks can cancel a pending post of
     * it.
     */
    private val noneDeviceFoundAction by lazy {
        Runnable {
            DebugLog.logBle("没有扫描到任何设备,弹出对话框")
            stopBleScan()
            view.noScanDevice()
        }
    }

    override fun onPause() {
        isVisible = false
        stopBleScan()
    }

    override fun onResume() {
        isVisible = true
        doResumeScan()
    }

    private fun doResumeScan() {
        DebugLog.logBle("doResumeScan")
        // Devices from the previous session are dropped first; with Bluetooth off the scan is
        // stopped and a pending no-device dialog is cancelled instead of starting.
        clearScanDevices()
        if (BluetoothStateChecker.isEnabled(view.ctx)) {
            startBleScan()
        } else {
            uiHandler.removeCallbacks(noneDeviceFoundAction)
            stopBleScan()
        }
    }

    fun clearScanDevices() {
        scanDevices.clear()
    }

    /**
     * 开启扫描
     */
    fun startBleScan() {
        //重置状态

        measureFinish = false
        // Clearing connectingDevice lets handleScanResult accept a new device.
        connectingDevice = null
        // Removing pending callbacks first keeps cycles from stacking when scanCycleAction calls
        // startBleScan again.
        uiHandler.removeCallbacks(noneDeviceFoundAction)
        uiHandler.removeCallbacks(scanCycleAction)
        DebugLog.logBle("启动蓝牙扫描")
        stopScan = false
        // The start waits 200 ms and then runs unless a stop arrived in between while the scanner
        // is still reported as scanning.
        uiHandler.postDelayed(Runnable {
            //开启扫描
            if (!stopScan || !scanning) {
                BleScanService.startScan(view.ctx, scanId)
                scanning = true
            }
        }, 200)

        // After scanKeepInterval the cycle decides whether to restart or end the scan.
        uiHandler.postDelayed(scanCycleAction, scanKeepInterval)
    }

    fun stopBleScan() {
        DebugLog.logBle("停止蓝牙扫描")
        // The delayed start in startBleScan reads this flag; scanning itself is cleared only when
        // the stop broadcast for this scan id arrives.
        stopScan = true
        uiHandler.removeCallbacks(noneDeviceFoundAction)
        uiHandler.removeCallbacks(endScanAction)
        uiHandler.removeCallbacks(scanCycleAction)
        BleScanService.stopScan(view.ctx, scanId)

    }

    /**
     * While a device is connected the scan keeps being restarted; otherwise it ends. Example: no
     * height scale appears within 30000 ms, connect stays false, and endScanAction runs.
     */
    private val scanCycleAction = Runnable {
        if (connect) {
            startBleScan()
        } else {
            endScanAction.run()
        }
    }

    /**
     * Always stops the scan but informs the view only when it is visible.
     */
    private val endScanAction = Runnable {
        BleScanService.stopScan(view.ctx, scanId)
        DebugLog.logBle("未发现设备")
        if (!isVisible) return@Runnable
        view.noScanDevice()
    }

    /**
     * Must run before scanning starts or broadcasts are missed; onDestroy unregisters both
     * receivers.
     */
    override fun initData() {
        val filter = IntentFilter()
        filter.addAction("action_scan_fail")
        filter.addAction("action_device_appear")
        filter.addAction("action_start_scan")
        filter.addAction("action_stop_scan")
        DebugLog.logDebug(tag, "注册扫描监听")
        LocalBroadcastManager.getInstance(view.ctx).registerReceiver(scanReceiver, filter)

        val filter1 = IntentFilter()
        filter1.addAction("com.dravanex.qnheightdecoder.action_get_measure_height")
        filter1.addAction("com.dravanex.qnheightdecoder.action_get_measure_fail")

        DebugLog.logDebug(tag, "注册测量监听")
        LocalBroadcastManager.getInstance(view.ctx).registerReceiver(measureReceiver, filter1)



    }

    private val scanReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action ?: return
            when (action) {
                "action_device_appear" -> {
                    // Devices reported while the screen is hidden, or before the scanner reports
                    // that it has started, are dropped.
                    if (!isVisible || !scanning) {
                        return
                    }
                    val result = intent.getParcelableExtra<ScanResult>("extra_device_appear")
                    result?.let {
                        handleScanResult(it)
                    }
                }
                "action_scan_fail" -> {
                    if (!isVisible) {
                        return
                    }
                    // A missing extra reads as 0; only code 6 posts the no-device action to the
                    // handler.
                    val code = intent.getIntExtra("extra_scan_fail_type", 0)

                    DebugLog.logDebug(javaClass.simpleName, "code:" + code)
                    if (code == 6) {
                        uiHandler.post(noneDeviceFoundAction)
                    }
                }
                "action_start_scan" -> {
                    if (intent.getStringExtra("extra_scan_id") == scanId) {
                        scanning = true
                    }
                }
                "action_stop_scan" -> {
                    if (intent.getStringExtra("extra_scan_id") == scanId) {
                        // A stopped scan also cancels a pending no-device dialog.
                        uiHandler.removeCallbacks(noneDeviceFoundAction)
                        scanning = false
                    }
                }
            }
        }
    }

    /**
     * True from the moment handleScanResult picks a device until its result arrives or the
     * presenter is destroyed; scanCycleAction reads it.
     */
    private var connect = false

    private val measureReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val action = intent.action ?: return
            when (action) {
                "com.dravanex.qnheightdecoder.action_get_measure_fail" -> {
                    val errorMessage = intent.getStringExtra("com.dravanex.qnheightdecoder.extra_measure_fail_message")
                    DebugLog.logBle(tag, "测量失败errorMessage---------$errorMessage")
                    // Failures reach the view on every broadcast; measureFinish is neither read
                    // nor set here.
                    view.measureFailed()
                }
                "com.dravanex.qnheightdecoder.action_get_measure_height" -> {
                    // Called for every height broadcast, before the duplicate guard below.
                    view.measureSuccess()

                    if (measureFinish) return
                    // The flag is set before the extra is read, so a broadcast without a result
                    // still blocks later ones until startBleScan runs.
                    measureFinish = true
                    val result = intent.getParcelableExtra<HeightMeasureResult>("com.dravanex.qnheightdecoder.extra_measure_height")
                            ?: return
                    // Both the connection and the broadcast scanner are stopped, whichever one the
                    // device used.
                    HeightBleServiceManager.getInstance(view.ctx).disconnect()
                    HeightBroadcastScanner.getInstance(view.ctx.applicationContext).cancelScan()
                    connect = false
                    DebugLog.logBle(tag, "测量成功收到测量数据身高-----" + result.getHeight() + "----" + result.getMac() + "-----" + result.getUnit())
                    heightMeasureResult = result
                    // Binds only when no record exists for this mac and user id; toLong throws if
                    // the id is not numeric.
                    if (repositoryDelegate.findByMacAndUser(result.getMac(),result.getUserId().toLong()) == null) {
                        connectingDevice?.let { gotDeviceInfoAndBind(it) }
                    }
                    showMeasureResult(result)
                }
            }
        }
    }
    private val repositoryDelegate: DeviceBindRepository by lazy { DeviceBindRepository() }


    override fun onDestroy() {
        super.onDestroy()
        // The scan receiver is unregistered inside try so that a failure is printed and teardown
        // continues.
        try {
            LocalBroadcastManager.getInstance(view.ctx).unregisterReceiver(scanReceiver)
            DebugLog.logDebug(tag, "注销扫描监听")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        stopBleScan()
        HeightBleServiceManager.getInstance(view.ctx).disconnect()
        connect = false
        HeightBroadcastScanner.getInstance(view.ctx.applicationContext).cancelScan()

        LocalBroadcastManager.getInstance(view.ctx).unregisterReceiver(measureReceiver)

        // Clears every pending runnable, including the delayed start and the scan cycle, so none
        // of them runs after destroy.
        uiHandler.removeCallbacksAndMessages(null)
    }

    private fun handleScanResult(result: ScanResult) {
        // Any reported device cancels the pending no-device dialog, even one that is not a height
        // scale.
        uiHandler.removeCallbacks(noneDeviceFoundAction)



        val mac = result.getDevice().address ?: ""
        if (!HeightUtils.isHeightScale(result)) return
        // Only one device is taken per scan start.
        if (connectingDevice != null) {
            return
        }
        DebugLog.logDebug(tag,
                "设备:" + (result.getDevice().address
                        ?: "") + "  内部型号:" + (result.getLocalName()
                        ?: ""))

        val device = ScanDevice()
        device.mac = mac
        val user = HeightUser()
        // The baby user is preferred, with the current user as fallback; gender defaults to 0 when
        // neither exists.
        val model =  if (CurUser.getBabyUser() != null) CurUser.getBabyUser() else CurUser.getCurUser()

        user.setMac(mac)
        user.setGender(model?.gender ?: 0)
        user.setUserId(model?.serverId.toString())

        val scanType = HeightUtils.decodeDeviceType(result)
        // Type 0 goes through the connection manager by updating its user; any other type uses the
        // broadcast scanner, which starts measuring at once, with a fixed scale name and internal
        // model.
        if (scanType == 0) {
            device.scaleName = result.getLocalName() ?: ""
            device.internalModel = "0001"
            HeightBleServiceManager.getInstance(view.ctx).onUserChanged(user)
        } else {
            device.scaleName = "Height-Meter"
            device.internalModel = "0002"

            HeightBroadcastScanner.getInstance(view.ctx.applicationContext).startMeasure(user, false)
        }
        // Keeps the scan cycle restarting until the height result arrives.
        connect = true


        connectingDevice = device
    }

    private var stopScan = false

    /**
     * Fallback info used when the lookup fails or returns null; no bind follows in either case.
     */
    private fun setDefaultDeviceInfo(device: ScanDevice) {
        device.deviceInfo = DeviceInfoModel.create("Height-Meter", "0002", 3)
    }

    fun gotDeviceInfoAndBind(scanDevice: ScanDevice) {

        // Looks up info by the name and internal model set in handleScanResult; both callbacks
        // change this same ScanDevice.
        deviceRepository.
                getDeviceInfo(scanDevice.scaleName, scanDevice.internalModel,
                true)
                .subscribe(object : DefaultSubscriber<DeviceInfoModel>() {
                      override fun onError(e: Throwable) {
                          super.onError(e)
                          setDefaultDeviceInfo(scanDevice)
                          DebugLog.logBle( "初始化设备信息出错")
                      }

                      override fun onNext(model: DeviceInfoModel?) {
                          super.onNext(model)
                          scanDevice.deviceInfo = model
                          if (scanDevice.deviceInfo == null) {
                              DebugLog.logBle( "当前设备不支持")
                              setDefaultDeviceInfo(scanDevice)
                              //不支持这个设备
                              return
                          } else {
                              DebugLog.logBle("当前设备支持")
                              // Only devices with a returned model are remembered and bound.
                              scanDevices[scanDevice.mac] = scanDevice
                              bindDevice(scanDevice.mac, scanDevice.deviceInfo)
                          }

                      }
        })
    }


    /**
     * The fields copied from deviceInfo may be null; the owner is always the master user, not the
     * measured user, and a missing master user throws.
     */
    fun bindDevice(mac: String, deviceInfo: DeviceInfoModel?) {
        val torraVelDeviceModel = TorraVelDeviceModel()
        torraVelDeviceModel.mac = mac
        torraVelDeviceModel.scaleName = deviceInfo?.scaleName
        torraVelDeviceModel.internalModel = deviceInfo?.internalModel
        torraVelDeviceModel.deviceType = deviceInfo?.deviceType
        torraVelDeviceModel.userId = CurUser.getMasterUser()!!.serverId
        deviceRepository.saveDevice(torraVelDeviceModel, false)
                .subscribe(ObjectSubscriber())
    }
    /**
     * Only defers to DefaultSubscriber; the result of the save is not used.
     */
    private class ObjectSubscriber : DefaultSubscriber<Any>() {
        override fun onCompleted() {
            super.onCompleted()
        }
    }

    private fun showMeasureResult(result: HeightMeasureResult) {
        val height = result.getHeight()
        val userId = result.getUserId()
        val  babyType = result.getGender()

        DebugLog.logDebug(tag,
                "测量结果:" + height + "++" + userId + "++" +  babyType)
        // Looked up by the result's user id; null means there is no earlier value.
        val babyMeasureEntity:BabyMeasureEntity? = RecordStore.findEntity(userId)
        // The value is height minus the stored entity height, rounded to one decimal. Example:
        // height 75.0 and stored 78.3 give -3.3, so the success view gets 3.3; stored 72.4 gives
        // 2.6, so the exception view shows. With no stored entity the subtrahend is 0.0.
        val weight = HeightUtils.roundStringToDouble((height-(babyMeasureEntity?.height ?: 0f)).toString(),1)

        if (weight < 0) {
            view.showMeasureSucceedView(result,abs(weight))
        } else {
            view.showMeasureExceptionView(result)
        }
    }
}
