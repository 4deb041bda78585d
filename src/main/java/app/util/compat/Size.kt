/*
 * Adds destructuring to Size and SizeF, so val (w, h) = size yields width then height; each needs
 * API level LOLLIPOP.
 */
package app.util.compat

import android.os.Build
import android.util.Size
import android.util.SizeF

import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
operator fun Size.component1() = width

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
operator fun Size.component2() = height

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
operator fun SizeF.component1() = width

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
operator fun SizeF.component2() = height
