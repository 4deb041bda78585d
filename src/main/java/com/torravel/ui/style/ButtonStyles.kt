package com.torravel.ui.style

import android.widget.TextView
import com.torravel.health.extension.setButtonStyle

/** A pill button in backgroundColor with textColor text. */
fun TextView.setStyle(backgroundColor: Int, textColor: Int) = setButtonStyle(backgroundColor, textColor)
