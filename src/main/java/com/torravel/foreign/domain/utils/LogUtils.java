/*
 * Both methods pass tag and message unchanged to DebugLog.logDebug, so calling debug or log has
 * the same effect.
 */
package com.torravel.foreign.domain.utils;

import app.debug.DebugLog;

/**
 * Debug log of the screens; writes through DebugLog, so it follows its debug switch.
 */
public class LogUtils {

    public static void debug(String tag, String message) {
        DebugLog.logDebug(tag, message);
    }

    public static void log(String tag, String message) {
        DebugLog.logDebug(tag, message);
    }
}
