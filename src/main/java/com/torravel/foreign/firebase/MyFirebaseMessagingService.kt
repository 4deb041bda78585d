/*
 * Handles incoming Firebase messages, acting only when the data map carries a non-empty push_type.
 * Each such message goes to UserSessionHelper.handlePush along with its push_code, which may be
 * null. A "ble_debug" type then stores the BLE debug flag and tells the debug log's BLE listener.
 * Any other type posts a local notification, but only if the message also carries a notification
 * payload.
 */
package com.torravel.foreign.firebase

import app.debug.DebugLog
import app.system.config.SystemConfigStore
import app.common.core.push.notify.UserSessionHelper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dravanex.jsbridge.R

class MyFirebaseMessagingService : FirebaseMessagingService() {
    companion object {
        private val TAG = "MyFirebaseMessagingService"
    }

    /**
     * 有远程推送进来
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val map = remoteMessage.data
        if (map != null) {
            DebugLog.logDebug(TAG, "收到推送的内容为: $map")
            //处理自定义的数据
            val pushType = map["push_type"]
            if (pushType != null && !pushType.isEmpty()) {
                //用户是否在前台
                val isForeground = UserSessionHelper.isAppForeground(this)
                // isForeground is only logged; it is not passed to handlePush.
                DebugLog.logDebug(TAG, "是否为前台进程:" + isForeground)
                UserSessionHelper.handlePush(this, pushType, map["push_code"])

                if (pushType == "ble_debug") { //处理ble push
                    //设置服务端打开蓝牙调试日志的开关
                    SystemConfigStore.instance.saveValue("key_ble_debug_enable", true, 0L, 0)
                    val bleListener = DebugLog.bleListener
                    bleListener.onStateChanged()
                } else {
                    //判断是否为通知
                    val notification = remoteMessage.notification
                    if (notification != null) {
                        //通知的标题内容
                        val title = notification.getTitle()
                        val content = notification.getBody()
                        DebugLog.logDebug(TAG, "通知标题为: $title  通知内容为:  $content")
                        // The app name string becomes the first argument to sendNotification, held
                        // here in a variable named sound.
                        val sound = getString(R.string.app_name)
                        //发送通知
                        UserSessionHelper.sendNotification(this, sound, title, content)
                    }
                }
            }
        }

    }
}
