/*
 * Receives raw notified packets with their service UUID; TapeDecoderImpl reassembles and decodes
 * them.
 */
package tape.receiver;

import java.util.UUID;

public interface TapeNotifyCallback {
    /**
     * 收到数据
     */
    void onDataReceived(UUID serviceUUID, byte[] data);


}
