/*
 * Builds byte frames for writing to a scale. Each frame is a first byte, a total-length byte, a
 * command-type byte, the body bytes and a final byte holding the low 8 bits of the sum of all
 * earlier bytes. The wrappers add fixed first bytes, user values clamped to ranges, little-endian
 * time bytes or checksums mixed from time and hex input. No state is kept, so the methods can be
 * called in any order.
 */
package scale.protocol;

import com.dravanex.scale.model.BleUser;

import ble.scale.util.ByteHex;

@SuppressWarnings("unused")
public class CommandBuilder {

    /**
     * Body ints keep only their low 8 bits. The sum adds signed bytes, but its low 8 bits equal
     * those of an unsigned sum. For example, buildFrame(16, 32, 1) gives {16, 5, 32, 1, 54}. The
     * length byte holds the true length only up to 251 body values.
     */
    public static byte[] buildFrame(int header, int commandType, int... body) {
        int frameLen = body.length + 4;
        byte[] frame = new byte[frameLen];
        frame[0] = (byte) header;
        frame[1] = (byte) frameLen;
        frame[2] = (byte) commandType;
        for (int i = 0; i < body.length; i++) {
            frame[3 + i] = (byte) body[i];
        }
        int checksum = 0;
        for (int i = 0; i < frame.length - 1; i++) {
            checksum += frame[i];
        }
        frame[frame.length - 1] = (byte) checksum;
        return frame;
    }

    /**
     * Same layout and checksum as buildFrame.
     */
    public static byte[] buildFrameVariant(int header, int commandType, int... bodyParts) {
        int frameLen = bodyParts.length + 4;
        byte[] frame = new byte[frameLen];
        frame[0] = (byte) header;
        frame[1] = (byte) frameLen;
        frame[2] = (byte) commandType;
        for (int i = 0; i < bodyParts.length; i++) {
            frame[3 + i] = (byte) bodyParts[i];
        }
        int checksum = 0;
        for (int i = 0; i < frame.length - 1; i++) {
            checksum += frame[i];
        }
        frame[frame.length - 1] = (byte) checksum;
        return frame;
    }

    /**
     * The first byte is fixed at 31, header fills the type slot and commandType is the single body
     * byte, giving a 5-byte frame.
     */
    public static byte[] buildSimpleCommand(int header, int commandType) {
        return buildFrame(31, header, new int[]{commandType});
    }

    /**
     * Requires a non-null user. Height is clamped to 60 to 220 and age to 6 to 80, so a height of
     * 230 is sent as 220, and the result is an 8-byte frame.
     */
    public static byte[] buildUserCommand(int header, int commandType, BleUser user) {
        int height = user.getHeight();
        int age = user.getAge();
        int sex = user.getGender();
        // clamp values
        if (height < 60) height = 60; else if (height > 220) height = 220;
        if (age < 6) age = 6; else if (age > 80) age = 80;
        int flag = 1;
        int[] bodyParts = new int[] {height, age, sex, flag};
        return buildFrame(header, commandType, bodyParts);
    }

    public static byte[] buildTimeCommand(int header, long nowMillis) {
        return buildFrame(32, header, encodeTimeBytes(nowMillis));
    }

    /**
     * Puts the offset seconds into four bytes, least significant first. For example, 258 seconds
     * is 0x0102, giving {2, 1, 0, 0}.
     */
    public static int[] encodeTimeBytes(long nowMillis) {
        long seconds = (nowMillis / 1000L) - 946656000L; // seconds since 2000-01-01 00:00 UTC+8
        return new int[] {
            (int) (seconds) & 0xFF,
            (int) (seconds >> 8) & 0xFF,
            (int) (seconds >> 16) & 0xFF,
            (int) (seconds >> 24) & 0xFF
        };
    }

    /**
     * data must parse to at least six values, because indexes 0 to 5 are read. The four time bytes
     * are XORed, values 3 to 5 are added doubled and values 0 to 2 quadrupled, and the result is
     * sent as one body byte behind first byte 64.
     */
    public static byte[] buildEncryptedCommand(int header, String data, long nowMillis) {
        int[] timeBytes = encodeTimeBytes(nowMillis);
        int[] nibbleBytes = ByteHex.hexStringToInts(data);
        int xor = timeBytes[0] ^ timeBytes[1] ^ timeBytes[2];
        xor = xor ^ timeBytes[3];
        int checksum = xor + (nibbleBytes[5] << 1) + (nibbleBytes[4] << 1) + (nibbleBytes[3] << 1)
                + (nibbleBytes[2] << 2) + (nibbleBytes[1] << 2) + (nibbleBytes[0] << 2);
        return buildFrame(64, header, checksum);
    }

    /**
     * The empty body gives a 4-byte frame, so commandType 1 yields {50, 4, 1, 55}.
     */
    public static byte[] buildQueryCommand(int commandType) {
        return buildFrame(50, commandType);
    }

    /**
     * Build measurement-related command payloads.
     */
    public static byte[] buildMeasureCommand(boolean hasStr, int commandType, String unitStr, boolean hasAngle,
                                             long timeMillis, String xHex, String yHex, String zHex, String aHex,
                                             int angleValue, int manualFlag) {
        int[] timeBytes = encodeTimeBytes(timeMillis);
        int[] unit = ByteHex.hexStringToInts(unitStr);
        // Compute checksum
        int time0 = timeBytes[0] + 1;
        int time1 = timeBytes[1] + 1;
        int time2 = timeBytes[2] + 1;
        int time3 = timeBytes[3] + 1;
        int unit5 = unit[5] >> 1;
        int unit4 = unit[4] >> 1;
        int unit3 = unit[3] >> 1;
        int unit2 = unit[2];
        int unit1 = unit[1];
        int unit0 = unit[0];
        int checksum = (time0 ^ time1) ^ time2 ^ time3;
        checksum = checksum + unit5 + unit4 + unit3;
        checksum = checksum + (unit2 >> 2) + (unit1 >> 2) + (unit0 >> 2);

        // Prepare bytes for command payload
        byte[] diffOne = ByteHex.intToBytes(Integer.parseInt(xHex, 16), 2);
        byte[] zeroes = ByteHex.intToBytes(Integer.parseInt("0000", 16), 2);
        byte[] diffTwo = ByteHex.intToBytes(Integer.parseInt(zHex, 16), 2);
        byte[] diffZero = ByteHex.intToBytes(Integer.parseInt(yHex, 16), 2);
        byte[] diffThree = ByteHex.intToBytes(Integer.parseInt(aHex, 16), 2);

        int mode = 2;
        if (manualFlag == 1) mode = 1;

        // 2 for angleValue 2, 1 for 3, otherwise 0; it is used only when hasAngle is true.
        int angleFlag = 0;
        if (hasAngle) {
            if (angleValue != 2) {
                if (angleValue == 3) {
                    angleFlag = 1;
                }
            } else {
                angleFlag = 2;
            }
        }

        // With an angle, the mode byte is left out only when hasStr is false and mode is 1, giving
        // a 17-byte frame. Every other angle case gives 18 bytes, and the no-angle case 17.
        if (hasAngle) {
            if (hasStr) {
                return buildFrame(checksum, commandType, diffOne[0], diffOne[1], zeroes[0], zeroes[1],
                        diffTwo[0], diffTwo[1], diffZero[0], diffZero[1], diffThree[0], diffThree[1], angleFlag, mode);
            }
            // mode == 1 has different payload
            if (mode == 1) {
                return buildFrame(checksum, commandType, diffOne[0], diffOne[1], zeroes[0], zeroes[1],
                        diffTwo[0], diffTwo[1], diffZero[0], diffZero[1], diffThree[0], diffThree[1], angleFlag);
            }
            return buildFrame(checksum, commandType, diffOne[0], diffOne[1], zeroes[0], zeroes[1],
                    diffTwo[0], diffTwo[1], diffZero[0], diffZero[1], diffThree[0], diffThree[1], angleFlag, mode);
        }

        return buildFrame(checksum, commandType, diffOne[0], diffOne[1], zeroes[0], zeroes[1],
                diffTwo[0], diffTwo[1], diffZero[0], diffZero[1], diffThree[0], diffThree[1], mode);
    }

    /**
     * Truncates value times ten toward zero, then splits it: 65.3f gives 653, so {2, 141}.
     * Negative input yields a negative low part.
     */
    public static int[] splitTenths(float value) {
        int chunk = (int) (value * 10.0f);
        return new int[] { chunk >> 8, chunk % 256 };
    }
}
