/*
 * Runs one girth tape measuring session. startScan registers a local receiver and starts a BLE
 * scan under scanTag. onDeviceAppear takes the first device advertising TapeConstants.DEVICE_NAME
 * and connects to it, and the receiver passes connection changes and tape readings to the view.
 * The tape field is the shared state: it is set when a connection starts and cleared on disconnect
 * or Bluetooth off, and it gates both new connections and which connection events count.
 * saveMeasure and saveGirthData turn readings into a stored and uploaded measurement, and
 * onDestroy undoes the scan, receiver and connection.
 */
package com.torravel.foreign.girth.presentation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import app.girth.data.GirthDisplayConfig
import app.girth.mapper.GirthMeasureDataModelMapper
import app.girth.store.GirthMeasuredDataHelper
import app.girth.store.GirthMeasuredDataStore
import app.log.BluetoothStateChecker
import app.measure.WeightUnits
import app.units.UnitConverter
import com.dravanex.qnble.scanner.BleScanService
import com.dravanex.qnble.scanner.ScanResult
import com.dravanex.tape.ble.TapeBleService
import com.dravanex.tape.model.TapeMeasureResult
import com.dravanex.tape.model.TapeUser
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.girth.model.OnGirthModel
import com.torravel.foreign.user.model.CurUser
import sdk.lib.scale.dispatch.MeasureDispatcher
import tape.constant.TapeConstants
import java.util.Date

/**
 * Finds the girth tape by its name, connects it through TapeBleService and hands its readings to
 * the screen; keeps the girths measured on the screen for the current user.
 */
class GirthMeasurePresenter(view: GirthMeasureView, themeColor: Int) : Presenter<GirthMeasureView>(view) {

    /**
     * Passed to every start and stop scan call; set it with setScanTag before startScan, or later
     * stops use a tag other than the one the scan started with.
     */
    private var scanTag = "girth_device_scan"

    /** The tape being connected or connected, or null. */
    private var tape: TapeUser? = null

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BleScanService.ACTION_DEVICE_APPEAR -> {
                    intent.getParcelableExtra<ScanResult>(BleScanService.EXTRA_DEVICE_APPEAR)?.let { onDeviceAppear(it) }
                }
                BleScanService.ACTION_SCAN_FAIL -> {
                    // Only a Bluetooth-off failure is handled. It drops any chosen tape so a later
                    // scan can pick a device again; other failure types are ignored.
                    if (intent.getIntExtra(BleScanService.EXTRA_SCAN_FAIL_TYPE, 0) == BleScanService.FAIL_BLUETOOTH_OFF) {
                        tape = null
                        view.bleClosed()
                    }
                }
                MeasureDispatcher.ACTION_CONNECTION_STATE -> {
                    // Connection events are ignored while no tape is chosen and for any other
                    // address, so only the chosen tape's state reaches the view.
                    val device = tape ?: return
                    if (intent.getStringExtra(MeasureDispatcher.EXTRA_DEVICE_ADDRESS) != device.mac) {
                        return
                    }
                    // State 1 reports connected. State 0 clears tape and restarts scanning so a
                    // tape can be picked up again. Any other value is ignored.
                    when (intent.getIntExtra(MeasureDispatcher.EXTRA_CONNECTION_STATE, 0)) {
                        1 -> view.deviceConnected(device)
                        0 -> {
                            tape = null
                            view.deviceDisconnected()
                            BleScanService.startScan(view.ctx, scanTag)
                        }
                    }
                }
                TapeConstants.ACTION_GET_TAPE_MEASURE_DATA -> {
                    intent.getParcelableExtra<TapeMeasureResult>(TapeConstants.EXTRA_TAPE_MEASURE_DATA)?.let { view.fetchData(it) }
                }
            }
        }
    }

    /**
     * Call before startScan so the scan and every later stop share one tag.
     */
    fun setScanTag(scanTag: String) {
        this.scanTag = scanTag
    }

    /** The current user's girths and goals from the server, for an account user. */
    fun loadData() {
        // Does nothing without a current user; otherwise calls uploadGirth before downloadGirths,
        // both keyed by the user's serverId.
        val user = CurUser.getCurUser() ?: return
        GirthMeasuredDataHelper.uploadGirth(user.serverId)
        GirthMeasuredDataHelper.downloadGirths(user.serverId, view.ctx)
    }

    /** The current user's last measurement, or null. */
    fun getGirthModel(): OnGirthModel? {
        val user = CurUser.getCurUser() ?: return null
        return GirthMeasuredDataStore.getUserLastMeasuredData(user.serverId)
    }

    fun startScan() {
        val filter = IntentFilter().apply {
            addAction(BleScanService.ACTION_DEVICE_APPEAR)
            addAction(BleScanService.ACTION_SCAN_FAIL)
            addAction(MeasureDispatcher.ACTION_CONNECTION_STATE)
            addAction(TapeConstants.ACTION_GET_TAPE_MEASURE_DATA)
        }
        // The receiver is registered before the Bluetooth check, so even with Bluetooth off it
        // stays registered and later events reach it until onDestroy.
        localBroadcastManager.registerReceiver(receiver, filter)
        if (!BluetoothStateChecker.isBluetoothOn(view.ctx)) {
            view.bleClosed()
            return
        }
        BleScanService.startScan(view.ctx, scanTag)
    }

    private fun onDeviceAppear(scanResult: ScanResult) {
        // Once a tape is chosen, every device is ignored, which keeps one connection per session;
        // any device whose advertised name differs from DEVICE_NAME is ignored too.
        if (tape != null || scanResult.localName != TapeConstants.DEVICE_NAME) {
            return
        }
        val user = CurUser.getCurUser() ?: return
        // Only the exact height unit "cm" selects UNIT_METRIC; every other value gives
        // UNIT_IMPERIAL.
        val unit = if (WeightUnits.getHeightUnit() != "cm") TapeConstants.UNIT_IMPERIAL else TapeConstants.UNIT_METRIC
        val device = TapeUser(scanResult.mac, unit, user.serverId.toString())
        device.name = TapeConstants.DEVICE_NAME
        device.secret = TapeConstants.MODEL_CODE
        // tape is set before connecting so that this address's connection events pass the
        // receiver's check. Scanning stops because no further device will be taken.
        tape = device
        BleScanService.stopScan(view.ctx, scanTag)
        TapeBleService.startConnect(view.ctx, device)
    }

    /**
     * Makes the measured parts (part index to value, unit and time) into one measurement of the
     * device's user, with its waist-hip ratio, and shows it.
     */
    fun saveMeasure(values: LinkedHashMap<Int, Float>, units: LinkedHashMap<Int, Int>, times: LinkedHashMap<Int, Date?>,
                    device: TapeUser) {
        // The measurement time is the latest non-null part time; with no times at all it falls
        // back to now.
        val date = times.values.filterNotNull().maxOrNull() ?: Date()
        val waist = values[GirthDisplayConfig.PART_WAIST] ?: 0f
        val hip = values[GirthDisplayConfig.PART_HIP] ?: 0f
        // Both parts must be positive, else the ratio is 0f. For example, waist 80 and hip 100
        // give 80 / 100 = 0.8, rounded to two places.
        val whr = if (waist > 0f && hip > 0f) UnitConverter.roundTo(waist / hip, 2) else 0f
        val data = GirthMeasureDataModelMapper.toGirthMeasuredData(values, units, device, date, whr)
        val model = GirthMeasureDataModelMapper.transformGirthModel(data)
        view.showWaistHipRatio(model)
        // after the screen's save handler has returned: it clears the device that handler reads
        Handler(Looper.getMainLooper()).post { view.addGirthDataFinish(model) }
    }

    /** Keeps the measurement with the given sync status, sends it for an account user, and tells the screens. */
    fun saveGirthData(data: OnGirthModel, syncStatus: Int) {
        val entity = GirthMeasureDataModelMapper.transformGirthMeasuredData(data)
        // dataType is always 0 here and syncStatus comes from the caller. The entity is stored
        // before uploadGirth is called for data.userId, and the update broadcast goes out last.
        entity.dataType = 0
        entity.syncStatus = syncStatus
        GirthMeasuredDataStore.saveGirthData(entity)
        GirthMeasuredDataHelper.uploadGirth(data.userId)
        localBroadcastManager.sendBroadcast(Intent(GirthDisplayConfig.ACTION_GIRTH_DATA_UPDATE))
    }

    override fun onDestroy() {
        super.onDestroy()
        localBroadcastManager.unregisterReceiver(receiver)
        BleScanService.stopScan(view.ctx, scanTag)
        // Disconnects only when a tape was chosen, and clears the field so no chosen device
        // outlives the presenter.
        if (tape != null) {
            tape = null
            TapeBleService.disconnect(view.ctx)
        }
    }
}
