/*
 * Holds the ids and lookup tables for girth measurement screens: integer ids for body parts,
 * measuring rounds, sides, gender, states and levels, plus broadcast action names. Most tables are
 * maps keyed by part id that return drawable or string resource ids, so a screen turns one part id
 * into its icon, name, figure or hint. A key missing from a map gives null from get, so callers
 * must handle the parts a table leaves out. partKeys, partIds and defaultRanges are read by
 * position with the same ids 0 to 10.
 */
package app.girth.data

import com.dravanex.weight_health.R

object GirthDisplayConfig {

    // Part IDs
    const val PART_GIRTH_MEASURE = -1
    /**
     * Neck has a key and a default range by position, but no entry in any resource map.
     */
    const val PART_NECK = 0 // not supported
    const val PART_SHOULDER = 1
    const val PART_CHEST = 2
    const val PART_LEFT_BICEP = 3
    const val PART_RIGHT_BICEP = 4
    const val PART_WAIST = 5
    const val PART_HIP = 6
    const val PART_LEFT_THIGH = 7
    const val PART_RIGHT_THIGH = 8
    const val PART_LEFT_CALF = 9
    const val PART_RIGHT_CALF = 10

    // Waist hip circumference ratio：独立处理
    const val PART_WAIST_HIP_RATIO = 11

    // MeasureTimes ID
    const val MEASURE_FIRST = 0
    const val MEASURE_SECOND = 1
    const val MEASURE_NONE = -1

    // Side IDs
    const val SIDE_LEFT = 0
    const val SIDE_RIGHT = 1

    // Gender IDs
    const val GENDER_FEMALE = 0
    const val GENDER_MALE = 1
    const val KEY_LAST_UPDATED_AT = "girth_last_updated_at"
    const val NO_VALUE = -1

    /**
     * Senders and receivers must use the same action string for an intent to match.
     */
    const val ACTION_GIRTH_DATA_UPDATE = "broadcast_girth_data_update"
    const val ACTION_GIRTH_GOAL_DATA_UPDATE = "broadcast_girth_goal_data_update"

    /**
     * STATE_UNKNOWN is -1, so it stays outside the 0 to 2 range of the other states.
     */
    const val STATE_UNKNOWN = -1
    const val STATE_IDLE = 0
    const val STATE_ACTIVE = 1
    const val STATE_DONE = 2

    // action code
    const val ACTION_GIRTH_DATA_DELETE = "broadcast_girth_data_delete"

    // 更新状态栏的颜色
    const val ACTION_STATUS_BAR_COLOR_UPDATE = "broadcast_status_bar_color_update"

    // 更新用户信息
    const val ACTION_USER_UPDATE = "broadcast_uer_update"
    const val LEVEL_LOW = 0
    const val LEVEL_MID = 1
    const val LEVEL_HIGH = 2

    /**
     * Callers pick this map or femaleExplainIcons by gender, then look up by part id. The key -1
     * (PART_GIRTH_MEASURE) appears only in these two maps, and neck and the waist-hip ratio have
     * no entry.
     */
    val maleExplainIcons: Map<Int, Int> =
        mapOf(
                PART_GIRTH_MEASURE to
                        R.drawable.male_girth_measure_explain_icon,
                PART_SHOULDER to R.drawable.male_shoulder_explain_icon,
                PART_CHEST to R.drawable.male_chest_explain_icon,
                PART_LEFT_BICEP to R.drawable.male_left_biceps_explain_icon,
                PART_RIGHT_BICEP to R.drawable.male_right_biceps_explain_icon,
                PART_WAIST to R.drawable.male_waist_explain_icon,
                PART_HIP to R.drawable.male_hip_explain_icon,
                PART_LEFT_THIGH to R.drawable.male_left_thigh_explain_icon,
                PART_RIGHT_THIGH to R.drawable.male_right_thigh_explain_icon,
                PART_LEFT_CALF to R.drawable.male_left_calf_explain_icon,
                PART_RIGHT_CALF to R.drawable.male_right_calf_explain_icon
        )

    /**
     * Has the same keys as maleExplainIcons, so either map answers for the same part ids.
     */
    val femaleExplainIcons: Map<Int, Int> =
        mapOf(
                PART_GIRTH_MEASURE to R.drawable.female_girth_measure_explain_icon,
                PART_SHOULDER to R.drawable.female_shoulder_explain_icon,
                PART_CHEST to R.drawable.female_chest_explain_icon,
                PART_LEFT_BICEP to R.drawable.female_left_biceps_explain_icon,
                PART_RIGHT_BICEP to R.drawable.female_right_biceps_explain_icon,
                PART_WAIST to R.drawable.female_waist_explain_icon,
                PART_HIP to R.drawable.female_hip_explain_icon,
                PART_LEFT_THIGH to R.drawable.female_left_thigh_explain_icon,
                PART_RIGHT_THIGH to R.drawable.female_right_thigh_explain_icon,
                PART_LEFT_CALF to R.drawable.female_left_calf_explain_icon,
                PART_RIGHT_CALF to R.drawable.female_right_calf_explain_icon
        )


    /**
     * Position equals part id: index 3 is left_arm for PART_LEFT_BICEP, and partKeys[PART_WAIST]
     * gives waist. The list covers ids 0 to 10 only.
     */
    val partKeys: ArrayList<String> =
        arrayListOf(
                "neck",
                "shoulder",
                "chest",
                "left_arm",
                "right_arm",
                "waist",
                "hip",
                "left_thigh",
                "right_thigh",
                "left_calf",
                "right_calf"
        )

    /**
     * Lists ids 0 to 10 in order, with the neck included and the waist-hip ratio left out.
     */
    val partIds: Array<Int> = arrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10)

    /**
     * Left and right parts share one name string, so a screen that must tell the sides apart has
     * to do that itself. The ratio has a name, but neck does not.
     */
    val partNames: Map<Int, Int> =
        mapOf(
                PART_SHOULDER to R.string.circumference_shoulder,
                PART_CHEST to R.string.circumference_chest,
                PART_LEFT_BICEP to R.string.circumference_bicep,
                PART_RIGHT_BICEP to R.string.circumference_bicep,
                PART_WAIST to R.string.circumference_waist,
                PART_HIP to R.string.circumference_hip,
                PART_LEFT_THIGH to R.string.circumference_thigh,
                PART_RIGHT_THIGH to R.string.circumference_thigh,
                PART_LEFT_CALF to R.string.circumference_calf,
                PART_RIGHT_CALF to R.string.circumference_calf,
                PART_WAIST_HIP_RATIO to R.string.waist_hip_ratio
        )

    /**
     * Paired sides reuse one figure. There is no entry for neck, the ratio or -1.
     */
    val surroundFigures: Map<Int, Int> =
        mapOf(
                PART_SHOULDER to R.drawable.surround_shoulder_figure,
                PART_CHEST to R.drawable.surround_chest_figure,
                PART_LEFT_BICEP to R.drawable.surround_biceps_figure,
                PART_RIGHT_BICEP to R.drawable.surround_biceps_figure,
                PART_WAIST to R.drawable.surround_waist_figure,
                PART_HIP to R.drawable.surround_hip_figure,
                PART_LEFT_THIGH to R.drawable.surround_thigh_figure,
                PART_RIGHT_THIGH to R.drawable.surround_thigh_figure,
                PART_LEFT_CALF to R.drawable.surround_calf_figure,
                PART_RIGHT_CALF to R.drawable.surround_calf_figure
        )

    /**
     * Left and right again share a hint, and all four thigh and calf ids map to the same string.
     */
    val postureHints: Map<Int, Int> =
        mapOf(
                PART_SHOULDER to R.string.remove_and_relax, PART_CHEST to R.string.remove_and_relax,
                PART_LEFT_BICEP to R.string.hands_arms_side,
                PART_RIGHT_BICEP to R.string.hands_arms_side,
                PART_WAIST to R.string.remove_clothing_belt,
                PART_HIP to R.string.stand_and_relax,
                PART_LEFT_THIGH to R.string.stand_width_leg,
                PART_RIGHT_THIGH to R.string.stand_width_leg,
                PART_LEFT_CALF to R.string.stand_width_leg,
                PART_RIGHT_CALF to R.string.stand_width_leg
        )

    /**
     * Like postureHints, keyed by ids 1 to 10, with each pair of sides sharing one string.
     */
    val tightenHints: Map<Int, Int> =
        mapOf(
                PART_SHOULDER to R.string.wrap_tighten_gently_shoulder,
                PART_CHEST to R.string.with_tighten_slowly_chest,
                PART_LEFT_BICEP to R.string.wrap_tighten_slowly_bicep,
                PART_RIGHT_BICEP to R.string.wrap_tighten_slowly_bicep,
                PART_WAIST to R.string.wrap_tighten_waist_waist,
                PART_HIP to R.string.wrap_tighten_slowly_hip,
                PART_LEFT_THIGH to R.string.wrap_tighten_gently_thigh,
                PART_RIGHT_THIGH to R.string.wrap_tighten_gently_thigh,
                PART_LEFT_CALF to R.string.wrap_tighten_gently_calf,
                PART_RIGHT_CALF to R.string.wrap_tighten_gently_calf
        )
    /**
     * Unlike the name and figure maps, each side has its own icon here and the ratio has one too,
     * giving 11 distinct entries for reports.
     */
    val reportIcons: Map<Int, Int> =
        mapOf(
                PART_SHOULDER to R.drawable.report_shoulder,
                PART_CHEST to R.drawable.report_chest,
                PART_LEFT_BICEP to R.drawable.report_left_bicep,
                PART_RIGHT_BICEP to R.drawable.report_right_bicep,
                PART_WAIST to R.drawable.report_waist,
                PART_HIP to R.drawable.report_hip,
                PART_LEFT_THIGH to R.drawable.report_left_thigh,
                PART_RIGHT_THIGH to R.drawable.report_right_thigh,
                PART_LEFT_CALF to R.drawable.report_left_calf,
                PART_RIGHT_CALF to R.drawable.report_right_calf,
                PART_WAIST_HIP_RATIO to
                        R.drawable.report_waist_hip_ratio
        )

    // One value per part id, from the neck (0) to the right calf (10)
    val defaultRanges: FloatArray =
        floatArrayOf(
                35f,
                80f,
                70f,
                25f,
                25f,
                70f,
                70f,
                50f,
                50f,
                35f,
                35f)


}
