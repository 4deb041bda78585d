package app.ble.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

import app.log.Logger;

/**
 * One GATT link. connect opens it; once services are discovered, the subclass's GattOperations
 * finds its characteristics and lists the operations (notifications to enable) that run one at a
 * time; when they are done the callbacks hear onConnected. Values that arrive are handed to the
 * GattOperations.
 */
@SuppressWarnings("MissingPermission")
public abstract class BaseBleDevice<L extends BaseListener> {
    private static final String TAG = "BaseBleDevice";
    /** Client Characteristic Configuration descriptor. */
    public static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    protected final Context context;
    public L callbacks;
    protected BluetoothGatt gatt;
    private Queue<CharacteristicOperation> operations = new LinkedList<>();

    protected BaseBleDevice(Context context) {
        this.context = context;
    }

    protected abstract GattOperations createGattOperations();

    public void setCallbacks(L callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Opens the link to the device with this address; false if Bluetooth is off or the address is
     * wrong.
     */
    public boolean connect(String mac) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null || mac == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            Logger.error(TAG, "connect failed, mac=" + mac);
            return false;
        }
        close();
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        gatt = device.connectGatt(context, false, gattCallback);
        return gatt != null;
    }

    public void disconnect() {
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    public void close() {
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
        operations.clear();
        createGattOperations().reset();
    }

    public boolean startWrite(BluetoothGattCharacteristic characteristic) {
        return gatt != null && gatt.writeCharacteristic(characteristic);
    }

    public boolean read(BluetoothGattCharacteristic characteristic) {
        return gatt != null && gatt.readCharacteristic(characteristic);
    }

    private void nextOperation(BluetoothGatt gatt) {
        CharacteristicOperation op = operations.poll();
        if (op == null) {
            if (callbacks != null) {
                callbacks.onConnected();
            }
            return;
        }
        if (!op.run(gatt)) {
            nextOperation(gatt);
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                operations.clear();
                createGattOperations().reset();
                gatt.close();
                if (BaseBleDevice.this.gatt == gatt) {
                    BaseBleDevice.this.gatt = null;
                }
                if (callbacks != null) {
                    callbacks.onLinkLost();
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS || !createGattOperations().setupCharacteristics(gatt)) {
                Logger.error(TAG, "required service not found");
                gatt.disconnect();
                return;
            }
            operations = createGattOperations().createOperations(gatt);
            nextOperation(gatt);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            createGattOperations().onDescriptorWrite(gatt, descriptor.getCharacteristic());
            nextOperation(gatt);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                createGattOperations().onCharacteristicRead(gatt, characteristic);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                createGattOperations().onCharacteristicWrite(gatt, characteristic);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            createGattOperations().onCharacteristicChanged(gatt, characteristic);
        }
    };

    /**
     * One setup step on a characteristic: turn on its notifications (or indications, whichever it
     * supports).
     */
    public static class CharacteristicOperation {
        private final BluetoothGattCharacteristic characteristic;

        private CharacteristicOperation(BluetoothGattCharacteristic characteristic) {
            this.characteristic = characteristic;
        }

        public static CharacteristicOperation of(BluetoothGattCharacteristic characteristic) {
            return new CharacteristicOperation(characteristic);
        }

        /**
         * Starts the step; false when there is nothing to wait for.
         */
        boolean run(BluetoothGatt gatt) {
            if (characteristic == null || !gatt.setCharacteristicNotification(characteristic, true)) {
                return false;
            }
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CCCD_UUID);
            if (descriptor == null) {
                return false;
            }
            boolean indicate = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0
                    && (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0;
            descriptor.setValue(indicate ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                    : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            return gatt.writeDescriptor(descriptor);
        }
    }

    /**
     * What a device does on its link: find its characteristics, list the setup operations, take
     * the values read, written and notified.
     */
    public abstract class GattOperations {
        protected abstract Queue<CharacteristicOperation> createOperations(BluetoothGatt gatt);

        protected abstract boolean setupCharacteristics(BluetoothGatt gatt);

        protected void reset() {
        }

        protected void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        protected void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        protected void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        protected void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }
    }
}
