/*
 * Answers two separate questions from system services: what kind of network is active, and what,
 * if anything, keeps a Bluetooth scan from running. Both methods are static and keep no state,
 * reading fresh system state on every call. The TYPE_ and STATUS_ scan constants are only other
 * names for the STATE_ values, so a result compares equal under any of them. TYPE_NONE and
 * STATE_BLE_READY are both 0, so a result must be checked against the constants of the method that
 * returned it.
 */
package com.torravel.common.util;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;

import app.log.BluetoothStateChecker;

/**
 * The kind of network the phone is on, and whether a Bluetooth scan can run: Bluetooth LE
 * present and on, location on and its permission granted.
 */
public class NetworkTypeUtil {

    public static final int TYPE_NONE = 0;
    public static final int NETWORK_TYPE_WIFI = 1;
    public static final int NETWORK_TYPE_MOBILE = 2;

    /** The phone can scan. */
    public static final int STATE_BLE_READY = 0;
    /** No Bluetooth LE on this phone. */
    public static final int STATE_BLE_NOT_READY = 1;
    /** Bluetooth is off. */
    public static final int STATE_BLE_CLOSED = 2;
    /** Location (GPS) is off; scans find nothing without it. */
    public static final int STATE_GPS_CLOSED = 3;
    /** The location permission a scan needs is not granted. */
    public static final int STATE_NO_LOCATION_PERMISSION = 4;

    public static final int TYPE_BLE_OFF = STATE_BLE_NOT_READY;
    public static final int TYPE_BLUETOOTH_OFF = STATE_BLE_CLOSED;
    public static final int TYPE_GPS_OFF = STATE_GPS_CLOSED;
    public static final int TYPE_LOCATION_PERMISSION_DENIED = STATE_NO_LOCATION_PERMISSION;

    public static final int STATUS_BLE_UNAVAILABLE = STATE_BLE_NOT_READY;
    public static final int STATUS_BLE_DISABLED = STATE_BLE_CLOSED;
    public static final int STATUS_GPS_DISABLED = STATE_GPS_CLOSED;
    public static final int STATUS_LOCATION_DENIED = STATE_NO_LOCATION_PERMISSION;

    /** TYPE_NONE without a connection, else NETWORK_TYPE_WIFI or NETWORK_TYPE_MOBILE. */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        // Any connected network that is not Wi-Fi, such as Ethernet, is reported as
        // NETWORK_TYPE_MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_TYPE_WIFI : NETWORK_TYPE_MOBILE;
    }

    /** The first thing that keeps a Bluetooth scan from running, or STATE_BLE_READY. */
    public static int getBleState(Context context) {
        // The checks run in a fixed order and the first failure wins: with Bluetooth off and
        // location off the result is STATE_BLE_CLOSED, and the location problem only shows on a
        // later call once Bluetooth is on.
        BluetoothAdapter adapter = BluetoothStateChecker.getAdapter(context);
        if (adapter == null || !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return STATE_BLE_NOT_READY;
        }
        if (!adapter.isEnabled()) {
            return STATE_BLE_CLOSED;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS or the network provider being on is enough; only both off, or no
        // LocationManager, gives STATE_GPS_CLOSED.
        if (locationManager == null
                || !(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
            return STATE_GPS_CLOSED;
        }
        // Fine or coarse location alone passes; the scan is blocked only when neither is granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return STATE_NO_LOCATION_PERMISSION;
        }
        return STATE_BLE_READY;
    }

    public static int getStatus(Context context) {
        return getBleState(context);
    }
}
