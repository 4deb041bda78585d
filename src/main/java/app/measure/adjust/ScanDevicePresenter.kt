package app.measure.adjust

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import app.debug.DebugLog
import app.log.BluetoothStateChecker
import ble.scale.util.ScaleBleUtils
import com.dravanex.qnble.scanner.BleScanService
import com.dravanex.qnble.scanner.ScanResult
import com.google.gson.JsonObject
import com.torravel.foreign.base.DefaultSubscriber
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.measure.bizcase.BleCase
import com.torravel.foreign.measure.model.DeviceInfoModel
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.measure.presentation.BindDeviceView
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.system.model.ble.ScanDevice
import com.torravel.foreign.user.model.CurUser
import device.repo.DeviceBindRepository

/**
 * Scans for the company's scales and binds the one the user picks to the master user. Scan
 * results arrive from BleScanService as local broadcasts.
 */
class ScanDevicePresenter(view: BindDeviceView) : Presenter<BindDeviceView>(view) {

    /** A scan with no scale for this long ends; with a BLE check running it is reported. */
    var scanKeepInterval = 30 * 1000L

    private var scanForBind = false
    private var scanTag = "scan_device"
    private var deviceAppeared = false
    private var showAllDevices = false
    private var hasBleCheck = false
    private var reportBleCheck = false
    private var resumed = false
    private var allowReconnect = true
    private var bindable = true
    private var measuring = false
    private var needWeight = false
    private var needHeight = false
    /** The last scale offered to the view: the one connect() takes. */
    private var appearedDevice: ScanDevice? = null
    private var connector: BlePresenter? = null

    /** With false, coming back to the screen does not scan: the screen calls startScan itself. */
    var mNeedInit = true

    var scanKey: String
        get() = scanTag
        set(value) {
            scanTag = value
        }
    private val scanDevices = LinkedHashMap<String, ScanDevice>()
    private val deviceService = BleCase()
    private val handler = Handler(Looper.getMainLooper())

    private val scanTimeoutAction = Runnable {
        stopBleScan()
        if (!deviceAppeared && (reportBleCheck || !bindable)) {
            localBroadcastManager.sendBroadcast(Intent("broadcast_scan_over_time"))
        }
    }

    private val scanReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BleScanService.ACTION_DEVICE_APPEAR -> {
                    if (resumed) {
                        intent.getParcelableExtra<ScanResult>(BleScanService.EXTRA_DEVICE_APPEAR)?.let { handleScanResult(it) }
                    }
                }
                BleScanService.ACTION_SCAN_FAIL -> {
                    if (intent.getIntExtra(BleScanService.EXTRA_SCAN_FAIL_TYPE, 0) == BleScanService.FAIL_BLUETOOTH_OFF) {
                        scanDevices.clear()
                        view.bleClosed()
                    }
                }
            }
        }
    }

    fun setScanForBind(scanForBind: Boolean) {
        this.scanForBind = scanForBind
    }

    fun setScanTag(scanTag: String) {
        this.scanTag = scanTag
    }

    fun setDeviceAppeared(deviceAppeared: Boolean) {
        this.deviceAppeared = deviceAppeared
    }

    /** With false, scales the master user has bound already are not offered. */
    fun setShowAllDevices(showAllDevices: Boolean) {
        this.showAllDevices = showAllDevices
    }

    /** With true, scanning waits for the location permission that BLE scans need. */
    fun setHasBleCheck(hasBleCheck: Boolean) {
        this.hasBleCheck = hasBleCheck
    }

    fun setReportBleCheck(reportBleCheck: Boolean) {
        this.reportBleCheck = reportBleCheck
    }

    /** With false, a scale being measured is not looked for again when the screen comes back. */
    fun setAllowReconnect(allowReconnect: Boolean) {
        this.allowReconnect = allowReconnect
    }

    /**
     * With false the scan only looks (the BLE self-check): bound scales are offered too, and a
     * scan that finds none reports its timeout.
     */
    fun setBindable(bindable: Boolean) {
        this.bindable = bindable
    }

    /** With true, only scales that weigh are offered. */
    fun setNeedWeight(needWeight: Boolean) {
        this.needWeight = needWeight
    }

    /** With true, only scales that measure height are offered. */
    fun setNeedHeight(needHeight: Boolean) {
        this.needHeight = needHeight
    }

    fun setTimeout(timeout: Long) {
        scanKeepInterval = timeout
    }

    /** This screen looks after Bluetooth itself: scans wait for the location permission. */
    fun controlBle() {
        setHasBleCheck(true)
    }

    fun start() {
        registerBroadcast()
    }

    override fun initData() {
        start()
    }

    fun registerBroadcast() {
        val filter = IntentFilter().apply {
            addAction(BleScanService.ACTION_DEVICE_APPEAR)
            addAction(BleScanService.ACTION_SCAN_FAIL)
        }
        localBroadcastManager.registerReceiver(scanReceiver, filter)
    }

    fun resume() {
        onResume()
    }

    fun stop() {
        onPause()
    }

    fun close() {
        onDestroy()
    }

    /** A found scale is being connected and measured: scanning stops. */
    fun startMeasureDeviceData() {
        measuring = true
        stopBleScan()
    }

    override fun onResume() {
        resumed = true
        if (!mNeedInit) {
            return
        }
        if (measuring && !allowReconnect) {
            return
        }
        if (!BluetoothStateChecker.isBluetoothOn(view.ctx)) {
            view.bleClosed()
            return
        }
        if (hasBleCheck && !view.isHaveBleLocation()) {
            view.onGetBleLocationPermission().subscribe(object : DefaultSubscriber<Boolean>() {
                override fun onNext(t: Boolean?) {
                    if (t == true) startBleScan() else view.onFailBleNoLocation(BaseDialog.DefaultOnClickListener()).show()
                }
            })
            return
        }
        startBleScan()
    }

    override fun onPause() {
        resumed = false
        stopBleScan()
    }

    override fun onDestroy() {
        super.onDestroy()
        localBroadcastManager.unregisterReceiver(scanReceiver)
        stopBleScan()
        connector?.destroy()
    }

    fun startScan() {
        startBleScan()
    }

    fun stopScan() {
        stopBleScan()
    }

    /** Scanning stops and the last scale offered is connected through BlePresenter. */
    fun connect() {
        val device = appearedDevice ?: return
        stopBleScan()
        val presenter = connector ?: BlePresenter(view).also {
            it.start()
            connector = it
        }
        presenter.startBusiness(device)
    }

    /** Forgets the scales found so far and scans again. */
    fun reSearch() {
        scanDevices.clear()
        deviceAppeared = false
        stopBleScan()
        startBleScan()
    }

    private fun startBleScan() {
        view.startScan()
        BleScanService.startScan(view.ctx, scanTag)
        handler.removeCallbacks(scanTimeoutAction)
        handler.postDelayed(scanTimeoutAction, scanKeepInterval)
    }

    private fun stopBleScan() {
        handler.removeCallbacks(scanTimeoutAction)
        BleScanService.stopScan(view.ctx, scanTag)
        view.stopScan()
    }

    private fun handleScanResult(scanResult: ScanResult) {
        val mac = scanResult.mac
        if (scanDevices.containsKey(mac) || !ScaleBleUtils.isQnScale(scanResult)) {
            return
        }
        val masterId = CurUser.getMasterUser()?.serverId ?: 0L
        val device = ScanDevice().apply {
            this.mac = mac
            scaleType = ScaleBleUtils.getScaleType(scanResult)
            // 130 dual-mode and 131 WSP scales say so in their advertisement
            if (scaleType == 130 || scaleType == 131) {
                scaleCategory = scaleType
            }
            scaleName = scanResult.localName ?: ""
            internalModel = ScaleBleUtils.getInternalModel(scanResult).ifEmpty { "0000" }
            rssi = scanResult.rssi
            this.scanResult = scanResult
            hasBind = DeviceBindRepository().findByMacAndUser(mac, masterId) != null
        }
        if (device.hasBind && !showAllDevices && bindable) {
            return
        }
        scanDevices[mac] = device
        deviceService.getDeviceInfo(device.scaleName, device.internalModel, true)
            .subscribe(object : DefaultSubscriber<DeviceInfoModel>() {
                override fun onNext(t: DeviceInfoModel?) {
                    device.deviceInfo = t
                    if ((needWeight && t?.hasWeight() != true) || (needHeight && t?.hasHeight() != true)) {
                        return
                    }
                    appearedDevice = device
                    DebugLog.logDebug("ScanDevicePresenter", "scale found: $mac ${device.internalModel}")
                    view.deviceAppear(device)
                }
            })
    }

    /** Binds the picked scale to the master user, on the server and here. */
    fun onDeviceClick(device: ScanDevice) {
        stopBleScan()
        val model = TorraVelDeviceModel().apply {
            mac = device.mac
            internalModel = device.deviceInfo?.internalModel ?: device.internalModel
            scaleName = device.deviceInfo?.scaleName ?: device.scaleName
            scaleType = device.deviceInfo?.scaleType ?: device.scaleType
            deviceType = device.deviceType
            userId = CurUser.getMasterUser()!!.serverId
        }
        deviceService.saveDevice(model, scanForBind).subscribe(object : DefaultSubscriber<JsonObject>(true) {
            override fun onCompleted() {
                view.navigateAndFinish()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                startBleScan()
            }
        })
    }
}
