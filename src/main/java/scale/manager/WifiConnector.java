package scale.manager;

import androidx.annotation.h0;

/**
 * Hook stored through ConnectManager.setConnectCallback; the boolean result is returned to the
 * caller.
 */
public interface WifiConnector {

    boolean connectWifi(@h0 String name, @h0 String password, int authType, int timeout);
}
