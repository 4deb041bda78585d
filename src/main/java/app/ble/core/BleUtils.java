/*
 * Sends the error code in an app-local broadcast with action ACTION_BLE_ERROR, carrying the code
 * under EXTRA_ERROR_CODE. Only receivers registered with LocalBroadcastManager in the same process
 * get it.
 */
package app.ble.core;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Reports a device error code to the screens as a local broadcast.
 */
public class BleUtils {
    public static final String ACTION_BLE_ERROR = "com.dravanex.ble.BROADCAST_ERROR";
    public static final String EXTRA_ERROR_CODE = "com.dravanex.ble.EXTRA_ERROR_CODE";

    public static void reportError(Context context, int errorCode) {
        Intent intent = new Intent(ACTION_BLE_ERROR);
        intent.putExtra(EXTRA_ERROR_CODE, errorCode);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
