/*
 * Sends commands to the wristband service as local broadcasts. init starts WristBleService and
 * passes the bound wristband's MAC when there is one. Every sendCommand overload builds an
 * ACTION_SEND_CMD intent with the command number under EXTRA_WRIST_CMD_TYPE and at most one
 * payload extra. Commands only take effect once a receiver for that action is registered. Each
 * overload returns LocalBroadcastManager's result, which is false when no receiver matched.
 */
package wrist.util;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torravel.foreign.domain.measure.TorraVelDevice;

import device.repo.DeviceBindRepository;
import wrist.ble.WristBleService;
import wrist.command.CommandSender;

import static wrist.constants.CommandKeys.*;

/**
 * 手环命令的入口：启动手环服务，按命令号把命令发给它
 */
public class BraceletUtil {

    /**
     * 启动持有手环连接的服务，已绑定手环时连上它
     */
    public static void init(Context context) {
        Intent intent = new Intent(context, WristBleService.class);
        // With no bound device, or a device with an empty MAC, the service still starts, just
        // without the address extra.
        TorraVelDevice device = new DeviceBindRepository().findWristDevice();
        if (device != null && !TextUtils.isEmpty(device.getMac())) {
            intent.putExtra(EXTRA_CUR_WRIST_DEVICE, device.getMac());
        }
        context.startService(intent);
    }

    public static boolean sendCmd(Context context, int cmdType) {
        return sendCommand(context, cmdType);
    }

    public static boolean sendCmd(Context context, int cmdType, boolean isEnable) {
        return sendCommand(context, cmdType, isEnable);
    }

    public static boolean sendCommand(Context context, int cmdType) {
        Intent intent = new Intent(ACTION_SEND_CMD);
        intent.putExtra(EXTRA_WRIST_CMD_TYPE, cmdType);
        // LocalBroadcastManager queues the broadcast for the main thread, so true only means a
        // receiver matched, not that the band received the command.
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 开关类命令，值放在 EXTRA_CUR_SET_ENABLE 下
     */
    public static boolean sendCommand(Context context, int cmdType, boolean isEnable) {
        Intent intent = new Intent(ACTION_SEND_CMD);
        intent.putExtra(EXTRA_WRIST_CMD_TYPE, cmdType);
        intent.putExtra(EXTRA_CUR_SET_ENABLE, isEnable);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 数值类命令（心率上限）
     */
    public static boolean sendCommand(Context context, int cmdType, int value) {
        Intent intent = new Intent(ACTION_SEND_CMD);
        intent.putExtra(EXTRA_WRIST_CMD_TYPE, cmdType);
        // The value always goes under EXTRA_CUR_HEART_MAX, whatever cmdType is.
        intent.putExtra(EXTRA_CUR_HEART_MAX, value);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 设置类命令，模型放在该命令的键下，和 WristCommandClient 一致
     */
    public static boolean sendCommand(Context context, int cmdType, Parcelable model) {
        Intent intent = new Intent(ACTION_SEND_CMD);
        intent.putExtra(EXTRA_WRIST_CMD_TYPE, cmdType);
        // For a command that keyOf does not list, the model goes under EXTRA_CUR_SET_ENABLE, the
        // same key the boolean overload uses.
        intent.putExtra(keyOf(cmdType), model);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 解除本机与手环的绑定：手环上的用户解绑，然后断开连接
     */
    public static void clearWristBind(Context context, String mac) {
        // The unbind command, carrying the MAC under EXTRA_UNBIND_DEVICE_USER, is handed off
        // before anything is told to disconnect.
        CommandSender.sendCommandWithString(context, CMD_1009, EXTRA_UNBIND_DEVICE_USER, mac);
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_DISCONNECT));
    }

    /**
     * Maps each settings command to the extra key its model travels under; unlisted numbers fall
     * back to the on/off key.
     */
    static String keyOf(int cmdType) {
        switch (cmdType) {
            case CMD_2001:
                return EXTRA_CUR_BLE_USER;
            case CMD_2002:
                return EXTRA_CUR_WRIST_UNIT;
            case CMD_2003:
                return EXTRA_CUR_CALL_PHONE;
            case CMD_2004:
                return EXTRA_CUR_SET_SEDENTARY;
            case CMD_2005:
                return EXTRA_CUR_SET_ALARM;
            case CMD_2006:
                return EXTRA_CUR_SET_MSG;
            case CMD_2007:
                return EXTRA_CUR_SET_GOAL;
            case CMD_2014:
                return EXTRA_CLEAR_SET_DATA;
            case CMD_2015:
                return EXTRA_CONFIG_DISTURB_DATA;
            case CMD_2016:
                return EXTRA_SECTION_SET_DATA;
            case CMD_2018:
                return EXTRA_HEART_MODEL_WITH_INTERVAL;
            case CMD_2019:
                return EXTRA_HEART_RATE_REMIND;
            case CMD_2020:
                return EXTRA_SEND_SPORT_DATA;
            default:
                return EXTRA_CUR_SET_ENABLE;
        }
    }
}
