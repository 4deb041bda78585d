// Stand-in for the Anko library (org.jetbrains.anko): dip, from the display metrics.
@file:JvmName("DimensionsKt")
package org.jetbrains.anko

import android.content.Context
import android.view.View

/** [value] dp in pixels. */
fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

/** [value] dp in pixels. */
fun Context.dip(value: Float): Int = (value * resources.displayMetrics.density).toInt()

fun View.dip(value: Int): Int = context.dip(value)

fun View.dip(value: Float): Int = context.dip(value)
