/*
 * Hands each line to Logger.error under the caller's tag.
 */
package app.log;

/**
 * Device-side log lines of the measuring code, kept with the BLE log.
 */
public class BleLogUtils {

    public static void writeLogToFile(String tag, String message) {
        Logger.error(tag, message);
    }
}
