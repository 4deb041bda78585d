/*
 * Reacts to a Firebase instance-ID token refresh. After the base handling it logs the event, and
 * only when Google services are available on the device does it ask the analytics reporter to send
 * its pending data.
 */
package com.torravel.foreign.firebase

import app.common.core.analytics.AnalyticsReporter
import app.debug.DebugLog
import app.googlefit.GoogleFitManager
import com.google.firebase.iid.FirebaseInstanceIdService

class MyFirebaseInstanceIDService : FirebaseInstanceIdService() {
    private val TAG = "MyFirebaseInstanceIDService"

    override fun onTokenRefresh() {
        super.onTokenRefresh()
        DebugLog.logDebug(TAG, "刷新token")
        if(GoogleFitManager.isGoogleServiceAvailable(this)){
            AnalyticsReporter.instance.sendPending() //发送未发送的数据
        }
    }

}
