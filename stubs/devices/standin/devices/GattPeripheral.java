// Stands in for a BLE peripheral's GATT server: answers the connection the app opens through BluetoothDevice.connectGatt (Robolectric's shadow) and pushes notifications into it.
package standin.devices;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.List;
import java.util.UUID;

/**
 * One peripheral with one service. Its characteristics carry the Client Characteristic
 * Configuration descriptor so the app can turn notifications on. After the app called
 * connectGatt for this address, {@link #acceptConnection()} brings the link up; {@link #notify}
 * then sends a value the way the radio would.
 */
public class GattPeripheral {
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final String mac;
    private final BluetoothGattService service;
    private BluetoothGatt gatt;

    public GattPeripheral(String mac, UUID serviceUuid) {
        this.mac = mac;
        this.service = new BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    }

    public GattPeripheral addCharacteristic(UUID uuid, int properties) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(characteristic);
        return this;
    }

    public BluetoothDevice device() {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
    }

    /**
     * True once the app has opened a GATT client to this address.
     */
    public boolean appConnected() {
        return !shadowOf(device()).getBluetoothGatts().isEmpty();
    }

    /**
     * Links up the app's latest GATT client: services become discoverable, notifications may be
     * enabled, and the connected state is reported to the app's callback.
     */
    public void acceptConnection() {
        List<BluetoothGatt> gatts = shadowOf(device()).getBluetoothGatts();
        if (gatts.isEmpty()) {
            throw new IllegalStateException("the app has not connected to " + mac);
        }
        gatt = gatts.get(gatts.size() - 1);
        ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
        shadowGatt.addDiscoverableService(service);
        for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
            shadowGatt.allowCharacteristicNotification(characteristic);
        }
        shadowGatt.notifyConnection(mac);
    }

    /**
     * Sends a value on a characteristic, as a notification arriving at the app.
     */
    public void notify(UUID characteristicUuid, byte[] value) {
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUuid);
        characteristic.setValue(value);
        callback().onCharacteristicChanged(gatt, characteristic);
    }

    public void dropConnection() {
        callback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
    }

    /**
     * The last value the app wrote to this peripheral, or null.
     */
    public byte[] lastWritten() {
        return gatt == null ? null : shadowOf(gatt).getLatestWrittenBytes();
    }

    public BluetoothGattService service() {
        return service;
    }

    private BluetoothGattCallback callback() {
        return shadowOf(gatt).getGattCallback();
    }
}
