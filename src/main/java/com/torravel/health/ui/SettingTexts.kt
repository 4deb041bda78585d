package com.torravel.health.ui

import android.graphics.Typeface
import android.widget.TextView
import app.ui.anko.TextStyles

/**
 * The texts of a settings screen: the title of a row and the description under it.
 */

fun TextView.title_style() = TextStyles.setTextStyle(this, 16f, TextStyles.getDefaultTextColor(context))

fun TextView.title() = title_style()

fun TextView.desc_style() = TextStyles.setTextStyle(this, 14f, TextStyles.getGrayTxtColor(context))

fun TextView.description() = desc_style()

object UITool {

    /** The light (thin) sans-serif face. */
    @JvmStatic
    fun initSetThinTypeface(textView: TextView) {
        textView.typeface = Typeface.create("sans-serif-light", Typeface.NORMAL)
    }
}
