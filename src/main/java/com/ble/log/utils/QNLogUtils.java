/*
 * Passes straight through to Logger: the log file path comes from Logger.getLogFilePath, and debug
 * lines go to Logger.debug with the same tag and message.
 */
package com.ble.log.utils;

import app.log.Logger;

/**
 * The BLE log: the file the scale code writes its log to, and debug lines.
 */
public class QNLogUtils {

    public static String getFilePath() {
        return Logger.getLogFilePath();
    }

    public static void debug(String tag, String msg) {
        Logger.debug(tag, msg);
    }
}
