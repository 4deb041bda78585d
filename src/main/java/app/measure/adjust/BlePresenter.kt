/*
 * Links one scale at a time. startBusiness records the scale's mac in targetMac and asks
 * ScaleBleService to connect. From then on, local broadcasts carrying that mac drive the BleView
 * through connection state, live weights and finished measurements. targetMac acts as the lock of
 * the class: it is cleared on a disconnect, when Bluetooth is switched off and in stop, and
 * another scale can be taken only while it is null. start must run before startBusiness so the
 * first broadcasts are heard, and stop must follow start because it unregisters both receivers.
 */
package app.measure.adjust

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.log.BluetoothStateChecker
import com.dravanex.scale.measure.ble.ScaleBleService
import com.dravanex.scale.model.BleScale
import com.dravanex.scale.model.ScaleMeasuredBean
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.measure.presentation.BindDeviceView
import com.torravel.foreign.measure.view.behaviour.BleView
import com.torravel.foreign.system.model.ble.ScanDevice
import com.torravel.foreign.user.model.CurUser
import scale.constants.BroadcastActions
import sdk.lib.scale.dispatch.MeasureDispatcher

/**
 * Connects one scanned scale through ScaleBleService and tells the BleView what the link and the
 * scale report. The scan itself stays with ScanDevicePresenter.
 */
class BlePresenter(view: BindDeviceView, private val bleView: BleView?) : Presenter<BindDeviceView>(view) {

    /**
     * A view that also implements BleView receives the callbacks. For any other view bleView is
     * null and every report is skipped, while connecting still works.
     */
    constructor(view: BindDeviceView) : this(view, view as? BleView)

    /** The mac of the scale being connected, or null. */
    private var targetMac: String? = null

    /**
     * True from a state-1 broadcast until a state-0 broadcast, Bluetooth switching off, or stop.
     */
    var isConnected = false
        private set

    private val measureReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Events of other scales are dropped, and so is every event while no scale is taken,
            // so nothing reaches the view before startBusiness.
            if (targetMac == null || intent.getStringExtra(MeasureDispatcher.EXTRA_DEVICE_ADDRESS) != targetMac) {
                return
            }
            when (intent.action) {
                // A missing state extra reads as 0 and is handled as a disconnect.
                MeasureDispatcher.ACTION_CONNECTION_STATE -> onStateChanged(intent.getIntExtra(MeasureDispatcher.EXTRA_CONNECTION_STATE, 0))
                BroadcastActions.BROADCAST_GET_REAL_TIME_WEIGHT -> {
                    bleView?.gotUnsteadyWeight(intent.getDoubleExtra(BroadcastActions.EXTRA_WEIGHT, 0.0).toFloat(), false, false)
                }
                BroadcastActions.BROADCAST_GET_REAL_TIME_DATA -> {
                    // Without the measured bean or a current user, the result is dropped without a
                    // report.
                    val bean = intent.getParcelableExtra<ScaleMeasuredBean>(BroadcastActions.EXTRA_MEASURED_DATA) ?: return
                    val user = CurUser.getCurUser() ?: return
                    val model = MeasuredDataModel()
                    model.initFromScaleData(bean.scaleData, user)
                    bleView?.gotSteadyData(model)
                }
            }
        }
    }

    private val bluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The default -1 matches neither case, so the turning-on and turning-off states are
            // ignored.
            when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)) {
                BluetoothAdapter.STATE_ON -> bleView?.onBleEnable()
                BluetoothAdapter.STATE_OFF -> {
                    // The link is forgotten without calling ScaleBleService.disconnect, and
                    // startBusiness accepts a scale again.
                    targetMac = null
                    isConnected = false
                    bleView?.onBleDisabled()
                }
            }
        }
    }

    fun start() {
        val filter = IntentFilter().apply {
            addAction(MeasureDispatcher.ACTION_CONNECTION_STATE)
            addAction(BroadcastActions.BROADCAST_GET_REAL_TIME_WEIGHT)
            addAction(BroadcastActions.BROADCAST_GET_REAL_TIME_DATA)
        }
        // Scale events are local broadcasts, while the adapter state is a system broadcast
        // registered on the context.
        localBroadcastManager.registerReceiver(measureReceiver, filter)
        view.ctx.registerReceiver(bluetoothReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
    }

    /** Back on the screen: Bluetooth switched off meanwhile is reported. */
    fun resume() {
        // Only the off case is reported; a Bluetooth that is on changes nothing here.
        if (!BluetoothStateChecker.isBluetoothOn(view.ctx)) {
            bleView?.onBleDisabled()
        }
    }

    /**
     * Connects the scanned scale for the current user, as a visitor (no user slot on the scale) with
     * [visitor]; false while another scale is being connected or measured.
     */
    fun startBusiness(scanDevice: ScanDevice, visitor: Boolean = false): Boolean {
        // targetMac is the lock: while a scale is taken, even the same one, the call is refused.
        if (targetMac != null) {
            return false
        }
        val user = CurUser.getCurUser() ?: return false
        val scale = BleScale().apply {
            mac = scanDevice.mac
            name = scanDevice.scaleName
            internalModel = scanDevice.internalModel
            scaleType = scanDevice.scaleType
            deviceType = scanDevice.deviceType
            scaleCategory = scanDevice.scaleCategory
            // A scan device without device info gives method 0.
            method = scanDevice.deviceInfo?.method ?: 0
        }
        // Set before the connection starts, so the first broadcasts from this mac already pass the
        // receiver's filter.
        targetMac = scanDevice.mac
        ScaleBleService.startConnect(view.ctx, scale, user.toBleUser().apply { isVisitorMode = visitor })
        bleView?.onConnectDevice()
        bleView?.onConnecting()
        return true
    }

    /** Whether a scanned scale is the one this presenter may connect: any while none is taken. */
    fun isTargetDevice(scanDevice: ScanDevice): Boolean = targetMac == null || targetMac == scanDevice.mac

    private fun onStateChanged(state: Int) {
        // State 1 is handled as connected and 0 as disconnected; any other value changes nothing.
        if (state == 1) {
            isConnected = true
            bleView?.onConnected()
            bleView?.onDeviceReady(targetMac)
        } else if (state == 0) {
            isConnected = false
            // Clearing the mac lets startBusiness take a scale again.
            targetMac = null
            bleView?.onDisconnected()
        }
    }

    /** Leaves the scale and stops listening. */
    fun stop() {
        localBroadcastManager.unregisterReceiver(measureReceiver)
        view.ctx.unregisterReceiver(bluetoothReceiver)
        // A disconnect is sent only when a scale was taken. Both receivers are unregistered in any
        // case, which needs a preceding start.
        if (targetMac != null) {
            targetMac = null
            isConnected = false
            ScaleBleService.disconnect(view.ctx)
        }
    }

    fun destroy() {
        stop()
    }
}
