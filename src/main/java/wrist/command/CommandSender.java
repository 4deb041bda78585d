/*
 * Turns a command code plus up to two typed extras into an in-app broadcast. Each helper builds an
 * Intent with action ACTION_SEND_CMD and puts the code under EXTRA_WRIST_CMD_TYPE. It then adds
 * its payload and hands the Intent to LocalBroadcastManager, so only receivers registered in this
 * process see it. The returned boolean is the manager's report of whether any registered receiver
 * matched. Delivery is asynchronous, so true does not mean the command reached the device.
 */
package wrist.command;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import static wrist.constants.CommandKeys.ACTION_SEND_CMD;
import static wrist.constants.CommandKeys.EXTRA_WRIST_CMD_TYPE;

/**
 * Holds only static helpers. The protected ones are reachable from inside wrist.command, where
 * WristCommandClient calls them.
 */
public class CommandSender {


    /**
     * Sends the code alone. A receiver that reads any other extra from this intent gets the
     * default value it passes to the getter.
     */
    protected static boolean sendCommand(Context context, int cmdType) {
        Intent intent = new Intent();
        intent.setAction(ACTION_SEND_CMD);
        intent.putExtra(EXTRA_WRIST_CMD_TYPE, cmdType);
        return androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * The bounded generic accepts any Parcelable, so this one helper serves every model object the
     * client sends.
     */
    protected static <T extends Parcelable> boolean sendCommandWithParcelable(Context context, int cmdType, String key, T value) {
        Intent intent = new Intent();
        intent.setAction(ACTION_SEND_CMD);
        intent.putExtra(EXTRA_WRIST_CMD_TYPE, cmdType);
        intent.putExtra(key, value);
        return androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    protected static boolean sendCommandWithBoolean(Context context, int cmdType, String key, boolean value) {
        Intent intent = new Intent();
        intent.setAction(ACTION_SEND_CMD);
        intent.putExtra(EXTRA_WRIST_CMD_TYPE, cmdType);
        intent.putExtra(key, value);
        return androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    protected static boolean sendCommandWithInt(Context context, int cmdType, String key, int value) {
        Intent intent = new Intent();
        intent.setAction(ACTION_SEND_CMD);
        intent.putExtra(EXTRA_WRIST_CMD_TYPE, cmdType);
        intent.putExtra(key, value);
        return androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static boolean sendCommandWithBytes(Context context, int cmdType, String key, byte[] data) {
        Intent intent = new Intent();
        intent.setAction(ACTION_SEND_CMD);
        intent.putExtra(EXTRA_WRIST_CMD_TYPE, cmdType);
        intent.putExtra(key, data);
        return androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static boolean sendCommandWithString(Context context, int cmdType, String key, String value) {
        Intent intent = new Intent();
        intent.setAction(ACTION_SEND_CMD);
        intent.putExtra(EXTRA_WRIST_CMD_TYPE, cmdType);
        intent.putExtra(key, value);
        return androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * status and isSuc are the extra keys. sportStatus and sportResult are the int values put
     * under them, in that order; WristCommandClient passes EXTRA_SPORT_STATUS and
     * EXTRA_SPORT_RESULT as the keys.
     */
    public static boolean sendCommandWithTwoExtras(Context context, int cmdType, String status, int sportStatus, String isSuc, int sportResult) {
        Intent intent = new Intent();
        intent.setAction(ACTION_SEND_CMD);
        intent.putExtra(EXTRA_WRIST_CMD_TYPE, cmdType);
        intent.putExtra(status, sportStatus);
        intent.putExtra(isSuc, sportResult);
        return androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
