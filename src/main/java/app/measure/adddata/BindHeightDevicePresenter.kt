/*
 * Runs the screen that finds and binds a height meter. Each resume clears the devices already seen
 * and, if Bluetooth is on, starts a scan through BleScanService after 500 ms; a timeout then
 * reports failure to the view. Scan events arrive as local broadcasts, which initData registers
 * and onDestroy unregisters. Device appearances go to handleScanResult, then to fetchDeviceInfo,
 * and a supported device ends in bindDevice. The flags resumed and scanActive decide which
 * broadcasts are acted on, and all delayed work is posted on uiHandler. scanId must be assigned
 * before any scan method or broadcast reads it.
 */
package app.measure.adddata

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.debug.DebugLog
import app.height.util.HeightUtils
import app.log.BluetoothStateChecker
import com.torravel.foreign.base.DefaultSubscriber
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.measure.bizcase.BleCase
import com.torravel.foreign.measure.model.DeviceInfoModel
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.system.model.ble.ScanDevice
import com.torravel.foreign.user.model.CurUser
import com.dravanex.qnble.scanner.BleScanService
import com.dravanex.qnble.scanner.ScanResult

class BindHeightDevicePresenter(view: BindHeightDeviceView) : Presenter<BindHeightDeviceView>(view) {

    private val tag = "BindHeightDevicePresenter"
    /**
     * lateinit, so reading it before assignment throws; start and stop broadcasts are matched
     * against it.
     */
    lateinit var scanId: String
    /**
     * Keyed by MAC address. An entry is added only once device info was found and binding began,
     * and it makes later appearances of that device be skipped; resumeScan empties it.
     */
    private val scanDevices = HashMap<String, ScanDevice>()
    var deviceService = BleCase()
    /**
     * Bound to the Looper of the thread that constructs the presenter; the callback returns false,
     * so messages fall through to the Handler's own handleMessage, while posted Runnables run as
     * usual.
     */
    val uiHandler = Handler(NoopHandlerCallback)
    /**
     * 30 * 1000 = 30000 ms between startBleScan and scanTimeoutAction.
     */
    var scanKeepInterval = 30 * 1000L

    /**
     * Posted only for scan-fail type 6; a device appearance, startBleScan, stopBleScan or a
     * matching stop broadcast cancels it.
     */
    private val noneDeviceFoundAction: Runnable by lazy {
        Runnable {
            DebugLog.logBle("没有扫描到任何设备,弹出对话框")
            stopBleScan()
            view.showScanFailed()
        }
    }

    /**
     * Stops the scan directly without setting scanStopped, so a later delayed start can still run.
     */
    private val scanTimeoutAction = Runnable {
        BleScanService.stopScan(view.ctx, scanId)
        DebugLog.logBle("未发现设备")
        view.showScanFailed()
    }

    private val scanReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // Intents without an action are ignored.
            when (intent.action ?: return) {
                "action_scan_fail" -> {
                    if (!resumed) {
                        return
                    }
                    val scanFailType = intent.getIntExtra("extra_scan_fail_type", 0)
                    DebugLog.logDebug(javaClass.simpleName, "code:$scanFailType")
                    // Only fail type 6 leads to the failure dialog; every other code is only
                    // logged.
                    if (scanFailType == 6) {
                        uiHandler.post(noneDeviceFoundAction)
                    }
                }
                "action_device_appear" -> {
                    // Appearances are dropped while paused or until a start broadcast or the
                    // delayed start sets scanActive.
                    if (!resumed || !scanActive) {
                        return
                    }
                    val scanResult: ScanResult? = intent.getParcelableExtra("extra_device_appear")
                    scanResult?.let {
                        handleScanResult(it)
                    }
                }
                "action_stop_scan" -> {
                    // Only events carrying this presenter's scanId change state, so scans under
                    // other ids are ignored.
                    if (intent.getStringExtra("extra_scan_id") == scanId) {
                        uiHandler.removeCallbacks(noneDeviceFoundAction)
                        scanActive = false
                    }
                }
                "action_start_scan" -> {
                    if (intent.getStringExtra("extra_scan_id") == scanId) {
                        scanActive = true
                    }
                }
            }
        }
    }
    /**
     * True between onResume and onPause; gates the fail and appear broadcasts.
     */
    var resumed = false
    private var scanActive = false
    /**
     * Set by stopBleScan and cleared by startBleScan; read by the delayed start.
     */
    private var scanStopped = false

    override fun onResume() {
        resumed = true
        resumeScan()
    }


    private fun resumeScan() {
        DebugLog.logBle("doResumeScan")
        // Clearing lets devices seen before a pause be handled again.
        clearScanDevices()
        if (BluetoothStateChecker.isBluetoothOn(view.ctx)) {
            startBleScan()
        } else {
            uiHandler.removeCallbacks(noneDeviceFoundAction)
            stopBleScan()
        }
    }

    override fun onPause() {
        resumed = false
        uiHandler.removeCallbacks(scanTimeoutAction)
        stopBleScan()
    }

    fun clearScanDevices() {
        scanDevices.clear()
    }

    fun startBleScan() {
        uiHandler.removeCallbacks(noneDeviceFoundAction)
        DebugLog.logBle("启动蓝牙扫描")
        scanStopped = false
        uiHandler.postDelayed({
            // Runs 500 ms later; the start is skipped only when a stop was requested and
            // scanActive is still true.
            if (!scanStopped || !scanActive) {
                BleScanService.startScan(view.ctx, scanId)
                scanActive = true
            }
        }, 500)
        // This timeout is removed by a successful bind, a new start, onPause or onDestroy.
        uiHandler.removeCallbacks(scanTimeoutAction)
        uiHandler.postDelayed(scanTimeoutAction, scanKeepInterval)
    }

    fun stopBleScan() {
        DebugLog.logBle("停止蓝牙扫描")
        scanStopped = true
        uiHandler.removeCallbacks(noneDeviceFoundAction)
        BleScanService.stopScan(view.ctx, scanId)
    }

    override fun initData() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("action_scan_fail")
        intentFilter.addAction("action_device_appear")
        intentFilter.addAction("action_start_scan")
        intentFilter.addAction("action_stop_scan")
        DebugLog.logDebug(tag, "注册扫描监听")
        // Must run before any scan, or early broadcasts are missed.
        LocalBroadcastManager.getInstance(view.ctx).registerReceiver(scanReceiver, intentFilter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A failed unregister is printed and ignored so the scan still stops and callbacks are
        // cleared.
        try {
            LocalBroadcastManager.getInstance(view.ctx).unregisterReceiver(scanReceiver)
            DebugLog.logDebug(tag, "注销扫描监听")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        stopBleScan()
        // A null token removes every pending callback and message, including the delayed start and
        // the timeout.
        uiHandler.removeCallbacksAndMessages(null)
    }

    private fun setDefaultModel(scanDevice: ScanDevice) {
        // This fallback does not add the device to scanDevices, so its next appearance fetches
        // info again.
        scanDevice.deviceInfo = DeviceInfoModel.create("Height-Meter", "0002", 3)
    }

    /**
     * 处理扫描运算结果
     */
    private fun handleScanResult(scanResult: ScanResult) {
        uiHandler.removeCallbacks(noneDeviceFoundAction)
        val mac = scanResult.getDevice().address
        //避免重复连接
        if (scanDevices[mac] == null && HeightUtils.isHeightScale(scanResult)) {
            DebugLog.logDebug(tag, "设备:${scanResult.getDevice().address}  内部型号:${scanResult.getLocalName()}")
            val scanDevice = ScanDevice()
            scanDevice.mac = mac
            // Type 0 keeps the advertised local name with model "0001"; any other type uses
            // "Height-Meter" with "0002".
            if (HeightUtils.decodeDeviceType(scanResult) == 0) {
                scanDevice.scaleName = scanResult.getLocalName()
                scanDevice.internalModel = "0001"
            } else {
                scanDevice.scaleName = "Height-Meter"
                scanDevice.internalModel = "0002"
            }
            fetchDeviceInfo(scanDevice)
        }
    }

    fun bindDevice(mac: String, deviceInfo: DeviceInfoModel?) {
        val deviceModel = TorraVelDeviceModel().apply {
            this.mac = mac
            internalModel = deviceInfo?.internalModel
            scaleName = deviceInfo?.scaleName
            scaleType = deviceInfo?.scaleType
            // The !! throws NullPointerException when there is no master user.
            userId = CurUser.getMasterUser()!!.serverId
        }
        Log.e(tag, "${deviceInfo?.scaleName}"
            + "======" + "${deviceInfo?.internalModel}" + "===" + mac)
        deviceService.saveDevice(deviceModel, true).subscribe(object : DefaultSubscriber<Any>() {
            // Success also cancels the pending scan timeout, so no failure dialog follows a bind.
            override fun onCompleted() {
                super.onCompleted()
                view.showBindSuccess()
                uiHandler.removeCallbacks(scanTimeoutAction)
            }

            override fun onNext(t: Any?) {
                super.onNext(t)
            }
        })
    }

    fun fetchDeviceInfo(scanDevice: ScanDevice) {
        deviceService.getDeviceInfo(scanDevice.scaleName, scanDevice.internalModel, false)
            .subscribe(object : DefaultSubscriber<DeviceInfoModel>() {
                override fun onNext(t: DeviceInfoModel?) {
                    super.onNext(t)
                    scanDevice.deviceInfo = t
                    // With no info, the default model is set and the device is neither recorded
                    // nor bound.
                    if (scanDevice.deviceInfo == null) {
                        DebugLog.logBle("当前设备不支持")
                        setDefaultModel(scanDevice)
                        return
                    } else {
                        DebugLog.logBle("当前设备支持")
                    }
                    scanDevices[scanDevice.mac] = scanDevice
                    bindDevice(scanDevice.mac, scanDevice.deviceInfo)
                }
                // On error the device also gets the default model and stays unrecorded and
                // unbound.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    setDefaultModel(scanDevice)
                    DebugLog.logBle("初始化设备信息出错")
                }
            })
    }

}
