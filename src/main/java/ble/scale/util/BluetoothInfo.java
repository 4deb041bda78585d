/*
 * Returns the default adapter's address, or the hidden-address text in three cases: there is no
 * adapter, the call throws SecurityException, or it answers null. Callers therefore always get a
 * non-null string.
 */
package ble.scale.util;

import android.bluetooth.BluetoothAdapter;

/**
 * This phone's Bluetooth address, which a broadcast scale echoes (low three bytes) when this phone
 * holds it.
 */
public class BluetoothInfo {
    /** What Android answers when the address is hidden from apps. */
    private static final String HIDDEN_ADDRESS = "02:00:00:00:00:00";

    @SuppressWarnings("MissingPermission")
    public static String getMacAddress() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        String address = null;
        if (adapter != null) {
            try {
                address = adapter.getAddress();
            } catch (SecurityException e) {
                address = null;
            }
        }
        return address == null ? HIDDEN_ADDRESS : address;
    }
}
