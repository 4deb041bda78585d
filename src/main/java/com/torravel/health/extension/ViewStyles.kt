package com.torravel.health.extension

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.dravanex.weight_health.R

/**
 * Styles of buttons and texts made in code. A button has a rounded fill, an outline and a text
 * colour; without a radius it is a pill (half its height).
 */

/** The grey of secondary texts, as a colour resource. */
val textGrayColor: Int = R.color.color_gray_999999

private const val PILL = -1

private fun outlineOf(backgroundColor: Int, textColor: Int) =
    if (backgroundColor == Color.WHITE) textColor else backgroundColor

fun TextView.setButtonStyle(
    backgroundColor: Int = Color.WHITE,
    textColor: Int = Color.WHITE,
    textSize: Float = 16f,
    strokeColor: Int = outlineOf(backgroundColor, textColor),
    radius: Int = PILL
) {
    val drawable = GradientDrawable()
    drawable.setColor(backgroundColor)
    drawable.setStroke(Math.max(1, (resources.displayMetrics.density).toInt()), strokeColor)
    if (radius == PILL) {
        drawable.cornerRadius = if (height > 0) height / 2f else 100f * resources.displayMetrics.density
    } else {
        drawable.cornerRadius = radius.toFloat()
    }
    background = drawable
    setTextColor(textColor)
    setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
}

@JvmName("setButtonStyleOf")
fun setButtonStyle(view: TextView, backgroundColor: Int, textColor: Int, textSize: Float, strokeColor: Int) =
    view.setButtonStyle(backgroundColor, textColor, textSize, strokeColor)

fun TextView.applyButtonStyle(
    backgroundColor: Int,
    textColor: Int,
    textSize: Float = 16f,
    strokeColor: Int = outlineOf(backgroundColor, textColor)
) = setButtonStyle(backgroundColor, textColor, textSize, strokeColor)

@JvmName("applyButtonStyleOf")
fun applyButtonStyle(view: TextView, backgroundColor: Int, textColor: Int, textSize: Float, strokeColor: Int) =
    view.setButtonStyle(backgroundColor, textColor, textSize, strokeColor)

fun TextView.initButtonStyle(backgroundColor: Int, textColor: Int, textSize: Float, radius: Int) =
    setButtonStyle(backgroundColor, textColor, textSize, outlineOf(backgroundColor, textColor), radius)

fun TextView.themeButton(backgroundColor: Int, textColor: Int) = setButtonStyle(backgroundColor, textColor)

fun TextView.applyStyle(backgroundColor: Int, textColor: Int, textSize: Float, strokeColor: Int) =
    setButtonStyle(backgroundColor, textColor, textSize, strokeColor)

/** A rounded background: solidColor inside, a 1 dp strokeColor outline when one is given. */
fun View.setRoundBackground(solidColor: Int = Color.TRANSPARENT, strokeColor: Int = Color.TRANSPARENT, cornerRadius: Int = 0) {
    val drawable = GradientDrawable()
    drawable.setColor(solidColor)
    if (strokeColor != Color.TRANSPARENT) {
        drawable.setStroke(Math.max(1, resources.displayMetrics.density.toInt()), strokeColor)
    }
    drawable.cornerRadius = cornerRadius.toFloat()
    background = drawable
}

/** Text size in sp and colour. */
fun TextView.applyTextStyle(size: Float, color: Int) {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    setTextColor(color)
}

fun TextView.setStyle(size: Float, color: Int) = applyTextStyle(size, color)

fun TextView.textStyle(size: Float, color: Int) = applyTextStyle(size, color)
