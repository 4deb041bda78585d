/*
 * Extension helpers that style a TextView as a button or as dialog body text, through the shared
 * style functions.
 */
package common.lib.ext.view

import android.graphics.Color
import android.widget.TextView
import app.ui.anko.TextStyles
import com.torravel.health.extension.setButtonStyle

/**
 * A pill button: backgroundColor fill, textColor text of textSize sp, an outline in strokeColor
 * (the fill colour, or the text colour on white, when none is given) and, when given, padding on
 * every side.
 */
fun TextView.applyStyle(
    backgroundColor: Int,
    textColor: Int = Color.WHITE,
    textSize: Float = 16f,
    strokeColor: Int? = null,
    padding: Int? = null
) {
    // With no stroke given, the four-argument overload chooses the outline; with one given, that
    // colour is used instead.
    if (strokeColor == null) setButtonStyle(backgroundColor, textColor, textSize)
    else setButtonStyle(backgroundColor, textColor, textSize, strokeColor)
    // A null padding leaves the view's current padding as it is.
    if (padding != null) setPadding(padding, padding, padding, padding)
}

/** Body text of a dialog. */
fun TextView.styleTextView() = TextStyles.setTextStyle(this, 14f, TextStyles.getDefaultTextColor(context))
