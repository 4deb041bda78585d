/*
 * Runs one measurement session for a broadcast-only scale. It listens to local broadcasts from the
 * BLE scan service, passes the advertisement bytes of the chosen scale to a protocol decoder, and
 * relays the decoder's callbacks to a MeasureDispatcher. A caller takes the shared object from
 * getInstance, then calls startMeasure, which starts a scan tagged with SCAN_ID and picks a
 * decoder by device type. A 5-second timer is armed when the scan starts and rearmed by each
 * matching advertisement. When the timer fires, or on failure or stop, stopScanning tears the
 * session down and clears the singleton, so the next getInstance builds a fresh object.
 */
package com.dravanex.scale.measure.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.qnble.scanner.BleScanService;
import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import app.ble.core.BleUtils;
import app.log.Logger;
import sdk.lib.scale.dispatch.MeasureDispatcher;
import scale.protocol.BaseScaleHandler;
import scale.protocol.ConnectionListener;
import scale.protocol.MeasureListener;
import sdk.lib.scale.protocol.decoder.ScaleMeasurer;
import sdk.lib.scale.protocol.decoder.StandardBroadcastDecoder;
import sdk.lib.scale.protocol.decoder.ExtendedBroadcastDecoder;
import sdk.lib.scale.protocol.decoder.HeartRateBroadcastDecoder;

import java.util.List;

/**
 * Acts both as the measurer that callers drive and as the MeasureListener that decoders call back
 * into, so every decoded value passes through the scanning check here before it reaches the
 * dispatcher.
 */
public class BroadcastScaleMeter implements ScaleMeasurer, MeasureListener {

    private final static String TAG = "b";

    /**
     * Start and stop broadcasts carry an extra scan id and are ignored unless it equals this
     * value, so scans started by other components leave this meter alone.
     */
    private final static String SCAN_ID = "BROADCAST_SCAN_ID";

    private Handler handler;
    private Context context;
    /**
     * Created in startMeasure and set to null in stopScanning; every forward to it checks for null
     * first.
     */
    private MeasureDispatcher measureListener;
    /**
     * Chosen only when null, from the scale's device type; a type other than 120, 121, 122 or 124
     * leaves it null, and advertisement bytes are then dropped.
     */
    private BaseScaleHandler decoder;
    private BleScale scale;
    private BleUser user;

    private String deviceMac;

    /**
     * Set by startMeasuring and cleared by stopScanning; while false, every decoder callback
     * except state 5 is dropped.
     */
    private boolean scanning;

    /**
     * 停止扫描
     */
    private Runnable stopScanRunnable = new Runnable() {
        // Fires only if no matching advertisement has rescheduled it within 5000 ms.
        @Override
        public void run() {
            stopScanning();
        }
    };

    /**
     * Only logs; it is handed to AdvertiseManager in stopAdvertising.
     */
    private ConnectionListener advertiseCallback = new ConnectionListener() {

        @Override
        public void onConnected() {
            Logger.error(TAG, "stopAdvertise:onStartSuccess");
        }

        @Override
        public void onDisconnected() {
            Logger.error(TAG, "stopAdvertise:onStartFailure");
        }

    };

    /**
     * 处理扫描服务发出的开始扫描、停止扫描、扫描失败和发现设备的广播
     */
    private BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                // The first timeout is armed when the scan service confirms that a scan with this
                // meter's id has started.
                case "action_start_scan":
                    String scanId1 = intent.getStringExtra("extra_scan_id");
                    if (scanId1 == null || !scanId1.equals(SCAN_ID)) {
                        return;
                    }
                    handler.postDelayed(stopScanRunnable, 5000);
                    break;
                case "action_stop_scan":
                    String scanId2 = intent.getStringExtra("extra_scan_id");
                    if (scanId2 == null || !scanId2.equals(SCAN_ID)) {
                        return;
                    }
                    // A stop arriving before startMeasuring has run, or after teardown, is ignored
                    // because scanning is false then.
                    if (!scanning) {
                        return;
                    }
                    stopMeasuring();
                    break;
                case "action_scan_fail":
                    // Failures are not filtered by scan id; a missing extra reads as 0 and is
                    // ignored, any other reason ends the session through onScanFailed.
                    int reason = intent.getIntExtra("extra_scan_fail_type", 0);
                    if (reason == 0) {
                        return;
                    }
                    onScanFailed("扫描广播秤失败", reason);
                    break;
                case "action_device_appear":
                    ScanResult res = intent.getParcelableExtra("extra_device_appear");
                    if (res == null){
                        return;
                    }
                    // Without a scale MAC no advertisement can be matched, so error 1212 is
                    // reported and the session ends.
                    if (scale == null || TextUtils.isEmpty(scale.getMac())) {
                        Logger.error(TAG, "广播秤中的当前设备信息异常");
                        BleUtils.reportError(context, 1212);
                        stopScanning();
                        return;
                    }

                    // 过滤指定设备 需要测量的时候目标是唯一的
                    if (!res.getMac().equals(scale.getMac())) {
                        return;
                    }
                    byte[] scanRecord = res.getScanRecord().getBytes();
                    if (scanRecord == null || scanRecord.length <= 0) {
                        return;
                    }
                    // Removing before reposting keeps one pending timeout, which moves the
                    // deadline to 5 seconds after the latest matching advertisement.
                    handler.removeCallbacks(stopScanRunnable);
                    handler.postDelayed(stopScanRunnable, 5000);
                    if (decoder != null) {
                        // Decoders get the raw advertisement bytes through onNotify with a null
                        // first argument.
                        decoder.onNotify(null, scanRecord);
                    }
                    // For device type 124 this does not call startMeasuring, so scanning stays
                    // false until another caller sets it; for other types the first matching
                    // packet starts measuring.
                    if (scale.getDeviceType() != 124) {
                        startMeasuring();
                    }
                    break;
            }
        }
    };




    private BroadcastScaleMeter() {
    }

    /**
     * The receiver is registered once per object; stopScanning unregisters it and clears the
     * singleton, so the next getInstance registers again on a new object.
     */
    private BroadcastScaleMeter(Context ctx) {
        context = ctx;
        handler = new Handler(Looper.getMainLooper());
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_start_scan");
        filter.addAction("action_stop_scan");
        filter.addAction("action_scan_fail");
        filter.addAction("action_device_appear");
        LocalBroadcastManager.getInstance(context).registerReceiver(scanReceiver, filter);
    }

    /**
     * Asks the scan service to stop the scan tagged with SCAN_ID; stopScanning calls it during
     * teardown.
     */
    private void startScan() {
        BleScanService.stopScan(context, SCAN_ID);
    }

    @Override
    public void startMeasuring() {
        // Only the first call after a stop reports states: 5 goes through onStateChanged, which
        // passes it even while scanning is false, then 1 goes straight to the dispatcher.
        if (!scanning) {
            if (measureListener != null) {
                onStateChanged(5);
                measureListener.onStateChanged(1);
            }
        }
        scanning = true;
    }

    @Override
    public void stopMeasuring() {
        handler.removeCallbacks(stopScanRunnable);
        stopScanning();
    }

    /**
     * A dispatcher or decoder that already exists is reused, with only the MAC, scale and user
     * updated, so a reused decoder keeps the class that was chosen for the earlier device type.
     */
    public void startMeasure(BleScale scale, BleUser user, boolean isWifi) {
        this.user = user;
        this.scale = scale;
        deviceMac = scale.getMac();
        BleScanService.startScan(context, SCAN_ID, isWifi);
        if (measureListener == null) {
            measureListener = new MeasureDispatcher(deviceMac, context);
        } else {
            measureListener.setDeviceMac(deviceMac);
        }
        if (decoder == null) {
            // 按秤的协议类型选择解码器
            int protocolType = scale.getDeviceType();
            // Types 120 and 121 share one decoder class; the heart-rate decoder receives this
            // object twice.
            if (protocolType == 121 ||
                    protocolType == 120) {
                decoder = new StandardBroadcastDecoder(context, scale, user, this);
            } else if (protocolType == 122) {
                decoder = new ExtendedBroadcastDecoder(context, scale, user, this);
            } else if (protocolType == 124) {
                decoder = new HeartRateBroadcastDecoder(context, scale, user, this, this);
            }
        } else {
            decoder.setScale(scale);
            decoder.setUser(user);
        }
    }

    private static BroadcastScaleMeter instance = null;

    /**
     * The context argument only matters on the call that creates the instance.
     */
    public static BroadcastScaleMeter getInstance(Context ctx) {

        if (instance == null){
            instance = new BroadcastScaleMeter(ctx);
        }

        return instance;
    }

    public void stop() {
        stopScanning();
    }

    /**
     * The receiver is unregistered first so that no more scan broadcasts reach this object. The
     * dispatcher then gets state 0 before it is dropped, and clearing instance makes the next
     * getInstance start over. Exceptions from unregistering are only printed.
     */
    private void stopScanning() {
        scanning = false;
        try {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(scanReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        startScan();
        handler.removeCallbacks(stopScanRunnable);
        if (measureListener != null) {
            measureListener.onStateChanged(0);
        }
        // On API 21 and later, the standard and heart-rate decoders also trigger stopAdvertising;
        // other decoders and older platforms skip it, and the decoder is cleared in every branch.
        if (decoder != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (decoder instanceof StandardBroadcastDecoder) {
                    decoder = null;
                    stopAdvertising();
                } else if (decoder instanceof HeartRateBroadcastDecoder) {
                    decoder = null;
                    stopAdvertising();
                } else {
                    Logger.error(TAG, "不是需要停止广播的广播秤");
                }
            }
            decoder = null;
        } else {
            Logger.error(TAG, "mDecoder为null");
        }
        Logger.error(TAG, "广播秤测量服务结束");
        if (measureListener != null) {
            measureListener = null;
        }
        instance = null;
    }


    /**
     * Returns the stopAdvertise result on API 21 and later and false otherwise; the startAdvertise
     * result is only logged.
     */
    private boolean stopAdvertising() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 先发送一条全零地址的广播，再停止广播
            boolean result = AdvertiseManager.getInstance(advertiseCallback).startAdvertise(context, "00:00:00:00:00:00", "0000", 1);
            Logger.error(TAG, "发送增强型广播:" + result);
            boolean stopAdvertise = AdvertiseManager.getInstance(advertiseCallback).stopAdvertise(context);
            Logger.error(TAG, "stopAdvertise:" + stopAdvertise);
            return stopAdvertise;
        }
        return false;
    }

    @Override
    public void onStateChanged(int state) {
        // State 5 is passed on regardless of scanning, which lets startMeasuring report it before
        // setting the flag.
        if (state == 5) {
            if (measureListener != null) {
                measureListener.onStateChanged(state);
            }
        } else {
            if (!scanning) {
                return;
            }
            if (measureListener != null) {
                measureListener.onStateChanged(state);
            }
        }
    }

    @Override
    public void onWeightRange(double weight, double baseWeight) {
        // Weights and results reach the dispatcher only while scanning is true and a dispatcher
        // exists.
        if (measureListener != null) {
            if (!scanning) {
                return;
            }
            measureListener.onWeightRange(weight, baseWeight);
        }
    }

    @Override
    public void onMeasured(ScaleMeasuredBean sourceData) {
        if (measureListener != null) {
            if (!scanning) {
                return;
            }
            measureListener.onMeasured(sourceData);
        }
    }

    @Override
    public void onMeasuredList(List<ScaleMeasuredBean> sourceData) {
        if (measureListener != null) {
            if (!scanning) {
                return;
            }
            measureListener.onMeasuredList(sourceData);
        }
    }

    @Override
    public void onScanFailed(String error, int code) {
        // The failure is reported before teardown, because stopScanning drops the dispatcher.
        if (measureListener != null) {
            measureListener.onScanFailed(error, code);
        }
        stopScanning();
    }
}
