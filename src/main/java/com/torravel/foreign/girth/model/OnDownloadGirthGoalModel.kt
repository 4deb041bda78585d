/*
 * Response shape for downloaded girth goals. Each GirthGoalsBean holds a goal's setup time and
 * target, its initial value and its finish value, and every value carries its own unit code.
 */
package com.torravel.foreign.girth.model

import com.google.gson.annotations.SerializedName

/**
 * The girth goals the server keeps for a user.
 */
class OnDownloadGirthGoalModel {
    @SerializedName("girth_goals")
    var girthGoals: List<GirthGoalsBean> = emptyList()

    /**
     * Every property has a default, so a field missing from the JSON keeps it; a goal sent without
     * finish_goal_at reads as finishGoalAt 0 and finishValue 0f.
     */
    class GirthGoalsBean {
        @SerializedName("id")
        var girthGoalId: Long = 0
        @SerializedName("user_id")
        var userId: Long = 0
        @SerializedName("girth_type")
        var girthType: String = ""
        @SerializedName("setup_goal_at")
        var setupGoalAt: Long = 0
        @SerializedName("goal_value")
        var goalValue: Float = 0f
        @SerializedName("goal_unit")
        var goalUnit: Int = 0
        @SerializedName("initial_value")
        var initialValue: Float = 0f
        @SerializedName("initial_unit")
        var initialUnit: Int = 0
        @SerializedName("finish_goal_at")
        var finishGoalAt: Long = 0
        @SerializedName("finish_value")
        var finishValue: Float = 0f
        @SerializedName("finish_unit")
        var finishUnit: Int = 0
    }
}
