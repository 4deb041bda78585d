package com.torravel.foreign.system.model

/**
 * 数值区间设置
 */
class RangeSetting(
        /**
         * 区间最小值
         */
        var minValue: Int,

        /**
         * 区间最大值
         */
        var maxValue: Int,

        /**
         * 最大值是否包含
         */
        var inclusive: Boolean = false,

        //是否反转
        var reversed:Boolean = false
) {

}
