/*
 * Holds fixed option numbers, resource ID lists for the onboarding questionnaire, and string keys
 * for registration and questionnaire data. The body lists (titles, descriptions, male images and
 * female images) each hold four entries, and the goal lists each hold three. One index therefore
 * picks a matching title, text and image within a group. The sport titles and the step titles also
 * hold three entries each, and the step titles run in the order body, goals, athletic ability.
 * Everything lives on a singleton object and is read without creating anything.
 */
package app.user.onboarding

import com.dravanex.weight_health.R

object OnboardingQuestions {
    /**
     * These option numbers are compile-time Int constants that are inlined where they are used, so
     * code that reads them must be recompiled when a value changes.
     */
    const val firstOption = 0

    const val secondOption = 1

    const val thirdOption = 1

    const val fourthOption = 2

    const val fifthOption = 3

    const val sixthOption = 4

    const val seventhOption = 6

    const val eighthOption = 4

    const val ninthOption = 5

    /**
     * 选择体态 标题
     */
    val bodyTitleIds = arrayListOf(
        R.string.question_boby_one,
        R.string.question_boby_two,
        R.string.question_boby_three,
        R.string.question_boby_four
    )

    /**
     * 选择体态 描述
     */
    val bodyDescIds = arrayListOf(
        R.string.question_boby_one_desc,
        R.string.question_boby_two_desc,
        R.string.question_boby_three_desc,
        R.string.question_boby_four_desc
    )

    /**
     * 选择体态 男图片
     */
    val manBodyImageIds = arrayListOf(
        R.drawable.img_man_slim_body,
        R.drawable.img_man_standard_body,
        R.drawable.img_man_muscle_body,
        R.drawable.img_man_chubby_body
    )

    /**
     * 选择体态 女图片
     */
    val womanBodyImageIds = arrayListOf(
        R.drawable.img_woman_slim_body,
        R.drawable.img_woman_standard_body,
        R.drawable.img_woman_muscle_body,
        R.drawable.img_woman_chubby_body
    )

    /**
     * 目标选择 标题
     */
    val goalTitleIds = arrayListOf(
        R.string.question_goal_one,
        R.string.question_goal_two,
        R.string.question_goal_three
    )

    /**
     * 目标选择 内容
     */
    val goalDescIds = arrayListOf(
        R.string.question_goal_one_desc,
        R.string.question_goal_two_desc,
        R.string.question_goal_three_desc
    )

    /**
     * 目标选择 图片
     */
    val goalImageIds = arrayListOf(
        R.drawable.img_reduced_fat,
        R.drawable.img_add_muscle,
        R.drawable.img_keep_health
    )

    /**
     * 运动能力 标题
     */
    val sportTitleIds = arrayListOf(
        R.string.question_sport_one,
        R.string.question_sport_two,
        R.string.question_sport_three
    )

    /**
     * 各步骤 标题
     */
    val stepTitleIds = arrayListOf(
        R.string.choose_your_body, R.string.choose_your_fitness_goals,
        R.string.your_athletic_ability
    )

    /**
     * 健康问卷完成
     */
    const val healthQuestionFinish = "health_question_finish"

    /**
     * 注册用户数据
     */
    const val registerUser = "register_user"

    /**
     * 注册密码
     */
    const val registerPassword = "register_password"

    /**
     * 注册三方信息
     */
    const val registerThirdParty = "register_third_party"

    /**
     * 注册fb openid
     */
    const val registerFacebookOpenid = "register_facebook_openid"

    /**
     * 注册GDPR信息
     */
    const val registerGdpr = "register_gdpr"

    /**
     * 从用户注册页面跳转过来
     */
    const val registerFromUserRegister = "register_from_user_register"

    /**
     * 当前用户注册身高单位
     */
    const val userRegisterHeightUnit = "user_register_height_unit"

    /**
     * 当前用户注册类型
     */
    const val userRegisterType = "user_register_type"
}
