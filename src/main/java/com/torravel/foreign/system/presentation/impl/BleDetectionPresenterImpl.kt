/*
 * Turns the phone's BLE readiness and the scale code's error broadcasts into check codes for the
 * detection screen. start registers the error receiver and reports the current blocking state
 * once; stop unregisters it again. All traffic goes through the presenter's local broadcast
 * manager.
 */
package com.torravel.foreign.system.presentation.impl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.ble.core.BleUtils
import app.ble.detection.view.BleDetectionPresenterView
import com.torravel.common.util.NetworkTypeUtil
import com.torravel.foreign.base.Presenter

/**
 * The checks of the BLE self-check: what keeps the phone from scanning, and the errors the scale
 * code reports while it runs, each sent to the detection screen as a check code.
 */
class BleDetectionPresenterImpl(view: BleDetectionPresenterView) : Presenter<BleDetectionPresenterView>(view) {

    companion object {
        const val ACTION_BLE_CHECK_EXCEPTION = "ACTION_BLE_CHECK_EXCEPTION"
        const val EXTRA_BLE_CHECK_CODE = "EXTRA_BLE_CHECK_CODE"
    }

    private val errorReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast without an error code is reported as code 0.
            reportCheckCode(intent.getIntExtra(BleUtils.EXTRA_ERROR_CODE, 0))
        }
    }

    fun start() {
        localBroadcastManager.registerReceiver(errorReceiver, IntentFilter(BleUtils.ACTION_BLE_ERROR))
        // Only the four listed states report a code; any other state sends nothing.
        when (NetworkTypeUtil.getBleState(view.ctx)) {
            NetworkTypeUtil.STATE_BLE_CLOSED -> reportCheckCode(1200)
            NetworkTypeUtil.STATE_GPS_CLOSED -> reportCheckCode(1201)
            NetworkTypeUtil.STATE_NO_LOCATION_PERMISSION -> reportCheckCode(1202)
            NetworkTypeUtil.STATE_BLE_NOT_READY -> reportCheckCode(1203)
        }
    }

    fun stop() {
        localBroadcastManager.unregisterReceiver(errorReceiver)
    }

    private fun reportCheckCode(checkCode: Int) {
        // Sent under a different action than the one the receiver listens to, so a report never
        // loops back into reportCheckCode.
        localBroadcastManager.sendBroadcast(Intent(ACTION_BLE_CHECK_EXCEPTION).putExtra(EXTRA_BLE_CHECK_CODE, checkCode))
    }
}
