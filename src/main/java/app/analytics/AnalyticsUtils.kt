/*
 * Writes each event id as a debug log line under one tag; a null context drops the event.
 */
package app.analytics

import android.content.Context
import android.util.Log

/**
 * Usage events of the screens. They go to the debug log only.
 */
object AnalyticsUtils {

    private const val TAG = "Analytics"

    @JvmStatic
    fun logEvent(context: Context?, eventId: String) {
        if (context == null) {
            return
        }
        Log.d(TAG, eventId)
    }
}
