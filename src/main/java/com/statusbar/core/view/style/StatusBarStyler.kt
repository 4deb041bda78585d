/*
 * Wraps an ImmersionBar in a chain of calls: with(activity) creates it, each setter passes its
 * value to the bar and returns the same styler, and nothing shows until apply() calls init(). A
 * typical use is with(this).darkFont(true).fitsSystemWindows(true).apply().
 */
package com.statusbar.core.view.style

import android.app.Activity
import com.gyf.immersionbar.ImmersionBar

/**
 * The status bar of a screen: colour, dark or light icons, fitting the content below it.
 */
class StatusBarStyler private constructor(private val bar: ImmersionBar) {

    fun statusBarColor(colorRes: Int): StatusBarStyler {
        bar.statusBarColor(colorRes)
        return this
    }

    fun clearStatusBarColor(): StatusBarStyler {
        bar.transparentStatusBar()
        return this
    }

    fun darkFont(dark: Boolean): StatusBarStyler {
        bar.statusBarDarkFont(dark)
        return this
    }

    fun fitsSystemWindows(fits: Boolean): StatusBarStyler {
        bar.fitsSystemWindows(fits)
        return this
    }

    fun apply() {
        bar.init()
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity): StatusBarStyler = StatusBarStyler(ImmersionBar.with(activity))
    }
}
