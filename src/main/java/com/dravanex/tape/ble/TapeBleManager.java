/*
 * Keeps one shared manager that links a tape device's BLE connection to the data decoder and the
 * result broadcaster. connect stores the user and its MAC, creates or retargets the broadcaster,
 * then asks the base class to connect. onStart builds a decoder from the stored user, so connect
 * is expected to run first. Characteristic data goes to the decoder, and the decoder's state and
 * result callbacks go out through the broadcaster. onDestroy tears all of this down, resets the
 * inherited connected and mac fields and clears the shared instance.
 */
package com.dravanex.tape.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import androidx.annotation.RequiresApi;

import app.log.Logger;

import com.dravanex.tape.model.TapeMeasureResult;
import com.dravanex.tape.model.TapeUser;

import vendor.sdk.core.ble.base.BaseBleDevice;
import vendor.sdk.core.ble.base.BaseBleManager;

import tape.receiver.TapeBroadcaster;
import tape.receiver.TapeConnector;
import tape.receiver.TapeDecoderImpl;
import tape.receiver.TapeMeasureListener;

/**
 * 智能卷尺业务管理类，用于连接、蓝牙事件通知、测量结果通知
 */
public class TapeBleManager extends BaseBleManager implements TapeGattManager.CharacteristicCallback, TapeMeasureListener, TapeConnector {
    private final static String TAG = "b";

    /**
     * Created lazily by getInstance and set back to null at the end of onDestroy, so the next
     * getInstance builds a fresh manager.
     */
    private static TapeBleManager instance;

    //与硬件设备进行连接的gatt类
    private TapeGattManager gattManager;
    //智能卷尺数据解析类
    private TapeDecoderImpl measureProcessor;

    private TapeBroadcaster measureManager;

    private TapeUser tapeUser;

    public TapeBleManager(Context context) {
        super(context);
    }

    /**
     * The context only matters on first creation; later calls return the existing instance
     * whatever context they pass.
     */
    protected static TapeBleManager getInstance(Context context) {
        if (instance == null) {
            instance = new TapeBleManager(context);
        }
        return instance;
    }

    @Override
    protected BaseBleDevice createGattManager() {
        // Built once and reused, so the base class always receives the same device object.
        if (null == gattManager) {
            gattManager = new TapeGattManager(context);
        }
        return gattManager;
    }

    @RequiresApi(api = 18)
    @Override
    public void onDestroy() {
        // Clearing the decoder first makes onCharacteristicChanged drop any data that arrives
        // during teardown.
        measureProcessor = null;
        if (null != gattManager) {
            if (connected) {
                gattManager.disconnect();
            }
        }
        connected = false;
        if (measureManager != null) {
            // Pushes state 0 while the broadcaster still exists, because onStateChanged stops
            // forwarding once connected is false.
            measureManager.sendConnectionState(0);
        }
        mac = null;
        measureManager = null;
        Logger.error(TAG, "\u667a\u80fd\u5377\u5c3a\u8fde\u63a5\u670d\u52a1onDestroy");
        super.onDestroy();
        // Cleared after the base teardown, so a later getInstance starts from a new manager rather
        // than this torn-down one.
        instance = null;
    }

    @Override
    public void onStart() {
        super.onStart();

        // A new decoder per start, bound to the user last stored by connect and reporting back to
        // this manager.
        measureProcessor = new TapeDecoderImpl(tapeUser, this);
        // Reaches the broadcaster only if the base class already marks the link as connected.
        onStateChanged(1);
    }

    @Override
    public void onMeasureStarted() {
        if (null != gattManager) {
            // The GATT link is dropped as soon as the decoder reports that a measurement has
            // started.
            gattManager.disconnect();
        }
    }

    @Override
    public void connect(Context context, TapeUser tapeUser) {

        // A null user means disconnect: with no GATT manager yet the whole manager is torn down,
        // otherwise only the link is closed and the broadcaster is kept.
        if (tapeUser == null) {
            if (gattManager == null) {
                Logger.error(TAG, "mBleManager\u4e3a\u7a7a\u65ad\u5f00\u8fde\u63a5");
                onDestroy();
            } else {
                gattManager.disconnect();
            }
            Logger.error(TAG, "TapeUser=" + tapeUser);
            return;
        }
        this.tapeUser = tapeUser;
        mac = tapeUser.getMac();
        // The broadcaster survives across connects; only its target address is updated.
        if (null == measureManager) {
            measureManager = new TapeBroadcaster(mac, this.context);
        } else {
            measureManager.setDeviceAddress(mac);
        }
        super.connectDevice(mac);
    }

    @Override
    public void disconnect() {
        // Disconnect is a full teardown, including clearing the shared instance.
        onDestroy();
    }

    @RequiresApi(api = 18)
    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        // Data is ignored before onStart creates the decoder and after onDestroy clears it.
        if (null == measureProcessor) {
            return;
        }
        Logger.error(TAG, "\u6536\u5230\u667a\u80fd\u5377\u5c3a\u6570\u636e\uff1a" + Logger.toHex(characteristic.getValue()));
        measureProcessor.onDataReceived(characteristic.getUuid(), characteristic.getValue());
    }

    @Override
    public void onStateChanged(int newState) {
        Logger.debug(TAG, "onMeasureStateChange--newState:" + newState);
        // State changes are dropped while not connected, so nothing is broadcast for a link that
        // is not up.
        if (!connected) {
            return;
        }
        if (null != measureManager) {
            measureManager.sendConnectionState(newState);
        }
    }

    @Override
    public void onMeasureResult(TapeMeasureResult tapeMeasureResult) {
        if (null != measureManager) {
            measureManager.sendMeasureResult(tapeMeasureResult);
        }
    }
}
