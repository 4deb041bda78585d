package com.torravel.foreign.user.model

/**
 * Fields are var so status can change in place; equals compares all five.
 */
data class HealthQuestionModel (
        var option_res_id: Int, //提示文字资源ID
        var option_desc_res_id: Int, //选项标题ID
        var option_img_res_id: Int, //图片资源ID
        var status: Boolean, //是否是否选中
        var type: Int //选项类型
)
