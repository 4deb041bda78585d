/*
 * Holds the action and extra keys for sending WSP commands, plus int command types from 800 to
 * 819. All of the command types are distinct, and each extra key is matched as literal text.
 */
package scale.constants;

public interface WspCommandTypes {
    // Intents / extras
    String ACTION_SEND_WSP_CMD = "action_send_wsp_cmd";
    String EXTRA_WSP_CMD_TYPE = "extra_wsp_cmd_type";

    // Command type constants
    int TYPE_SYNC_TIME = 800;
    String EXTRA_TYPE_SYNC_TIME = "extra_type_sync_time";
    int TYPE_USER_REGISTER = 801;
    String EXTRA_TYPE_USER_REGISTER = "extra_type_user_register";
    int TYPE_USER_VISITOR = 802;
    String EXTRA_TYPE_USER_VISITOR = "extra_type_user_visit";
    int TYPE_UPDATE_DEFINED_USER_INFO = 809;
    int TYPE_UPDATE_FAT_SCALE_UNIT = 810;
    int TYPE_GET_MEASURE_RECORD = 813;
    int TYPE_USER_DELETE = 814;
    String EXTRA_TYPE_USER_DELETE = "extra_type_user_list_delete";
    int TYPE_USER_INFO_UPDATE = 815;
    String EXTRA_TYPE_USER_INFO_UPDATE = "extra_type_user_info_modify";
    int TYPE_GET_NOTIFY_USER_INFO = 816;
    int TYPE_REFRESH_USER_LIST = 817;
    /**
     * Several key values differ from their field names, as here and in
     * EXTRA_TYPE_REFRESH_MEASURE_RECORD. Always refer to the field, never a typed-out name.
     */
    String EXTRA_TYPE_REFRESH_USER_LIST = "EXTRA_TYPE_USER_DEFINED_LIST_DELETE";
    int TYPE_ERASE_SCALE = 818;
    int TYPE_REFRESH_MEASURE_RECORD = 819;
    String EXTRA_TYPE_REFRESH_MEASURE_RECORD = "EXTRA_TYPE_UPDATE_MEASURE_RECORD";
    // OTA related extras
    String EXTRA_TYPE_START_OTA_VERSION = "EXTRA_TYPE_START_OTA_VERSION";
    String EXTRA_TYPE_START_OTA_OTHER = "EXTRA_TYPE_START_OTA_OTHER";
}
