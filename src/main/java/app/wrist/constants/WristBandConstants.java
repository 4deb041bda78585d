/*
 * Collects the wristband feature's shared constants: stored-setting keys, broadcast action names,
 * device name prefixes, firmware model codes, reminder separators, and plain numeric state and
 * flag codes. Nothing here runs. Other code reads these values, so a key's exact string is what
 * ties a saved setting or a broadcast to its reader. Some names share one value, so choosing one
 * of those names over another doesn't change the result.
 */
package app.wrist.constants;

/**
 * As an interface, every field here is implicitly public static final. Its literal values are
 * compile-time constants copied into each class that reads them, so changing a value means
 * recompiling those classes.
 */
public interface WristBandConstants {

    /***
     * 计步手环的名称前缀
     */
    String DEVICE_NAME_PREFIX = "QN-Band";

    /**
     * 默认的穿戴手环
     */
    String DEFAULT_DEVICE_NAME = "Yolanda";

    /**
     * STATE_1 through STATE_12 run from 1 to 12, with each name's number equal to its value. They
     * are scattered among other constants, so check the whole interface before adding the next
     * one.
     */
    int STATE_1 = 1;

    int STATE_2 = 2;

    int STATE_3 = 3;

    int STATE_4 = 4;

    int STATE_5 = 5;

    /**
     * STATE_6 ends the first run; the numbering resumes with STATE_7 after the firmware codes.
     */
    int STATE_6 = 6;

    /**
     * 固件型号标识
     */
    String CODE_0001 = "0001";
    /**
     * Model codes are four-digit strings compared as text, so leading zeros matter: 0002 and 2
     * differ.
     */
    String CODE_0002 = "0002";
    String CODE_0003 = "0003";

    int STATE_7 = 7;

    int STATE_8 = 8;

    /**
     * 升级的目标对象
     */
    String DFU_TARGET_NAME = "DfuTarg";

    int STATE_9 = 9;

    /**
     * 默认的Mac地址
     */
    String DFU_MAC_ADDRESS = "FD:89:36:EF:10:4E";

    int STATE_10 = 10;

    int STATE_11 = 11;

    /**
     * 计步手环的升级广播动作
     */
    String ACTION_WRIST_DFU = "action_wrist_dfu";

    /**
     * STATE_12 is the highest state value. The broadcast action that follows repeats
     * ACTION_WRIST_DFU's string, so a receiver registered for one also gets intents sent with the
     * other.
     */
    int STATE_12 = 12;

    /**
     * 升级的广播
     */
    String ACTION_WRIST_DFU_COPY = "action_wrist_dfu";

    /**
     * 是否已连接了手环
     * key:key_is_connect
     */
    String IS_CONNECT = "key_is_connect";

    /**
     * 是否已有心率数据
     * key:key_has_heart_rate
     */
    String HAS_HEART_RATE = "key_has_heart_rate";

    /**
     * 心率检测
     * key:key_heart_rate_detection
     */
    String HEART_RATE_DETECTION = "key_heart_rate_detection";

    /**
     * 无氧运动心率
     * key:key_heart_rate_anaerobic
     */
    String HEART_RATE_ANAEROBIC = "key_heart_rate_anaerobic";

    /**
     * 有氧运动心率
     * key:key_heart_rate_aerobic
     */
    String HEART_RATE_AEROBIC = "key_heart_rate_aerobic";

    /**
     * 燃脂心率
     * key:key_heart_rate_fat_burn
     */
    String HEART_RATE_FAT_BURN = "key_heart_rate_fat_burn";

    /**
     * 心率极限
     * key:key_heart_rate_limit
     */
    String HEART_RATE_LIMIT = "key_heart_rate_limit";

    /**
     * 热身心率
     * key:key_heart_rate_warm_up
     */
    String HEART_RATE_WARM_UP = "key_heart_rate_warm_up";

    /**
     * 设置心率时间间隔
     * key:key_define_heart_rate_interval
     */
    String HEART_RATE_INTERVAL = "key_define_heart_rate_interval";

    /**
     * 设置心率时间间隔的值
     * key:key_define_heart_rate_interval_value
     */
    String HEART_RATE_INTERVAL_VALUE = "key_define_heart_rate_interval_value";

    /**
     * 上次同步设备的时间
     * key:key_sp_last_syn_wrist_data_time
     */
    String LAST_SYNC_TIME = "key_sp_last_syn_wrist_data_time";

    /**
     * 当前设备升级成功
     * key:key_cur_device_update_suc
     */
    String CUR_DEVICE_UPDATE_SUCCESS = "key_cur_device_update_suc";

    /**
     * 上次同步数据最后一条记录的时间
     * key:key_sp_previous_data_time
     */
    String PREVIOUS_DATA_TIME = "key_sp_previous_data_time";

    /**
     * 之前的手环MAC
     * key:key_before_device_mac
     */
    String BEFORE_DEVICE_MAC = "key_before_device_mac";

    /**
     * 系统时间
     * key:key_sys_wrist_time
     */
    String SYS_WRIST_TIME = "key_sys_wrist_time";

    /**
     * 当前手环MAC地址
     * key:key_current_device_mac
     */
    String CURRENT_DEVICE_MAC = "key_current_device_mac";

    /**
     * 当前电量
     * key:key_energy
     */
    String ENERGY = "key_energy";

    /**
     * 手环名称
     * key:key_wrist_band_name
     */
    String WRIST_BAND_NAME = "key_wrist_band_name";

    /**
     * 手环固件版本号
     * key:key_firmware_version
     */
    String FIRMWARE_VERSION = "key_firmware_version";

    /**
     * 手环设备信息
     */
    String WRIST_BAND_DEVICE_INFO = "wrist_band_device_info";

    /**
     * 用户设置运动目标的广播
     */
    String ACTION_SET_SPORT_GOAL = "action_user_set_sport_goal";

    /**
     * 手环是否支持微信
     * key:key_wrist_sync_wx
     */
    String WRIST_SYNC_WX = "key_wrist_sync_wx";

    /**
     * 手环识别
     * key:key_wrist_recognition
     */
    String WRIST_RECOGNITION = "key_wrist_recognition";

    /**
     * 手环同步微信的广播
     */
    String ACTION_WRIST_SYNC_WX = "action_wrist_sync_wx";

    /**
     * 手环同步数据成功的广播
     */
    String ACTION_SYNC_DATA_SUCCESS = "action_syn_wrist_data_success";
    /**
     * 手环支持的闹钟个数
     * key:key_alarm_clock_num
     */
    String ALARM_CLOCK_NUM = "key_alarm_clock_num";

    /**
     * 闹钟闹钟默认前缀
     * key:wrist_band_alarm_
     */
    String WRIST_BAND_ALARM_PREFIX = "wrist_band_alarm_";

    /**
     * Unlike its neighbours, this is a bare number with no stated unit; only the value is fixed
     * here.
     */
    int DATA_LIMIT = 5000;

    /**
     * 设置闹钟是否打开
     */
    String WRIST_ALARM_OPEN = "key_wrist_alarm_open";

    /**
     * 记录是哪个用户在使用该手环
     */
    String USER_ID = "key_user_id";

    /**
     * 解绑手环的广播
     */
    String BROADCAST_UNBIND_WRIST = "broadcast_unbind_wrist";


    /*--------------------------------------智能提醒相关Key--------------------*/
    /**
     * 记录当前的手环SDK是否开启了智能提醒
     */
    String INTELLIGENT_REMINDER = "key_intelligent_reminder";

    /**
     * 手环的型号编号
     */
    String MODEL_CODE_0003 = "0003";

    /**
     * 短信的智能提醒
     */
    String REMINDER_SMS = "key_intelligent_reminder_sms";
    /**
     * 手环最多支持12个智能提醒
     */
    int MAX_REMINDER_COUNT = 12;


    /**
     * 各应用的智能提醒
     */
    String REMINDER_FACEBOOK = "key_intelligent_reminder_facebook";
    /**
     * These reminder keys share the key_intelligent_reminder_ prefix with REMINDER_SMS. A stored
     * setting is found only by its exact string, so keep these values when renaming the constants.
     */
    String REMINDER_WECHAT = "key_intelligent_reminder_wechat";
    String REMINDER_QQ = "key_intelligent_reminder_qq";
    String REMINDER_TWITTER = "key_intelligent_reminder_twitter";
    String REMINDER_WHATS_APP = "key_intelligent_reminder_whats_app";
    /**
     * The stored suffix is link_in, not the constant's spelling, so keys built from the constant
     * names would miss it.
     */
    String REMINDER_LINKED_IN = "key_intelligent_reminder_link_in";
    String REMINDER_INSTAGRAM = "key_intelligent_reminder_instagram";
    /**
     * The shorter facebook key is a prefix of this one, so a startsWith match on that key also
     * matches this key.
     */
    String REMINDER_FACEBOOK_MESSENGER = "key_intelligent_reminder_facebook_messenger";
    /**
     * From here on the stored suffixes end in _messenger, although the constant names don't.
     */
    String REMINDER_LINE = "key_intelligent_reminder_line_messenger";
    String REMINDER_SKYPE = "key_intelligent_reminder_skype_messenger";
    String REMINDER_SLACK = "key_intelligent_reminder_slack_messenger";
    String REMINDER_GMAIL = "key_intelligent_reminder_gmail_messenger";
    String REMINDER_YAHOO = "key_intelligent_reminder_yahoo_messenger";

    /**
     * 应用间的分隔符
     */
    String SEPARATOR_SEMICOLON = ";";

    /**
     * 应用内时间段的分隔符
     */
    String SEPARATOR_COMMA = ",";

    /********************************************软件总标记值*******************************************/

    int FLAG_1 = 1;

    /**
     * The flags span 0 to 5, with each name's number equal to its value; FLAG_0 is declared after
     * FLAG_1.
     */
    int FLAG_0 = 0;

    int FLAG_2 = 2;

    /**
     * FLAG_1_ALT holds the same 1 as FLAG_1, so a comparison can't tell which of the two a value
     * came from.
     */
    int FLAG_1_ALT = 1;

    int FLAG_3 = 3;
    /**
     * 记录防丢提示
     * key:key_set_anti_lost_reminder
     */
    String ANTI_LOST_REMINDER = "key_set_anti_lost_reminder";

    /**
     * 设置寻找手机
     * key:key_set_find_phone
     */
    String FIND_PHONE = "key_set_find_phone";

    /**
     * FLAG_4 and FLAG_5 continue the flag numbering after the reminder keys placed between them.
     */
    int FLAG_4 = 4;

    int FLAG_5 = 5;

    //-------------------------来电相关内容---------------------------------

    /**
     * 允许手环来电提醒
     * key:key_call_phone_status
     */
    String CALL_PHONE_STATUS = "key_call_phone_status";
    /**
     * 用户自定义来电间隔
     * key:key_call_phone_space_item
     */
    String CALL_PHONE_SPACE_ITEM = "key_call_phone_space_item";

    /**
     * 上次同步的历史数据开始时间
     * key:key_history_begin_time
     */
    String HISTORY_BEGIN_TIME ="key_history_begin_time";

    /**
     * 上次同步的历史数据结束时间
     * key:key_history_end_time
     */
    String HISTORY_END_TIME ="key_history_end_time";

    /**
     * 设置久坐开始的时间
     * key:key_wrist_band_set_sedentary
     */
    String WRIST_BAND_SET_SEDENTARY ="key_wrist_band_set_sedentary";

    /**
     * 设置久坐的状态
     * key:key_wrist_set_sedentary_status
     */
    String WRIST_SET_SEDENTARY_STATUS ="key_wrist_set_sedentary_status";

    /**
     * 该目标步数
     * key:sp_key_goal_step
     */
    String SP_KEY_GOAL_STEP = "sp_key_goal_step";
}
