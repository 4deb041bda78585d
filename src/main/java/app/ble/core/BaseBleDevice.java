/*
 * Adapts the parent BLE device class to hooks with this app's names. Subclasses supply a
 * GattOperations whose final overrides route the parent's initGatt to createOperations, the
 * service check to setupCharacteristics, disconnection to reset, and both notifications and
 * indications to one onCharacteristicChanged. Because those overrides are final, subclasses
 * implement only the renamed hooks. CharacteristicOperation can be made only through of(), and
 * startWrite forwards to write.
 */
package app.ble.core;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import java.util.LinkedList;
import java.util.Queue;

/**
 * The GATT link of sdk.core.ble.connect.base under the names the height meter uses: its
 * GattOperations finds the characteristics (setupCharacteristics), lists the setup steps
 * (createOperations), takes every notified or indicated value as onCharacteristicChanged and is
 * reset when the link drops or is closed; startWrite writes.
 */
public abstract class BaseBleDevice<L extends BaseListener> extends sdk.core.ble.connect.base.BaseBleDevice<L> {

    protected BaseBleDevice(Context context) {
        super(context);
    }

    protected abstract GattOperations createGattOperations();

    /**
     * Final, so every request for callbacks goes to createGattOperations.
     */
    @Override
    protected final GattOperations getGattCallback() {
        return createGattOperations();
    }

    @Override
    public void close() {
        super.close();
        // Runs after the parent's close, with the same reset hook used when the link drops.
        createGattOperations().reset();
    }

    public boolean startWrite(BluetoothGattCharacteristic characteristic) {
        // Returns write's result unchanged.
        return write(characteristic);
    }

    public static class CharacteristicOperation extends sdk.core.ble.connect.base.BaseBleDevice.CharacteristicOperation {
        /**
         * Private, so of() is the only way to make one.
         */
        private CharacteristicOperation(BluetoothGattCharacteristic characteristic) {
            super(characteristic);
        }

        public static CharacteristicOperation of(BluetoothGattCharacteristic characteristic) {
            return new CharacteristicOperation(characteristic);
        }
    }

    public abstract class GattOperations extends sdk.core.ble.connect.base.BaseBleDevice<L>.GattOperations {
        protected abstract Queue<CharacteristicOperation> createOperations(BluetoothGatt gatt);

        protected abstract boolean setupCharacteristics(BluetoothGatt gatt);

        protected void reset() {
        }

        protected void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        @Override
        protected final Queue<sdk.core.ble.connect.base.BaseBleDevice.CharacteristicOperation> initGatt(BluetoothGatt gatt) {
            // In Java generics a Queue of the subclass type is not a Queue of the parent type, so
            // the operations are copied, in the same order, into a new LinkedList of the parent's
            // element type.
            return new LinkedList<>(createOperations(gatt));
        }

        @Override
        protected final boolean isRequiredServiceSupported(BluetoothGatt gatt) {
            return setupCharacteristics(gatt);
        }

        @Override
        protected final void onDeviceDisconnected() {
            reset();
        }

        @Override
        protected final void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Notified and indicated values both end in onCharacteristicChanged, so subclasses
            // parse them in one place.
            onCharacteristicChanged(gatt, characteristic);
        }

        @Override
        protected final void onCharacteristicIndicated(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            onCharacteristicChanged(gatt, characteristic);
        }
    }
}
