/*
 * Mutable holder that pairs an Android BLE GATT characteristic with a byte array. Both setters
 * store the references they are given, so later changes to the array show through getData.
 */
package com.dravanex.scale.model;

import android.bluetooth.BluetoothGattCharacteristic;

public class GattPayload {
    private BluetoothGattCharacteristic characteristic;
    private byte[] data;

    public BluetoothGattCharacteristic getCharacteristic() {
        return characteristic;
    }

    public byte[] getData() {
        return data;
    }

    public void setCharacteristic(BluetoothGattCharacteristic characteristic) {
        this.characteristic = characteristic;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
