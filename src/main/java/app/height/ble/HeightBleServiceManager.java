/*
 * Singleton that connects to a height meter by the MAC in a HeightUser. Once connected it chooses
 * a decoder by device type and feeds it every incoming characteristic value, then relays decoder
 * results and status to a HeightListenerProxy. When a decoder needs to answer the meter, the
 * manager builds a frame with HeightUtils and sends it through the device's write queue.
 * onUserChanged must run first, because it stores the user that onConnected reads and starts the
 * connection. disconnect drops the decoder, the listener and the singleton.
 */
package app.height.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import app.log.Logger;
import app.height.decoder.HeightDecoder;
import app.height.decoder.HeightListenerProxy;
import app.height.decoder.PacketHeightDecoder;
import app.height.decoder.WifiHeightCallback;
import app.height.decoder.WifiHeightMeasurer;
import app.height.util.HeightUtils;

import com.dravanex.qnheightdecoder.model.HeightMeasureResult;
import com.dravanex.qnheightdecoder.model.HeightUser;
import com.dravanex.qnheightdecoder.model.HeightWifiInfo;

import app.ble.core.BaseBleDevice;
import app.ble.core.BaseBleManager;
import app.ble.core.BleUtils;

public class HeightBleServiceManager extends BaseBleManager implements HeightBleDevice.DataListener, WifiHeightCallback {


    private static final String TAG = "HeightBleServiceManager";
    private HeightBleDevice device;

    /**
     * Cleared by disconnect, so the next getInstance builds a fresh manager with the Context
     * passed at that time.
     */
    private static HeightBleServiceManager instance;

    private HeightListenerProxy listener;

    private HeightDecoder measurer;

    private HeightBleServiceManager(Context context) {
        super(context);
    }

    public static HeightBleServiceManager getInstance(Context context) {
        if (instance == null) {
            instance = new HeightBleServiceManager(context);
        }
        return instance;
    }

    @Override
    protected BaseBleDevice createBleDevice() {
        // One device object per manager; later calls return the same wrapper and its write queue.
        if (device == null) {
            device = new HeightBleDevice(context);
        }
        return device;
    }

    private HeightUser user;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void disconnect() {

        // Dropping the decoder first makes onCharacteristic ignore data that still arrives during
        // teardown.
        measurer = null;

        if (null != device && connected) {
            device.close();
        }

        connected = false;

        if (null != listener) {
            // The listener is told status 0 before it is released below.
            listener.onStatusChanged(0);
        }

        deviceId = null;

        listener = null;

        Logger.error("身高测量仪断开连接");

        super.disconnect();

        instance = null;

    }

    @Override
    public void onConnected() {

        super.onConnected();

        // Device type 2 selects the Wifi measurer and any other value the packet decoder. user
        // must already be set by onUserChanged, or this line throws.
        if (user.getDeviceType() == 2) {

            measurer = new WifiHeightMeasurer(user, this);
        } else {

            measurer = new PacketHeightDecoder(user, this);
        }
    }

    @Override
    public void onModeChanged(int mode) {

        if (listener != null) {

            listener.onStatusChanged(mode);
        }
    }

    @Override
    public void onStateChanged(int newState) {

        if (device != null) {

            // Each reply to the meter is a frame built from a fixed command value, a parameter and
            // extra bytes. Nothing is sent while no device object exists.
            device.sendPacket(HeightUtils.buildFrame(87, newState, new int[0]));
        }
    }

    @Override
    public void onTimeout(int timeout) {

        if (device != null) {

            // The timeout frame carries the current time bytes as its payload.
            int[] extraBytes = HeightUtils.currentTimeBytes();

            device.sendPacket(HeightUtils.buildFrame(19, timeout, extraBytes));
        }
    }

    @Override
    public void onWifiConnected() {

        if (device != null) {

            device.sendPacket(HeightUtils.buildFrame(89, 1, new int[0]));
        }
    }

    @Override
    public void onWifiReady() {

        if (device != null) {

            // The cast succeeds only while the decoder is a WifiHeightMeasurer. Its pending
            // collection is emptied before the frame is sent.
            if (measurer != null) {

                ((WifiHeightMeasurer) measurer).pending.clear();

                device.sendPacket(HeightUtils.buildFrame(85, 1, new int[0]));
            }
        }
    }

    @Override
    public void onWifiDone() {

        if (listener != null) {

            listener.onMeasureStart();
        }
    }

    @Override
    public void onUserChanged(HeightUser user) {

        // A null user starts no connection: an existing device is closed, and without one the
        // manager fully disconnects.
        if (null == user) {

            if (device == null) {

                disconnect();
            } else {

                device.close();
            }

            Logger.error(TAG, "HeightUser=" + user);

            return;
        }

        Logger.error(TAG, "传入的HeightUser=" + user);

        this.user = user;

        // The user's MAC becomes deviceId for both the listener proxy and the connect call.
        deviceId = this.user.getMac();

        // The proxy is reused across users; only its device id is updated.
        if (listener == null) {

            listener = new HeightListenerProxy(deviceId, context);
        } else {

            listener.setDeviceId(deviceId);
        }
        super.connect(deviceId);
    }

    @Override
    public void onWifiInfoSet(HeightWifiInfo info) {

        // Wifi settings reach the decoder only while connected and only when it is the Wifi
        // measurer; the packet decoder never sees them.
        if (measurer == null || !isConnected()) {

            Logger.error("身高测量仪未连接");
            return;
        }

        if (measurer instanceof WifiHeightMeasurer) {

            ((WifiHeightMeasurer) measurer).setWifiInfo(info);
        }
    }

    @Override
    public void onErrorCode(int errorCode) {

        BleUtils.reportError(context, errorCode);
    }

    /**
     * The manager disconnects as soon as the decoder reports that measuring has started.
     */
    @Override
    public void onMeasureStart() {

        disconnect();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onCharacteristic(BluetoothGattCharacteristic characteristic) {

        // Values that arrive before onConnected creates a decoder, or after disconnect, are
        // dropped.
        if (measurer == null) {
            return;
        }

        Logger.error("收到测量仪数据：" + Logger.toHex(characteristic.getValue()));

        measurer.onDataReceived(characteristic.getUuid(), characteristic.getValue());
    }

    @Override
    public void onStatusChanged(int newState) {

        Logger.debug("HeightBleServiceManager", "onMeasureStateChange--newState:" + newState);

        // Status from the decoder is dropped while not connected. onModeChanged above has no such
        // check.
        if (!connected) {
            return;
        }

        if (listener != null) {
            listener.onStatusChanged(newState);
        }
    }

    @Override
    public void onMeasureSuccess(HeightMeasureResult result) {

        if (null != listener) {

            listener.onMeasureSuccess(result);
        }
    }

    @Override
    public void onMeasureFailed(String reason) {

        if (listener != null) {

            listener.onMeasureFailed(reason);
        }
    }

    @Override
    public void onRawData(byte[] rawData) {

        if (null != device) {

            // Bytes from the decoder are sent unchanged through the device's write queue.
            device.sendPacket(rawData);
        }
    }

    @Override
    public void onWifiInfo(HeightWifiInfo info) {

        if (null != listener) {

            listener.onWifiInfo(info);
        }
    }
}
