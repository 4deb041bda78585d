/*
 * Routes the base manager's hooks through renamed methods: getBleDevice returns createGattManager,
 * connectDevice calls connect, the final onDeviceReady calls onStart, and the final destroy calls
 * onDestroy.
 */
package vendor.sdk.core.ble.base;

import android.content.Context;

/**
 * The device link of sdk.core.ble.connect.base under the names the tape uses: createGattManager,
 * connectDevice, onStart once the link is set up, onDestroy to end it.
 */
@SuppressWarnings("rawtypes")
public abstract class BaseBleManager extends sdk.core.ble.connect.base.BaseBleManager implements BaseListener {

    public BaseBleManager(Context context) {
        super(context);
    }

    protected abstract BaseBleDevice createGattManager();

    @Override
    protected final BaseBleDevice getBleDevice() {
        return createGattManager();
    }

    protected void connectDevice(String mac) {
        super.connect(mac);
    }

    @Override
    public final void onDeviceReady() {
        onStart();
    }

    /**
     * The default passes the event on to the base onDeviceReady; overrides must call super.onStart
     * to keep it.
     */
    @Override
    public void onStart() {
        super.onDeviceReady();
    }

    @Override
    public final void destroy() {
        onDestroy();
    }

    /**
     * Likewise, the base destroy runs only through this default.
     */
    public void onDestroy() {
        super.destroy();
    }
}
