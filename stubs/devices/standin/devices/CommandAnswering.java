/*
 * Passes connection, discovery, descriptor-write, notification and write events to the app's
 * callback; others, such as reads or MTU changes, fall to BluetoothGattCallback's empty defaults
 * and never reach the app.
 */
package standin.devices;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.Arrays;
import java.util.UUID;
import java.util.function.Consumer;

/**
 * Device stand-in part: passes every GATT event on to the app's callback; a write to the device's command
 * characteristic is then taken and answered by the device.
 */
class CommandAnswering extends BluetoothGattCallback {
    private final BluetoothGattCallback app;
    private final UUID write;
    private final Consumer<byte[]> device;

    CommandAnswering(BluetoothGattCallback app, UUID write, Consumer<byte[]> device) {
        this.app = app;
        this.write = write;
        this.device = device;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        app.onConnectionStateChange(gatt, status, newState);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        app.onServicesDiscovered(gatt, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        app.onDescriptorWrite(gatt, descriptor, status);
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        app.onCharacteristicChanged(gatt, characteristic);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        byte[] value = characteristic.getValue();
        app.onCharacteristicWrite(gatt, characteristic, status);
        if (write.equals(characteristic.getUuid())) {
            device.accept(Arrays.copyOf(value, value.length));
        }
    }
}
