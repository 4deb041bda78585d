/*
 * Holds the intent action, extra keys and numeric command codes shared by CommandSender,
 * WristCommandClient and whichever receiver handles ACTION_SEND_CMD. Each CMD_ constant's value
 * equals the number in its name. In the client shown, every CMD_2xxx code is sent with a payload
 * extra. CMD_1xxx codes are sent bare or with an optional flag, a string or a pair of ints.
 */
package wrist.constants;

public interface CommandKeys {
    // Command Keys
    String EXTRA_UNBIND_DEVICE_USER = "extra_unbind_device_user";
    int CMD_2013 = 2013;
    /**
     * The key string spells syn, not sync, so receivers must use this constant rather than retype
     * the name.
     */
    String EXTRA_SYNC_TODAY_DATA_ALL = "extra_syn_today_data_all";
    int CMD_2014 = 2014;
    String EXTRA_SYNC_HISTORY_DATA_ALL = "extra_syn_history_data_all";
    int CMD_2015 = 2015;
    String EXTRA_OTA_DATA = "extra_ota_data";
    int CMD_2016 = 2016;
    String ACTION_DISCONNECT = "action_disconnect";
    int CMD_2017 = 2017;
    /**
     * Every command intent carries this action. A receiver must register for it with the same
     * LocalBroadcastManager to get commands.
     */
    String ACTION_SEND_CMD = "action_send_cmd";
    int CMD_2018 = 2018;
    /**
     * An int extra carrying the CMD_ code. It is present on every command intent, so receivers can
     * switch on it first.
     */
    String EXTRA_WRIST_CMD_TYPE = "extra_wrist_cmd_type";
    int CMD_2019 = 2019;
    int CMD_1001 = 1001;
    int CMD_2020 = 2020;
    int CMD_1002 = 1002;
    int CMD_2021 = 2021;
    int CMD_1003 = 1003;
    int CMD_2022 = 2022;
    int CMD_1004 = 1004;
    int CMD_2023 = 2023;
    int CMD_1005 = 1005;
    int CMD_2024 = 2024;
    int CMD_1006 = 1006;
    int CMD_1007 = 1007;
    int CMD_1008 = 1008;
    int CMD_1009 = 1009;
    int CMD_1010 = 1010;
    int CMD_1011 = 1011;
    int CMD_1012 = 1012;
    int CMD_1013 = 1013;
    int CMD_1014 = 1014;
    int CMD_1015 = 1015;
    int CMD_1016 = 1016;
    int CMD_1017 = 1017;
    int CMD_1018 = 1018;
    int CMD_1019 = 1019;
    int VALUE_0 = 0;
    int CMD_1020 = 1020;
    int VALUE_1 = 1;
    int CMD_1021 = 1021;
    int VALUE_2 = 2;
    int CMD_1022 = 1022;
    String ACTION_GET_BLE_STATE = "action_get_ble_state";
    int CMD_1023 = 1023;
    String ACTION_CONNECT = "action_connect";
    int CMD_1024 = 1024;
    String EXTRA_CUR_WRIST_DEVICE = "extra_cur_wrist_device";
    int CMD_1025 = 1025;
    String EXTRA_DIRECTLY_WRIST = "extra_directly_wrist";
    int CMD_1026 = 1026;
    String EXTRA_CUR_BLE_USER = "extra_cur_ble_user";
    int CMD_1027 = 1027;

    String EXTRA_CUR_WRIST_UNIT = "extra_cur_wrist_unit";
    int CMD_1028 = 1028;
    String EXTRA_CUR_CALL_PHONE = "extra_cur_call_phone";
    int CMD_1029 = 1029;
    String EXTRA_CUR_SET_MILLS = "extra_cur_set_mills";
    int CMD_1030 = 1030;

    String EXTRA_CUR_SET_SEDENTARY = "extra_cur_set_sedentary";
    int CMD_1031 = 1031;
    String EXTRA_CUR_SET_ALARM = "extra_cur_set_alarm";
    int CMD_1032 = 1032;
    String EXTRA_CUR_SET_MSG = "extra_cur_set_msg";
    int CMD_1033 = 1033;
    String EXTRA_CUR_SET_GOAL = "extra_cur_set_goal";
    int CMD_2001 = 2001;
    String EXTRA_CLEAR_SET_DATA = "extra_clear_set_data";
    int CMD_2002 = 2002;
    String EXTRA_CONFIG_DISTURB_DATA = "extra_config_disturb_data";
    int CMD_2003 = 2003;
    String EXTRA_SECTION_SET_DATA = "extra_section_set_data";
    int CMD_2004 = 2004;
    /**
     * Shared by CMD_2008 through CMD_2012, so the flag alone does not say which feature it sets.
     */
    String EXTRA_CUR_SET_ENABLE = "extra_cur_set_enable";
    int CMD_2005 =2005;
    String EXTRA_CUR_HEART_MAX = "extra_cur_heart_max";
    int CMD_2006 = 2006;
    String EXTRA_HEART_MODEL_WITH_INTERVAL ="extra_heart_model_with_interval";

    int CMD_2007 = 2007;
    String EXTRA_HEART_RATE_REMIND = "extra_heart_rate_remind";
    int CMD_2008 = 2008;
    String EXTRA_BIND_DEVICE_USER ="extra_bind_device_user";
    int CMD_2009 = 2009;
    String EXTRA_SPORT_STATUS ="extra_sport_status";
    int CMD_2010 = 2010;
    /**
     * Holds an int, not a boolean: 0 for a true result and 1 for false, as WristCommandClient
     * encodes it.
     */
    String EXTRA_SPORT_RESULT ="extra_sport_result";
    int CMD_2011 = 2011;
    String EXTRA_SEND_SPORT_DATA ="extra_send_sport_data";
    int CMD_2012 = 2012;
}
