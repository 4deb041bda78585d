/*
 * Shared constants for a Bluetooth height meter: mode and result codes, advertisement and command
 * hex prefixes, GATT service and characteristic UUIDs, Intent action and extra keys for reporting
 * a measurement, a failure and Wi-Fi setup info, plain state values and a five-second timeout.
 */
package app.height.constants;

/**
 * 身高协议常量
 */
public interface HeightProtocolConstants {

    /**
     * In each MODE_ name, the number is the decimal value of its hex code, so 0x15 is 21 and 0x1A
     * is 26; there is no entry for 27 or 33.
     */
    int MODE_21 = 0x15;

    int MODE_22 = 0x16;

    int MODE_23 = 0x17;

    int MODE_24 = 0x18;

    int MODE_25 = 0x19;

    int MODE_26 = 0x1A;

    int MODE_28 = 0x1C;

    int MODE_29 = 0x1D;

    int MODE_30 = 0x1E;

    int MODE_31 = 0x1F;

    int MODE_32 = 0x20;

    int MODE_34 = 0x22;

    int MODE_35 = 0x23;


    String DEVICE_TYPE_CODE = "0001";

    String PRODUCT_CODE = "0002";

    /** 设备名称 */
    String DEVICE_NAME = "Height-Meter";

    /** 型号前缀 */
    String MODEL_PREFIX = "QN-HT";

    /** 广播数据前缀 */
    String MANUFACTURER_DATA_PREFIX = "0201061BFF";

    String COMMAND_PREFIX = "AA01";

    /** 服务 uuid */
    String SERVICE_UUID_MEASURE = "E4648BA0-EE01-11E8-B568-0800200C9A66";

    /** 特征 uuid */
    String CHARACTERISTIC_UUID_MEASURE = "E4648BA1-EE01-11E8-B568-0800200C9A66";

    /** 服务 uuid */
    String SERVICE_UUID_FFF0 = "0000FFF0-0000-1000-8000-00805F9B34FB";

    /** 特征 uuid */
    String CHARACTERISTIC_UUID_FFF1 = "0000FFF1-0000-1000-8000-00805F9B34FB";

    /** 特征 uuid */
    String CHARACTERISTIC_UUID_FFF2 = "0000FFF2-0000-1000-8000-00805F9B34FB";

    /**
     * 从 Intent 中读取用户传入的信息
     */
    String EXTRA_HEIGHT_USER = "com.dravanex.qnheightdecoder.extra_height_user";

    /**
     * 测量身高成功后返回的Action
     */
    String ACTION_GET_MEASURE_HEIGHT = "com.dravanex.qnheightdecoder.action_get_measure_height";

    /**
     * 测量身高成功后返回的数据
     */
    String EXTRA_MEASURE_HEIGHT = "com.dravanex.qnheightdecoder.extra_measure_height";

    /**
     * 测量身高失败返回的Action
     */
    String ACTION_GET_MEASURE_FAIL = "com.dravanex.qnheightdecoder.action_get_measure_fail";

    /**
     * 测量身高失败返回的错误信息
     */
    String EXTRA_MEASURE_FAIL_MESSAGE = "com.dravanex.qnheightdecoder.extra_measure_fail_message";

    /**
     * 配网信息成功
     */
    String ACTION_GET_HEIGHT_WIFI_INFO = "com.dravanex.qnheightdecoder.action_get_height_wifi_info";

    /**
     * 配网信息
     */
    String EXTRA_GET_HEIGHT_WIFI_INFO = "com.dravanex.qnheightdecoder.extra_get_height_wifi_info";

    /**写入时间*/
    String ACTION_WRITE_TIME = "com.dravanex.qnheightdecoder.action_write_time";

    /**
     * The three state values are consecutive ints starting at 0.
     */
    int STATE_0 = 0;
    int STATE_1 = 1;
    int STATE_2 = 2;
    /** 超时时间 5 秒*/
    long TIMEOUT_MILLIS = 5 * 1000;

    /**
     * As with the mode codes, the suffix is the decimal value of the hex code: 0x14 is 20, 0xC9 is
     * 201 and 0xCA is 202.
     */
    int RESULT_CODE_20 = 0x14;

    int RESULT_CODE_201 = 0xC9;

    int RESULT_CODE_202 = 0xCA;

}
