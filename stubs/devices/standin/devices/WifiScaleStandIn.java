// Stands in for the dual-mode (Bluetooth and Wi-Fi) scale: advertises as one, takes the network name and password the app sends over its BLE link, acknowledges each frame and reports whether it joined the network.
package standin.devices;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The link is the connected scale's (service ffe0, notify ffe1, write ffe3; frames header, length,
 * type, body, checksum). Setting up the network:
 * - 96 [name chunk count] starts it, answered 97 [1];
 * - 98 [index, up to 16 bytes of the name] for each chunk, answered 99 [1];
 * - 100 [password chunk count, security mode, channel flag], answered 101 [1];
 * - 102 [index, up to 16 bytes of the password] for each chunk, answered 103 [1];
 * - with the last password chunk the scale joins the network and reports 104 [1] (joined) or
 *   104 [0]; the app echoes 105 [status].
 * A silent scale answers nothing.
 */
public class WifiScaleStandIn {
    /** The scale's internal model, sent in its advertisement. */
    public static final int MODEL = 0x1330;

    private final String mac;
    private final Handler radio = new Handler(Looper.getMainLooper());
    private final List<byte[]> commands = new ArrayList<>();
    private final ByteArrayOutputStream name = new ByteArrayOutputStream();
    private final ByteArrayOutputStream password = new ByteArrayOutputStream();
    private GattPeripheral peripheral;
    private boolean silent;
    private boolean networkReachable = true;
    private int passwordChunks;
    private int passwordChunksReceived;
    private int securityMode;
    private int channelFlag;

    public WifiScaleStandIn(String mac) {
        this.mac = mac;
    }

    public String mac() {
        return mac;
    }

    /** From now on the scale answers nothing the app writes. */
    public void silent() {
        silent = true;
    }

    /** The network the app names cannot be joined: the scale reports 104 [0]. */
    public void networkUnreachable() {
        networkReachable = false;
    }

    /**
     * The advertisement: flags, the name "QN-Scale", service ffe0 and the manufacturer data
     * (company 0xFFFF) whose first two bytes are the internal model and byte 11 marks the
     * dual-mode scale (48).
     */
    public byte[] advertisement() {
        ByteArrayOutputStream r = new ByteArrayOutputStream();
        r.write(new byte[]{0x02, 0x01, 0x06}, 0, 3);
        byte[] localName = "QN-Scale".getBytes(StandardCharsets.US_ASCII);
        r.write(localName.length + 1);
        r.write(0x09);
        r.write(localName, 0, localName.length);
        r.write(new byte[]{0x03, 0x03, (byte) 0xE0, (byte) 0xFF}, 0, 4);
        byte[] data = new byte[12];
        data[0] = (byte) (MODEL >> 8);
        data[1] = (byte) MODEL;
        data[11] = 48;
        r.write(data.length + 3);
        r.write(0xFF);
        r.write(0xFF);
        r.write(0xFF);
        r.write(data, 0, data.length);
        return r.toByteArray();
    }

    /** Links up the app's GATT client and starts answering what the app writes. */
    public GattPeripheral acceptConnection() {
        peripheral = new GattPeripheral(mac, ScaleStandIn.SERVICE)
                .addCharacteristic(ScaleStandIn.NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY)
                .addCharacteristic(ScaleStandIn.WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE);
        peripheral.acceptConnection();
        List<BluetoothGatt> gatts = shadowOf(peripheral.device()).getBluetoothGatts();
        ShadowBluetoothGatt shadowGatt = shadowOf(gatts.get(gatts.size() - 1));
        shadowGatt.setGattCallback(new CommandAnswering(shadowGatt.getGattCallback(), ScaleStandIn.WRITE, this::onCommand));
        return peripheral;
    }

    /** The frames the app wrote, in order. */
    public List<byte[]> commands() {
        return commands;
    }

    /** How many frames of this type the app wrote. */
    public int count(int type) {
        int n = 0;
        for (byte[] f : commands) {
            if ((f[0] & 0xFF) == type) {
                n++;
            }
        }
        return n;
    }

    /** The network name the app sent, or "" before any. */
    public String networkName() {
        return new String(name.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The network password the app sent, or "" before any. */
    public String networkPassword() {
        return new String(password.toByteArray(), StandardCharsets.UTF_8);
    }

    public int securityMode() {
        return securityMode;
    }

    public int channelFlag() {
        return channelFlag;
    }

    private void onCommand(byte[] f) {
        commands.add(f);
        if (silent) {
            return;
        }
        int type = f[0] & 0xFF;
        switch (type) {
            case 96:
                name.reset();
                password.reset();
                answer(97, 1);
                break;
            case 98:
                name.write(f, 3, f.length - 4);
                answer(99, 1);
                break;
            case 100:
                passwordChunks = f[2];
                passwordChunksReceived = 0;
                securityMode = f[3];
                channelFlag = f[4];
                answer(101, 1);
                break;
            case 102:
                password.write(f, 3, f.length - 4);
                answer(103, 1);
                if (++passwordChunksReceived == passwordChunks) {
                    answer(104, networkReachable ? 1 : 0);
                }
                break;
            default:
                break;
        }
    }

    /** Sent the way the radio would: after the write has returned. */
    private void answer(int type, int status) {
        byte[] frame = ScaleStandIn.frame(type, status);
        radio.post(() -> peripheral.notify(ScaleStandIn.NOTIFY, frame));
    }
}
