/*
 * Wraps a GATT connection to a height meter. During setup the inner callback picks a notify
 * characteristic and a write characteristic, and hands the notify one to the base class as its
 * only operation. It forwards every read, write and change to the listener. sendPacket writes at
 * once when no write is in flight and queues the packet otherwise. pendingData marks a write in
 * flight, and each write or descriptor-write completion calls sendNextQueued, which sends one more
 * packet or clears that mark.
 */
package app.height.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import app.log.Logger;
import app.ble.core.BaseBleDevice;
import app.ble.core.BaseListener;

import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

public class HeightBleDevice extends BaseBleDevice<HeightBleDevice.DataListener> {
    BluetoothGattCharacteristic notifyCharacteristic;

    BluetoothGattCharacteristic writeCharacteristic;

    /**
     * Non-null from the start of a write until a completion finds the queue empty; sendPacket
     * checks it to choose between writing now and queueing.
     */
    private byte[] pendingData;

    /**
     * Packets waiting behind the in-flight write, sent oldest first at one per completion.
     */
    private ConcurrentLinkedQueue<com.dravanex.qnheightdecoder.model.WritePacket> pendingQueue = new ConcurrentLinkedQueue<>();

    /**
     * Runs on each write or descriptor-write completion. When nothing is waiting it clears
     * pendingData, so the next sendPacket writes directly instead of queueing.
     */
    final void sendNextQueued() {
        if (!pendingQueue.isEmpty()) {
            com.dravanex.qnheightdecoder.model.WritePacket writePacket = pendingQueue.poll();
            writeValue(writePacket.getCharacteristic(), writePacket.getData());
        } else {
            pendingData = null;
        }
    }

    private final GattOperations gattCallback = new GattCallback();

    @Override
    protected GattOperations createGattOperations() {
        return gattCallback;
    }

    HeightBleDevice(Context context) {
        super(context);
    }

    /**
     * The value is marked in flight before the write starts. If startWrite returns false, the mark
     * is dropped so the next sendPacket writes directly rather than queueing behind a write that
     * never began.
     */
    private void writeValue(BluetoothGattCharacteristic characteristic, byte[] value) {
        if (value != null) {
            pendingData = value;
        }
        characteristic.setValue(value);
        if (!startWrite(characteristic)) {
            pendingData = null;
        }
    }

    /**
     * Packets are dropped silently when setup found no write characteristic. Example: three quick
     * calls write the first packet and queue the other two, which go out one per
     * onCharacteristicWrite.
     */
    public void sendPacket(byte[] value) {
        Logger.error("发送身高测量仪数据：" + Logger.toHex(value));
        if (writeCharacteristic != null) {
            if (pendingData == null) {
                writeValue(writeCharacteristic, value);
            } else {
                writeCharacteristic.setValue(value);
                com.dravanex.qnheightdecoder.model.WritePacket writePacket = new com.dravanex.qnheightdecoder.model.WritePacket();
                writePacket.setCharacteristic(writeCharacteristic);
                writePacket.setData(value);
                pendingQueue.add(writePacket);
            }
        }
    }

    public interface DataListener extends BaseListener {
        void onCharacteristic(BluetoothGattCharacteristic characteristic);
    }

    /**
     * Every callback goes to the manager that listens on this device.
     */
    class GattCallback extends GattOperations {
        @Override
        protected void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            callbacks.onCharacteristic(characteristic);
        }

        @Override
        protected void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            callbacks.onCharacteristic(characteristic);
            sendNextQueued();
        }

        @Override
        protected void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            callbacks.onCharacteristic(characteristic);
        }


        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        protected boolean setupCharacteristics(BluetoothGatt gatt) {
            BluetoothGattService customService = gatt.getService(UUID.fromString("E4648BA0-EE01-11E8-B568-0800200C9A66"));
            BluetoothGattService findService = gatt.getService(UUID.fromString("0000FFF0-0000-1000-8000-00805F9B34FB"));
            // Both services are checked. The FFF0 service is assigned second, so when both exist
            // its FFF1 characteristic replaces the custom one as the notify target.
            if (customService != null) {
                notifyCharacteristic = customService
                    .getCharacteristic(UUID.fromString("E4648BA1-EE01-11E8-B568-0800200C9A66"));
            }
            if (findService != null) {
                notifyCharacteristic = findService
                    .getCharacteristic(UUID.fromString("0000FFF1-0000-1000-8000-00805F9B34FB"));
                writeCharacteristic = findService
                    .getCharacteristic(UUID.fromString("0000FFF2-0000-1000-8000-00805F9B34FB"));
            }

            // Setup counts as successful with only a notify characteristic; writeCharacteristic
            // can stay null, and sendPacket then sends nothing.
            return notifyCharacteristic != null;
        }

        @Override
        protected Queue<CharacteristicOperation> createOperations(BluetoothGatt gatt) {
            // Holds at most one operation, the notify characteristic, which the base class runs
            // after setup.
            Queue<CharacteristicOperation> ops = new LinkedList<>();

            if (notifyCharacteristic != null) {
                ops.add(CharacteristicOperation.of(notifyCharacteristic));
            }
            return ops;
        }

        @Override
        protected void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // A descriptor-write completion also drains the queue, so packets queued before it are
            // sent once it completes.
            sendNextQueued();
        }

        @Override
        protected void reset() {
            // Only notifyCharacteristic is cleared here; writeCharacteristic keeps its value until
            // the next setup reassigns it.
            notifyCharacteristic = null;
        }
    }
}
