package com.torravel.foreign.girth.model

/**
 * One girth goal as it is uploaded, set up or finished; the field names are the server's.
 */
class OnUploadGirthGoalModel {
    var user_id: Long = 0
    var girth_type: Int = 0
    var setup_goal_at: Long = 0
    var goal_value: Float = 0f
    var goal_unit: Int = 0
    var initial_value: Float = 0f
    var initial_unit: Int = 0
    var finish_goal_at: Long = 0
    var finish_value: Float = 0f
    var finish_unit: Int = 0
}
