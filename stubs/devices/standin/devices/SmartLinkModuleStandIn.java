// Stands in for a Wi-Fi scale's SmartLink module: counts the lengths of the set-up packets the app sends, joins the network they name, reports itself to the cloud and answers the app with its MAC.
package standin.devices;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import app.device.smartlink.AbstractSetupSender;
import app.device.smartlink.SmartLinkSendAction;
import standin.cloud.CloudServer;

/**
 * Listens on this machine and points the app's set-up packets here (the SmartLink host and port
 * settings). A round of SmartLink packets (START lengths, DATA_OFFSET + byte, END lengths) gives
 * "ssid", 0, "password"; when they are the network it was told to expect, the module reports
 * itself with {@code model} to the cloud and answers "smart_config" and its MAC without colons.
 * A module made with {@code answers} false hears the packets and never answers.
 */
public class SmartLinkModuleStandIn {
    private final String mac;
    private final String network;
    private final JsonObject model;
    private final boolean answers;
    private final DatagramSocket socket;
    private volatile String heard;

    public SmartLinkModuleStandIn(String mac, String ssid, String password, JsonObject model, boolean answers) throws IOException {
        this.mac = mac;
        this.network = ssid + "\0" + password;
        this.model = model;
        this.answers = answers;
        socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        System.setProperty(AbstractSetupSender.HOST_PROPERTY, InetAddress.getLoopbackAddress().getHostAddress());
        System.setProperty(AbstractSetupSender.PORT_PROPERTY, String.valueOf(socket.getLocalPort()));
        Thread thread = new Thread(this::listen, "smartlink-module");
        thread.setDaemon(true);
        thread.start();
    }

    /** The network name and password of the last full round, as "ssid\0password". */
    public String heard() {
        return heard;
    }

    public void close() {
        socket.close();
    }

    private void listen() {
        byte[] buffer = new byte[2048];
        ByteArrayOutputStream round = null;
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
            } catch (IOException e) {
                return;
            }
            int length = packet.getLength();
            if (length == SmartLinkSendAction.START_LENGTH) {
                round = new ByteArrayOutputStream();
            } else if (length == SmartLinkSendAction.END_LENGTH && round != null) {
                if (round.size() > 0) {
                    heard = new String(round.toByteArray(), StandardCharsets.UTF_8);
                    if (answers && heard.equals(network)) {
                        answer(packet);
                        return;
                    }
                }
                round = null;
            } else if (round != null && length >= SmartLinkSendAction.DATA_OFFSET
                    && length < SmartLinkSendAction.DATA_OFFSET + 0x100) {
                round.write(length - SmartLinkSendAction.DATA_OFFSET);
            }
        }
    }

    private void answer(DatagramPacket from) {
        JsonObject device = model.deepCopy();
        device.addProperty("mac", mac);
        CloudServer.shared().reportWifiDevice(device);
        byte[] reply = ("smart_config " + mac.replace(":", "")).getBytes(StandardCharsets.UTF_8);
        try {
            socket.send(new DatagramPacket(reply, reply.length, from.getAddress(), from.getPort()));
        } catch (IOException ignored) {
        }
    }
}
