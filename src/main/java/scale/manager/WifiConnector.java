/*
 * Callback that takes a network name, password, auth type and timeout and reports the outcome as a
 * boolean.
 */
package scale.manager;

import androidx.annotation.NonNull;

public interface WifiConnector {

    boolean connectWifi(@NonNull String name, @NonNull String password, int authType, int timeout);
}
