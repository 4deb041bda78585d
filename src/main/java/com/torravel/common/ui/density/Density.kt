package com.torravel.common.ui.density

import com.yolanda.health.qnbaselibrary.utils.DensityUtils

/**
 * Dp to pixels for the display of the device, as in DensityUtils.dpToPx.
 */
val Float.px: Int
    get() = DensityUtils.dpToPx(this)
