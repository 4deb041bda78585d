/*
 * Receives each characteristic notification with its UUID and raw bytes.
 */
package scale.protocol;

import java.util.UUID;

public interface GattDataListener {
    void onNotify(UUID characteristic, byte[] value);
}
