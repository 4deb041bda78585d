/*
 * Supplies the tape-specific GATT steps to the base device class. discoverCharacteristic looks up
 * one fixed service and characteristic and stores the result on the manager. createOperationQueue
 * then queues that characteristic when it exists. Read, write and notify callbacks all hand the
 * characteristic to the manager's listener, so every kind of event follows the same path.
 * clearCharacteristic resets the shared field.
 */
package com.dravanex.tape.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import androidx.annotation.RequiresApi;

import vendor.sdk.core.ble.base.BaseBleDevice;

import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

class TapeGattOperations extends BaseBleDevice<TapeGattManager.CharacteristicCallback>.GattOperations {
    final TapeGattManager gattManager;

    TapeGattOperations(TapeGattManager gattManager) {
        // Qualified superclass call: GattOperations is an inner class of BaseBleDevice, so the
        // manager serves as its enclosing instance.
        gattManager.super();
        this.gattManager = gattManager;
    }

    @Override
    protected Queue<BaseBleDevice.CharacteristicOperation> createOperationQueue(BluetoothGatt gatt) {
        // The queue stays empty when no characteristic has been discovered, so no operation is
        // started.
        Queue<BaseBleDevice.CharacteristicOperation> operations = new LinkedList<>();
        if (gattManager.characteristic != null) {
            operations.add(BaseBleDevice.CharacteristicOperation.forCharacteristic(gattManager.characteristic));
        }
        return operations;
    }

    @Override
    protected void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        gattManager.listener.onCharacteristicChanged(characteristic);
    }

    @RequiresApi(api = 18)
    @Override
    protected boolean discoverCharacteristic(BluetoothGatt gatt) {
        BluetoothGattService service = gatt.getService(UUID.fromString("0783B03E-8535-B5A0-7140-A304D2495CB7"));
        if (service != null) {
            gattManager.characteristic = service.getCharacteristic(UUID.fromString("0783B03E-8535-B5A0-7140-A304D2495CB8"));
        }
        // Discovery succeeds only when a characteristic is stored on the manager.
        return gattManager.characteristic != null;
    }

    @Override
    protected void clearCharacteristic() {
        // After this the next operation queue is empty until discovery runs again.
        gattManager.characteristic = null;
    }

    @Override
    protected void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Write completions reach the listener exactly like reads and notifications, so the
        // decoder sees every value.
        gattManager.listener.onCharacteristicChanged(characteristic);
    }

    @Override
    protected void onCharacteristicNotify(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        gattManager.listener.onCharacteristicChanged(characteristic);
    }
}
