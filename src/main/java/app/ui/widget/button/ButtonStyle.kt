/*
 * Sets a button's background, text colour and size in one call; the size goes through
 * TextView.textSize, so it is in sp.
 */
package app.ui.widget.button

import android.widget.Button
import app.ui.drawable.DrawableUtils

/**
 * A pill button of the given colour with text of the given colour and size.
 */
fun Button.style(bgColor: Int, textColor: Int, textSize: Float) {
    background = DrawableUtils.solidPillDrawable(bgColor)
    setTextColor(textColor)
    this.textSize = textSize
}
