/*
 * Offers TextStyles' setters as extension functions on TextView and Context, so a screen can style
 * a view in place; each one only forwards to a TextStyles function. applyStyle is an ordinary
 * top-level function that takes the view.
 */
package app.ui.anko

import android.content.Context
import android.widget.TextView

/**
 * The TextStyles styles as extensions of the views and contexts they apply to.
 */

fun TextView.applyTitleStyle() = TextStyles.applyTitleStyle(this)

/** A value in a report: 18 sp bold, the default value colour. */
fun TextView.applyValueStyle() = TextStyles.applyBold(this, 18f, TextStyles.defaultValueColor(context))

/** A caption under a value: 12 sp grey. */
fun TextView.applyCaptionStyle() = TextStyles.setTextStyle(this, 12f, TextStyles.getGrayTxtColor(context))

fun TextView.setStyle(size: Float, color: Int) = TextStyles.setTextStyle(this, size, color)

/**
 * This setStyle overload and setValueText both forward to TextStyles.setValueText, so they behave
 * identically.
 */
fun TextView.setStyle(value: Any?, valueSize: Int, valueColor: Int, unit: String?, unitSize: Int) =
    TextStyles.setValueText(this, value, valueSize, valueColor, unit, unitSize)

fun TextView.setValueText(value: Any?, valueSize: Int, valueColor: Int, unit: String?, unitSize: Int) =
    TextStyles.setValueText(this, value, valueSize, valueColor, unit, unitSize)

/**
 * Called with no arguments it gives 16 sp in the default text colour.
 */
fun TextView.textStyle(size: Float = 16f, textColor: Int = TextStyles.defaultTextColor(context)) =
    TextStyles.setTextStyle(this, size, textColor)

/**
 * textStyle2 applies the report item style, textStyleName the subtitle style and textStyleValue
 * the body shape style.
 */
fun TextView.textStyle2() = TextStyles.applyReportItemStyle(this)

fun TextView.textStyleName() = TextStyles.applySubtitleStyle(this)

fun TextView.textStyleValue() = TextStyles.applyBodyShapeStyle(this)

/** Body text. */
fun applyStyle(textView: TextView) = TextStyles.applyDefaultStyle(textView)

fun Context.defaultTextColor(): Int = TextStyles.defaultTextColor(this)

/** The theme colour. */
fun Context.primaryColor(): Int = TextStyles.getThemeColor(this)
