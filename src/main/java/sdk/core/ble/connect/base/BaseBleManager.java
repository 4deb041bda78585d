/*
 * Owns one BaseBleDevice per connect and listens to it. connected turns true only on onDeviceReady
 * and turns false on onLinkLost or destroy. Subclasses supply the device and call connect with the
 * address.
 */
package sdk.core.ble.connect.base;

import android.content.Context;

/**
 * Keeps one device link for a measuring job: connect opens it, onDeviceReady runs once it is set
 * up, destroy ends it.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class BaseBleManager implements BaseListener {
    protected Context context;
    protected boolean connected;
    protected String mac;
    private BaseBleDevice device;

    public BaseBleManager(Context context) {
        // The application context is kept when there is one, so the manager does not hold a
        // short-lived activity context.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    protected abstract BaseBleDevice getBleDevice();

    protected void connect(String mac) {
        this.mac = mac;
        // Each connect asks for a device and makes it report to this manager.
        device = getBleDevice();
        device.setCallbacks(this);
        // The result is not used. connected becomes true only when onDeviceReady arrives.
        device.connect(mac);
    }

    @Override
    public void onDeviceReady() {
        connected = true;
    }

    @Override
    public void onLinkLost() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public void destroy() {
        if (device != null) {
            device.close();
            device = null;
        }
        // Set here because a closed device sends no onLinkLost.
        connected = false;
    }
}
