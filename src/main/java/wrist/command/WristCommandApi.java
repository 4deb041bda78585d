/*
 * Declares every command the app can issue to the wrist device, and each one returns a boolean.
 * WristCommandClient implements it by mapping each method to a CMD_ code and an optional payload,
 * sent as a local broadcast. Most setters take one model object, and the sync and bind calls take
 * a flag or an optional string. The sendCommandNNNN methods take no arguments.
 */
package wrist.command;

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

public interface WristCommandApi {

    boolean requestStatus();

    boolean setHeartMax(@NonNull int heartMax);

    /**
     * Has the same effect as the boolean-first overload in WristCommandClient. Java picks the
     * overload from the argument types, so swapping the arguments still compiles and calls the
     * other overload.
     */
    boolean reportSportStatus(int sportStatus, boolean sportResult);

    boolean setAlarm(@NonNull WristAlarm alarm);

    boolean setBleUser(@NonNull WristBleUser user);

    /**
     * 来电提醒
     */
    boolean setCallPhone(WristCallPhone phone);

    boolean clearData(WristClearData data);

    boolean setGoal(@NonNull WristGoal goal);

    boolean setHeartModel(WristHeartModel model);

    boolean setHeartRemind(WristHeartRemind remind);

    boolean setMsg(@NonNull WristMsg msg);

    boolean setNoDisturb(WristNoDisturb disturb);

    boolean setSectionState(@NonNull WristSectionState state);

    boolean setSedentary(@NonNull WristSedentary sedentary);

    boolean sendSportData(WristSport sport);


    boolean setUnit(WristUnit unit);

    /**
     * 解绑
     */
    boolean unbindUser(String user);


    /**
     * 同步当天的数据
     *
     * @param all 是否同步全部的数据
     */
    boolean syncTodayData(@NonNull boolean all);

    /**
     * 上报运动状态或运动结果
     */
    boolean reportSportStatus(boolean sportResult, int sportStatus);

    boolean sendCommand1011();


    /**
     * 空中升级
     *
     */
    boolean startOta(String data);


    /**
     * 开始绑定
     */
    boolean bindUser(String user);

    /**
     * 同步历史数据
     *
     * @param all 是否同步全部的数据
     */
    boolean syncHistoryData(@NonNull boolean all);

    boolean sendCommand1015();


    boolean sendCommand1001();

    /**
     * The five setFeatureEnabled methods each take only an on/off flag. The client sends all of
     * them under one extra key and tells them apart by their code.
     */
    boolean setFeatureEnabled2008(boolean isEnable);

    boolean sendCommand1010();

    boolean setFeatureEnabled2011(@NonNull boolean isEnable);

    boolean setFeatureEnabled2009(@NonNull boolean isEnable);

    boolean setFeatureEnabled2012(@NonNull boolean isEnable);

    boolean setFeatureEnabled2010(@NonNull boolean isEnable);

    /**
     * 同步全部数据（先同步当天的数据，再同步历史数据）
     */
    boolean syncAllData(@NonNull boolean all);

    boolean sendCommand1007();
}
