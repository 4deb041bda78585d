// Stands in for the height meters: the connected meter's notification frames and the broadcast meter's advertisements, built from a height it is given.
package standin.devices;

/**
 * Connected meter: 12-byte frames; a measurement frame (0xFA) carries the unit in byte 5
 * (1 cm, 2 ft+in, 3 inch), the whole part in byte 6 and the tenths in byte 7; an end frame
 * (0xFC) carries 1 (success) or 0 and an error code in bytes 5 and 6.
 * Broadcast meter: a 31-byte advertisement 02 01 06 1B FF, company FFFF, AA 01, then in byte 15
 * the finish flag (bit 0) and unit (bits 1-2), bytes 17-18 the height in tenths of a cm, bytes
 * 19-20 the temperature in tenths of a degree, byte 21 a measurement counter (counted on when a
 * measurement finishes).
 */
public class HeightMeterStandIn {

    public static byte[] measurementFrame(double heightCm) {
        int tenths = (int) Math.round(heightCm * 10);
        byte[] f = new byte[12];
        f[0] = (byte) 0xFA;
        f[1] = 12;
        f[5] = 0x01;
        f[6] = (byte) (tenths / 10);
        f[7] = (byte) (tenths % 10);
        return f;
    }

    public static byte[] endFrame(boolean success, int errorCode) {
        byte[] f = new byte[12];
        f[0] = (byte) 0xFC;
        f[1] = 12;
        f[5] = (byte) (success ? 1 : 0);
        f[6] = (byte) errorCode;
        return f;
    }

    public static byte[] broadcast(double heightCm, double temperature, boolean finished, int counter) {
        byte[] r = new byte[31];
        r[0] = 0x02;
        r[1] = 0x01;
        r[2] = 0x06;
        r[3] = 0x1B;
        r[4] = (byte) 0xFF;
        r[5] = (byte) 0xFF;
        r[6] = (byte) 0xFF;
        r[7] = (byte) 0xAA;
        r[8] = 0x01;
        r[15] = (byte) (finished ? 0x01 : 0x00);
        int h = (int) Math.round(heightCm * 10);
        r[17] = (byte) (h >> 8);
        r[18] = (byte) h;
        int t = (int) Math.round(temperature * 10);
        r[19] = (byte) (t >> 8);
        r[20] = (byte) t;
        r[21] = (byte) counter;
        return r;
    }
}
