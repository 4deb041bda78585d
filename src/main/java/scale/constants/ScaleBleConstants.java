/*
 * Holds Bluetooth LE identifiers and small codes for talking to scales: advertised name strings,
 * result codes, single-bit flag bytes and service and characteristic UUIDs. Each UUID is built
 * once by UUID.fromString when the interface is initialised, so all callers share one immutable
 * value and compare it with equals.
 */
package scale.constants;

import java.util.UUID;

public interface ScaleBleConstants {
    /**
     * Matches the five flag bytes that follow, each a distinct single bit from 1 to 16.
     */
    int FLAG_COUNT = 5;
    byte FLAG_1 = 1;
    byte FLAG_2 = 2;
    byte FLAG_4 = 4;
    byte FLAG_8 = 8;
    byte FLAG_16 = 16;
    String sname_qn = "QN-Scale";
    String sname_qn1 = "QN-Scale1";
    String sname_s3 = "QN-S3";
    String sname_ks = "QN-KS";
    String sname_band = "QN-Band";
    String sname_qs1 = "QS1";
    int cnfirm_type_success = 2;
    int ty_success = 3;
    int ty_errorPassword = 4;
    /**
     * Most UUIDs here use the Bluetooth base form 0000xxxx-0000-1000-8000-00805f9b34fb.
     * charUUID_ER_K1 and charUUID_ER_K2 do not.
     */
    UUID serviceUUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    UUID charUUID_indicate = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    UUID charUUID_write = UUID.fromString("0000ffe3-0000-1000-8000-00805f9b34fb");
    UUID stepServiceUUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    UUID stepIndicateUUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    UUID stepWriteUUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    UUID SERVICE_BATTERY_LEVEL = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
    UUID CHAR_BATTERY_LEVEL = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");
    UUID SERVICE_GENERIC_ACCESS = UUID.fromString("00001800-0000-1000-8000-00805f9b34fb");
    UUID CHAR_DEVICE_NAME = UUID.fromString("00002a00-0000-1000-8000-00805f9b34fb");
    UUID charUUID_indicateE4 = UUID.fromString("0000ffe4-0000-1000-8000-00805f9b34fb");
    UUID charUUID_indicateE2 = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");
    UUID charUUID_indicateE5 = UUID.fromString("0000ffe5-0000-1000-8000-00805f9b34fb");
    UUID charUUID_ER_K1 = UUID.fromString("00010203-0405-0607-0809-0a0b0c0d1912");
    UUID charUUID_ER_K2 = UUID.fromString("00010203-0405-0607-0809-0a0b0c0d2b12");
    UUID BLE_SERVICE_UUID_B3 = UUID.fromString("0000feb3-0000-1000-8000-00805f9b34fb");
    /**
     * The field is final, but it refers to one array instance shared by every reader.
     */
    String[] scaleModel = {"03CC", "03CD", "03D0", "0400", "0407"};
}
