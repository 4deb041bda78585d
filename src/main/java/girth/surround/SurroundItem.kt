package girth.surround

/**
 * 围度列表项
 */
data class SurroundItem(
    var type: Int,//部位
    var name: String = "",//名称
    var value: Float = 0f,//数值
    var state: Int = -1,//状态
)
