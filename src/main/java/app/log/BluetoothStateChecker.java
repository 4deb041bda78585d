/*
 * Looks up the Bluetooth adapter through BluetoothManager and reports whether it is switched on;
 * the three is-methods are aliases.
 */
package app.log;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

/**
 * Whether the phone has Bluetooth and whether it is switched on.
 */
public class BluetoothStateChecker {

    public static BluetoothAdapter getAdapter(Context context) {
        // A null context or a device without a Bluetooth manager gives a null adapter, which
        // isEnabled reads as off.
        if (context == null) {
            return null;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    public static boolean isEnabled(Context context) {
        BluetoothAdapter adapter = getAdapter(context);
        return adapter != null && adapter.isEnabled();
    }

    public static boolean isBluetoothEnabled(Context context) {
        return isEnabled(context);
    }

    public static boolean isBluetoothOn(Context context) {
        return isEnabled(context);
    }
}
