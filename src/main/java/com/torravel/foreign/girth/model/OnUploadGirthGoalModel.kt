/*
 * Plain upload body whose property names are the JSON keys. Unlike the downloaded goal,
 * setup_goal_at here is a String, while finish_goal_at stays a Long.
 */
package com.torravel.foreign.girth.model

/**
 * One girth goal as it is uploaded, set up or finished; the field names are the server's.
 * girth_type is the part's key (GirthDisplayConfig.partKeys), setup_goal_at a day.
 */
class OnUploadGirthGoalModel {
    var user_id: Long = 0
    var girth_type: String = ""
    var setup_goal_at: String = ""
    var goal_value: Float = 0f
    var goal_unit: Int = 0
    var initial_value: Float = 0f
    var initial_unit: Int = 0
    var finish_goal_at: Long = 0
    var finish_value: Float = 0f
    var finish_unit: Int = 0
}
