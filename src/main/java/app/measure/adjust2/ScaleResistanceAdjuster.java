/*
 * Rewrites a scale measurement's two resistance readings in place and returns the same object. It
 * first looks up the bound device for the scale's MAC and the current userId. For a device of
 * scale type 5, the true resistances are copied over the reported ones. For measurement methods 3
 * and 4 on other devices, the readings are estimated when a finished measurement reports both as
 * zero, and otherwise replaced by values adjusted from stored history. In that path
 * resistanceState is recomputed and written back to the data.
 */
package app.measure.adjust2;

import android.text.TextUtils;

import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import com.torravel.foreign.domain.measure.TorraVelDevice;
import com.torravel.foreign.domain.measure.MeasuredData;
import device.repo.DeviceBindRepository;
import app.debug.DebugLog;
import app.units.UnitConverter;
import measure.store.AppSession;
import scale.manager.MeasuredDataFilter;

import java.util.Date;

/**
 * Rewrites the two resistance readings of a measurement before it is passed on. userId and
 * resistanceState carry over between calls. The device lookup below runs with the userId of the
 * measurement's user when one is attached, and otherwise with the userId from the previous call.
 */
public class ScaleResistanceAdjuster implements MeasuredDataFilter {
    private static final String TAG = "ScaleResistanceAdjust";
    /**
     * Thirty minutes in milliseconds. If the last valid record lies this close to the measurement,
     * its calculated resistance is reused directly.
     */
    private static final long ADJUST_WINDOW_MS = 30L * 60L * 1000L;
    /**
     * Reset to 0 for each adjusted measurement, then set only by the history adjustment of the 50
     * reading.
     */
    private int resistanceState;
    private long userId;

    @Override
    public ScaleMeasuredBean filter(ScaleMeasuredBean scaleMeasuredData) {
        BleScaleData bleScaleData = scaleMeasuredData.getScaleData();
        boolean isNeedAdjustSpecialWeight;

        BleUser bleUser = scaleMeasuredData.getUser();
        if (bleUser != null) {
            // Long.parseLong throws NumberFormatException when the user id is not a decimal
            // number, and the filter then stops before any reading is rewritten.
            userId = Long.parseLong(bleUser.getUserId());
        }
        TorraVelDevice weightDeviceInfo = new DeviceBindRepository().findByMacAndUser(bleScaleData.getMac(), userId);
        // The special type takes precedence: even for methods 3 and 4 it only gets the
        // true-resistance copy below.
        isNeedAdjustSpecialWeight = weightDeviceInfo != null && weightDeviceInfo.getScaleType() == 5;
        // 要测阻抗的类型下，调整生物电阻
        boolean needAdjustResistance = bleScaleData.getMethod() == 3 || bleScaleData.getMethod() == 4;
        if (needAdjustResistance && !isNeedAdjustSpecialWeight) {
            resistanceState = 0;
            DebugLog.logDebug(TAG, new Object[]{"adjustResistance--userId:" + userId});

            // This branch dereferences bleUser, so it requires a user attached to the measurement.
            // A non-empty BelsaFenId returns the readings untouched and leaves the reset
            // resistanceState unwritten.
            if (!TextUtils.isEmpty(bleUser.getBelsaFenId())) {
                return scaleMeasuredData;
            }
            // Both readings at zero after a completed measurement count as missing and are
            // estimated. Every other case goes through the history adjustment.
            if (bleScaleData.isHasMeasured() && bleScaleData.getResistance50() == 0 && bleScaleData.getResistance500() == 0) {
                bleScaleData.setResistance50(estimateResistance(bleScaleData, bleUser.getGender(), false));
                bleScaleData.setResistance500(estimateResistance(bleScaleData, bleUser.getGender(), true));
            } else {
                bleScaleData.setResistance50(calcResistanceFromHistory(bleScaleData.getMeasureTime(), bleScaleData.getResistance50(), false));
                bleScaleData.setResistance500(calcResistanceFromHistory(bleScaleData.getMeasureTime(), bleScaleData.getResistance500(), true));
            }
            bleScaleData.setResistanceState(resistanceState);
        } else if (isNeedAdjustSpecialWeight) {
            // The reported resistances are replaced by the true ones from the same data;
            // resistanceState is neither reset nor written here.
            bleScaleData.setResistance50(bleScaleData.getTrueResistance50());
            bleScaleData.setResistance500(bleScaleData.getTrueResistance500());
        }

        return scaleMeasuredData;
    }

    /**
     * Passes 30, the raw value and the current userId to the model. A result of -1 keeps the raw
     * value. For the 50 reading, the raw result, including -1, becomes resistanceState.
     */
    private int calcResistanceFromHistory(Date measureTime, int oldValue, boolean isB) {
        int resistance = new MeasuredDataModel().getAdjustedResistance(measureTime, 30, oldValue, this.userId, isB);
        if (!isB) {
            this.resistanceState = resistance;
        }
        return resistance != -1 ? resistance : oldValue;
    }

    private int estimateResistance(BleScaleData bleScaleData, int gender, boolean isB) {
        boolean isFixed = false;
        int calcResistance;
        // Tries three sources in order. First, the last valid record's calculated value when it
        // lies within ADJUST_WINDOW_MS; a record stamped after the measurement gives a negative
        // difference and also qualifies. Second, the last truly valid record's true value plus a
        // random offset. Third, a gender base plus that offset.
        MeasuredData weightRecord = AppSession.MeasureDataRepository.findLastValidData(this.userId);
        int random = UnitConverter.randomSigned(20);
        // Gender 0 starts from 500 and any other gender from 400. With offset r and no usable
        // record, the result is 500 + r or 400 + r.
        int baseResistance = gender == 0 ? 500 : 400;
        if (weightRecord != null) {
            long timeDif = bleScaleData.getMeasureTime().getTime() - weightRecord.getTimestamp();
            if (timeDif < ADJUST_WINDOW_MS) {
                calcResistance = isB ? weightRecord.getCalcResistance500() : weightRecord.getCalcResistance50();
                DebugLog.logBle(new Object[]{TAG, "使用30分中内的有效值的最近一次的计算电阻值--timeDif:" + timeDif});
            } else {
                MeasuredData weightFatDataComparison = AppSession.MeasureDataRepository.findLastTrueValidData(this.userId);
                if (weightFatDataComparison != null) {
                    calcResistance = isB ? weightFatDataComparison.getTrueResistance500() : weightFatDataComparison.getTrueResistance50();
                    calcResistance += random;
                    DebugLog.logBle(new Object[]{TAG, "使用最近一次真实有效的真实电阻值--random:" + random});
                    isFixed = true;
                } else {
                    isFixed = false;
                    calcResistance = baseResistance + random;
                }
            }
        } else {
            isFixed = false;
            calcResistance = baseResistance + random;
        }
        DebugLog.logBle(new Object[]{TAG, "需要调整电阻的特殊型号且此次称返回的电阻值错误,人为调整后返回电阻值为calcResistance:" + calcResistance + ";random:" + random});
        // For the truly valid record path, the result comes from the history adjustment of the
        // estimated reading.
        return isFixed ? calcResistanceFromHistory(bleScaleData.getMeasureTime(), calcResistance, isB) : calcResistance;
    }

}
