// Stands in for the radio between the devices and the phone's BLE scanner: delivers a device's advertisement to every scan the app has running (Robolectric's BluetoothLeScanner shadow).
package standin.devices;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class Airwaves {

    /**
     * Turns the phone's Bluetooth on, so scans and connections can start.
     */
    public static void bluetoothOn() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    public static BluetoothLeScanner scanner() {
        return BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
    }

    /**
     * How many scans the app has running.
     */
    public static int activeScans() {
        return shadowOf(scanner()).getScanCallbacks().size();
    }

    /**
     * One advertisement of the device with this address, heard by every running scan.
     */
    public static void advertise(String mac, byte[] record) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        // The signal strength is always -60 here, whereas a real scan reports the RSSI it
        // measured.
        ScanResult result = new ScanResult(device, parse(record), -60, System.nanoTime());
        for (ScanCallback callback : new ArrayList<>(shadowOf(scanner()).getScanCallbacks())) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    private static ScanRecord parse(byte[] record) {
        try {
            Method parse = ScanRecord.class.getDeclaredMethod("parseFromBytes", byte[].class);
            parse.setAccessible(true);
            return (ScanRecord) parse.invoke(null, (Object) record);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
