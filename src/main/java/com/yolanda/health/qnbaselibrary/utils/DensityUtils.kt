/*
 * Converts dp and sp sizes to whole pixels and reports the screen size in pixels. Every value
 * comes from the system resources' display metrics, which are read again on each call.
 */
package com.yolanda.health.qnbaselibrary.utils

import android.content.res.Resources
import android.util.TypedValue

/**
 * Unit conversions from the display metrics of the device.
 */
object DensityUtils {

    /**
     * This is a getter, so each use reads the metrics afresh and a change in density or
     * orientation shows at once.
     */
    private val metrics get() = Resources.getSystem().displayMetrics

    @JvmStatic
    val screenWidth: Int
        get() = metrics.widthPixels

    @JvmStatic
    val screenHeight: Int
        get() = metrics.heightPixels

    @JvmStatic
    fun dpToPx(dp: Float): Int =
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics) + 0.5f).toInt()

    @JvmStatic
    fun dp2px(dp: Float): Int = dpToPx(dp)

    @JvmStatic
    fun dp(dp: Float): Int = dpToPx(dp)

    @JvmStatic
    fun spToPx(sp: Float): Int =
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics) + 0.5f).toInt()
}
