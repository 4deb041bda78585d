package com.torravel.uikit.text

import android.widget.TextView
import app.ui.anko.TextStyles

/** A text that holds its own units, such as "10st 2lb": numbers in valueSize sp, the units in unitSize sp. */
fun TextView.setSingleSizeText(text: String, valueSize: Int, color: Int, unitSize: Int) =
    TextStyles.setStyledText(this, text, valueSize, color, unitSize)
