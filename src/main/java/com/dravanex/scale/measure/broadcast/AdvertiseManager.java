/*
 * Sends a one-shot command to a broadcast scale by putting it in the manufacturer data of a
 * non-connectable BLE advertisement. A single shared instance holds the advertising flag and the
 * current listener. getInstance swaps in the caller's listener, startAdvertise builds the payload
 * with buildCommand and starts advertising, and the callback reports the outcome through
 * onConnected or onDisconnected. stopAdvertise ends a broadcast. Because every start and stop uses
 * the same callback object, a new startAdvertise first stops any advertising the flag records.
 */
package com.dravanex.scale.measure.broadcast;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;

import ble.scale.util.ByteHex;
import scale.protocol.ConnectionListener;

/**
 * The phone's side of a two-way broadcast scale: it advertises a short command to the scale with
 * this address (manufacturer data 0xFFFF: six address bytes, two model bytes, the command).
 * The listener hears whether the advertising started.
 */
@SuppressWarnings("MissingPermission")
public class AdvertiseManager {
    private static final int COMPANY_ID = 0xFFFF;
    /**
     * Created lazily by getInstance and kept for the life of the process, so listener and
     * advertising carry over from one caller to the next.
     */
    private static AdvertiseManager instance;

    private ConnectionListener listener;
    /**
     * True only between a reported start success and the next stop, failure or restart;
     * startAdvertise reads it to decide whether to stop first.
     */
    private boolean advertising;

    /**
     * One callback object serves every start and stop, so stopAdvertising can name the advertising
     * set that an earlier start created.
     */
    private final AdvertiseCallback advertiseCallback = new AdvertiseCallback() {
        @Override
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
            advertising = true;
            // onConnected here only means advertising began; no link exists, since the
            // advertisement is non-connectable.
            if (listener != null) {
                listener.onConnected();
            }
        }

        @Override
        public void onStartFailure(int errorCode) {
            advertising = false;
            // A failed start is reported as onDisconnected, and the error code is dropped.
            if (listener != null) {
                listener.onDisconnected();
            }
        }
    };

    private AdvertiseManager() {
    }

    public static AdvertiseManager getInstance(ConnectionListener listener) {
        if (instance == null) {
            instance = new AdvertiseManager();
        }
        // Each call replaces the listener, so only the most recent caller hears the callback
        // results.
        instance.listener = listener;
        return instance;
    }

    /**
     * Returns null when the Bluetooth service or adapter is missing or Bluetooth is off; both
     * callers treat null as failure and return false.
     */
    private static BluetoothLeAdvertiser advertiser(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return null;
        }
        return adapter.getBluetoothLeAdvertiser();
    }

    /**
     * The command bytes for a scale: its address without colons, the four hex digits of the
     * model, then the command.
     */
    public static byte[] buildCommand(String mac, String internalModel, int command) {
        // Colons are stripped first, so the address may be given with or without them; if ByteHex
        // yields six address values and two model values, the payload is nine bytes.
        int[] address = ByteHex.hexStringToInts(mac.replace(":", ""));
        int[] model = ByteHex.hexStringToInts(internalModel);
        // One extra slot at the end holds the command byte.
        byte[] data = new byte[address.length + model.length + 1];
        for (int i = 0; i < address.length; i++) {
            data[i] = (byte) address[i];
        }
        for (int i = 0; i < model.length; i++) {
            data[address.length + i] = (byte) model[i];
        }
        // Only the low eight bits of command survive the cast; for example 0x1FF is sent as 0xFF.
        data[data.length - 1] = (byte) command;
        return data;
    }

    public boolean startAdvertise(Context context, String mac, String internalModel, int command) {
        BluetoothLeAdvertiser advertiser = advertiser(context);
        if (advertiser == null) {
            return false;
        }
        // A set that is still running is stopped before the shared callback is reused for a new
        // start.
        if (advertising) {
            advertiser.stopAdvertising(advertiseCallback);
            advertising = false;
        }
        // Low latency and high power make the advertisement frequent and strong; as it is
        // non-connectable, a receiver only gets the payload.
        AdvertiseSettings settings = new AdvertiseSettings.Builder()
                .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                .setConnectable(false)
                .build();
        AdvertiseData data = new AdvertiseData.Builder()
                .addManufacturerData(COMPANY_ID, buildCommand(mac, internalModel, command))
                .build();
        advertiser.startAdvertising(settings, data, advertiseCallback);
        // true only means the start was requested; success or failure arrives later through the
        // callback.
        return true;
    }

    public boolean stopAdvertise(Context context) {
        BluetoothLeAdvertiser advertiser = advertiser(context);
        // The flag is cleared before the adapter check, so it resets even when Bluetooth is off
        // and nothing can be stopped.
        advertising = false;
        if (advertiser == null) {
            return false;
        }
        advertiser.stopAdvertising(advertiseCallback);
        return true;
    }
}
