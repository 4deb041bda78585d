/*
 * Holds Bluetooth identifiers, timeouts and codes as interface constants, which Java makes public
 * static final.
 */
package wrist.constants;

public interface BleConstants {

    int ID_7 = 7;
    int ID_8 = 8;
    int ID_9 = 9;
    int ID_10 = 10;
    int ID_11 = 11;
    int ID_12 = 12;
    int ID_13 = 13;
    int ID_14 = 14;
    int ID_15 = 15;
    int ID_16 = 16;

    /**
     * Each UUID is a 16-bit short id expanded on the standard Bluetooth base UUID, so only the
     * first group differs.
     */
    String UUID_AF0 = "00000af0-0000-1000-8000-00805f9b34fb";
    String UUID_AF6 = "00000af6-0000-1000-8000-00805f9b34fb";

    String UUID_AF1 = "00000af1-0000-1000-8000-00805f9b34fb";
    String UUID_AF7 = "00000af7-0000-1000-8000-00805f9b34fb";

    String UUID_AF2 = "00000af2-0000-1000-8000-00805f9b34fb";

    String UUID_FF00 = "0000ff00-0000-1000-8000-00805f9b34fb";
    String UUID_FF01 = "0000ff01-0000-1000-8000-00805f9b34fb";

    String DEVICE_NAME_PREFIX = "QN-Band";

    /**
     * Values are in milliseconds, and each name gives the same span in seconds; for example,
     * 10000L is 10 s.
     */
    long TIMEOUT_10S = 10000L;
    long TIMEOUT_20S = 20000L;
    long TIMEOUT_5S = 5000L;

    long DELAY_500MS = 500L;

    /**
     * Each name carries the decimal value of its hex literal; for example, 0x0A is 10 and 0x0D is
     * 13.
     */
    int CODE_10 = 0x0A;
    int CODE_11 = 0x0B;
    int CODE_20 = 0x14;
    int CODE_21 = 0x15;
    int CODE_22 = 0x16;
    int CODE_23 = 0x17;
    int CODE_13 = 0x0D;

    int CODE_1 = 0x01;
    int CODE_2 = 0x02;
    int CODE_3 = 0x03;
    int CODE_4 = 0x04;
    int CODE_5 = 0x05;
    int CODE_6 = 0x06;

    // Field Keys
    String EXTRA_CMD_GROUP_INDEX = "extra_cmd_group_index";
}
