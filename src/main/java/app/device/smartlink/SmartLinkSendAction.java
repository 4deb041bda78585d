/*
 * Builds the payload once and then, on its own thread, sends the framed round through send until
 * the sender stops, waiting 5 ms after every packet.
 */
package app.device.smartlink;

import android.content.Context;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * SmartLink: the network name and password are carried in the lengths of UDP packets, which a
 * module still off the network can count. A round is three START_LENGTH packets, one packet of
 * DATA_OFFSET + b for each byte b of "ssid", 0, "password", then three END_LENGTH packets; rounds
 * repeat while the sender runs.
 */
public class SmartLinkSendAction implements Runnable {

    public static final int START_LENGTH = 1200;
    public static final int END_LENGTH = 1201;
    public static final int DATA_OFFSET = 0x40;
    private static final long PACKET_INTERVAL_MS = 5;

    private final AbstractSetupSender sender;
    private final byte[] payload;

    public SmartLinkSendAction(Context context, AbstractSetupSender sender, String ssid, String password) {
        this.sender = sender;
        byte[] name = ssid.getBytes(StandardCharsets.UTF_8);
        // A null password is sent as an empty one; the 0 separator comes from the array's zero
        // fill.
        byte[] pass = password == null ? new byte[0] : password.getBytes(StandardCharsets.UTF_8);
        payload = new byte[name.length + 1 + pass.length];
        System.arraycopy(name, 0, payload, 0, name.length);
        System.arraycopy(pass, 0, payload, name.length + 1, pass.length);
    }

    @Override
    public void run() {
        try {
            while (sender.isRunning()) {
                // Example: ssid "ab" and password "c" make a round of 1200 three times, then 161,
                // 162, 64 and 163, then 1201 three times.
                for (int i = 0; i < 3; i++) {
                    send(START_LENGTH);
                }
                for (byte b : payload) {
                    // Data lengths stay between 64 and 319, far below START_LENGTH and END_LENGTH,
                    // so the markers never look like data.
                    send(DATA_OFFSET + (b & 0xff));
                }
                for (int i = 0; i < 3; i++) {
                    send(END_LENGTH);
                }
            }
        } catch (IOException | InterruptedException e) {
            // the socket closes when the sender stops
        }
    }

    private void send(int length) throws IOException, InterruptedException {
        // Throwing here ends both loops at once, and the catch treats it the same as a send
        // failing on the closed socket.
        if (!sender.isRunning()) {
            throw new InterruptedException();
        }
        sender.sendLength(length);
        Thread.sleep(PACKET_INTERVAL_MS);
    }
}
