/*
 * Plain upload body for one girth record. The right arm, right thigh and right calf pairs are
 * nullable and start null, so a sender can leave those sides unset. Every other value and unit
 * defaults to zero.
 */
package com.torravel.foreign.girth.model

/**
 * One girth record as it is uploaded; the field names are the server's.
 */
class OnUploadGirthModel {
    var user_id: Long = 0
    var scale_name: String? = null
    var internal_model: String? = null
    var mac: String? = null
    var time_stamp: Long = 0
    var time_zone: String? = null
    var shoulder_value: Float = 0f
    var shoulder_unit: Int = 0
    var left_arm_value: Float = 0f
    var left_arm_unit: Int = 0
    var right_arm_value: Float? = null
    var right_arm_unit: Int? = null
    var chest_value: Float = 0f
    var chest_unit: Int = 0
    var waist_value: Float = 0f
    var waist_unit: Int = 0
    var hip_value: Float = 0f
    var hip_unit: Int = 0
    var left_thigh_value: Float = 0f
    var left_thigh_unit: Int = 0
    var right_thigh_value: Float? = null
    var right_thigh_unit: Int? = null
    var left_calf_value: Float = 0f
    var left_calf_unit: Int = 0
    var right_calf_value: Float? = null
    var right_calf_unit: Int? = null
    var whr_value: Float = 0f
}
