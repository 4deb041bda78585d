/*
 * Shared constants for the tape device: the two unit codes used by the decoder and converters,
 * device model and name, the service and characteristic UUIDs, and the intent action and extra
 * keys for measurement broadcasts.
 */
package tape.constant;

public interface TapeConstants {
    // 设置单位
    int UNIT_METRIC = 0;
    int UNIT_IMPERIAL = 1;
    String MODEL_CODE = "0001";
    String DEVICE_NAME = "ES-Tape";
    // 卷尺服务
    String SERVICE_UUID = "0783B03E-8535-B5A0-7140-A304D2495CB7";
    // 测量数据
    String CHARACTERISTIC_UUID = "0783B03E-8535-B5A0-7140-A304D2495CB8";
    // 卷尺测量key
    String EXTRA_TAPE_USER = "com.dravanex.tape.EXTRA_TAPE_USER";
    // 广播Action
    String ACTION_GET_TAPE_MEASURE_DATA = "com.dravanex.tape.ACTION_GET_TAPE_MEASURE_DATA";

    // 测量结果
    String EXTRA_TAPE_MEASURE_DATA = "com.dravanex.tape.EXTRA_TAPE_MEASURE_DATA";


}
