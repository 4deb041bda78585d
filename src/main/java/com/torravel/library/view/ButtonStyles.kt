package com.torravel.library.view

import android.widget.TextView
import com.torravel.health.extension.setButtonStyle

/** A pill button in backgroundColor with textColor text of textSize sp. */
fun TextView.applyStyle(backgroundColor: Int, textColor: Int, textSize: Float) =
    setButtonStyle(backgroundColor, textColor, textSize)

/** The same with an outline in strokeColor. */
fun TextView.applyStyle(backgroundColor: Int, textColor: Int, textSize: Float, strokeColor: Int) =
    setButtonStyle(backgroundColor, textColor, textSize, strokeColor)
