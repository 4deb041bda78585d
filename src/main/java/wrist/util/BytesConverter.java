/*
 * Encodes a string as UTF-8 bytes; a null string throws NullPointerException.
 */
package wrist.util;

import java.nio.charset.StandardCharsets;

/**
 * 字符串与字节之间的转换
 */
public class BytesConverter {

    public static byte[] toBytes(String data) {
        return data.getBytes(StandardCharsets.UTF_8);
    }
}
