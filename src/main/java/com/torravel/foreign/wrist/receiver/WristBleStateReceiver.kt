/*
 * Watches Bluetooth state broadcasts and forwards a disconnect of the user's bound wrist device to
 * the given Handler. Each broadcast is checked against the repository's wrist device. Nothing
 * happens when no device is bound or its MAC is empty, and broadcasts naming another address are
 * ignored.
 */
package com.torravel.foreign.wrist.receiver

import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import app.debug.DebugLog
import device.repo.DeviceBindRepository

class WristBleStateReceiver(
    val mHandler: Handler
) : BroadcastReceiver() {
    /**
     * Built by the factory on the first broadcast, not when the receiver is created.
     */
    private val mTorraVelDeviceRepository: DeviceBindRepository by lazy(TorraVelDeviceRepositoryFactory)

    override fun onReceive(context: Context?, intent: Intent?) {
        // 首先找到用户绑定的设备，才去判定
        intent ?: return
        val action = intent.action
        val bleAddress = intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS")
        val device = mTorraVelDeviceRepository.findWristDevice()
        device ?: return
        if (TextUtils.isEmpty(device.mac)) {
            return
        }
        val deviceMac = device.mac
        // A broadcast with no address extra is treated as concerning the bound device.
        if (bleAddress != null && bleAddress != deviceMac) {
            return
        }
        // The default 0 equals STATE_DISCONNECTED, so a broadcast without this extra is also
        // treated as a disconnect.
        val bleState = intent.getIntExtra("extra_ble_state", 0)
        if (bleState == BluetoothProfile.STATE_DISCONNECTED) {
            // The message's what field carries the state value.
            mHandler.sendEmptyMessage(bleState)
            DebugLog.logDebug("WristBleStateReceiver", "手环连接已断开")
        }
    }
}
