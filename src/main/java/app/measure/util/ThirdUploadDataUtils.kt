/*
 * Forwards one body measurement to Google Fit, Fitbit and Samsung Health, each gated by its own
 * boolean switch in SystemConfigStore that defaults to off. The two uploadData overloads differ in
 * the measurement type they accept and share insertSHealth, which adds a connection check for
 * Samsung Health. The targets are tried one after another and independently of each other, and a
 * target that is switched off or not connected is only logged.
 */
package app.measure.util

import android.app.Activity
import android.content.Context
import app.debug.DebugLog
import com.torravel.foreign.domain.measure.MeasuredData
import app.fitbit.FitBit
import app.googlefit.GoogleFitManager
import app.health.HealthDataEntry
import app.health.WeightDataSync
import app.system.config.SystemConfigStore
import com.torravel.foreign.measure.model.MeasuredDataModel
import java.util.Date

/**
 * 体脂数据上传第三方，工具类
 */
object ThirdUploadDataUtils {

    /**
     * Public read-only access to the log tag used by this object.
     */
    val tag: String
        get() = TAG

    private val TAG = "ThirdUploadDataUtils"

    /**
     * ctx must be an Activity whenever the Google Fit switch is on, because it is cast before that
     * call; the entries built for Samsung Health here include height.
     */
    fun uploadData(ctx: Context, weightDataSync: WeightDataSync?, measureData: MeasuredDataModel, sHealthConnected: Boolean, connectSHealth: Unit) {
        if (SystemConfigStore.getBooleanValue("google_fit_switch",false)) {
            GoogleFitManager.uploadData(ctx as Activity, measureData.weight, measureData.timeStamp)
        } else {
            DebugLog.logBle(TAG, "Googlefit 授权开关未打开")
        }

        if (SystemConfigStore.getBooleanValue("fit_bit_switch",false)) {
            DebugLog.logError("fitbit fat是否上传${measureData.fatUploadFlag}")
            // fatUploadFlag becomes a boolean where only the value 1 gives true, so 0 or 2 both
            // send false.
            FitBit.fitbitUploadWithValidity(measureData.timeStamp, "weight", measureData.weight, "fat",
                    measureData.bodyfat, ctx, measureData.fatUploadFlag == 1)
        } else {
            DebugLog.logBle(TAG, "fitbit 授权开关未打开")
        }

        insertSHealth(weightDataSync, sHealthConnected, listOf(
                    HealthDataEntry(1, "start_time", measureData.timeStamp.toString()),
                    HealthDataEntry(1, "time_offset", Date(measureData.timeStamp).timezoneOffset.toString()),
                    HealthDataEntry(4, "weight", measureData.weight.toString()),
                    HealthDataEntry(4, "body_fat", measureData.bodyfat.toString()),
                    HealthDataEntry(4, "height", measureData.height.toString())))
    }

    /**
     * S Health needs both the switch and a live connection; otherwise the entries are only logged
     * and dropped. If weightDataSync is null, the insert is skipped without any log.
     */
    private fun insertSHealth(weightDataSync: WeightDataSync?, sHealthConnected: Boolean, entries: List<HealthDataEntry>) {
        // The switch is checked before the connection, so a switched-off target logs the switch
        // message even when connected.
        if (SystemConfigStore.getBooleanValue("sHealth_switch",false)) {
            if (sHealthConnected) {
                weightDataSync?.insertData(entries)
            } else {
                DebugLog.logBle(TAG, "三星健康还未连接上,稍后再试")
            }

        } else {
            DebugLog.logBle(TAG, "三星健康 授权开关未打开")
        }
    }

    /**
     * Google Fit and Fitbit handling match the overload above, but body fat is read from bodyfat
     * on MeasuredData.
     */
    fun uploadData(ctx: Context, weightDataSync: WeightDataSync?, measureData: MeasuredData, sHealthConnected: Boolean, connectSHealth: Unit) {
        if (SystemConfigStore.getBooleanValue("google_fit_switch",false)) {
            // The same Activity cast as in the other overload applies here.
            GoogleFitManager.uploadData(ctx as Activity, measureData.weight, measureData.timeStamp)
        } else {
            DebugLog.logBle(TAG, "Googlefit 授权开关未打开")
        }

        if (SystemConfigStore.getBooleanValue("fit_bit_switch",false)) {
            DebugLog.logError("fitbit fat是否上传${measureData.fatUploadFlag}")
            FitBit.fitbitUploadWithValidity(measureData.timeStamp, "weight", measureData.weight, "fat",
                    measureData.bodyfat, ctx, measureData.fatUploadFlag == 1)
        } else {
            DebugLog.logBle(TAG, "fitbit 授权开关未打开")
        }

        // Unlike the MeasuredDataModel overload, no height entry is built here, so Samsung Health
        // gets four entries.
        insertSHealth(weightDataSync, sHealthConnected, listOf(
                    HealthDataEntry(1, "start_time", measureData.timeStamp.toString()),
                    HealthDataEntry(1, "time_offset", Date(measureData.timeStamp).timezoneOffset.toString()),
                    HealthDataEntry(4, "weight", measureData.weight.toString()),
                    HealthDataEntry(4, "body_fat", measureData.bodyfat.toString())))
    }
}
