/*
 * Keeps one AnalyticsReporter for the process: the constructor is private and the lazy instance is
 * created on first use.
 */
package app.common.core.analytics

import android.util.Log

/**
 * Sends analytics events that are still waiting. Events are kept nowhere in this build, so
 * there is never anything to send; the call is only logged.
 */
class AnalyticsReporter private constructor() {

    fun sendPending() {
        Log.d("Analytics", "sendPending")
    }

    companion object {
        @JvmStatic
        val instance: AnalyticsReporter by lazy { AnalyticsReporter() }
    }
}
