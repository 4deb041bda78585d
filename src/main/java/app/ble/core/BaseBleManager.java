package app.ble.core;

import android.content.Context;

/**
 * Keeps one device link for a measuring job: connect opens it, onConnected runs once it is set
 * up, disconnect ends it.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class BaseBleManager implements BaseListener {
    protected Context context;
    protected boolean connected;
    /** Address of the device this manager links to. */
    protected String deviceId;
    private BaseBleDevice device;

    public BaseBleManager(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    protected abstract BaseBleDevice createBleDevice();

    protected void connect(String mac) {
        deviceId = mac;
        device = createBleDevice();
        device.setCallbacks(this);
        device.connect(mac);
    }

    @Override
    public void onConnected() {
        connected = true;
    }

    @Override
    public void onLinkLost() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public void disconnect() {
        if (device != null) {
            device.close();
            device = null;
        }
        connected = false;
    }
}
