package com.torravel.ui.extension

import android.widget.TextView
import app.ui.anko.TextStyles

/** Text size in sp and colour. */
fun TextView.textStyle(size: Float, color: Int) = TextStyles.setTextStyle(this, size, color)
