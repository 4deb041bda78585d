/*
 * Shared constants for the scale and wrist-band code: numeric codes and flags, device-type values,
 * model names, keys for stored settings and intent extras, and broadcast action strings. The
 * device-type values match the literals the repositories query with, and KEY_CURRENT_DEVICE is the
 * key under which DeviceBindRepository stores the current scale's MAC.
 */
package device.constants;

/**
 * 关于体脂秤的常量
 */

public interface ScaleConstants {
    /**
     * Each code constant is named after its own value, so a changed value would leave its name
     * misleading.
     */
    int CODE_MINUS_TWO = -2;
    int CODE_MINUS_ONE = -1;
    int CODE_ZERO = 0;
    int CODE_ONE = 1;
    int CODE_TWO = 2;
    int CODE_THREE = 3;
    int CODE_FOUR = 4;
    int CODE_FIVE = 5;
    int CODE_SIX = 6;
    int CODE_SEVEN = 7;

    int MEASURED_DATA_FLAG_NEGATIVE = -1;
    int MEASURED_DATA_FLAG_ZERO = 0;
    int MEASURED_DATA_FLAG_TWO = 2;

    int BRAND_INDEX_PRIMARY = 0;
    int BRAND_INDEX_SECONDARY = 1;

    /**
     * DeviceBindRepository and DeviceInfoRepository compare device types with the bare numbers 0,
     * 1 and 2, so these values must stay in step with those literals.
     */
    int DEVICE_TYPE_WIFI = 2;
    int DEVICE_TYPE_WRIST = 1;
    int DEVICE_TYPE_SCALE = 0;

    int STATE_ONE = 1;
    int STATE_TWO = 2;
    int STATE_THREE = 3;

    int BIND_DEVICE_FORM_TYPE_ONE = 1;

    String MODEL_CS20A = "CS20A";
    /**
     * DeviceInfoJsonParser matches this exact internal-model string as a literal and forces
     * fat-free weight to 1 for it.
     */
    String MODEL_YOLANDA_CS10C = "Yolanda-CS10C";
    String MODEL_CS10C = "CS10C";
    String MODEL_YOLANDA_CS10 = "Yolanda-CS10";
    String MODEL_CS10 = "CS10";
    String MODEL_YOLANDA_CS30A = "Yolanda-CS30A";
    String MODEL_CS30A = "CS30A";
    String MODEL_CS30C = "CS30C";
    String MODEL_YOLANDA_CS20E = "Yolanda-CS20E";
    String MODEL_CS20E = "CS20E";
    String MODEL_YOLANDA_CS20F = "Yolanda-CS20F";
    String MODEL_CS20F = "CS20F";
    String MODEL_YOLANDA_CS20G = "Yolanda-CS20G";
    String MODEL_CS20G = "CS20G";
    String MODEL_YOLANDA_CS20A = "Yolanda-CS20A";

    String HISTORY_CACHE_PREFIX = "history_cache_";
    String KEY_USER_ID = "key_user_id";
    double DEFAULT_SCALE_FACTOR = 2.0;
    double MAX_SCALE_VALUE = 50.0;
    String KEY_WRIST_BAND_VERSION = "sp_wrist_band_version_new";

    String KEY_DOUBLE_SCALE_MODEL = "key_double_scale_model";
    String KEY_IS_FROM_MAIN = "key_is_from_main";
    String KEY_MEASURE_MODEL = "measure_model";
    String KEY_STATE = "key_state";
    String KEY_IS_FROM_DOUBLE_SCALE = "key_is_from_double_scale";
    String KEY_IS_FROM_WSP_SCALE = "key_is_from_wsp_scale";

    String KEY_BIND_DEVICE_FORM_TYPE = "bind_device_form_type";

    /**
     * Broadcast actions and extras are matched as exact strings between sender and receiver, so a
     * changed value must change on both sides at once.
     */
    String ACTION_MEASURE_FINISH = "broadcast_measure_finish";

    String ACTION_MEASURE_TIPS_SUCCESS = "broadcast_measure_tips_success";
    String ACTION_MEASURE_TIPS_FAILURE = "broadcast_measure_tips_failure";
    String ACTION_MEASURE_TIPS_FINISH = "broadcast_measure_tips_finish";

    String BRAND_NAME_PRIMARY = "云康宝";
    String BRAND_NAME_SECONDARY = "贝雅";


    //过来双人秤页面的key
    String KEY_DOUBLE_SCALE_DESC = "key_double_scale_desc";
    String KEY_DOUBLE_SCALE_PAIR_MAC = "key_double_scale_pair_mac";
    String KEY_NO_WARN_EIGHT_SCALE_DESC = "key_no_warn_eight_scale_desc";
    /**
     * Read with an empty-string default by DeviceBindRepository; saveDeviceList only picks a
     * current scale while the stored value is empty.
     */
    String KEY_CURRENT_DEVICE = "current_device";
    //当前的手环
    String KEY_CURRENT_WRIST = "current_wrist";
    String KEY_LATEST_WRIST_MAC = "latest_wrist_mac";
    //宝宝测量数据更新
    String ACTION_BABY_MEASURE_DATA_UPDATE = "broadcast_baby_measure_data_update";
    String EXTRA_BABY_MEASURE_DATA = "extra_baby_measure_data";

    //Height device result action
    String ACTION_SCAN_HEIGHT_DEVICE_RESULT = "scan_height_device_result";

    //用户已满,扫描到设备
    String KEY_IS_SHOW_WSP_FULL_ERROR = "key_is_show_wsp_full_error";
    String KEY_IS_SHOW_WSP_NETWORK_ERROR = "key_is_show_wsp_network_error";
    String ACTION_SHOW_WSP_PROCESS_ERROR = "broadcast_show_wsp_process_error";

    //临时使用秤的广播
    String ACTION_TEMPORARY_USE=   "broadcast_temporary_use";
    //临时使用秤结束广播
    String ACTION_TEMPORARY_USE_FINISH="broadcast_temporary_use_finish";
    //临时使用秤正在连接的广播
    String ACTION_TEMPORARY_USE_CONNECTING="broadcast_temporary_use_connecting";

    //临时使用秤测量数据广播
    String ACTION_TEMPORARY_USE_DATA="broadcast_temporary_use_data";
    //临时使用秤超时广播
    String ACTION_TEMPORARY_USE_OVER_TIME="broadcast_temporary_use_over_time";

    String KEY_IS_USER_VISITOR = "key_is_user_visitor";

    String ACTION_LATEST_MEASURED_DATA_UPDATE = "action_latest_measured_data_update";

    String ACTION_SCALE_USER_INSUFFICIENT_FINISH="broadcast_scale_user_insufficient_finish_action";
}
