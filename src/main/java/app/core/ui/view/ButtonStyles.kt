package app.core.ui.view

import android.widget.TextView
import com.torravel.health.extension.setButtonStyle

/** A pill button in backgroundColor with textColor text of textSize sp. */
fun TextView.setTextStyle(backgroundColor: Int, textColor: Int, textSize: Float = 16f) =
    setButtonStyle(backgroundColor, textColor, textSize)

/** The same with an outline in strokeColor. */
fun TextView.setTextStyle(backgroundColor: Int, textColor: Int, textSize: Float, strokeColor: Int) =
    setButtonStyle(backgroundColor, textColor, textSize, strokeColor)
