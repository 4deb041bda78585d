/*
 * Runs one radio scan on behalf of many callers. The static helpers send start or stop intents to
 * the service, onStartCommand routes them, and the scanIds set records who still wants the scan.
 * The radio starts when the first id arrives, using the mode and timeout from ScanConfigManager.
 * It stops when the last id leaves, the timeout fires or the service is destroyed. Each result is
 * parsed into the app's own ScanResult and broadcast, and the service stops itself once no id is
 * left.
 */
package com.dravanex.qnble.scanner;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.log.Logger;

import java.util.HashSet;
import java.util.Set;

/**
 * Shared BLE scan. Each caller starts and stops it under its own scan id; the radio scan runs
 * while any id holds it. Everything it sees is sent as local broadcasts: action_start_scan and
 * action_stop_scan (extra_scan_id), action_scan_fail (extra_scan_fail_type, never 0) and
 * action_device_appear (extra_device_appear, a ScanResult).
 */
@SuppressWarnings("MissingPermission")
public class BleScanService extends Service {
    private static final String TAG = "BleScanService";

    public static final String ACTION_START_SCAN = "action_start_scan";
    public static final String ACTION_STOP_SCAN = "action_stop_scan";
    public static final String ACTION_SCAN_FAIL = "action_scan_fail";
    public static final String ACTION_DEVICE_APPEAR = "action_device_appear";
    public static final String EXTRA_SCAN_ID = "extra_scan_id";
    public static final String EXTRA_SCAN_FAIL_TYPE = "extra_scan_fail_type";
    public static final String EXTRA_DEVICE_APPEAR = "extra_device_appear";
    /**
     * Not public: only the startScan helper sets it.
     */
    private static final String EXTRA_FORCE = "extra_force";

    /** Bluetooth is off or absent. */
    public static final int FAIL_BLUETOOTH_OFF = 100;

    /**
     * Ids currently holding the scan. Because it is a set, starting twice with one id needs only
     * one stop.
     */
    private final Set<String> scanIds = new HashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothLeScanner scanner;
    /**
     * True while the radio scan is running as far as this service knows. Cleared by the last stop,
     * a scan failure, a forced restart and onDestroy.
     */
    private boolean scanning;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, android.bluetooth.le.ScanResult result) {
            // A result without a scan record passes null to parseFromBytes.
            byte[] bytes = result.getScanRecord() == null ? null : result.getScanRecord().getBytes();
            ScanResult scanResult = new ScanResult(result.getDevice(), ScanRecord.parseFromBytes(bytes),
                    result.getRssi(), result.getTimestampNanos());
            Intent intent = new Intent(ACTION_DEVICE_APPEAR);
            intent.putExtra(EXTRA_DEVICE_APPEAR, scanResult);
            send(intent);
        }

        @Override
        public void onScanFailed(int errorCode) {
            Logger.error(TAG, "onScanFailed:" + errorCode);
            // The radio scan has ended but the ids are kept, so the next start for any id starts
            // the radio again.
            scanning = false;
            sendFail(errorCode);
        }
    };

    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Walks a copy because stop removes from scanIds. Every id gets its stop broadcast,
            // and the last stop ends the service.
            for (String id : new HashSet<>(scanIds)) {
                stop(id);
            }
        }
    };

    public static void startScan(Context context, String scanId) {
        startScan(context, scanId, false);
    }

    /**
     * force restarts a running radio scan.
     */
    public static void startScan(Context context, String scanId, boolean force) {
        Intent intent = new Intent(context, BleScanService.class);
        intent.setAction(ACTION_START_SCAN);
        intent.putExtra(EXTRA_SCAN_ID, scanId);
        intent.putExtra(EXTRA_FORCE, force);
        // startService delivers each intent to onStartCommand on the main thread, so start and
        // stop requests are handled one at a time, in the order sent.
        context.startService(intent);
    }

    public static void stopScan(Context context, String scanId) {
        Intent intent = new Intent(context, BleScanService.class);
        intent.setAction(ACTION_STOP_SCAN);
        intent.putExtra(EXTRA_SCAN_ID, scanId);
        context.startService(intent);
    }

    /**
     * Stops the scan for every id.
     */
    public static void stopScan(Context context) {
        stopScan(context, null);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || intent.getAction() == null) {
            return START_NOT_STICKY;
        }
        String scanId = intent.getStringExtra(EXTRA_SCAN_ID);
        if (ACTION_START_SCAN.equals(intent.getAction())) {
            start(scanId, intent.getBooleanExtra(EXTRA_FORCE, false));
        } else if (ACTION_STOP_SCAN.equals(intent.getAction())) {
            // A null id, as sent by stopScan(context), stops every id. A copy is walked because
            // stop removes from the set.
            if (scanId == null) {
                for (String id : new HashSet<>(scanIds)) {
                    stop(id);
                }
            } else {
                stop(scanId);
            }
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it, so a
        // scan resumes only with a new start call.
        return START_NOT_STICKY;
    }

    private void start(String scanId, boolean force) {
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        // Bluetooth off or missing fails the start before the id is added, so no stop is needed
        // for it.
        if (adapter == null || !adapter.isEnabled()) {
            sendFail(FAIL_BLUETOOTH_OFF);
            return;
        }
        scanner = adapter.getBluetoothLeScanner();
        if (scanner == null) {
            sendFail(FAIL_BLUETOOTH_OFF);
            return;
        }
        // The id is added before the running check, so a caller joining a running scan gets the
        // start broadcast without restarting the radio.
        scanIds.add(scanId);
        // force stops the radio and starts it again below with the current config; the timeout
        // then counts from this restart.
        if (scanning && force) {
            scanner.stopScan(scanCallback);
            scanning = false;
        }
        if (!scanning) {
            ScanConfig config = ScanConfigManager.getInstance().getConfig();
            ScanSettings settings = new ScanSettings.Builder().setScanMode(config.getScanMode()).build();
            scanner.startScan(null, settings, scanCallback);
            scanning = true;
            // Clears any earlier timeout, so the timeout counts from the latest radio start, not
            // from each caller. A value of 0 or less means no timeout.
            handler.removeCallbacks(timeoutRunnable);
            if (config.getScanTimeoutMillis() > 0) {
                handler.postDelayed(timeoutRunnable, config.getScanTimeoutMillis());
            }
        }
        // Sent to every start caller, also when the scan was already running.
        Intent intent = new Intent(ACTION_START_SCAN);
        intent.putExtra(EXTRA_SCAN_ID, scanId);
        send(intent);
    }

    private void stop(String scanId) {
        // held is false for an id that was never added, such as one whose start failed, and then
        // no stop broadcast is sent.
        boolean held = scanIds.remove(scanId);
        // Only the last id leaving stops the radio.
        if (scanIds.isEmpty() && scanning) {
            if (scanner != null) {
                scanner.stopScan(scanCallback);
            }
            scanning = false;
            handler.removeCallbacks(timeoutRunnable);
        }
        if (held) {
            Intent intent = new Intent(ACTION_STOP_SCAN);
            intent.putExtra(EXTRA_SCAN_ID, scanId);
            send(intent);
        }
        // This check runs even when nothing was removed, so a stray stop still ends an idle
        // service.
        if (scanIds.isEmpty()) {
            stopSelf();
        }
    }

    private void sendFail(int code) {
        Intent intent = new Intent(ACTION_SCAN_FAIL);
        intent.putExtra(EXTRA_SCAN_FAIL_TYPE, code);
        send(intent);
    }

    private void send(Intent intent) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        // Covers the service being destroyed while ids are still held; no stop broadcasts are sent
        // for those ids.
        if (scanning && scanner != null) {
            scanner.stopScan(scanCallback);
        }
        scanning = false;
        handler.removeCallbacks(timeoutRunnable);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; the service is driven only by startService intents.
        return null;
    }
}
