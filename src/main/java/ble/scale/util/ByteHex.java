/*
 * Static conversions between signed Java bytes, unsigned ints and uppercase hex text, plus
 * splitting a byte array into a first chunk and then chunks of a steady size. Each byte read is
 * masked with 0xFF, so byte values above 127 come out positive.
 */
package ble.scale.util;

import java.util.ArrayList;

/**
 * Byte and hex helpers for the scale frames.
 */
public class ByteHex {

    /**
     * One byte as an unsigned value, 0 to 255.
     */
    public static int byteToInt(byte b) {
        return b & 0xFF;
    }

    /**
     * Two bytes, high then low, as an unsigned 16-bit value: 0x02, 0x8F gives 655.
     */
    public static int bytesToInt(byte high, byte low) {
        return ((high & 0xFF) << 8) | (low & 0xFF);
    }

    /**
     * Hex text, two characters per byte, as unsigned ints: "0A1B" gives {10, 27}.
     */
    public static int[] hexStringToInts(String hex) {
        // An odd-length string drops its last character. A pair that isn't hex throws
        // NumberFormatException.
        int[] values = new int[hex.length() / 2];
        for (int i = 0; i < values.length; i++) {
            values[i] = Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return values;
    }

    /**
     * value as length bytes, high byte first.
     */
    public static byte[] intToBytes(int value, int length) {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            // Example: value 655 with length 2 gives 0x02, 0x8F. Bits above length bytes are
            // dropped, so 300 with length 1 gives 0x2C.
            bytes[length - 1 - i] = (byte) (value >> (8 * i));
        }
        return bytes;
    }

    /**
     * Uppercase hex, two characters per byte; null gives "".
     */
    public static String bytesToHex(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            // Formatter prints a negative Byte as unsigned for %X, so -1 gives "FF".
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    /**
     * Each byte as an unsigned int.
     */
    public static int[] toIntArray(byte[] data) {
        int[] values = new int[data.length];
        for (int i = 0; i < data.length; i++) {
            values[i] = data[i] & 0xFF;
        }
        return values;
    }

    /**
     * data in chunks: the first of at most firstSize bytes, the rest of at most size bytes. Empty
     * data gives one empty chunk.
     */
    public static ArrayList<byte[]> split(byte[] data, int firstSize, int size) {
        ArrayList<byte[]> chunks = new ArrayList<>();
        int pos = 0;
        int chunkSize = firstSize;
        do {
            // Example: 25 bytes with firstSize 20 and size 18 give chunks of 20 and 5 bytes.
            int len = Math.min(chunkSize, data.length - pos);
            byte[] chunk = new byte[len];
            System.arraycopy(data, pos, chunk, 0, len);
            chunks.add(chunk);
            pos += len;
            chunkSize = size;
        } while (pos < data.length);
        return chunks;
    }
}
