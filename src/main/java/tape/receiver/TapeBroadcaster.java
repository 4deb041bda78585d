/*
 * Publishes tape events as local broadcasts: connection-state codes and decoded measurement
 * results become intents that other components of the same app can receive. It keeps one context
 * and the device address, which setDeviceAddress can replace between sends.
 */
package tape.receiver;

import android.content.Context;
import android.content.Intent;

import com.dravanex.tape.model.TapeMeasureResult;

import app.log.Logger;

import tape.constant.TapeConstants;

/**
 * 整合广播通信类，作为中间层
 */
public class TapeBroadcaster {
    private static final String TAG = "d";
    protected Context context;
    protected String deviceAddress;

    public TapeBroadcaster(String mac, Context mContext) {
        deviceAddress = mac;
        context = mContext;
    }

    // 更新mac地址
    public void setDeviceAddress(String mac) {
        deviceAddress = mac;
    }

    /**
     * 发送连接状态
     *
     * @param newState 状态码
     */
    public void sendConnectionState(int newState) {
        Logger.debug(TAG, "onMeasureStateChange--newState:" + newState);
        Intent intent = new Intent("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        intent.putExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", newState);
        // Reads deviceAddress at send time, so a setDeviceAddress call affects every later state
        // broadcast.
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        // LocalBroadcastManager delivers only to receivers registered in this process, never to
        // other apps.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 发送测量结果
     *
     * @param tapeMeasureResult 测量结果
     */
    public void sendMeasureResult(TapeMeasureResult tapeMeasureResult) {
        // A null result throws a NullPointerException here, before anything is broadcast.
        Logger.debug(TAG, "onGetMeasureTapeResult:" + tapeMeasureResult.toString());
        Intent intent = new Intent(TapeConstants.ACTION_GET_TAPE_MEASURE_DATA);
        intent.putExtra(TapeConstants.EXTRA_TAPE_MEASURE_DATA, tapeMeasureResult);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
