/*
 * Static flags and listener slots send debug text to Logcat and to up to three registered
 * DebugListener sinks, for Google Fit, Fitbit and BLE. Call init before logging: it replaces the
 * default debugMode with the DEBUG_MODE manifest meta-data and loads the stored BLE flag from
 * SystemConfigStore. The channel log methods join their varargs with formatMessage, write to
 * Logcat only when debugMode is set, and then pass the same text to their listener. The notify
 * methods and setBleDebugEnabled call onStateChanged only when both the stored flag and the passed
 * flag are true.
 */
package app.debug;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import app.system.config.SystemConfigStore;

/**
 * Android Log wrapper
 */
@SuppressWarnings({"ConstantConditions", "unused"})
public class DebugLog {
    public static boolean googleFitEnabled = true;
    public static boolean fitbitEnabled    = true;
    // Starts true, so messages logged before init reach Logcat; init then sets it from the
    // manifest.
    public static       boolean debugMode        = true;
    public static final String  BLE_DEBUG_KEY    = "key_ble_debug_enable";
    public static       boolean bleDebugEnabled;

    public static DebugListener googleFitListener;
    public static DebugListener fitbitListener;
    public static DebugListener bleListener;

    public static void init(Context context) {
        ApplicationInfo applicationInfo     = null;
        boolean         buildDebugModeMeta  = false;

        try {
            // GET_META_DATA is needed, because without it metaData is not filled in for the read
            // below.
            applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

        } catch (PackageManager.NameNotFoundException e) {
            // debug mode stays off
        }

        if (applicationInfo != null) {
            // Bundle.getBoolean returns false when the DEBUG_MODE key is absent, so debug output
            // stays off by default.
            buildDebugModeMeta = applicationInfo.metaData.getBoolean("DEBUG_MODE");
        }

        debugMode = buildDebugModeMeta;
        // The stored BLE flag is read back, so a value saved by setBleDebugEnabled survives a
        // restart.
        bleDebugEnabled = SystemConfigStore.INSTANCE.getBooleanValue(BLE_DEBUG_KEY, false, 0L);
    }

    public static void setFitbitListener(DebugListener listener) {
        fitbitListener = listener;
    }

    public static void setGoogleFitListener(DebugListener listener) {
        googleFitListener = listener;
    }

    public static void logGoogleFit(Object... messages) {
        if (!fitbitEnabled) {
            return;
        }

        String message = formatMessage(messages);

        if (debugMode) {
            Log.i("GOOGLE_FIT_DEBUG", message);
        }

        googleFitListener.onMessage(message);
    }

    public static void logDebug(String tag, Object... messages) {
        if (!debugMode) {
            return;
        }

        String message = formatMessage(messages);

        Log.d(tag, message);
    }

    public static void logFitbit(Object... messages) {
        if (!fitbitEnabled) {
            return;
        }

        String message = formatMessage(messages);

        if (debugMode) {
            Log.i("FITBIT_DEBUG", message);
        }

        fitbitListener.onMessage(message);
    }

    public static void setBleListener(DebugListener listener) {
        bleListener = listener;
    }

    public static void logBle(Object... messages) {
        // BLE output goes ahead when either flag is set. Logcat gets it only in debugMode, but the
        // listener gets it in both cases.
        if (!debugMode && !bleDebugEnabled) {
            return;
        }

        String message = formatMessage(messages);

        if (debugMode) {
            Log.i("yolanda-ble", message);
        }

        bleListener.onMessage(message);
    }

    public static void logVerbose(Object tag, String message) {
        Log.v(tag.toString(), message);
    }

    public static void logError(String tag, Object... messages) {
        if (!debugMode) {
            return;
        }

        //We don't have any throwable in the message, just log the error message
        if (messages.length < 2 || !(messages[messages.length - 1] instanceof Throwable)) {
            Log.e(tag, formatMessage(messages));
            return;
        }

        //We have a throwable, remove it from the message and log with it.
        Throwable throwable = (Throwable) messages[messages.length - 1];

        // The copy drops the last slot, so the Throwable is not also printed as text; for ("load",
        // ex), only "load " is formatted.
        Object[] tempMessageObjects = new Object[messages.length - 1];

        System.arraycopy(messages, 0, tempMessageObjects, 0, tempMessageObjects.length);

        String message = formatMessage(tempMessageObjects);

        Log.e(tag, message, throwable);
    }

    public static void notifyGoogleFitToggle(boolean isGoogleFitEnabled) {
        if (googleFitEnabled == true && isGoogleFitEnabled == true && googleFitListener != null) {
            googleFitListener.onStateChanged();
        }
    }

    public static void notifyFitbitToggle(boolean isFitbitEnabled) {
        if (fitbitEnabled == true && isFitbitEnabled == true && fitbitListener != null) {
            fitbitListener.onStateChanged();
        }
    }

    public static void setBleDebugEnabled(boolean isBleDebugEnabled) {
        // The check uses the flag as it was before the update, so the listener fires only when BLE
        // debug was already on and stays on.
        if (bleDebugEnabled == true && isBleDebugEnabled == true && bleListener != null) {
            bleListener.onStateChanged();
        }
        bleDebugEnabled = isBleDebugEnabled;
        // Saved under BLE_DEBUG_KEY, so init restores it on the next start.
        SystemConfigStore.INSTANCE.saveValue(BLE_DEBUG_KEY, isBleDebugEnabled, 0L, 0);
    }

    public static String formatMessage(Object[] messages) {
        StringBuilder debugString = new StringBuilder();

        // Each item is appended with String.valueOf semantics and followed by a space, so ("a", 1)
        // gives "a 1 " with a trailing space, and an empty array gives "".
        for (Object message : messages) {
            debugString.append(message);
            debugString.append(' ');
        }

        return debugString.toString();
    }
}
