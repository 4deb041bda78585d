/*
 * Runs one scale session. start stores the scale and user, points a MeasureDispatcher at the
 * scale's mac and connects. When the base manager reports the device ready, a decoder is built for
 * the scale's category. Frames flow from ScaleBleDevice into the decoder, the decoder's replies
 * come back through onNotifyData or onWrite and are written to the scale, and its results go on to
 * the dispatcher. The decoder is null whenever no device is ready, which is how frames arriving
 * between sessions are dropped. stop tears everything down and clears the singleton.
 */
package com.dravanex.scale.measure.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.List;
import java.util.UUID;

import app.log.Logger;
import scale.decoder.BodyScaleDecoder;
import scale.decoder.DecoderListener;
import scale.decoder.WifiConfigDecoder;
import scale.manager.ConnectManager;
import scale.protocol.ScaleConnector;
import sdk.core.ble.connect.base.BaseBleDevice;
import sdk.core.ble.connect.base.BaseBleManager;
import sdk.lib.scale.dispatch.MeasureDispatcher;

/**
 * The process-wide link to one connected scale: frames go to the scale's decoder (the Wi-Fi
 * decoder for dual-mode scales, category 130, which also takes the pairing screen's Wi-Fi
 * request), replies go back to the scale, results to MeasureDispatcher.
 */
class ScaleBleConnection extends BaseBleManager implements ScaleBleDevice.Callback, DecoderListener, ScaleConnector {
    private static final String TAG = "ScaleBleConnection";
    /**
     * Set on the first getInstance call and cleared by stop, so the next request after a stop
     * builds a fresh connection.
     */
    private static ScaleBleConnection instance;

    private ScaleBleDevice device;
    private BodyScaleDecoder decoder;
    private MeasureDispatcher dispatcher;
    private BleScale scale;
    private BleUser user;

    private ScaleBleConnection(Context context) {
        super(context);
    }

    static ScaleBleConnection getInstance(Context context) {
        if (instance == null) {
            instance = new ScaleBleConnection(context);
        }
        return instance;
    }

    @Override
    protected BaseBleDevice getBleDevice() {
        // Created on first request and then kept for the lifetime of this connection instance.
        if (device == null) {
            device = new ScaleBleDevice(context);
        }
        return device;
    }

    @Override
    public void start(Context context, BleScale scale, BleUser user) {
        // A missing scale or user ends the session entirely, singleton included, instead of
        // leaving a half-configured connection.
        if (scale == null || user == null) {
            Logger.error(TAG, "bleUser=" + user + ",bleScale=" + scale);
            stop();
            return;
        }
        this.scale = scale;
        this.user = user;
        // mac is the base manager's field. It is set before connecting so that the dispatcher and
        // the connect call use the same address.
        mac = scale.getMac();
        // The dispatcher survives repeated start calls on one instance and only has its mac
        // updated. stop drops it, so a new one is built after a stop.
        if (dispatcher == null) {
            dispatcher = new MeasureDispatcher(mac, this.context);
        } else {
            dispatcher.setDeviceMac(mac);
        }
        connect(mac);
    }

    @Override
    public void stop() {
        // Clearing the decoder first means any frame arriving during teardown is ignored by
        // onCharacteristicReceived.
        decoder = null;
        // Only dual-mode scales registered a Wi-Fi decoder with ConnectManager in onDeviceReady,
        // so only they unregister it here.
        if (scale != null && scale.getScaleCategory() == 130) {
            ConnectManager.getInstance().setConnectCallback(null);
        }
        if (device != null && connected) {
            device.disconnect();
        }
        connected = false;
        // The dispatcher receives state 0, the same state onLinkLost reports, before it is
        // dropped.
        if (dispatcher != null) {
            dispatcher.onStateChanged(0);
        }
        dispatcher = null;
        mac = null;
        destroy();
        // Must come last; once this is cleared, the next getInstance returns a new connection.
        instance = null;
    }

    @Override
    public void onDeviceReady() {
        super.onDeviceReady();
        // A new decoder is built on every ready event, so nothing from an earlier link is reused.
        if (scale.getScaleCategory() == 130) {
            WifiConfigDecoder wifiDecoder = new WifiConfigDecoder(scale, user, this);
            ConnectManager.getInstance().setConnectCallback(wifiDecoder);
            decoder = wifiDecoder;
        } else {
            decoder = new BodyScaleDecoder(scale, user, this);
        }
        // State 1 is sent only after the decoder exists, so frames that follow the notice can
        // already be decoded.
        if (dispatcher != null) {
            dispatcher.onStateChanged(1);
        }
    }

    @Override
    public void onLinkLost() {
        super.onLinkLost();
        // Dropping the decoder makes late frames from the lost link be ignored; a new decoder is
        // made at the next onDeviceReady.
        decoder = null;
        if (dispatcher != null) {
            dispatcher.onStateChanged(0);
        }
    }

    @Override
    public void onCharacteristicReceived(BluetoothGattCharacteristic characteristic) {
        if (decoder == null) {
            return;
        }
        // The decoder receives the characteristic's UUID along with its value, so frames from FFE1
        // and FFE2 can be told apart.
        decoder.onNotify2(characteristic.getUuid(), characteristic.getValue());
    }

    @Override
    public void onNotifyData(UUID mac, byte[] data) {
        // Decoder replies go straight to the scale; ScaleBleDevice drops them while it knows no
        // write characteristic.
        if (device != null) {
            device.writeBytes(data);
        }
    }

    @Override
    public void onWrite(UUID mac, byte[] data) {
        onNotifyData(mac, data);
    }

    @Override
    public void onRead(UUID mac, byte[] data) {
    }

    @Override
    public void onStateChanged(int state) {
        // A state reported by the decoder reaches the dispatcher only while connected, so a late
        // status after teardown cannot replace the 0 already sent.
        if (connected && dispatcher != null) {
            dispatcher.onStateChanged(state);
        }
    }

    @Override
    public void onWeightRange(double weight, double impedance) {
        if (dispatcher != null) {
            dispatcher.onWeightRange(weight, impedance);
        }
    }

    @Override
    public void onMeasured(ScaleMeasuredBean measuredBean) {
        if (dispatcher != null) {
            dispatcher.onMeasured(measuredBean);
        }
    }

    @Override
    public void onMeasured(UUID mac, ScaleMeasuredBean data) {
        // The UUID-keyed form from ScaleConnector joins the same path as the decoder's own
        // onMeasured.
        onMeasured(data);
    }

    @Override
    public void onMeasuredList(List<ScaleMeasuredBean> list) {
        if (dispatcher != null) {
            dispatcher.onMeasuredList(list);
        }
    }

    @Override
    public void onWeightReceived(double weight) {
    }

    @Override
    public void onStatus(int status) {
        onStateChanged(status);
    }

    @Override
    public void onResult(boolean success) {
    }

    @Override
    public void onProgress(int current, int total) {
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onConnected(UUID mac) {
    }

    @Override
    public void onWifiConfigured(String ssid, String password) {
    }

    @Override
    public boolean isReady() {
        return connected;
    }
}
