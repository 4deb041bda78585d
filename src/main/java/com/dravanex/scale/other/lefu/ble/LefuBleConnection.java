/*
 * Drives one Lefu scale session as a process-wide singleton. start stores the scale and user, sets
 * up a MeasureDispatcher for the scale's MAC and connects. Once the device is ready a LefuDecoder
 * is built, and characteristics received through LefuBleManager are passed into it. The decoder
 * reports back through the LefuBleCallback methods here, which forward weight and state events to
 * the dispatcher, write unit commands to the scale and broadcast stable weights locally. destroy
 * tears everything down and drops the static instance, so the next getInstance call builds a fresh
 * connection.
 */
package com.dravanex.scale.other.lefu.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.RequiresApi;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import sdk.core.ble.connect.base.BaseBleDevice;
import sdk.core.ble.connect.base.BaseBleManager;
import app.log.Logger;
import sdk.lib.scale.dispatch.MeasureDispatcher;
import scale.manager.ConnectManager;
import scale.protocol.ScaleConnector;

import java.util.List;
import java.util.UUID;

public class LefuBleConnection extends BaseBleManager implements LefuBleManager.CharacteristicCallback, LefuBleCallback, ScaleConnector {

    private static final String TAG = "LefuBleConnection";


    /**
     * Cleared at the end of destroy, so a destroyed connection is not handed out again by
     * getInstance.
     */
    private static LefuBleConnection instance;

    private MeasureDispatcher callback;

    private BleScale bleScale;
    private BleUser bleUser;


    private LefuDecoder decoder;

    private LefuBleManager bleManager;

    private LefuBleConnection(Context context) {
        super(context);
    }

    protected static LefuBleConnection getInstance(Context context) {
        if (instance == null) {
            instance = new LefuBleConnection(context);
        }
        return instance;
    }

    @Override
    protected BaseBleDevice getBleDevice() {
        // Created lazily on first use and kept for the life of this instance, so later connects
        // reuse the same manager.
        if (bleManager == null) {
            bleManager = new LefuBleManager(context);
        }
        return bleManager;
    }

    @RequiresApi(api = 18)
    @Override
    public void destroy() {
        decoder = null;

        if (bleScale != null) {
            // For scale category 130 the shared ConnectManager connect callback is cleared as
            // well.
            if (bleScale.getScaleCategory() == 130) {
                ConnectManager.getInstance().setConnectCallback(null);
            }
        }

        if (bleManager != null && connected) {
            bleManager.disconnect();
        }
        connected = false;

        // State 0 goes straight to the dispatcher rather than through onStateChanged, which would
        // drop it because connected is already false.
        if (this.callback != null) {
            this.callback.onStateChanged(0);
        }
        mac = null;
        callback = null;
        Logger.error("秤连接服务onDestroy");
        super.destroy();
        instance = null;
    }

    @Override
    public void onDeviceReady() {
        super.onDeviceReady();
        // The decoder is built only here, from the scale and user of the latest start; until then
        // onCharacteristicReceived drops every frame.
        decoder = new LefuDecoder(bleScale, bleUser, this);
    }

    @Override
    public void start(Context context, BleScale bleScale, BleUser bleUser) {
        // A missing scale or user ends the session: with no manager yet the whole connection is
        // destroyed, otherwise only the link is dropped and the instance kept.
        if (bleUser == null || bleScale == null) {
            if (bleManager == null) {
                Logger.error(TAG, "mBleManager为空断开连接");
                destroy();
            } else {
                bleManager.disconnect();
            }
            Logger.error(TAG, "bleUser=" + bleUser + ",bleScale=" + bleScale);
            return;
        }

        this.bleUser = bleUser;
        this.bleScale = bleScale;

        mac = bleScale.getMac();
        // The dispatcher is reused across starts and only re-pointed at the new MAC.
        if (this.callback == null) {
            this.callback = new MeasureDispatcher(mac, this.context);
        } else {
            this.callback.setDeviceMac(mac);
        }

        super.connect(mac);
    }

    @Override
    public void stop() {
        destroy();
    }

    @RequiresApi(api = 18)
    @Override
    public void onCharacteristicReceived(BluetoothGattCharacteristic data) {
        if (decoder == null)
            return;
        Logger.error("收到 " + Logger.toHex(data.getValue()));
        decoder.onNotify2(data.getUuid(), data.getValue());
    }

    @RequiresApi(api = 18)
    @Override
    public void sendData(UUID uuid, byte[] srcBytes) {
        Logger.error("发送 " + Logger.toHex(srcBytes));
        // The UUID is not used; bytes always go to the write characteristic found during service
        // discovery, and LefuBleManager skips them without error if none was found.
        bleManager.writeBytes(srcBytes);
    }

    @Override
    public void onStateChanged(int newState) {
        Logger.debug(TAG, "onMeasureStateChange--newState:" + newState);
        // State updates arriving after a disconnect or destroy are ignored.
        if (!connected) {
            return;
        }
        if (this.callback != null) {
            this.callback.onStateChanged(newState);
        }
    }

    @Override
    public void onWeightRange(double weight, double impedance) {
        if (this.callback != null) {
            this.callback.onWeightRange(weight, impedance);
        }
    }

    @Override
    public void onMeasured(ScaleMeasuredBean bleWeightScaleData) {
        if (this.callback != null) {
            this.callback.onMeasured(bleWeightScaleData);
        }
    }

    @Override
    public void onMeasuredList(List<ScaleMeasuredBean> bleWeightScaleDatas) {
        if (this.callback != null) {
            this.callback.onMeasuredList(bleWeightScaleDatas);
        }
    }

    @Override
    public void onWeightMeasured(double weight) {
        // The stable weight is also announced through an in-process local broadcast, tagged with
        // the current MAC.
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_STABLE_WEIGHT");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", mac);
        intent.putExtra("com.dravanex.scale.constant.STABLE_WEIGHT", weight);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
