/*
 * Sends an analytics event to Firebase, putting each key-value pair into a string Bundle. Java
 * callers reach it as a static method.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

open class FireBaseUtils {
    companion object {

        @JvmStatic
        fun logEvent(context: Context?, eventId: String, vararg args: Pair<String, String?>) {
            // With no context nothing is logged. With no pairs, an empty bundle is still sent.
            if (context == null) {
                return
            }
            val instance = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            if (args.size != 0) {
                args.forEach {
                    bundle.putString(it.first, it.second)
                }
            }
            instance.logEvent(eventId, bundle)
        }
    }

}
