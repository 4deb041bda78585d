/*
 * Holds action strings and extra keys for in-app broadcasts, declared alongside their int state
 * codes.
 */
package wrist.constants;

public interface BroadcastConstants {

    // Broadcast Actions
    String ACTION_BLE_STATE = "action_ble_state";
    String EXTRA_BLE_STATE = "extra_ble_state";

    String ACTION_WRIST_STATE = "action_wrist_state";
    String EXTRA_WRIST_STATE = "extra_wrist_state";

    /**
     * CODE_10 also exists in BleConstants. A class that wildcard-imports both must qualify the
     * name.
     */
    int CODE_7 = 7;
    int CODE_8 = 8;
    int CODE_9 = 9;
    int CODE_10 = 10;
    int CODE_200 = 200;
    int CODE_201 = 201;
    int CODE_202 = 202;
    int CODE_203 = 203;

    int CODE_205 = 205;
    int CODE_206 = 206;

    // Decode Data
    String ACTION_DECODE_DATA = "action_decode_data";
    String EXTRA_DECODE_DATA = "extra_decode_data";

    // Command State
    String ACTION_CMD_STATE = "action_cmd_state";
    String EXTRA_CMD_STATE_TYPE = "extra_cmd_state_type";
    /**
     * The command-state values are -1, 1, 2 and 3; zero is not among them.
     */
    int CMD_STATE_MINUS_1 = -1;
    int CMD_STATE_1 = 1;
    int CMD_STATE_2 = 2;
    int CMD_STATE_3 = 3;

    // Extra Keys
    String EXTRA_CMD_STATE_ISSUC = "extra_cmd_state_issuc";
}
