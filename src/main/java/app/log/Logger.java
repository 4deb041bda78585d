/*
 * Static logging helper. debug writes to logcat only when debugEnabled. error writes to logcat
 * under the same switch and also hands the text to a LogSink if one is provided, or else appends
 * it to a file when fileEnabled. Messages are the arguments joined with spaces, and toHex renders
 * byte arrays for packet logs.
 */
package app.log;

import android.os.Environment;
import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Logger {

    private static final String LOG_TAG = "qn-ble-log";

    private static int logLevel = 7;

    public static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static boolean debugEnabled;

    public static void setDebugEnabled(boolean debugEnabled) {
        Logger.debugEnabled = debugEnabled;
    }

    private static boolean fileEnabled;

    public static void setFileEnabled(boolean fileEnabled) {
        Logger.fileEnabled = fileEnabled;
    }

    public static void noop(Object... objs) {
    }

    /**
     * Each argument is followed by one space, so ("a", 1) gives "a 1 " with a trailing space; a
     * null argument appears as "null".
     */
    private static String buildMessage(Object... objs) {
        StringBuilder builder = new StringBuilder();
        for (Object obj : objs) {
            builder.append(obj).append(' ');
        }
        return builder.toString();
    }

    public static void debug(Object... args) {
        if (!debugEnabled) {
            return;
        }
        Log.d(LOG_TAG, buildMessage(args));
    }

    public static void error(Object... args) {
        String logs = buildMessage(args);
        if (debugEnabled) {
            Log.e(LOG_TAG, logs);
        }
        // A configured sink takes precedence, and the file is used only when there is none.
        LogSink sink = LogSinkProvider.getInstance().getSink();
        if (sink != null) {
            sink.write(logs);
        } else {
            writeToFile(logs);
        }
    }


    public static void writeToFile(String logs) {
        if (!fileEnabled) {
            return;
        }
        try {
            // Opens the file in append mode and closes it after each line; each line starts with a
            // "yyyy-MM-dd HH:mm:ss" timestamp and a colon. An IOException is printed and
            // swallowed.
            FileWriter writer = new FileWriter(logFilePath, true);
            SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN, Locale.CHINA);
            writer.write(dateFormat.format(new Date()) + ":" + logs + "\n");
            writer.flush();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void logThrowable(Object... args) {
        if (!debugEnabled) {
            return;
        }
        int length = args.length;
        // A Throwable is recognised only as the last of at least two arguments. A lone Throwable
        // is logged as text through its toString.
        if (length >= 2 && args[length - 1] instanceof Throwable) {
            Throwable throwable = (Throwable) args[length - 1];
            Object[] info = new Object[length - 1];
            System.arraycopy(args, 0, info, 0, length - 1);
            Log.e(LOG_TAG, buildMessage(info), throwable);
        } else {
            Log.e(LOG_TAG, buildMessage(args));
        }
    }

    /**
     * Evaluated when the class loads. setLogFilePath overrides it, and resetLogFilePath restores
     * the same path that defaultLogFilePath builds.
     */
    static String logFilePath = defaultLogFilePath();

    public static void resetLogFilePath() {
        Logger.logFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/qn_ble_sdk.log";
    }

    public static String getLogFilePath() {
        return logFilePath;
    }

    public static String toHex(byte[] data) {
        if (data == null || data.length == 0)
            return "";
        StringBuilder stringBuilder = new StringBuilder();
        for (byte item : data) {
            // Each byte becomes two upper-case hex digits and a space, with negative bytes shown
            // unsigned: {0x0A, (byte) 0xFF} gives "0A FF ".
            stringBuilder.append(String.format("%02X ", item));
        }
        return stringBuilder.toString();
    }

    public static void setLogFilePath(String logFilePath) {
        Logger.logFilePath = logFilePath;
    }

    public static String defaultLogFilePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/qn_ble_sdk.log";
    }
}
