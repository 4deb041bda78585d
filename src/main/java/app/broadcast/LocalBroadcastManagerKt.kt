/*
 * Gives an Activity its app-local LocalBroadcastManager.
 */
package app.broadcast

import android.app.Activity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

fun Activity.localBroadcastManager(): LocalBroadcastManager = LocalBroadcastManager.getInstance(this)
