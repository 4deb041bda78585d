/*
 * startSetup reads the target address and port, opens one broadcast socket and gets the protocol's
 * send actions from the subclass. It starts one thread per action, plus one thread that listens on
 * the same socket for replies, and then arms the timeout on the main looper. The send actions loop
 * on isRunning and call sendLength. stop clears running, cancels the timeout and closes the
 * socket, which also ends the receive thread and any pending send. Whichever of the first matching
 * reply and the timeout reaches the main thread first stops the run and tells the listener.
 */
package app.device.smartlink;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.debug.DebugLog;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;

/**
 * Runs the send actions of a setup on their own threads until a module answers, the run times
 * out or stop is called. A module that has joined the network answers on the sending socket with
 * "smart_config " and its 12-digit MAC; listener callbacks run on the main thread.
 */
public abstract class AbstractSetupSender implements SetupSender {

    /** Settings that point the packets at a network: the broadcast address and the port. */
    public static final String HOST_PROPERTY = "weight_health.smartlink_host";
    public static final String PORT_PROPERTY = "weight_health.smartlink_port";
    private static final String REPLY_PREFIX = "smart_config ";

    protected Context context;
    protected SetupConfig config;
    private SetupListener listener;
    /**
     * running is volatile because the send and receive threads read it and must see a stop made on
     * another thread.
     */
    private volatile boolean running;
    private int retryCount = 1;
    private DatagramSocket socket;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The timeout stops the run before notifying, so a reply that arrives afterwards finds running
     * false and is dropped.
     */
    private final Runnable timeoutAction = new Runnable() {
        @Override
        public void run() {
            stop();
            if (listener != null) {
                listener.onTimeout();
            }
        }
    };

    /** Where the packets go. */
    public static class SetupConfig {
        public final InetAddress address;
        public final int port;

        SetupConfig(InetAddress address, int port) {
            this.address = address;
            this.port = port;
        }
    }

    protected abstract Runnable[] createSendActions(String password, String... ssid) throws UnknownHostException;

    @Override
    public void startSetup(Context context, String passwd, String... ssid) throws SocketException {
        if (running) {
            return;
        }
        this.context = context;
        try {
            config = new SetupConfig(InetAddress.getByName(System.getProperty(HOST_PROPERTY, "255.255.255.255")),
                    Integer.parseInt(System.getProperty(PORT_PROPERTY, "49999")));
            // The socket is bound to any free local port, and it both sends and receives, so
            // replies come back to the port the packets left from.
            socket = new DatagramSocket();
            socket.setBroadcast(true);
            Runnable[] actions = createSendActions(passwd, ssid);
            // running is set only after the actions exist and before their threads start, since
            // each thread's loop ends as soon as it sees running false.
            running = true;
            for (Runnable action : actions) {
                new Thread(action, "smartlink-send").start();
            }
        } catch (UnknownHostException e) {
            // A failed name lookup is reported as a SocketException, the only checked exception
            // startSetup declares.
            throw new SocketException(e.getMessage());
        }
        // The socket is kept in a final local because stop sets the field to null.
        final DatagramSocket replySocket = socket;
        new Thread(new Runnable() {
            @Override
            public void run() {
                receive(replySocket);
            }
        }, "smartlink-receive").start();
        mainHandler.postDelayed(timeoutAction, TIMEOUT_MS);
    }

    private void receive(DatagramSocket replySocket) {
        // One buffer is reused for every packet. Each packet's length limits what is read from it,
        // and a reply longer than 256 bytes is cut.
        byte[] buffer = new byte[256];
        while (running) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                // This blocks until a packet comes; closing the socket in stop makes it throw,
                // which ends the thread.
                replySocket.receive(packet);
            } catch (IOException e) {
                return;
            }
            // Example: "smart_config 001122AABBCC" gives the MAC and module id 001122AABBCC, and
            // any text without the prefix is skipped.
            String text = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8).trim();
            if (!text.startsWith(REPLY_PREFIX)) {
                continue;
            }
            final SmartLinkModule module = new SmartLinkModule();
            module.setMac(text.substring(REPLY_PREFIX.length()).trim());
            module.setIpAddress(packet.getAddress().getHostAddress());
            module.setModuleId(module.getMac());
            DebugLog.logDebug("SmartLink", "module found: " + module);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // running is checked again on the main thread, since the timeout or a stop may
                    // have run between receiving the reply and this post.
                    if (!running) {
                        return;
                    }
                    stop();
                    if (listener != null) {
                        listener.onResult(module);
                        listener.onCompleted();
                    }
                }
            });
            // Only the first matching reply is used; the thread ends after posting it.
            return;
        }
    }

    /** Sends one packet of the given length to the configured address. */
    void sendLength(int length) throws IOException {
        // The field is read once into a local, so a stop that nulls it cannot slip in between the
        // check and the send. Sending on the closed socket throws IOException, which the send
        // actions take as the end.
        DatagramSocket s = socket;
        if (s != null) {
            // The packet holds only zero bytes; receivers learn everything from its length.
            s.send(new DatagramPacket(new byte[length], length, config.address, config.port));
        }
    }

    @Override
    public void stop() {
        running = false;
        mainHandler.removeCallbacks(timeoutAction);
        // Closing the socket unblocks receive and makes any further sends fail.
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setRetryCount(int count) {
        retryCount = count;
    }

    @Override
    public void addListener(SetupListener listener) {
        this.listener = listener;
    }
}
