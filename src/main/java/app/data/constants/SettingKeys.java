/*
 * Collects the app's shared key strings and integer codes as constants of one interface, so every
 * field is implicitly public, static and final. The strings are grouped by prefix into SP_KEY_ and
 * KEY_ names, ACTION_ names, EXTRA_ names, and a few unit and label values. The int fields hold
 * bare numbers named after their value. Names ending in PREFIX have a trailing underscore, and the
 * code that builds the full key appends the suffix.
 */
package app.data.constants;

/**
 * These are compile-time constants, so the compiler copies their values into each class that reads
 * them, and an edited value takes effect only in recompiled classes. Changing a string also means
 * anything stored or registered under the old string no longer matches it.
 */
public interface SettingKeys {

    String KEY_CLEAR_DEVICEINFO_DATA = "key_clear_deviceinfo_data";

    String KEY_REPLACE_SP_VALUE = "key_replace_sp_value";

    String KEY_OLDEST_DATA_ID = "key_oldest_data_id";

    //Touristpattern
    String KEY_IS_TOURIST_ENTER = "key_is_tourist_enter";

    //保存最后一次的时间戳
    String KEY_SP_LAST_SYN_TIME_PREFIX =
            "key_sp_last_syn_time_";

    String KEY_SP_PREVIOUS_TIME_PREFIX =
            "key_sp_previous_time_";

    /**
     * Ends in an underscore like the other prefixes, while the timestamp and server-id keys below
     * are complete keys with no suffix.
     */
    String KEY_MEASURE_FRAGMENT_VS_ID_PREFIX = "key_measure_fragment_vs_id_";

    String KEY_MEASURE_FRAGMENT_VS_TIMESTAMP =
            "key_measure_fragment_vs_timestamp";

    String KEY_MEASURE_FRAGMENT_VS_SERVER_ID = "key_measure_fragment_vs_server_id";

    String ACTION_MEASURE_FRAGMENT_VS_ITEM_CHANGE =
            "action_measure_fragment_vs_item_change";

    String KEY_SHOW_BRAND_SWITCH = "key_show_brand_switch";

    String KEY_IS_SHOW_LOCATION = "key_is_show_location";

    String PLACEHOLDER_DASHES = "--";

    String SCALE_TYPE = "scale";

    /**
     * The int constants are named after their own values and share them across groups: MODE_ZERO,
     * STATE_ZERO and FLAG_ZERO are all 0, and LEVEL_TWO, TYPE_TWO and MODE_TWO are all 2, so the
     * compiler will not catch one group's constant used in place of another.
     */
    int LEVEL_TWO = 2;

    int LEVEL_THREE = 3;

    int LEVEL_EIGHT = 8;

    String HEIGHT_METER = "height_meter";

    int MODE_ZERO = 0;

    int STATE_ZERO = 0;

    int FLAG_ZERO = 0;

    int TYPE_ONE = 1;

    int TYPE_TWO = 2;

    int TYPE_THREE = 3;

    int TYPE_FOUR = 4;

    int STATE_ONE = 1;

    int MODE_ONE = 1;

    int FLAG_ONE = 1;

    int MODE_TWO = 2;

    int MODE_EIGHT = 8;

    int MODE_NINE = 9;

    int MODE_ELEVEN = 11;

    int MODE_TWELVE = 12;

    int MODE_FIFTEEN = 15;

    String SP_KEY_AREA_CODE_SYSTEM = "sp_key_area_code_system";

    String SP_KEY_LANGUAGE = "sp_key_language";

    String SP_KEY_COLOR = "sp_key_color";

    String SP_KEY_THEME_COLOR_INDEX = "sp_key_theme_color_index";

    /**
     * Separate from SP_KEY_AREA_CODE_SYSTEM above; the two strings differ, so they never address
     * the same entry.
     */
    String SP_KEY_AREA_CODE = "sp_key_area_code";

    String SP_KEY_ADD = "sp_key_add";

    String SP_KEY_REDUCE = "sp_key_reduce";

    String SP_KEY_STEADY = "sp_key_steady";

    String SP_KEY_LOCALE = "sp_key_locale";

    String SP_KEY_USER_GUIDE = "sp_key_user_guide";

    String SP_KEY_SYSTEM_LANGUAGE = "sp_key_system_language";

    String SP_KEY_LANGUAGE_AREA = "sp_key_language_area";

    String MEASUREMENT = "measurement";

    String KEY_SYSTEM_LAST_ID = "key_system_last_id";

    String HEIGHT_WEIGHT_SCALE = "height_weight_scale";

    String IS_SETTING_LANGUAGE = "is_setting_language";

    String ALARM_CLOCK_STATUS = "alarm_clock_status";

    /**
     * CLOCK_STATUS_PREFIX and CLOCK_TIME_PREFIX are prefixes, distinct from the single
     * ALARM_CLOCK_STATUS key above.
     */
    String CLOCK_STATUS_PREFIX = "clock_status_";

    String CLOCK_TIME_PREFIX = "clock_time_";

    //闹钟相关key
    String ALARM_CLOCK_HOUR = "alarm_clock_hour";

    String ALARM_CLOCK_MINUTE = "alarm_clock_minute";

    String ALARM_CLOCK_REPORT = "alarm_clock_report";

    String ALARM_CLOCK_ALARM_NAME = "alarm_clock_alarm_name";

    String MESSAGE = "message";

    //未标记的数据
    String UNKNOWN_MEASUREMENT = "unknown_measurement";

    String KEY_MEASURE_METHOD = "measure_method";

    String BLE_OPEN_ALERT_KEY = "KEY_BLE_OPEN_ALERT";

    String VOICE_SWITCH = "voice_switch";

    //提示用户弹出蓝牙权限
    String BLE_PERMISSION_ALERT_KEY = "KEY_BLE_PERMISSION_ALERT";

    String BODY_SHAPE = "body_shape";

    String GPS_OPEN_ALERT_KEY = "KEY_GPS_OPEN_ALERT";

    String BODY_AGE = "body_age";

    //活动权限
    String ACTIVITY_PERMISSION_KEY = "KEY_ACTIVITY_PERMISSION";

    String GOOGLE_FIT_SWITCH = "google_fit_switch";

    String KEY_SP_BATTERY_RESID = "key_sp_battery_resid";

    String FIRST_ENTER = "first_enter";

    String KEY_SP_BATTERY_LEVEL = "key_sp_battery_level";

    String FIT_BIT_SWITCH = "fit_bit_switch";

    String FIT_BIT_ACCESS_TOKEN = "fit_bit_access_token";

    String FIT_BIT_REFRESH_TOKEN = "fit_bit_refresh_token";

    /**
     * The strings differ from the constant names here: FIT_BIT_USER_ID is "FIT_BIT_USERID" and
     * FIT_BIT_BEARER is "FIT_BIT_BEAR", so code matching a literal must use the value.
     */
    String FIT_BIT_USER_ID = "FIT_BIT_USERID";

    String FIT_BIT_BEARER = "FIT_BIT_BEAR";

    String FIT_BIT_REFRESH_TOKEN_TIME = "fit_bit_refresh_token_time";

    String KEY_IS_FIRST_ENTER = "key_is_first_enter";

    /**
     * The mixed case in the value matters, since string keys compare case-sensitively.
     */
    String S_HEALTH_SWITCH = "sHealth_switch";

    String BROADCAST_DEBUG_ERROR = "broadcast_debug_error";

    String ACTION_RED_DOG = "action_red_dog";

    String EXTRA_ERROR_CODE = "extra_error_code";

    String ACTION_PRODUCT_RED_DOG = "action_product_red_dog";

    String EXTRA_ERROR_MSG = "extra_error_msg";

    String KEY_RED_DOG_FLAG = "key_red_dog_flag";

    String EXTRA_ERROR_URL = "extra_error_url";

    String ACTION_BACK_TO_FRONT = "action_back_to_front";

    String THEME_COLOR = "theme_color";

    String KEY_SHOW_BRAND_MALL = "key_show_brand_mall";

    /**
     * Its value, action_themecolor, has no underscore between the words, unlike THEME_COLOR.
     */
    String ACTION_THEME_COLOR = "action_themecolor";

    String DEVICE_WIFI_PREFIX = "QN-Wifi";

    String LOCAL_SERVER_PORT = "local_server_port";

    //锁定app
    String LOCK_FLAG = "lock_flag";

    //锁屏密码
    String LOCK_PASSWORD = "lock_pwd";

    String VOICE_ADD_NAME = "voice_add_name";

    String VOICE_REDUCE_NAME = "voice_reduce_name";

    String VOICE_STEADY_NAME = "voice_steady_name";

    String VOICE_BABY_NAME = "voice_baby_name";

    String ACTION_BODY_COMPOSITION = "action_body_composition";

    String UNIT_WEIGHT = "unit_weight";

    String BLE_DEBUG = "ble_debug";

    String UNIT_KG = "kg";

    String UNIT_LB = "lb";

    /**
     * UNIT_ST_ONLY and UNIT_ST are different strings, so an equals check against "st" does not
     * match "st_only".
     */
    String UNIT_ST_ONLY = "st_only";

    String UNIT_ST = "st";

    String MORNING = "morning";

    String AFTERNOON = "afternoon";

    String ACTION_DELETE_HISTORY_DATA = "action_delete_history_data";

    String ACTION_WEIGHT_UNIT = "action_weight_unit"; // 主动监听体重单位修改改变

    String ACTION_HEIGHT_UNIT = "action_height_unit";

    String ACTION_UPDATE_WSP_SCALE_USER = "action_update_wsp_scale_user";

    String ACTION_SEND_KNOWN_MEASURE = "action_send_known_measure";

    String ACTION_SEND_UNKNOWN_MEASURE = "action_send_unknown_measure";

    String KEY_NEW_PASS_WORD = "key_new_pass_word";

    String KEY_UPDATE_MESSAGE = "key_update_message";

    int MAX_DAYS = 30;
}
