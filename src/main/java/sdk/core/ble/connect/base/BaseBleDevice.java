/*
 * Drives one Android GATT client link through a fixed cycle. connect closes any earlier link and
 * opens a new one, a successful connection starts service discovery, and discovery hands control
 * to the subclass's GattOperations for a service check and a queue of setup steps. The queue is
 * drained one step per descriptor-write callback, since the GATT client takes one request at a
 * time. When it is empty, the listener hears onDeviceReady. A drop or a failed status clears the
 * queue, closes the GATT object and reports onLinkLost; reads and writes are forwarded only on
 * success.
 */
package sdk.core.ble.connect.base;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

import app.log.Logger;

/**
 * One GATT link. connect opens it; once services are discovered the subclass's GattOperations
 * checks that the device has what it needs and lists the setup operations, which run one at a
 * time; when they are done the callbacks hear onDeviceReady. Values that arrive are handed to the
 * GattOperations as notified, indicated, read or written.
 * The one GATT base: app.ble.core and vendor.sdk.core.ble.base subclass it under their own names.
 */
@SuppressWarnings("MissingPermission")
public abstract class BaseBleDevice<L extends BaseListener> {
    private static final String TAG = "BaseBleDevice";
    /** Client Characteristic Configuration descriptor. */
    public static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    protected final Context context;
    /**
     * This may be null. Every use below checks it first.
     */
    public L callbacks;
    /**
     * Null before connect and after close or a drop; write and read then return false.
     */
    protected BluetoothGatt gatt;
    /**
     * Replaced outright by what initGatt returns at discovery, and cleared by close and by a drop,
     * so steps from an earlier link never run on a new one.
     */
    private Queue<CharacteristicOperation> operations = new LinkedList<>();

    protected BaseBleDevice(Context context) {
        this.context = context;
    }

    /**
     * Called afresh on every GATT event; the base class keeps no reference to what it returns.
     */
    protected abstract GattOperations getGattCallback();

    public void setCallbacks(L callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Opens the link to the device with this address; false if Bluetooth is off or the address is
     * wrong.
     */
    public boolean connect(String mac) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // getSystemService can give null where there is no Bluetooth service, and that case is
        // handled like Bluetooth being off.
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        // checkBluetoothAddress accepts only upper-case "AA:BB:CC:DD:EE:FF" form, so a lower-case
        // address fails here.
        if (adapter == null || mac == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            Logger.error(TAG, "connect failed, mac=" + mac);
            return false;
        }
        // Closing first releases any earlier GATT object and clears its queue, so one instance
        // holds at most one link.
        close();
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        // With autoConnect false, this is a direct connection attempt.
        gatt = device.connectGatt(context, false, gattCallback);
        // True only means the attempt started. Readiness comes later through onDeviceReady, and
        // failure comes through onLinkLost.
        return gatt != null;
    }

    public void disconnect() {
        // Only requests the drop and keeps the object. The callback closes it when
        // STATE_DISCONNECTED arrives.
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    public void close() {
        // After close, the callback hears nothing more from this GATT object, so onLinkLost is not
        // reported. Callers reset their own state.
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
        operations.clear();
    }

    public BluetoothGattCharacteristic findCharacteristic(BluetoothGatt gatt, UUID serviceUuid, UUID characteristicUuid) {
        // Uses the gatt passed in, not the field, so it works inside callbacks. It returns null
        // when the service or characteristic is missing.
        BluetoothGattService service = gatt.getService(serviceUuid);
        return service == null ? null : service.getCharacteristic(characteristicUuid);
    }

    public boolean write(BluetoothGattCharacteristic characteristic) {
        // False when there is no link or the stack refuses the request, for example while another
        // request is pending. The subclass hears back only on success.
        return gatt != null && gatt.writeCharacteristic(characteristic);
    }

    public boolean read(BluetoothGattCharacteristic characteristic) {
        // Like write: a false return means no onCharacteristicRead will come for this call.
        return gatt != null && gatt.readCharacteristic(characteristic);
    }

    /**
     * Starts the next setup step, or reports the device ready once the queue is empty.
     */
    private void nextOperation(BluetoothGatt gatt) {
        CharacteristicOperation op = operations.poll();
        // An empty queue also includes initGatt returning no steps, so ready is reported right
        // after discovery.
        if (op == null) {
            if (callbacks != null) {
                callbacks.onDeviceReady();
            }
            return;
        }
        // A step that returns false will get no descriptor callback, so the next one starts at
        // once. For example, if the first of two steps has a null characteristic, the second
        // starts immediately, and ready follows its onDescriptorWrite.
        if (!op.run(gatt)) {
            nextOperation(gatt);
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Only a successful connection starts discovery; the rest of the cycle follows from
            // onServicesDiscovered.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                // Pending steps are dropped first, so nothing runs against the closed object.
                operations.clear();
                getGattCallback().onDeviceDisconnected();
                gatt.close();
                // connect may already have put a newer GATT object in the field. Only the one that
                // dropped is cleared.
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
            // A failed discovery or a missing service leads to disconnect. That comes back through
            // the drop branch above and ends in onLinkLost.
            if (status != BluetoothGatt.GATT_SUCCESS || !getGattCallback().isRequiredServiceSupported(gatt)) {
                Logger.error(TAG, "required service not found");
                gatt.disconnect();
                return;
            }
            // The steps run in the order of the queue that initGatt returns.
            operations = getGattCallback().initGatt(gatt);
            nextOperation(gatt);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // The status is not checked, so a failed descriptor write still advances the queue.
            // Any descriptor write advances it, not only those from setup steps.
            nextOperation(gatt);
            getGattCallback().onDescriptorWrite(gatt, descriptor.getCharacteristic());
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Failed reads are dropped without telling the subclass; the same holds for writes
            // below.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                getGattCallback().onCharacteristicRead(gatt, characteristic);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                getGattCallback().onCharacteristicWrite(gatt, characteristic);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // A characteristic that supports both counts as notified, which matches the value run
            // writes. For example, properties 0x20 alone count as indicated, and 0x30 counts as
            // notified.
            boolean indicated = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0
                    && (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0;
            if (indicated) {
                getGattCallback().onCharacteristicIndicated(gatt, characteristic);
            } else {
                getGattCallback().onCharacteristicNotified(gatt, characteristic);
            }
        }
    };

    /**
     * One setup step on a characteristic: turn on its notifications (or indications, whichever it
     * supports).
     */
    public static class CharacteristicOperation {
        /**
         * This may be null, and run then skips the step.
         */
        private final BluetoothGattCharacteristic characteristic;

        protected CharacteristicOperation(BluetoothGattCharacteristic characteristic) {
            this.characteristic = characteristic;
        }

        public static CharacteristicOperation enableNotifications(BluetoothGattCharacteristic characteristic) {
            return new CharacteristicOperation(characteristic);
        }

        /**
         * Starts the step; false when there is nothing to wait for.
         */
        boolean run(BluetoothGatt gatt) {
            // setCharacteristicNotification only registers the characteristic on the phone. The
            // descriptor write below is what tells the device to send.
            if (characteristic == null || !gatt.setCharacteristicNotification(characteristic, true)) {
                return false;
            }
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CCCD_UUID);
            // Without a configuration descriptor there is nothing to write, so the step is
            // skipped.
            if (descriptor == null) {
                return false;
            }
            boolean indicate = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0
                    && (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0;
            descriptor.setValue(indicate ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                    : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            // True means an onDescriptorWrite will follow, and that callback starts the next step.
            return gatt.writeDescriptor(descriptor);
        }
    }

    /**
     * What a device does on its link: check for its service, list the setup operations, take the
     * values notified, indicated, read and written, and forget its characteristics when the link
     * drops.
     */
    public abstract class GattOperations {
        /**
         * The returned order is the order in which the steps run.
         */
        protected abstract Queue<CharacteristicOperation> initGatt(BluetoothGatt gatt);

        /**
         * Checked before initGatt. False disconnects the link.
         */
        protected abstract boolean isRequiredServiceSupported(BluetoothGatt gatt);

        /**
         * Runs before the GATT object closes and before the listener hears onLinkLost.
         */
        protected void onDeviceDisconnected() {
        }

        protected void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        protected void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        protected void onCharacteristicIndicated(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        protected void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        /** After a setup step's descriptor is written (and the next step started). */
        protected void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }
    }
}
