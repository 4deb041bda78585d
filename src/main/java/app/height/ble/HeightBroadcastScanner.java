/*
 * Singleton that measures height from broadcast advertisements instead of a connection. It starts
 * a shared scan service under its own scan id, listens for that service's local broadcasts, and
 * passes scan-record bytes from the advertiser whose MAC matches the user to a
 * BroadcastHeightDecoder. A 5000 ms handler timeout, re-armed by every matching advertisement,
 * ends the session once advertisements stop. The measuring flag gates forwarding of successful
 * results; a matching advertisement or decoder state 1 sets it. stopMeasure clears the flag, stops
 * the scan, cancels the timer, reports status 0 and unregisters the receiver.
 */
package app.height.ble;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.qnble.scanner.BleScanService;
import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.qnheightdecoder.model.HeightMeasureResult;
import com.dravanex.qnheightdecoder.model.HeightUser;

import app.log.Logger;
import app.height.decoder.BroadcastHeightDecoder;
import app.height.decoder.HeightDecodeCallback;
import app.height.decoder.HeightDecoder;
import app.height.decoder.HeightListenerProxy;
import app.ble.core.BleUtils;

public class HeightBroadcastScanner implements HeightDecodeCallback {

    /**
     * Tags this scanner's scan in the scan service; start and stop broadcasts that carry a
     * different id are ignored.
     */
    private static final String SCAN_ID = "HEIGHT_BROADCAST_SCAN_ID";

    private static final String TAG = "HeightBroadcastScanner";

    private Handler handler;

    private static HeightBroadcastScanner instance;

    private Context context;

    private String deviceId;

    private HeightListenerProxy listener;

    private HeightDecoder measurer;

    private HeightBroadcastScanner() {

    }

    /**
     * Unregistering before registering keeps at most one registration when startMeasure and
     * onUserChanged both call this. user must be non-null because getMac is called on it directly.
     * The listener proxy and decoder are reused across calls, with only the device id and user
     * updated.
     */
    private void beginScan(HeightUser user, boolean isForce) {

        this.user = user;

        deviceId = this.user.getMac();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_start_scan");
        intentFilter.addAction("action_stop_scan");
        intentFilter.addAction("action_scan_fail");
        intentFilter.addAction("action_device_appear");

        LocalBroadcastManager.getInstance(context).unregisterReceiver(scanReceiver);
        LocalBroadcastManager.getInstance(context).registerReceiver(scanReceiver, intentFilter);
        BleScanService.startScan(context, SCAN_ID, isForce);

        if (listener == null) {
            listener = new HeightListenerProxy(deviceId, context);
        } else {
            listener.setDeviceId(deviceId);
        }

        if (measurer == null) {
            measurer = new BroadcastHeightDecoder(context, user, this);
        } else {
            measurer.setUser(user);
        }
    }

    public void cancelScan() {
        BleScanService.stopScan(context, SCAN_ID);
    }

    private void enterMeasuring() {
        onStatusChanged(1);
    }

    private void exitMeasuring() {
        onStatusChanged(0);
    }

    /**
     * The Context from the first call is kept. Nothing in this class clears instance, so the
     * singleton lives for the process.
     */
    public static HeightBroadcastScanner getInstance(Context context) {
        if (instance == null) {
            instance = new HeightBroadcastScanner(context);
        }
        return instance;
    }

    private HeightBroadcastScanner(Context context) {
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
    }


    public void startMeasure(HeightUser user, boolean isForce) {

        beginScan(user, isForce);
    }

    @Override
    public void onMeasureStart() {

        stopMeasure();
    }

    private void onScanFailed(String message, int errorCode) {

        if (listener != null) {

            listener.onScanFailed(message, errorCode);
        }
        stopMeasure();
    }

    /**
     * True while advertisements from the user's device keep arriving; onMeasureSuccess forwards
     * results only when it is set.
     */
    private boolean measuring;
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {

            stopMeasure();
        }
    };

    /**
     * Can run several times per session, from the timeout, from exitMeasuring through
     * onStatusChanged, or from a scan failure; each run repeats the whole teardown, including
     * status 0 to the listener.
     */
    private void stopMeasure() {
        measuring = false;
        cancelScan();
        handler.removeCallbacks(timeoutTask);
        if (listener != null) {
            listener.onStatusChanged(0);
        }
        try {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(scanReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.error(TAG, "广播身高测量仪结束");
    }

    private BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            if (TextUtils.isEmpty(action)) {
                return;
            }

            // Actions are first mapped to small codes; an unknown action keeps -1 and matches no
            // case below.
            int type = -1;
            switch (action) {
                case "action_start_scan":
                    type = 0;
                    break;
                case "action_stop_scan":
                    type = 1;
                    break;
                case "action_scan_fail":
                    type = 2;
                    break;
                case "action_device_appear":
                    type = 3;
                    break;
            }

            switch (type) {
                case 0:
                    String scanId = intent.getStringExtra("extra_scan_id");
                    if (scanId == null || !scanId.equals(SCAN_ID)) {
                        break;
                    }
                    // The first timeout is armed when the scan starts, so a scan that never sees
                    // the device ends after 5000 ms.
                    handler.postDelayed(timeoutTask, 5000L);
                    break;
                case 1:
                    scanId = intent.getStringExtra("extra_scan_id");
                    if (scanId == null || !scanId.equals(SCAN_ID)) {
                        break;
                    }
                    // A stop broadcast is reported only if a session was measuring.
                    if (!measuring) {
                        break;
                    }
                    exitMeasuring();
                    break;
                case 2:
                    int errorCode = intent.getIntExtra("extra_scan_fail_type", 0);
                    // A failure type of 0 is treated as no failure and ignored.
                    if (errorCode == 0) {
                        break;
                    }
                    onScanFailed("扫描广播秤失败", errorCode);
                    break;
                case 3:
                    ScanResult scanResult = intent.getParcelableExtra("extra_device_appear");
                    if (null == scanResult) {
                        break;
                    }

                    // A missing user or MAC is reported with error code 1212 and ends the session.
                    if (user == null || TextUtils.isEmpty(user.getMac())) {
                        Logger.error(TAG, "广播秤中的当前设备信息异常");
                        BleUtils.reportError(context, 1212);
                        stopMeasure();
                        break;
                    }

                    // Advertisements from other devices return early without touching the timer,
                    // so they never extend a session.
                    if (!scanResult.getMac().equals(user.getMac())) {

                        return;
                    }

                    byte[] data = scanResult.getScanRecord().getBytes();
                    if (data == null || data.length <= 0) {
                        break;
                    }
                    // measuring is set before the decoder runs, so a success reported during this
                    // call passes the gate in onMeasureSuccess.
                    enterMeasuring();
                    // Removing and re-posting re-arms the timer. With an advertisement every
                    // second the session keeps going, and once they stop stopMeasure runs 5000 ms
                    // after the last one.
                    handler.removeCallbacks(timeoutTask);
                    handler.postDelayed(timeoutTask, 5000L);
                    if (measurer != null) {
                        // The UUID is null because these bytes come from a scan record, not a
                        // characteristic.
                        measurer.onDataReceived(null, data);
                    }
                    break;
            }
        }
    };
    private HeightUser user;

    @Override
    public void onStatusChanged(int newState) {

        // Any state other than 1 ends the session through stopMeasure, which reports 0 to the
        // listener before the newState call below.
        if (newState == 1) {
            measuring = true;
        } else {
            measuring = false;
            handler.removeCallbacks(timeoutTask);
            stopMeasure();
        }

        if (listener != null) {
            listener.onStatusChanged(newState);
        }
    }

    @Override
    public void onMeasureSuccess(HeightMeasureResult result) {

        // Results that arrive after the session ended are dropped; failures are forwarded
        // regardless of measuring.
        if (null != listener && measuring) {

            listener.onMeasureSuccess(result);
        }
    }

    @Override
    public void onMeasureFailed(String reason) {

        if (listener != null) {

            listener.onMeasureFailed(reason);
        }
    }

    @Override
    public void onUserChanged(HeightUser user) {

        // A user change restarts the scan with isForce false, reusing the existing receiver,
        // listener and decoder.
        beginScan(user, false);
    }
}
