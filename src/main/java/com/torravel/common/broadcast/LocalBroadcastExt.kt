package com.torravel.common.broadcast

import android.content.Context
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * The app's local broadcast manager, for a screen or service.
 */
fun Context.obtainLocalBroadcastManager(): LocalBroadcastManager = LocalBroadcastManager.getInstance(this)
