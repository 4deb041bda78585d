package vendor.sdk.core.ble.base;

import android.content.Context;

/**
 * Keeps one device link for a measuring job: connectDevice opens it, onStart runs once it is set
 * up, onDestroy ends it.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class BaseBleManager implements BaseListener {
    protected Context context;
    protected boolean connected;
    protected String mac;
    private BaseBleDevice device;

    public BaseBleManager(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    protected abstract BaseBleDevice createGattManager();

    protected void connectDevice(String mac) {
        this.mac = mac;
        device = createGattManager();
        device.setListener(this);
        device.connect(mac);
    }

    @Override
    public void onStart() {
        connected = true;
    }

    @Override
    public void onLinkLost() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public void onDestroy() {
        if (device != null) {
            device.close();
            device = null;
        }
        connected = false;
    }
}
