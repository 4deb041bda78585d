/*
 * Joins a message and its arguments into one debug line under a fixed tag.
 */
package modules.tools.core.logging;

import app.debug.DebugLog;

/**
 * Log lines about the network state during Wi-Fi pairing.
 */
public class NetLog {

    private static final String TAG = "NetLog";

    public static void log(String message, Object... args) {
        StringBuilder sb = new StringBuilder(message);
        // Each argument is appended after a space by its string form, so a null prints "null". For
        // example, log("rssi", -60, true) gives "rssi -60 true".
        for (Object arg : args) {
            sb.append(' ').append(arg);
        }
        DebugLog.logDebug(TAG, sb.toString());
    }
}
