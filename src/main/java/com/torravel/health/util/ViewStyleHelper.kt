package com.torravel.health.util

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.anko.TextStyles
import com.torravel.foreign.other.image.ImageUtils

/**
 * Styles of single views made in code: an icon drawn in a colour, a text's size and colour.
 */
object ViewStyleHelper {

    /** Shows the drawable resId in color on imageView. */
    @JvmStatic
    fun setTintedImage(imageView: ImageView, color: Int, resId: Int) {
        imageView.setImageBitmap(ImageUtils.replaceColorPix(imageView.context, resId, color))
        imageView.visibility = View.VISIBLE
    }

    /** Text size in sp and colour. */
    @JvmStatic
    fun applyTextStyle(textView: TextView, textSize: Float, textColor: Int) =
        TextStyles.applyTextStyle(textView, textSize, textColor)
}
