/*
 * Turns decoder callbacks into local broadcasts. Each callback builds an intent with its action
 * and extras, and send stamps every intent with the current scale address before posting it
 * in-process. Receivers can therefore filter by address. Scan failures do not become broadcasts;
 * they go to BleUtils with their code.
 */
package sdk.lib.scale.dispatch;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.ArrayList;
import java.util.List;

import app.ble.core.BleUtils;
import scale.constants.BroadcastActions;

/**
 * Passes what a scale session reports to the screens as local broadcasts, each tagged with the
 * scale's address: connection state, live weight, the stable measurement, stored measurements and
 * scan failures.
 */
public class MeasureDispatcher {
    /**
     * These action and extra strings are the contract with receivers, which must use the same
     * values.
     */
    public static final String ACTION_CONNECTION_STATE = "com.dravanex.ble.BROADCAST_CONNECTION_STATE";
    public static final String EXTRA_CONNECTION_STATE = "com.dravanex.ble.EXTRA_CONNECTION_STATE";
    public static final String EXTRA_DEVICE_ADDRESS = "com.dravanex.ble.EXTRA_DEVICE_ADDRESS";

    private final Context context;
    /**
     * Not final: setDeviceMac retags later broadcasts, while ones already sent keep the old
     * address.
     */
    private String deviceMac;

    public MeasureDispatcher(String deviceMac, Context context) {
        this.deviceMac = deviceMac;
        this.context = context;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void onStateChanged(int state) {
        // The state number is passed as given, with no mapping.
        Intent intent = new Intent(ACTION_CONNECTION_STATE);
        intent.putExtra(EXTRA_CONNECTION_STATE, state);
        send(intent);
    }

    /**
     * A live, not yet stable weight in kg.
     */
    public void onWeightRange(double weight, double impedance) {
        Intent intent = new Intent(BroadcastActions.BROADCAST_GET_REAL_TIME_WEIGHT);
        // Only the weight goes into the intent.
        intent.putExtra(BroadcastActions.EXTRA_WEIGHT, weight);
        send(intent);
    }

    public void onMeasured(ScaleMeasuredBean measuredBean) {
        Intent intent = new Intent(BroadcastActions.BROADCAST_GET_REAL_TIME_DATA);
        intent.putExtra(BroadcastActions.EXTRA_MEASURED_DATA, measuredBean);
        send(intent);
    }

    public void onMeasuredList(List<ScaleMeasuredBean> list) {
        Intent intent = new Intent(BroadcastActions.BROADCAST_GET_STORE_DATA);
        intent.putParcelableArrayListExtra(BroadcastActions.EXTRA_STORE_DATAS,
                list == null ? new ArrayList<ScaleMeasuredBean>() : new ArrayList<>(list));
        send(intent);
    }

    public void onScanFailed(String error, int code) {
        // Handled apart from the others: only the code goes to BleUtils, and nothing is broadcast.
        BleUtils.reportError(context, code);
    }

    private void send(Intent intent) {
        // Added last, so every broadcast carries the address even if the caller set none.
        intent.putExtra(EXTRA_DEVICE_ADDRESS, deviceMac);
        // LocalBroadcastManager delivers only inside this process, on the main thread and after
        // this call returns.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
