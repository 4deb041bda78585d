/*
 * Lazily created singleton that holds the registered WifiConnector and WifiInfoListener. Both are
 * plain fields that the getters return as stored, so each stays null until its setter is called,
 * and each set replaces the earlier one.
 */
package scale.manager;

public class ConnectManager {
    private WifiConnector connectCallback;
    private WifiInfoListener wifiInfoListener;

    private static class ConnectManagerHolder {
        private static ConnectManager INSTANCE = new ConnectManager();
    }

    public static ConnectManager getInstance() {
        return ConnectManagerHolder.INSTANCE;
    }

    public void setConnectCallback(WifiConnector connectCallback) {
        this.connectCallback = connectCallback;
    }

    public WifiInfoListener getWifiInfoListener() {
        return wifiInfoListener;
    }

    private ConnectManager() {

    }

    public WifiConnector getConnectCallback() {
        return connectCallback;
    }

    public void setWifiInfoListener(WifiInfoListener wifiInfoListener) {
        this.wifiInfoListener = wifiInfoListener;
    }
}
