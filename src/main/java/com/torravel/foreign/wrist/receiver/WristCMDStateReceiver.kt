/*
 * Turns command-state broadcasts into calls on one optional listener. Only "action_cmd_state" is
 * handled. State type 1 reports failures only, type 2 reports either success with the full intent
 * or failure, and other types are ignored. Missing extras default to false and 0, so a broadcast
 * without a state type is dropped.
 */
package com.torravel.foreign.wrist.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.debug.DebugLog

class WristCMDStateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        intent ?: return
        val action = intent.action
        if (action == "action_cmd_state") {
            val isSuc = intent.getBooleanExtra("extra_cmd_state_issuc", false)
            val cmdState = intent.getIntExtra("extra_cmd_state_type", 0)
            val type = intent.getIntExtra("extra_wrist_cmd_type", 0)

            // For example, state 1 with isSuc true produces no callback and no log.
            if (cmdState == 0x01) {
                if (!isSuc) {
                    onCMDStateListener?.onCommandFailed(type)
                    DebugLog.logDebug("WristCMDStateReceiver", "发送命令失败${type}")
                }
            } else if (cmdState == 0x02) {
                if (isSuc) {
                    DebugLog.logDebug("WristCMDStateReceiver", "发送命令成功${type}")
                    onCMDStateListener?.onCommandSucceeded(type, intent)
                } else {
                    DebugLog.logDebug("WristCMDStateReceiver", "发送命令失败${type}")
                    onCMDStateListener?.onCommandFailed(type)
                }
            }
        }
    }

    /**
     * Null until set. While it is null, results are still logged but no callback runs, and passing
     * null to the setter detaches the listener.
     */
    private var onCMDStateListener: OnCMDStateListener? = null

    fun setOnCMDStateListener(listener: OnCMDStateListener?) {
        onCMDStateListener = listener
    }

    interface OnCMDStateListener {
        /**
         * The whole intent is passed so the listener can read further extras from it.
         */
        fun onCommandSucceeded(type:Int, intent: Intent?)
        fun onCommandFailed(type:Int)
    }
}
