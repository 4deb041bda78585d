/*
 * Wraps the tape device's BLE link for the base device class, with CharacteristicCallback as its
 * listener type. It owns a single TapeGattOperations and a shared characteristic field, which the
 * operations set on discovery, queue for access and clear again.
 */
package com.dravanex.tape.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import vendor.sdk.core.ble.base.BaseBleDevice;
import vendor.sdk.core.ble.base.BaseListener;

public class TapeGattManager extends BaseBleDevice<TapeGattManager.CharacteristicCallback> {

    private final BaseBleDevice<CharacteristicCallback>.GattOperations gattOperations;

    /**
     * Package-visible so TapeGattOperations can set and clear it; null until discovery finds the
     * characteristic.
     */
    BluetoothGattCharacteristic characteristic;

    TapeGattManager(Context context) {
        super(context);
        // Created once here and returned on every getOperations call.
        gattOperations = new TapeGattOperations(this);
    }

    @Override
    protected BaseBleDevice<CharacteristicCallback>.GattOperations getOperations() {
        return gattOperations;
    }

    /**
     * Implemented by TapeBleManager so that raw characteristic data reaches its decoder.
     */
    public interface CharacteristicCallback extends BaseListener {
        void onCharacteristicChanged(BluetoothGattCharacteristic bluetoothGattCharacteristic);
    }
}
