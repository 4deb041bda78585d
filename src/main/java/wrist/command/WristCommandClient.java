/*
 * Implements WristCommandApi by translating each call into a CMD_ code plus an optional payload.
 * It forwards that through CommandSender as a local broadcast to whatever component in the process
 * listens for ACTION_SEND_CMD. One lazily created instance holds the Context used for every send.
 * A null or empty argument, or a true sync flag, falls back to sending the bare code, so the
 * receiver must treat a missing extra as the default case. Each method returns CommandSender's
 * boolean unchanged, except syncAllData, which combines two results.
 */
package wrist.command;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dravanex.wrist.model.WristAlarm;
import com.dravanex.wrist.model.WristBleUser;
import com.dravanex.wrist.model.WristCallPhone;
import com.dravanex.wrist.model.WristClearData;
import com.dravanex.wrist.model.WristGoal;
import com.dravanex.wrist.model.WristHeartModel;
import com.dravanex.wrist.model.WristHeartRemind;
import com.dravanex.wrist.model.WristMsg;
import com.dravanex.wrist.model.WristNoDisturb;
import com.dravanex.wrist.model.WristSectionState;
import com.dravanex.wrist.model.WristSedentary;
import com.dravanex.wrist.model.WristSport;
import com.dravanex.wrist.model.WristUnit;

import wrist.util.BytesConverter;

import static wrist.constants.CommandKeys.*;

public class WristCommandClient implements WristCommandApi {

    /**
     * Shared by all callers. It is created on the first getInstance call and never reassigned
     * afterwards.
     */
    private static WristCommandClient instance;

    private Context context;

    private WristCommandClient(Context context) {
        this.context = context;
    }

    /**
     * Only the Context from the first call is kept, in a static instance, for the life of the
     * process. Context arguments on later calls are ignored.
     */
    public static WristCommandClient getInstance(Context context) {
        if (instance == null) {
            instance = new WristCommandClient(context);
        }
        return instance;
    }

    @Override
    public boolean syncHistoryData(@NonNull boolean all) {
        // When all is true, no flag is attached. Only false adds
        // EXTRA_SYNC_HISTORY_DATA_ALL=false, so the receiver sees a missing key for the full sync
        // and an explicit false otherwise.
        if (all) {
            return CommandSender.sendCommand(context, CMD_1005);
        } else {
            return CommandSender.sendCommandWithBoolean(context, CMD_1005, EXTRA_SYNC_HISTORY_DATA_ALL, false);
        }
    }

    @Override
    public boolean syncAllData(@NonNull boolean all) {
        // && short-circuits. If the today broadcast finds no receiver (false), the history command
        // is never sent and false is returned. Both steps get the same flag.
        return syncTodayData(all) && syncHistoryData(all);
    }

    @Override
    public boolean sendCommand1001() {
        return CommandSender.sendCommand(context, CMD_1001);
    }

    /**
     * The five setFeatureEnabled methods share EXTRA_CUR_SET_ENABLE and differ only by code
     * (CMD_2008 to CMD_2012), so the receiver must read the code before the flag.
     */
    @Override
    public boolean setFeatureEnabled2011(@NonNull boolean isEnable) {
        return CommandSender.sendCommandWithBoolean(context, CMD_2011, EXTRA_CUR_SET_ENABLE, isEnable);
    }

    @Override
    public boolean setFeatureEnabled2009(@NonNull boolean isEnable) {
        return CommandSender.sendCommandWithBoolean(context, CMD_2009, EXTRA_CUR_SET_ENABLE, isEnable);
    }

    @Override
    public boolean setFeatureEnabled2012(@NonNull boolean isEnable) {
        return CommandSender.sendCommandWithBoolean(context, CMD_2012, EXTRA_CUR_SET_ENABLE, isEnable);
    }

    @Override
    public boolean setFeatureEnabled2010(@NonNull boolean isEnable) {
        return CommandSender.sendCommandWithBoolean(context, CMD_2010, EXTRA_CUR_SET_ENABLE, isEnable);
    }

    @Override
    public boolean setFeatureEnabled2008(boolean isEnable) {
        return CommandSender.sendCommandWithBoolean(context, CMD_2008, EXTRA_CUR_SET_ENABLE, isEnable);
    }

    @Override
    public boolean sendCommand1010() {
        return CommandSender.sendCommand(context, CMD_1010);
    }

    @Override
    public boolean sendCommand1007() {
        return CommandSender.sendCommand(context, CMD_1007);
    }

    @Override
    public boolean bindUser(String user) {
        // TextUtils.isEmpty is true for both null and "", so either one sends CMD_1008 with no
        // user extra. Any other string, even whitespace, goes under EXTRA_BIND_DEVICE_USER.
        if (user == null || TextUtils.isEmpty(user)) {
            return CommandSender.sendCommand(context, CMD_1008);
        } else {
            return CommandSender.sendCommandWithString(context, CMD_1008, EXTRA_BIND_DEVICE_USER, user);
        }
    }

    @Override
    public boolean startOta(String data) {
        // Two different codes are used here. Null or empty data sends a bare CMD_1012. Non-empty
        // data is converted by BytesConverter.toBytes and sent as a byte array under CMD_2021 with
        // EXTRA_OTA_DATA.
        if (data == null || TextUtils.isEmpty(data)) {
            return CommandSender.sendCommand(context, CMD_1012);
        }
        byte[] bytes = BytesConverter.toBytes(data);
        return CommandSender.sendCommandWithBytes(context, CMD_2021, EXTRA_OTA_DATA, bytes);
    }

    @Override
    public boolean setBleUser(@NonNull WristBleUser user) {
        // Each model setter maps to one fixed code and key, here CMD_2001 with EXTRA_CUR_BLE_USER,
        // and sends the object as a Parcelable extra.
        return CommandSender.sendCommandWithParcelable(context, CMD_2001, EXTRA_CUR_BLE_USER, user);
    }

    @Override
    public boolean syncTodayData(@NonNull boolean all) {
        // Follows the same flag rule as syncHistoryData, using CMD_1004 and
        // EXTRA_SYNC_TODAY_DATA_ALL.
        if (all) {
            return CommandSender.sendCommand(context, CMD_1004);
        } else {
            return CommandSender.sendCommandWithBoolean(context, CMD_1004, EXTRA_SYNC_TODAY_DATA_ALL, false);
        }
    }

    @Override
    public boolean sendCommand1011() {
        return CommandSender.sendCommand(context, CMD_1011);
    }

    @Override
    public boolean setSedentary(@NonNull WristSedentary sedentary) {
        return CommandSender.sendCommandWithParcelable(context, CMD_2004, EXTRA_CUR_SET_SEDENTARY, sedentary);
    }

    @Override
    public boolean sendCommand1015() {
        return CommandSender.sendCommand(context, CMD_1015);
    }


    @Override
    public boolean setHeartMax(@NonNull int heartMax) {
        return CommandSender.sendCommandWithInt(context, CMD_2013, EXTRA_CUR_HEART_MAX, heartMax);
    }


    @Override
    public boolean setGoal(@NonNull WristGoal goal) {
        return CommandSender.sendCommandWithParcelable(context, CMD_2007, EXTRA_CUR_SET_GOAL, goal);
    }

    @Override
    public boolean setAlarm(@NonNull WristAlarm alarm) {
        return CommandSender.sendCommandWithParcelable(context, CMD_2005, EXTRA_CUR_SET_ALARM, alarm);
    }

    @Override
    public boolean unbindUser(String user) {
        // Mirrors bindUser with CMD_1009 and EXTRA_UNBIND_DEVICE_USER: null or empty sends the
        // code alone.
        if (user == null || TextUtils.isEmpty(user)) {
            return CommandSender.sendCommand(context, CMD_1009);
        } else {
            return CommandSender.sendCommandWithString(context, CMD_1009, EXTRA_UNBIND_DEVICE_USER, user);
        }
    }


    @Override
    public boolean setMsg(@NonNull WristMsg msg) {
        return CommandSender.sendCommandWithParcelable(context, CMD_2006, EXTRA_CUR_SET_MSG, msg);
    }


    @Override
    public boolean setSectionState(@NonNull WristSectionState state) {
        return CommandSender.sendCommandWithParcelable(context, CMD_2016, EXTRA_SECTION_SET_DATA, state);
    }


    @Override
    public boolean setCallPhone(@NonNull WristCallPhone phone) {
        return CommandSender.sendCommandWithParcelable(context, CMD_2003, EXTRA_CUR_CALL_PHONE, phone);
    }


    @Override
    public boolean clearData(WristClearData data) {
        return CommandSender.sendCommandWithParcelable(context, CMD_2014, EXTRA_CLEAR_SET_DATA, data);
    }

    @Override
    public boolean setUnit(WristUnit unit) {
        return CommandSender.sendCommandWithParcelable(context, CMD_2002, EXTRA_CUR_WRIST_UNIT, unit);
    }

    @Override
    public boolean setNoDisturb(WristNoDisturb disturb) {
        return CommandSender.sendCommandWithParcelable(context, CMD_2015, EXTRA_CONFIG_DISTURB_DATA, disturb);
    }

    @Override
    public boolean reportSportStatus(int sportStatus, boolean sportResult) {
        // The result flag is inverted into an int: true sends 0 and false sends 1. For example,
        // reportSportStatus(3, true) puts 3 under EXTRA_SPORT_STATUS and 0 under
        // EXTRA_SPORT_RESULT.
        return CommandSender.sendCommandWithTwoExtras(context, CMD_1016, EXTRA_SPORT_STATUS, sportStatus, EXTRA_SPORT_RESULT, sportResult ? 0 : 1);
    }

    @Override
    public boolean sendSportData(WristSport sport) {
        return CommandSender.sendCommandWithParcelable(context, CMD_2020, EXTRA_SEND_SPORT_DATA, sport);
    }

    @Override
    public boolean reportSportStatus(boolean sportResult, int sportStatus) {
        // Identical to the int-first overload; only the parameter order differs.
        return CommandSender.sendCommandWithTwoExtras(context, CMD_1016, EXTRA_SPORT_STATUS, sportStatus, EXTRA_SPORT_RESULT, sportResult ? 0 : 1);
    }

    @Override
    public boolean setHeartRemind(WristHeartRemind remind) {
        return CommandSender.sendCommandWithParcelable(context, CMD_2019, EXTRA_HEART_RATE_REMIND, remind);
    }

    @Override
    public boolean setHeartModel(WristHeartModel model) {
        return CommandSender.sendCommandWithParcelable(context, CMD_2018, EXTRA_HEART_MODEL_WITH_INTERVAL, model);
    }

    @Override
    public boolean requestStatus() {
        // A status request is a bare CMD_1033 with no payload.
        return CommandSender.sendCommand(context, CMD_1033);
    }
}
