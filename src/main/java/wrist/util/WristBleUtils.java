/*
 * Computes a device's alternate MAC by changing only its last byte.
 */
package wrist.util;

import java.util.Locale;

/**
 * 手环蓝牙地址的工具
 */
public class WristBleUtils {

    /**
     * 手环进入升级模式后以另一个地址广播：原地址最后一个字节加一（0xFF 回到 0x00）
     */
    public static String getOTAMac(String mac) {
        int split = mac.lastIndexOf(':');
        int last = (Integer.parseInt(mac.substring(split + 1), 16) + 1) & 0xFF;
        // Nothing carries into earlier bytes: 0F gives 10, and FF gives 00 with the rest
        // unchanged.
        return mac.substring(0, split + 1) + String.format(Locale.US, "%02X", last);
    }
}
