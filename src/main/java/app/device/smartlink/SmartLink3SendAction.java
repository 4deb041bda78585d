/*
 * Builds the payload once in the constructor. On its own thread it then replays the payload
 * through the sender's sendLength until isRunning turns false, sending each position's index
 * packet and then its value packet, with a 5 ms pause after each pair.
 */
package app.device.smartlink;

import android.content.Context;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * SmartLink v3: each byte of "ssid", 0, "password" goes as two packets, one whose length is
 * INDEX_OFFSET + its position and one of DATA_OFFSET + its value, so a module that misses packets
 * can still place the ones it counts. Rounds repeat while the sender runs.
 */
public class SmartLink3SendAction implements Runnable {

    public static final int INDEX_OFFSET = 0x200;
    public static final int DATA_OFFSET = 0x300;
    private static final long PACKET_INTERVAL_MS = 5;

    private final AbstractSetupSender sender;
    private final byte[] payload;

    public SmartLink3SendAction(Context context, AbstractSetupSender.SetupConfig config, AbstractSetupSender sender,
                                String ssid, String password) {
        this.sender = sender;
        byte[] name = ssid.getBytes(StandardCharsets.UTF_8);
        // A null password is sent as an empty one, which leaves the 0 separator last.
        byte[] pass = password == null ? new byte[0] : password.getBytes(StandardCharsets.UTF_8);
        // The layout is the ssid bytes, one 0 left by the array's zero fill, then the password
        // bytes. Example: ssid "ab" and password "c" give 61 62 00 63.
        payload = new byte[name.length + 1 + pass.length];
        System.arraycopy(name, 0, payload, 0, name.length);
        System.arraycopy(pass, 0, payload, name.length + 1, pass.length);
    }

    @Override
    public void run() {
        try {
            while (sender.isRunning()) {
                // isRunning is checked before every pair, so a stop takes effect within one pair
                // rather than one round.
                for (int i = 0; i < payload.length && sender.isRunning(); i++) {
                    sender.sendLength(INDEX_OFFSET + i);
                    // & 0xff reads the byte as 0 to 255, so value lengths run from 0x300 to 0x3FF.
                    // In the example, position 1 sends the lengths 0x201 and 0x362.
                    sender.sendLength(DATA_OFFSET + (payload[i] & 0xff));
                    Thread.sleep(PACKET_INTERVAL_MS);
                }
            }
        } catch (IOException | InterruptedException e) {
            // the socket closes when the sender stops
        }
    }
}
