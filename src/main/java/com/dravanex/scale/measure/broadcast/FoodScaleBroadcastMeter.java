/*
 * Listens to scan-service broadcasts for kitchen scales, decodes each advertisement from a device
 * named KitchenScale, and sends decoded readings and other devices' scan results on as local
 * broadcasts of its own. startScan creates a fresh MeasureDispatcher and starts a scan tagged with
 * FOODFIT_SCAN_ID after 500 ms. Each KitchenScale advertisement updates the shared BleScale, gets
 * a new FoodFitDecoder or FoodScaleDecoder, and that decoder's callbacks come back to this object.
 * stop sends state 0, drops the dispatcher, decoder and handler, unregisters the receiver and
 * clears the singleton.
 */
package com.dravanex.scale.measure.broadcast;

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
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import ble.scale.util.ScaleBleUtils;
import sdk.lib.scale.dispatch.MeasureDispatcher;
import scale.protocol.ScaleResultHandler;
import scale.protocol.ScanListener;
import sdk.lib.scale.protocol.decoder.FoodFitDecoder;
import sdk.lib.scale.protocol.decoder.FoodScaleDecoder;
import sdk.lib.scale.protocol.decoder.ScaleMeasurer;

import java.util.List;

/**
 * Both interfaces are implemented so that decoders can pass readings and scan results straight
 * back to this object.
 */
public class FoodScaleBroadcastMeter implements ScanListener, ScaleMeasurer {

    private final static String TAG = "c";

    /**
     * Start and stop broadcasts carrying a different scan id are ignored.
     */
    private final static String FOODFIT_SCAN_ID = "FOODFIT_BROADCAST_SCAN_ID";
    private static FoodScaleBroadcastMeter instance;

    private Context context;
    private ScaleResultHandler decoder;
    private MeasureDispatcher measureListener;
    private Handler handler;
    /**
     * Set by startMeasuring and cleared by stop; it only makes startMeasuring report states once
     * per session.
     */
    private boolean measuring;
    private String deviceMac;
    /**
     * The BleScale object is updated on every KitchenScale advertisement and shared with each
     * decoder built from it; the user stays as created.
     */
    private BleScale scale = new BleScale();
    private BleUser user = new BleUser();
    /**
     * Copied in startScan and passed only to FoodFitDecoder.
     */
    private boolean steadyFlag = false;

    /**
     * The context argument only matters on the call that creates the instance.
     */
    protected static FoodScaleBroadcastMeter getInstance(Context ctx) {
        if (instance == null){
            instance = new FoodScaleBroadcastMeter(ctx);
        }

        return instance;
    }
    private FoodScaleBroadcastMeter(Context ctx) {
        context = ctx;
        handler = new Handler(Looper.getMainLooper());
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_device_appear");
        filter.addAction("action_start_scan");
        filter.addAction("action_stop_scan");
        LocalBroadcastManager.getInstance(ctx).registerReceiver(scanReceiver, filter);
    }

    @Override
    public void startMeasuring() {
        // Sends state 5 and then state 1 only on the first call after a stop, and only if a
        // dispatcher exists.
        if (!measuring) {
            if (measureListener != null) {
                onStateChanged(5);
                measureListener.onStateChanged(1);
            }
        }
        measuring = true;
    }

    @Override
    public void stopMeasuring() {
        handler.removeCallbacks(stopScanRunnable);
        stop();
    }

    /**
     * Replaces any dispatcher with a new one built from the current deviceMac, which is null or
     * empty until a KitchenScale advertisement sets it; the receiver then updates the dispatcher's
     * MAC.
     */
    public void startScan(boolean isSteadyFlag) {

        steadyFlag = isSteadyFlag;

        measureListener = new MeasureDispatcher(deviceMac, context);
        // The scan itself starts 500 ms later on the main-thread handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BleScanService.startScan(context, FOODFIT_SCAN_ID);
            }
        }, 500);
    }

    /**
     * State 0 is sent before the dispatcher is dropped; clearing instance lets the next
     * getInstance build an object with its own handler and receiver.
     */
    public void stop() {
        measuring = false;
        BleScanService.stopScan(context);
        if (measureListener != null) {
            measureListener.onStateChanged(0);
        }
        if (measureListener != null) {
            measureListener = null;
        }
        if (decoder != null) {
            decoder = null;
        }
        if (handler != null){
            handler = null;
        }
        try {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(scanReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        instance = null;
    }
    /**
     * 停止扫描
     */
    private Runnable stopScanRunnable = new Runnable() {
        @Override
        public void run() {
            stop();
        }
    };
    private BroadcastReceiver scanReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                case "action_start_scan":
                    String scanId1 = intent.getStringExtra("extra_scan_id");
                    if (scanId1 == null || !scanId1.equals(FOODFIT_SCAN_ID)) {
                        return;
                    }
                    // A start confirmation for this meter's scan sends state 5 straight to the
                    // dispatcher.
                    onStateChanged(5);
                    break;
                case "action_stop_scan":
                    String scanId2 = intent.getStringExtra("extra_scan_id");
                    if (scanId2 == null || !scanId2.equals(FOODFIT_SCAN_ID)) {
                        return;
                    }
                    break;

                    case "action_scan_fail":
                        // A missing reason reads as 0 and returns; a non-zero reason also ends
                        // without further action.
                        int reason = intent.getIntExtra("extra_scan_fail_type", 0);
                        if (reason == 0) {
                            return;
                        }
                        break;
                case "action_device_appear":
                    ScanResult result = intent.getParcelableExtra("extra_device_appear");
                    if (result == null) {
                        return;
                    }

                    // Any device not named KitchenScale, including one with no name, is sent on
                    // through onScanResult instead of being decoded.
                    if (!"KitchenScale".equals(result.getDeviceName())){
                        onScanResult(result);
                        return;
                    }

                    // The MAC of the latest KitchenScale advertisement becomes the current device,
                    // so with two kitchen scales in range the current device can switch between
                    // them.
                    deviceMac = result.getMac();

                    if (TextUtils.isEmpty(deviceMac)) {
                        return;
                    }

                    // With no dispatcher, meaning startScan has not run since the last stop, the
                    // advertisement is dropped.
                    if (measureListener == null) {
                        return;
                    }
                    measureListener.setDeviceMac(deviceMac);

                    scale.setMac(deviceMac);
                    scale.setInternalModel(ScaleBleUtils.getInternalModel(result));
                    scale.setScaleType(ScaleBleUtils.getScaleType(result));

                    // Device type 125 selects FoodFitDecoder; every other type gets
                    // FoodScaleDecoder. Each accepted advertisement builds a new decoder object.
                    if (scale.getDeviceType() == 125) {
                        decoder = new FoodFitDecoder(FoodScaleBroadcastMeter.this.context,scale,user,steadyFlag,FoodScaleBroadcastMeter.this,FoodScaleBroadcastMeter.this);
                    }else {
                        decoder = new FoodScaleDecoder(FoodScaleBroadcastMeter.this.context, scale, user, FoodScaleBroadcastMeter.this);
                    }

                    if (TextUtils.isEmpty(deviceMac)) {
                        return;
                    }
                    if(!result.getMac().equals(deviceMac))
                        return;
                    // State 5 is sent for every accepted advertisement before its bytes go to
                    // handleScanData together with the ScanResult.
                    onStateChanged(5);
                    byte[] scanRecord = result.getScanRecord().getBytes();
                    if (scanRecord != null && scanRecord.length > 0) {
                        decoder.handleScanData(scanRecord, result);
                    }
                    break;
            }
        }
    };

    @Override
    public void onStateChanged(int state) {
        // States are passed on whether or not measuring is set.
        if (measureListener != null) {
            measureListener.onStateChanged(state);
        }
    }

    @Override
    public void onWeightRange(double weight, double baseWeight) {
        if (measureListener != null) {
            measureListener.onWeightRange(weight, baseWeight);
        }
    }

    @Override
    public void onMeasured(ScaleMeasuredBean sourceData) {
        // Clears deviceMac after each result, so onScanMeasured broadcasts carry an empty address
        // until the next KitchenScale advertisement sets it again.
        deviceMac = "";
        if (measureListener != null) {
            measureListener.onMeasured(sourceData);
        }
    }

    @Override
    public void onMeasuredList(List<ScaleMeasuredBean> sourceData) {
        if (measureListener != null) {
            measureListener.onMeasuredList(sourceData);
        }
    }

    @Override
    public void onScanMeasured(boolean isWeightPeel, boolean isWeightNegative, boolean isWeightOverLoad, double weight, int scaleVersion, boolean isSteady, ScanResult result,double weightRadio) {
        // Packs a decoded reading, the current deviceMac and the raw ScanResult into one local
        // broadcast.
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_FOOD_SCALE_DATA");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS",deviceMac);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_IS_WEIGHT_PEEL",isWeightPeel);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_IS_WEIGHT_NEGATIVE",isWeightNegative);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_IS_WEIGHT_OVERLOAD",isWeightOverLoad);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_WEIGHT",weight);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_SCALE_VERSION",scaleVersion);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_IS_STEADY",isSteady);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_SCAN_RESULT_DATA",result);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_WEIGHTRADIO",weightRadio);

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

    }

    @Override
    public void onScanResult(ScanResult result) {
        // Passes the advertisement of a non-KitchenScale device on unchanged.
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_FOOD_GET_SCALE");
        intent.putExtra("com.dravanex.scale.constant.EXTRA_SCAN_RESULT_DATA",result);

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onScanFailed(String error, int code) {
        // The failure is reported first, because stop drops the dispatcher.
        if (measureListener != null) {
            measureListener.onScanFailed(error, code);
        }
        stop();
    }

}
