// Stands in for the wristband: takes the app's command frames on its write characteristic, answers each, and sends its stored step, sleep and heart data in the band's frames when asked to sync.
package standin.devices;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * A frame: [code, payload length, payload..., checksum], the checksum the low byte of the sum of
 * the bytes before it, numbers high byte first. The band answers every command with 0x55
 * [code, 0]; on a sync (0x12 today, 0x13 history, 0x14 time and refresh) it first sends each
 * stored day: 0x51 steps [day s(4), steps(4), distance m(4), kcal(4)], 0x52 sleep [day s(4),
 * start s(4), end s(4), deep min(2), light min(2), awake min(2)], 0x53 heart [day s(4), minute of
 * day(2), bpm(1)], then 0x56 for the end of the sync.
 */
public class WristbandStandIn {
    public static final UUID SERVICE = UUID.fromString("00000af0-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("00000af6-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("00000af7-0000-1000-8000-00805f9b34fb");

    private final String mac;
    private final List<byte[]> commands = new ArrayList<>();
    private final List<byte[]> stored = new ArrayList<>();
    private final List<Integer> refused = new ArrayList<>();
    private GattPeripheral peripheral;
    private int firmware = 3;
    private String model = "0004";

    public WristbandStandIn(String mac) {
        this.mac = mac;
    }

    public String mac() {
        return mac;
    }

    /**
     * What the band tells when asked for its info (firmware 3, model "0004" unless set).
     */
    public void setInfo(int firmware, String model) {
        this.firmware = firmware;
        this.model = model;
    }

    public void storeSteps(long daySeconds, int steps, int distance, int calories) {
        stored.add(frame(0x51, int4(daySeconds), int4(steps), int4(distance), int4(calories)));
    }

    public void storeSleep(long daySeconds, long startSeconds, long endSeconds, int deep, int light, int awake) {
        stored.add(frame(0x52, int4(daySeconds), int4(startSeconds), int4(endSeconds), int2(deep), int2(light), int2(awake)));
    }

    public void storeHeart(long daySeconds, int minuteOfDay, int bpm) {
        stored.add(frame(0x53, int4(daySeconds), int2(minuteOfDay), new byte[]{(byte) bpm}));
    }

    /**
     * Links up the app's GATT client and starts answering what the app writes.
     */
    public GattPeripheral acceptConnection() {
        peripheral = new GattPeripheral(mac, SERVICE)
                .addCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE)
                .addCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        peripheral.acceptConnection();
        List<BluetoothGatt> gatts = shadowOf(peripheral.device()).getBluetoothGatts();
        ShadowBluetoothGatt shadowGatt = shadowOf(gatts.get(gatts.size() - 1));
        shadowGatt.setGattCallback(new CommandAnswering(shadowGatt.getGattCallback(), WRITE, this::onCommand));
        return peripheral;
    }

    /**
     * The command frames the app wrote, in order.
     */
    public List<byte[]> commands() {
        return commands;
    }

    /**
     * The payload of the last command with this code, or null.
     */
    public byte[] lastPayload(int code) {
        for (int i = commands.size() - 1; i >= 0; i--) {
            byte[] f = commands.get(i);
            if ((f[0] & 0xFF) == code) {
                return Arrays.copyOfRange(f, 2, f.length - 1);
            }
        }
        return null;
    }

    /**
     * The next command with this code is answered as refused (0x55 [code, 1]).
     */
    public void refuseNext(int code) {
        refused.add(code);
    }

    private void onCommand(byte[] f) {
        commands.add(f);
        int code = f[0] & 0xFF;
        if (refused.remove((Integer) code)) {
            peripheral.notify(NOTIFY, frame(0x55, new byte[]{(byte) code, 1}));
            return;
        }
        if (code == 0x11) {
            // band info: firmware version, model
            byte[] model = this.model.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
            peripheral.notify(NOTIFY, frame(0x54, int2(firmware), new byte[]{(byte) model.length}, model));
        }
        if (code == 0x12 || code == 0x13 || code == 0x14) {
            for (byte[] data : stored) {
                peripheral.notify(NOTIFY, data);
            }
            peripheral.notify(NOTIFY, frame(0x56));
        }
        peripheral.notify(NOTIFY, frame(0x55, new byte[]{(byte) code, 0}));
    }

    public static byte[] frame(int code, byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(code);
        int length = 0;
        for (byte[] part : parts) {
            length += part.length;
        }
        out.write(length);
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        int sum = 0;
        for (byte b : out.toByteArray()) {
            sum += b & 0xFF;
        }
        out.write(sum);
        return out.toByteArray();
    }

    private static byte[] int4(long v) {
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    private static byte[] int2(int v) {
        return new byte[]{(byte) (v >> 8), (byte) v};
    }
}
