/*
 * Finds the scale's characteristics after service discovery, enables notifications on them, passes
 * every received value to its Callback, and sends replies through writeBytes. The GattOperations
 * from BaseBleDevice sets the order of work. isRequiredServiceSupported caches the
 * characteristics, then initGatt returns the queue of setup operations, and onDeviceDisconnected
 * clears the cache. The required-service check passes only when both the receive characteristic
 * and the write characteristic exist; the second receive characteristic is optional.
 */
package com.dravanex.scale.measure.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import java.util.LinkedList;
import java.util.Queue;

import scale.constants.ScaleBleConstants;
import sdk.core.ble.connect.base.BaseBleDevice;
import sdk.core.ble.connect.base.BaseListener;

/**
 * The GATT side of a connected scale: service FFE0, frames arrive on FFE1 (and FFE2 where the
 * scale has it), replies are written to FFE3.
 */
class ScaleBleDevice extends BaseBleDevice<ScaleBleDevice.Callback> {
    private BluetoothGattCharacteristic notifyCharacteristic;
    private BluetoothGattCharacteristic indicateCharacteristic;
    private BluetoothGattCharacteristic writeCharacteristic;

    private final GattOperations operations = new GattOperations() {
        @Override
        protected boolean isRequiredServiceSupported(BluetoothGatt gatt) {
            // Caches the characteristics during discovery so that initGatt and writeBytes can use
            // them without looking them up again.
            notifyCharacteristic = findCharacteristic(gatt, ScaleBleConstants.serviceUUID, ScaleBleConstants.charUUID_indicate);
            indicateCharacteristic = findCharacteristic(gatt, ScaleBleConstants.serviceUUID, ScaleBleConstants.charUUID_indicateE2);
            writeCharacteristic = findCharacteristic(gatt, ScaleBleConstants.serviceUUID, ScaleBleConstants.charUUID_write);
            return notifyCharacteristic != null && writeCharacteristic != null;
        }

        @Override
        protected Queue<CharacteristicOperation> initGatt(BluetoothGatt gatt) {
            // Operations run in queue order: the mandatory receive characteristic is enabled
            // first, and the optional one is added only if the scale has it.
            Queue<CharacteristicOperation> queue = new LinkedList<>();
            queue.add(CharacteristicOperation.enableNotifications(notifyCharacteristic));
            if (indicateCharacteristic != null) {
                queue.add(CharacteristicOperation.enableNotifications(indicateCharacteristic));
            }
            return queue;
        }

        @Override
        protected void onDeviceDisconnected() {
            // With these cleared, writeBytes does nothing until the next discovery finds the
            // characteristics again.
            notifyCharacteristic = null;
            indicateCharacteristic = null;
            writeCharacteristic = null;
        }

        @Override
        protected void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Notifications, indications and reads all take this same path, so the connection sees
            // one stream of characteristic values however they arrived.
            callbacks.onCharacteristicReceived(characteristic);
        }

        @Override
        protected void onCharacteristicIndicated(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            callbacks.onCharacteristicReceived(characteristic);
        }

        @Override
        protected void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            callbacks.onCharacteristicReceived(characteristic);
        }
    };

    ScaleBleDevice(Context context) {
        super(context);
    }

    @Override
    protected GattOperations getGattCallback() {
        return operations;
    }

    /**
     * Dropped before discovery and after a disconnect.
     */
    void writeBytes(byte[] value) {
        if (writeCharacteristic != null) {
            writeCharacteristic.setValue(value);
            write(writeCharacteristic);
        }
    }

    interface Callback extends BaseListener {
        void onCharacteristicReceived(BluetoothGattCharacteristic characteristic);
    }
}
