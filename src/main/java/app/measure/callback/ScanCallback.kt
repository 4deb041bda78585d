/*
 * Declares the listener for a device scan: start and stop, each found device with its type and
 * signal strength, user-visit results, and prepare and release hooks.
 */
package app.measure.callback

import com.torravel.foreign.system.model.ble.ScanDevice
import com.dravanex.scale.wsp.model.recieve.UserVisitResult

interface ScanCallback {
    fun onScanStarted()
    fun onScanStopped()
    fun onUserVisitResult(isOk: UserVisitResult)
    fun onDeviceFound(type: Int, device: ScanDevice, rssi: Long)

    fun onPrepare()
    fun onRelease()
}
