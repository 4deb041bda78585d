/*
 * Turns height meter callbacks into local broadcasts that screens receive through
 * LocalBroadcastManager, so none of them leave the app process. Each callback builds an Intent
 * with its action and extra and hands it to send. Only status broadcasts carry the device id,
 * which setDeviceId can replace between connections. Scan failures are not broadcast but reported
 * through BleUtils.
 */
package app.height.decoder;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.qnheightdecoder.model.HeightMeasureResult;
import com.dravanex.qnheightdecoder.model.HeightWifiInfo;

import app.ble.core.BleUtils;
import app.height.constants.HeightProtocolConstants;

/**
 * Passes what a height meter reports to the screens as local broadcasts: status (tagged with
 * the meter's address), the measured height, a failure message and Wi-Fi set-up info.
 */
public class HeightListenerProxy {
    public static final String ACTION_CONNECTION_STATE = "com.dravanex.ble.BROADCAST_CONNECTION_STATE";
    public static final String EXTRA_CONNECTION_STATE = "com.dravanex.ble.EXTRA_CONNECTION_STATE";
    public static final String EXTRA_DEVICE_ADDRESS = "com.dravanex.ble.EXTRA_DEVICE_ADDRESS";

    private final Context context;
    /**
     * Read on every status broadcast, so a change made through setDeviceId applies to the next
     * one.
     */
    private String deviceId;

    public HeightListenerProxy(String deviceId, Context context) {
        this.deviceId = deviceId;
        this.context = context;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Receivers read the state as an int extra and the address as a String extra from the same
     * Intent.
     */
    public void onStatusChanged(int state) {
        Intent intent = new Intent(ACTION_CONNECTION_STATE);
        intent.putExtra(EXTRA_CONNECTION_STATE, state);
        intent.putExtra(EXTRA_DEVICE_ADDRESS, deviceId);
        send(intent);
    }

    /**
     * The meter is ready and measuring.
     */
    public void onMeasureStart() {
        // Start is reported as a status change with STATE_1, not under an action of its own, so
        // only status receivers see it.
        onStatusChanged(HeightProtocolConstants.STATE_1);
    }

    public void onMeasureSuccess(HeightMeasureResult result) {
        Intent intent = new Intent(HeightProtocolConstants.ACTION_GET_MEASURE_HEIGHT);
        intent.putExtra(HeightProtocolConstants.EXTRA_MEASURE_HEIGHT, result);
        send(intent);
    }

    public void onMeasureFailed(String message) {
        Intent intent = new Intent(HeightProtocolConstants.ACTION_GET_MEASURE_FAIL);
        intent.putExtra(HeightProtocolConstants.EXTRA_MEASURE_FAIL_MESSAGE, message);
        send(intent);
    }

    public void onWifiInfo(HeightWifiInfo info) {
        Intent intent = new Intent(HeightProtocolConstants.ACTION_GET_HEIGHT_WIFI_INFO);
        intent.putExtra(HeightProtocolConstants.EXTRA_GET_HEIGHT_WIFI_INFO, info);
        send(intent);
    }

    /**
     * The message is not used; only the error code reaches BleUtils, together with this proxy's
     * context.
     */
    public void onScanFailed(String message, int errorCode) {
        BleUtils.reportError(context, errorCode);
    }

    private void send(Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
