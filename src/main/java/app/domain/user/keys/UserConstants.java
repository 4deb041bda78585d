/*
 * Gathers the user module's shared names and codes: string keys and action names for stored
 * values, intents and JSON fields, and int codes for gender, height units, modes, flags, statuses
 * and options. As interface fields, all are implicitly public static final compile-time constants.
 * Callers therefore hold inlined copies and must be rebuilt when a value here changes.
 */
package app.domain.user.keys;

/**
 * 定义用户模块会涉及到的常量类
 */

public interface UserConstants {

    /**
     * Holds the same value -1 as INVALID_INDEX and INVALID_CODE, and the same as the -1 that
     * UserJsonParser stores when some optional keys are absent.
     */
    int NONE_VALUE = -1;

    String ACTION_KIT_NEW_LOGOUT = "kit_new_action_user_logout";
    String KEY_OTHER_LOGIN = "key_other_login";
    String KEY_OTHER_LOGIN_MESSAGE = "key_other_login_message";
    String ACTION_LOGOUT_TYPE_NO_TOURIST = "action_logout_type_no_tourist";
    String ACTION_LOGOUT_TYPE_HAS_TOURIST = "action_logout_type_has_tourist";

    /**
     * 用户信息中的单位，这里其实是身高
     */
    String UNIT_HEIGHT = "unit_height";

    /**
     * 公制
     */
    String UNIT_CM = "cm";

    /**
     * 英制
     */
    String UNIT_INCH = "inch";

    /**
     * 英尺
     */
    String UNIT_FT = "ft";

    int GENDER_MALE = 0;

    int GENDER_FEMALE = 1;

    int HEIGHT_UNIT_METRIC = 0;

    int HEIGHT_UNIT_IMPERIAL = 1;

    String KEY_LOGIN_ACCOUNT = "login_account";

    String ACTION_CHANGE_USER = "action_change_user";

    /**
     * 控制版本
     */
    String KEY_CONTROL_VERSION = "key_control_version";

    String KEY_IS_DELETE_SQL = "key_is_delete_sql";

    /**
     * 36 is the length of a UUID in its hyphenated text form: 32 hex digits plus 4 hyphens.
     */
    int UUID_LENGTH = 36;

    int MAX_NAME_LENGTH = 75;

    String KEY_IS_FIRST_ENTER_HISTORY_FROM_MEASURE_FRAGMENT = "key_is_first_enter_history_from_measure_fragment";
    String KEY_IS_FIRST_ENTER_HISTORY_FROM_CHART_FRAGMENT = "key_is_first_enter_history_from_chart_fragment";

    String KEY_IS_FIRST_ENTER_GUIDE = "key_is_first_enter_guide";
    String KEY_IS_FIRST_ENTER_MEASURE_FRAGMENT = "key_is_first_enter_measure_fragment";
    String KEY_SLEEP_GOAL = "key_sleep_goal";
    int FLAG_ENABLED = 1;

    /**
     * MODE_NONE and MODE_DEFAULT are both 0, so a comparison with either matches the same value.
     */
    int MODE_NONE = 0;

    int MODE_DEFAULT = 0;


    int CATEGORY_SECOND = 2;

    /**
     * 宝宝同步完成发送此广播
     */
    String ACTION_BABY_UPDATE_COMPLETED = "action_baby_update_completed";

    int STATUS_ACTIVE = 1;

    String ACTION_ACCOUNT_MERGE_ACTIVITY_FINISH = "action_account_merge_activity_finish";


    int STATUS_INACTIVE = 0;

    String EXTRA_BABY_ID = "extra_baby_id";


    int SWITCH_ON = 1;

    int SWITCH_OFF = 0;

    /**
     * 是否显示用户关闭身份信息
     */
    String KEY_IS_SHOW_LOCAL_USER_MASK = "is_show_local_user_mask";


    /**
     * 用于区分本地测量数据
     */
    String KEY_IS_LOCAL_MEASURE = "is_local_measure";

    /**
     * THIRD_PARTY_FACEBOOK_FLAG and THIRD_PARTY_GOOGLE_FLAG are both 1, so only the strings
     * THIRD_PARTY_FACEBOOK and THIRD_PARTY_GOOGLE differ between the two parties.
     */
    int THIRD_PARTY_FACEBOOK_FLAG = 1;
    String THIRD_PARTY_FACEBOOK = "facebook";
    int THIRD_PARTY_NONE = 0;
    String THIRD_PARTY_GOOGLE = "google";
    int THIRD_PARTY_GOOGLE_FLAG = 1;
    int REQUEST_CODE_THIRD_PARTY = 456;

    /**
     * OPTION_OFF, OPTION_ZERO, STATUS_ZERO, STATUS_INACTIVE, SWITCH_OFF and FLAG_NO all hold 0.
     * OPTION_ON, OPTION_ONE, STATUS_ONE, STATUS_ACTIVE, SWITCH_ON, FLAG_YES and FLAG_ENABLED all
     * hold 1, so these names are interchangeable by value.
     */
    int OPTION_OFF = 0;

    int INVALID_INDEX = -1;

    int OPTION_ON = 1;

    int OPTION_ZERO = 0;

    String KEY_DELETE_ACCOUNT = "delete_account";

    int OPTION_ONE = 1;

    int STATUS_ZERO = 0;

    String EXTRA_THIRD_PARTY = "extra_third_party";

    int STATUS_ONE = 1;

    String EXTRA_THIRD_PARTY_OPENID = "extra_third_party_openid";

    int STATUS_TWO = 2;

    String EXTRA_THIRD_ACCOUNT_STATUS = "extra_third_account_status";

    int STATUS_THREE = 3;

    String EXTRA_THIRD_ACCOUNT_EMAIL = "extra_third_account_email";

    int INVALID_CODE = -1;


    String KEY_INDEX_EXTENSION ="index_extension";
    String KEY_USERNAME = "username";
    String KEY_IS_OPERATED = "key_is_operated";
    String KEY_SESSION = "session_key";

    /**
     * KEY_BODYFAT_MASS and the other body-composition keys interleaved below are camelCase, unlike
     * snake_case neighbours such as KEY_MESSAGE_TIME, so each string must be used exactly as
     * written.
     */
    String KEY_BODYFAT_MASS = "bodyfatMass";

    String KEY_IS_FIRST_USE = "key_is_first_use";

    String KEY_SKELETAL_MUSCLE_MASS = "skeletalMuscleMass";

    String KEY_ADMIN = "admin";

    String KEY_WATER_MASS = "waterMass";

    String KEY_MESSAGE_CONTENT = "message_content";

    String KEY_PROTEIN_MASS = "proteinMass";

    String KEY_MESSAGE_TIME = "message_time";

    String KEY_MUSCLE_STORAGE_ABILITY_LEVEL = "muscleStorageAbilityLevel";

    String KEY_MESSAGE_ID = "message_id";

    String KEY_SKELETAL_MUSCLE_INDEX = "skeletalMuscleIndex";

    int FLAG_NO = 0;

    int FLAG_YES = 1;

}
