// Stands in for the Bluetooth body-fat scales: builds their notification frames and advertisements from a weight and impedance it is given, and plays them into the app's GATT link or scan.
package standin.devices;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.UUID;

/**
 * Four kinds of scale:
 * - the connected scale (ffe0 service): frames header, length, protocol version, body, checksum
 *   (low byte of the sum); weight frames are type 16: weight in tenths of a kg (high byte first),
 *   phase (0 live, 1 with impedance, 2 final), impedance (high byte first);
 * - the 0xCF scale: 11+ byte frames, weight in hundredths of a kg and resistance little-endian,
 *   status byte 9 (1 live, 0 final);
 * - the standard broadcast scale "QN-S3" (type 120): a 31-byte advertisement whose manufacturer
 *   data carries address, flags (bit 0 stable), weight in hundredths, 50/500 kHz resistances and
 *   the internal model;
 * - the Wi-Fi scale that keeps its users (type 131), advertising its free user slots.
 */
public class ScaleStandIn {
    public static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000ffe3-0000-1000-8000-00805f9b34fb");

    public static final int PROTOCOL_VERSION = 1;

    private final String mac;
    private GattPeripheral peripheral;

    public ScaleStandIn(String mac) {
        this.mac = mac;
    }

    public String mac() {
        return mac;
    }

    // ---- connected scale (type 16 weight frames)

    static byte[] frame(int header, int type, int... body) {
        byte[] frame = new byte[body.length + 4];
        frame[0] = (byte) header;
        frame[1] = (byte) frame.length;
        frame[2] = (byte) type;
        for (int i = 0; i < body.length; i++) {
            frame[3 + i] = (byte) body[i];
        }
        int sum = 0;
        for (int i = 0; i < frame.length - 1; i++) {
            sum += frame[i];
        }
        frame[frame.length - 1] = (byte) sum;
        return frame;
    }

    /**
     * A weight frame: 0 live, 1 with impedance, 2 final.
     */
    public static byte[] weightFrame(double weightKg, int impedance, int phase) {
        int w = (int) Math.round(weightKg * 10);
        return frame(16, PROTOCOL_VERSION, w >> 8, w & 0xFF, phase, impedance >> 8, impedance & 0xFF);
    }

    /**
     * The scale's frames for one weighing: two live readings rising to the weight, the impedance
     * frame, then the final frame.
     */
    public static byte[][] weighing(double weightKg, int impedance) {
        return new byte[][]{
                weightFrame(weightKg - 12.3, 0, 0),
                weightFrame(weightKg - 0.4, 0, 0),
                weightFrame(weightKg, impedance, 1),
                weightFrame(weightKg, impedance, 2),
        };
    }

    // ---- 0xCF scale over GATT

    public static byte[] cfFrame(double weightKg, int resistance, boolean last) {
        int w = (int) Math.round(weightKg * 100);
        byte[] f = new byte[11];
        f[0] = (byte) 0xCF;
        f[3] = (byte) (w & 0xFF);
        f[4] = (byte) (w >> 8);
        f[5] = (byte) (resistance & 0xFF);
        f[6] = (byte) (resistance >> 8);
        f[7] = (byte) (resistance >> 16);
        f[9] = (byte) (last ? 0 : 1);
        int xor = 0;
        for (int i = 0; i < 10; i++) {
            xor ^= f[i];
        }
        f[10] = (byte) xor;
        return f;
    }

    /**
     * Waits for the app's connection and sets up the link (service ffe0, notify ffe1, write ffe3).
     */
    public GattPeripheral acceptConnection() {
        peripheral = new GattPeripheral(mac, SERVICE)
                .addCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY)
                .addCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE);
        peripheral.acceptConnection();
        return peripheral;
    }

    public void notify(byte[] frame) {
        peripheral.notify(NOTIFY, frame);
    }

    // ---- Wi-Fi (WSP) scale

    public static final int WSP_MODEL = 0x2201;

    /**
     * The advertisement of the scale as a Wi-Fi scale that keeps its users (type 131): service
     * 181d and 15 bytes of manufacturer data (company 0xFFFF): the internal model, then how many
     * user slots the scale has and how many are taken.
     */
    public byte[] wspAdvertisement(int slots, int taken) {
        byte[] data = new byte[15];
        data[0] = (byte) (WSP_MODEL >> 8);
        data[1] = (byte) WSP_MODEL;
        data[2] = (byte) slots;
        data[3] = (byte) taken;
        byte[] r = new byte[3 + 4 + 4 + data.length];
        System.arraycopy(new byte[]{0x02, 0x01, 0x06, 0x03, 0x03, 0x1D, 0x18, (byte) (data.length + 3), (byte) 0xFF,
                (byte) 0xFF, (byte) 0xFF}, 0, r, 0, 11);
        System.arraycopy(data, 0, r, 11, data.length);
        return r;
    }

    // ---- standard broadcast scale

    public static final String BROADCAST_NAME = "QN-S3";
    public static final int MODEL = 0x0405;

    /**
     * The 31-byte advertisement of the broadcast scale showing a weight.
     */
    public byte[] broadcast(double weightKg, int resistance50, int resistance500, boolean stable, int counter) {
        byte[] r = new byte[31];
        r[0] = 0x02;
        r[1] = 0x01;
        r[2] = 0x06;
        r[3] = 0x06;
        r[4] = 0x09;
        byte[] name = BROADCAST_NAME.getBytes();
        System.arraycopy(name, 0, r, 5, 5);
        r[10] = 0x14;
        r[11] = (byte) 0xFF;
        r[12] = (byte) 0xFF;
        r[13] = (byte) 0xFF;
        int m = 14;
        String[] parts = mac.split(":");
        for (int i = 0; i < 6; i++) {
            r[m + i] = (byte) Integer.parseInt(parts[5 - i], 16);
        }
        r[m + 6] = (byte) (stable ? 0x01 : 0x00);
        int w = (int) Math.round(weightKg * 100);
        r[m + 7] = (byte) (w >> 8);
        r[m + 8] = (byte) w;
        r[m + 9] = (byte) (resistance50 >> 8);
        r[m + 10] = (byte) resistance50;
        r[m + 11] = (byte) (resistance500 >> 8);
        r[m + 12] = (byte) resistance500;
        r[m + 13] = (byte) MODEL;
        r[m + 14] = (byte) (MODEL >> 8);
        r[m + 15] = (byte) counter;
        return r;
    }
}
