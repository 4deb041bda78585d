/*
 * Handles GATT events for LefuBleManager. During discovery it looks up the notify and write
 * characteristics under the scale service and accepts the device only if both exist. It then
 * queues a single operation that enables notifications. Reads, notifications and indications are
 * all forwarded the same way to the manager's listener, and a disconnect clears the cached
 * characteristics.
 */
package com.dravanex.scale.other.lefu.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import androidx.annotation.RequiresApi;

import sdk.core.ble.connect.base.BaseBleDevice;
import sdk.core.scale.constant.uuid.ScaleUuids;

import java.util.LinkedList;
import java.util.Queue;

class LefuGattCallback extends BaseBleDevice<LefuBleManager.CharacteristicCallback>.GattOperations {

    final LefuBleManager manager;

    LefuGattCallback(LefuBleManager manager) {
        // GattOperations is an inner class of BaseBleDevice, so the enclosing manager is supplied
        // through a qualified superclass constructor call.
        manager.super();
        this.manager = manager;
    }

    @Override
    protected Queue<BaseBleDevice.CharacteristicOperation> initGatt(BluetoothGatt gatt) {
        Queue<BaseBleDevice.CharacteristicOperation> readQueue = new LinkedList<>();
        // Uses the notify characteristic stored by isRequiredServiceSupported; enabling it is the
        // only setup step queued.
        readQueue.add(BaseBleDevice.CharacteristicOperation.enableNotifications(manager.notifyCharacteristic));
        return readQueue;
    }

    @Override
    protected void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        manager.callbacks.onCharacteristicReceived(characteristic);
    }

    @RequiresApi(api = 18)
    @Override
    protected boolean isRequiredServiceSupported(final BluetoothGatt gatt) {
        final BluetoothGattService baseService = gatt.getService(ScaleUuids.SERVICE_UUID);

        if (baseService != null) {
            manager.notifyCharacteristic = manager.findCharacteristic(gatt, ScaleUuids.SERVICE_UUID, ScaleUuids.NOTIFY_UUID);
            manager.writeCharacteristic = manager.findCharacteristic(gatt, ScaleUuids.SERVICE_UUID, ScaleUuids.WRITE_UUID);
        }

        // Without the service both lookups are skipped, so the result rests on the stored values,
        // which onDeviceDisconnected resets to null.
        return manager.notifyCharacteristic != null && manager.writeCharacteristic != null;
    }

    @Override
    protected void onDeviceDisconnected() {
        manager.notifyCharacteristic = null;
        manager.writeCharacteristic = null;
    }

    @Override
    protected void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        manager.callbacks.onCharacteristicReceived(characteristic);
    }

    @Override
    protected void onCharacteristicIndicated(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
        manager.callbacks.onCharacteristicReceived(characteristic);
    }
}
