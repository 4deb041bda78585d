// Stands in for the smart girth tape: its 20-byte notification frames, built from a length it is given, played into the app's GATT link.
package standin.devices;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.Arrays;
import java.util.UUID;

/**
 * A frame: '*', five ASCII digits of the length (metric: cm with two decimals, "07550" is
 * 75.50; imperial: inches with three decimals), bytes 6-14 unused, byte 15 '1' while measuring
 * else '0', byte 16 unused, byte 17 'S' when the reading is saved, byte 18 'M' metric or 'I'
 * imperial, byte 19 '\n'.
 */
public class TapeStandIn {
    public static final UUID SERVICE = UUID.fromString("0783B03E-8535-B5A0-7140-A304D2495CB7");
    public static final UUID CHARACTERISTIC = UUID.fromString("0783B03E-8535-B5A0-7140-A304D2495CB8");

    private final String mac;
    private GattPeripheral peripheral;

    public TapeStandIn(String mac) {
        this.mac = mac;
    }

    public static byte[] frame(double length, boolean metric, boolean saved, boolean measuring) {
        long digits = Math.round(length * (metric ? 100 : 1000));
        String text = String.format("%05d", digits);
        byte[] f = new byte[20];
        Arrays.fill(f, (byte) '0');
        f[0] = '*';
        for (int i = 0; i < 5; i++) {
            f[1 + i] = (byte) text.charAt(i);
        }
        f[15] = (byte) (measuring ? '1' : '0');
        f[17] = (byte) (saved ? 'S' : 'N');
        f[18] = (byte) (metric ? 'M' : 'I');
        f[19] = '\n';
        return f;
    }

    /**
     * The tape's advertisement: flags and its complete local name "ES-Tape".
     */
    public static byte[] advertisement() {
        byte[] name = "ES-Tape".getBytes();
        byte[] r = new byte[5 + name.length];
        r[0] = 0x02;
        r[1] = 0x01;
        r[2] = 0x06;
        r[3] = (byte) (name.length + 1);
        r[4] = 0x09;
        System.arraycopy(name, 0, r, 5, name.length);
        return r;
    }

    public GattPeripheral acceptConnection() {
        peripheral = new GattPeripheral(mac, SERVICE)
                .addCharacteristic(CHARACTERISTIC, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        peripheral.acceptConnection();
        return peripheral;
    }

    public void notify(byte[] frame) {
        peripheral.notify(CHARACTERISTIC, frame);
    }

    /**
     * A frame split over two notifications, as the radio may deliver it.
     */
    public void notifySplit(byte[] frame, int firstLength) {
        peripheral.notify(CHARACTERISTIC, Arrays.copyOfRange(frame, 0, firstLength));
        peripheral.notify(CHARACTERISTIC, Arrays.copyOfRange(frame, firstLength, frame.length));
    }
}
