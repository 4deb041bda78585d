/*
 * Wraps the GATT link to a Lefu scale. It owns a LefuGattCallback that fills in the notify and
 * write characteristics during service discovery. It also offers LefuBleConnection writes to the
 * write characteristic. Received data reaches its CharacteristicCallback listener.
 */
package com.dravanex.scale.other.lefu.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import androidx.annotation.RequiresApi;

import sdk.core.ble.connect.base.BaseBleDevice;
import sdk.core.ble.connect.base.BaseListener;

public class LefuBleManager extends BaseBleDevice<LefuBleManager.CharacteristicCallback> {

    private final BaseBleDevice<LefuBleManager.CharacteristicCallback>.GattOperations gattCallback;

    LefuBleManager(Context context) {
        super(context);
        this.gattCallback = new LefuGattCallback(this);
    }

    @Override
    protected BaseBleDevice<LefuBleManager.CharacteristicCallback>.GattOperations getGattCallback() {
        return gattCallback;
    }


    /**
     * Package-private so LefuGattCallback can set them on discovery and clear them on disconnect;
     * null means not available.
     */
    BluetoothGattCharacteristic notifyCharacteristic;
    BluetoothGattCharacteristic writeCharacteristic;


    @RequiresApi(api = 18)
    public void writeBytes(byte[] value) {
        // Writes are dropped without error while the write characteristic is unknown.
        if (writeCharacteristic != null) {
            writeCharacteristic.setValue(value);
            write(writeCharacteristic);
        }
    }

    @RequiresApi(api = 18)
    public void writeData(byte[] value) {
        // Same steps as writeBytes.
        if (writeCharacteristic != null) {
            writeCharacteristic.setValue(value);
            write(writeCharacteristic);
        }
    }

    public interface CharacteristicCallback extends BaseListener {
        void onCharacteristicReceived(final BluetoothGattCharacteristic characteristic);
    }

}
