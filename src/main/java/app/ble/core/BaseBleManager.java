/*
 * Wraps the parent manager so that subclasses create their device with createBleDevice, hear the
 * ready link as onConnected and end it with disconnect. onDeviceReady and destroy are final and
 * reroute to these methods.
 */
package app.ble.core;

import android.content.Context;

/**
 * The device link of sdk.core.ble.connect.base under the names the height meter uses:
 * createBleDevice, onConnected once the link is set up, disconnect to end it, deviceId.
 */
@SuppressWarnings("rawtypes")
public abstract class BaseBleManager extends sdk.core.ble.connect.base.BaseBleManager implements BaseListener {
    /** Address of the device this manager links to. */
    protected String deviceId;

    public BaseBleManager(Context context) {
        super(context);
    }

    protected abstract BaseBleDevice createBleDevice();

    @Override
    protected final BaseBleDevice getBleDevice() {
        return createBleDevice();
    }

    @Override
    protected void connect(String mac) {
        // Recorded before the parent's connect runs.
        deviceId = mac;
        super.connect(mac);
    }

    @Override
    public final void onDeviceReady() {
        onConnected();
    }

    /**
     * An override must call super.onConnected(), or the parent's onDeviceReady handling never
     * runs.
     */
    @Override
    public void onConnected() {
        super.onDeviceReady();
    }

    @Override
    public final void destroy() {
        disconnect();
    }

    /**
     * An override must call super.disconnect(), because it is the only path to the parent's
     * destroy.
     */
    public void disconnect() {
        super.destroy();
    }
}
