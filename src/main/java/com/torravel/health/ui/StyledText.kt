package com.torravel.health.ui

import android.widget.TextView
import app.ui.anko.TextStyles

/**
 * Texts made of a value and a unit in two sizes, and highlighted texts.
 */

/** actualText in actualTextSize sp, then fontText in fontTextSize sp, both in bodyColor. */
fun TextView.setStyledText(actualText: Any, fontText: String, actualTextSize: Int, fontTextSize: Int, bodyColor: Int) =
    TextStyles.setValueText(this, actualText, actualTextSize, bodyColor, fontText, fontTextSize)

/** value in valueSize sp, then unit in unitSize sp, both in color. */
fun TextView.setStyledText(value: String, valueSize: Int, color: Int, unit: String, unitSize: Int) =
    TextStyles.setValueText(this, value, valueSize, color, unit, unitSize)

/** A text that holds its own units: digits in valueSize sp, the rest in unitSize sp. */
fun TextView.setStyledText(text: String, valueSize: Int, color: Int, unitSize: Int) =
    TextStyles.setStyledText(this, text, valueSize, color, unitSize)

/** main in mainSize sp, sub in subSize sp right after it, then unit in unitSize sp; all in color. */
fun TextView.setStyledText(main: String, mainSize: Int, sub: String, subSize: Int, color: Int, unit: String, unitSize: Int) =
    TextStyles.setPartsText(this, Triple(main, mainSize, color), Triple(sub, subSize, color), Triple(unit, unitSize, color))

/** main and sub in their sizes with separator between them in separatorSize sp; all in color. */
fun TextView.setStyledText(main: String, mainSize: Int, sub: String, subSize: Int, separator: String, color: Int, separatorSize: Int) =
    TextStyles.TextViewHelper.setSeparatedText(this, main, mainSize, sub, subSize, separator, color, separatorSize)

/** text in textColor with every highlight in highlightColor. */
fun TextView.setStyledText(text: String, textColor: Int, highlightColor: Int, highlight: String) =
    TextStyles.setHighlightText(this, text, textColor, highlightColor, highlight)
