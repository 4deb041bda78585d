/*
 * Runs a firmware update of a wrist device through the Nordic DFU library and passes its progress
 * events to a WristUpdateView. initData registers the progress listener and onDestory removes it,
 * so the view only gets events between those two calls. deviceUpdate sets up and starts the DFU
 * service. The listener callbacks share hasComplete: it is cleared when a run starts and set after
 * completion, and it decides whether later disconnect or error events reach onFailOTA.
 */
package com.torravel.foreign.wrist.dfu

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.debug.DebugLog
import com.torravel.foreign.base.Presenter
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper

class WristUpdatePresenter(view: WristUpdateView) : Presenter<WristUpdateView>(view) {
    private val TAG = "WristUpdatePresenter"

    var hasComplete: Boolean = false

    override fun initData() {
        super.initData()
        DfuServiceListenerHelper.registerProgressListener(view.ctx, mDfuProgressListener)
    }

    fun onDestory() {
        DfuServiceListenerHelper.unregisterProgressListener(view.ctx, mDfuProgressListener)
    }

    fun deviceUpdate(mac: String, name: String, filePath: String) {
        // Despite its name, this is true only below API 23. For example, on API 22 packet receipt
        // notifications are enabled, and on API 23 they are not.
        val hasMarshmallow = Build.VERSION.SDK_INT < 23
        val starter = DfuServiceInitiator(mac)
                .setDeviceName(name)
                .setKeepBond(false)
                .setForceDfu(false)
                .setPacketsReceiptNotificationsEnabled(hasMarshmallow)
                .setPacketsReceiptNotificationsValue(12)
                .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true)
        // The Uri argument is null, so the firmware zip is read from filePath.
        starter.setZip(null, filePath)
        // Starts WristOTAService as the DFU service. Its events come back through
        // mDfuProgressListener only if initData has registered it.
        starter.start(view.ctx, WristOTAService::class.java)
    }

    private val mDfuProgressListener = object : DfuProgressListenerAdapter() {
        override fun onDeviceConnecting(deviceAddress: String) {
        }

        override fun onDeviceDisconnecting(deviceAddress: String?) {
            // Reports failure only once the delayed completion block has set hasComplete.
            if (hasComplete) {
                view.onFailOTA()
            }
        }

        override fun onDfuProcessStarting(deviceAddress: String) {
            // Clears the flag so a completed earlier run does not affect this one.
            hasComplete = false
            view.onStartOTA()
        }

        override fun onEnablingDfuMode(deviceAddress: String) {}

        override fun onProgressChanged(deviceAddress: String, percent: Int, speed: Float, avgSpeed: Float, currentPart: Int, partsTotal: Int) {
            view.onProgressOTA(percent)
        }

        override fun onFirmwareValidating(deviceAddress: String) {}

        override fun onDfuCompleted(deviceAddress: String) {
            // The block runs on the main thread 200 ms later. Until it runs, hasComplete stays
            // false, so an error in that gap still reaches onFailOTA through onError.
            Handler(Looper.getMainLooper()).postDelayed({
                view.onCompleteOTA()
                hasComplete = true
                val notificationManager = view.ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // 283 is the id of the DFU service's progress notification
                notificationManager.cancel(283)
            }, 200)
        }

        override fun onDfuAborted(deviceAddress: String) {
            view.onFailOTA()
        }

        override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String?) {
            // Every error is logged, but failure is reported only while hasComplete is false.
            DebugLog.logBle(TAG, "error:$error;message:$message")
            if (!hasComplete) {
                view.onFailOTA()
            }
        }
    }
}
