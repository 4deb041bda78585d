/*
 * Every base GATT hook is overridden final and forwarded, so subclasses implement only the
 * abstract methods declared here. setCallbacks also keeps the listener in a public field, and
 * close runs the base close before clearing the characteristic.
 */
package vendor.sdk.core.ble.base;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import java.util.LinkedList;
import java.util.Queue;

/**
 * The GATT link of sdk.core.ble.connect.base under the names the tape uses: the manager is heard
 * as listener; getOperations' GattOperations finds the characteristic (discoverCharacteristic),
 * lists the setup steps (createOperationQueue), takes every notified or indicated value as
 * onCharacteristicNotify and clears its characteristic when the link drops or is closed.
 */
public abstract class BaseBleDevice<L extends BaseListener> extends sdk.core.ble.connect.base.BaseBleDevice<L> {
    /**
     * Set only by setCallbacks, after the base class has been given the same listener.
     */
    public L listener;

    protected BaseBleDevice(Context context) {
        super(context);
    }

    protected abstract GattOperations getOperations();

    @Override
    protected final GattOperations getGattCallback() {
        return getOperations();
    }

    @Override
    public void setCallbacks(L listener) {
        super.setCallbacks(listener);
        this.listener = listener;
    }

    @Override
    public void close() {
        super.close();
        // The characteristic is cleared here as well as on disconnection, so a closed device holds
        // none either way.
        getOperations().clearCharacteristic();
    }

    public static class CharacteristicOperation extends sdk.core.ble.connect.base.BaseBleDevice.CharacteristicOperation {
        /**
         * The private constructor leaves forCharacteristic as the only way to build this subtype,
         * which createOperationQueue's queue requires.
         */
        private CharacteristicOperation(BluetoothGattCharacteristic characteristic) {
            super(characteristic);
        }

        public static CharacteristicOperation forCharacteristic(BluetoothGattCharacteristic characteristic) {
            return new CharacteristicOperation(characteristic);
        }
    }

    public abstract class GattOperations extends sdk.core.ble.connect.base.BaseBleDevice<L>.GattOperations {
        protected abstract Queue<CharacteristicOperation> createOperationQueue(BluetoothGatt gatt);

        protected abstract boolean discoverCharacteristic(BluetoothGatt gatt);

        protected abstract void clearCharacteristic();

        /**
         * Empty by default, so devices without notifications need not override it.
         */
        protected void onCharacteristicNotify(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        @Override
        protected final Queue<sdk.core.ble.connect.base.BaseBleDevice.CharacteristicOperation> initGatt(BluetoothGatt gatt) {
            // A Queue of the subtype can't be returned as a Queue of the base type, since Java
            // generics are invariant, so it is copied in order into a new LinkedList; a null queue
            // throws here.
            return new LinkedList<>(createOperationQueue(gatt));
        }

        @Override
        protected final boolean isRequiredServiceSupported(BluetoothGatt gatt) {
            return discoverCharacteristic(gatt);
        }

        @Override
        protected final void onDeviceDisconnected() {
            clearCharacteristic();
        }

        @Override
        protected final void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            onCharacteristicNotify(gatt, characteristic);
        }

        @Override
        protected final void onCharacteristicIndicated(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            onCharacteristicNotify(gatt, characteristic);
        }
    }
}
