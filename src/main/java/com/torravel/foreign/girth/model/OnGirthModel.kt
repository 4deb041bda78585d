/*
 * Serves both as the Gson shape of a server girth record and as the item the history screens read
 * through HistoryInterface. Each body part has a value and unit pair, and whrValue holds the
 * waist-hip ratio with no unit. The interface members are derived: the millisecond time and the
 * Date come from timeStamp, and serverId reads and writes girthId.
 */
package com.torravel.foreign.girth.model

import com.google.gson.annotations.SerializedName
import com.torravel.foreign.history.interfaces.HistoryInterface
import java.util.Date

/**
 * One girth record as the screens read it. timeStamp is in seconds; units are 0 for cm and 1 for
 * inch.
 */
class OnGirthModel : HistoryInterface {
    @SerializedName("id")
    var girthId: Long = 0
    @SerializedName("user_id")
    var userId: Long = 0
    @SerializedName("scale_name")
    var scaleName: String? = null
    @SerializedName("internal_model")
    var internalModel: String? = null
    var mac: String? = null
    @SerializedName("time_stamp")
    var timeStamp: Long = 0
    @SerializedName("time_zone")
    var timeZone: String? = null

    @SerializedName("neck_value")
    var neckValue: Float = 0f
    @SerializedName("neck_unit")
    var neckUnit: Int = 0
    @SerializedName("shoulder_value")
    var shoulderValue: Float = 0f
    @SerializedName("shoulder_unit")
    var shoulderUnit: Int = 0
    @SerializedName("left_arm_value")
    var leftArmValue: Float = 0f
    @SerializedName("left_arm_unit")
    var leftArmUnit: Int = 0
    @SerializedName("right_arm_value")
    var rightArmValue: Float = 0f
    @SerializedName("right_arm_unit")
    var rightArmUnit: Int = 0
    @SerializedName("chest_value")
    var chestValue: Float = 0f
    @SerializedName("chest_unit")
    var chestUnit: Int = 0
    @SerializedName("waist_value")
    var waistValue: Float = 0f
    @SerializedName("waist_unit")
    var waistUnit: Int = 0
    @SerializedName("hip_value")
    var hipValue: Float = 0f
    @SerializedName("hip_unit")
    var hipUnit: Int = 0
    @SerializedName("left_thigh_value")
    var leftThighValue: Float = 0f
    @SerializedName("left_thigh_unit")
    var leftThighUnit: Int = 0
    @SerializedName("right_thigh_value")
    var rightThighValue: Float = 0f
    @SerializedName("right_thigh_unit")
    var rightThighUnit: Int = 0
    @SerializedName("left_calf_value")
    var leftCalfValue: Float = 0f
    @SerializedName("left_calf_unit")
    var leftCalfUnit: Int = 0
    @SerializedName("right_calf_value")
    var rightCalfValue: Float = 0f
    @SerializedName("right_calf_unit")
    var rightCalfUnit: Int = 0
    @SerializedName("whr_value")
    var whrValue: Float = 0f

    /**
     * The measuring time in milliseconds.
     */
    override val measureTimeStamp: Long
        get() = timeStamp * 1000L

    /**
     * A new Date is built on every read from measureTimeStamp. For example, timeStamp 1500 gives
     * 1500000 ms, so callers never convert seconds themselves.
     */
    override val date: Date
        get() = Date(measureTimeStamp)

    /**
     * An alias of girthId with no storage of its own: setting serverId to 5 makes girthId 5.
     */
    override var serverId: Long
        get() = girthId
        set(value) {
            girthId = value
        }

    @Transient
    override var isHistorySelected: Boolean = false
}
