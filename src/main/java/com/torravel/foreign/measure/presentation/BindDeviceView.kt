/*
 * Lists what a scanning presenter calls on its screen: Bluetooth and location state, the location
 * permission request returned as an Observable of Boolean, starting and stopping the scan, each
 * device found, and the finish once a scale is bound.
 */
package com.torravel.foreign.measure.presentation

import android.app.Dialog
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.system.model.ble.ScanDevice
import rx.Observable

/**
 * A screen that scans for scales through ScanDevicePresenter.
 */
interface BindDeviceView : Presenter.View {
    /** Bluetooth is off: the found devices are void. */
    fun bleClosed()

    fun onGetBleLocationPermission(): Observable<Boolean>

    fun isHaveBleLocation(): Boolean

    fun gpsChange()

    /**
     * Builds the dialog for a missing location and returns it, with the given listener attached to
     * its buttons.
     */
    fun onFailBleNoLocation(dialogButtonClickListener: BaseDialog.OnButtonClickListener): Dialog

    fun startScan()

    fun stopScan()

    /** The chosen scale is bound. */
    fun navigateAndFinish()

    fun deviceAppear(scanDevice: ScanDevice)
}
