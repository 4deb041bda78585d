/*
 * Styles single TextViews: setSizeAndColor, setTextSizeAndColor and the one-argument applyStyle
 * pass straight to TextStyles. The six-argument applyStyle builds a state colour list itself and
 * sets an sp size and the gravity. getTintedBitmap hands the resource and the colour to
 * ImageUtils.replaceColorPix.
 */
package app.ui.anko

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torravel.foreign.other.image.ImageUtils

/**
 * Text size and colour of single text views, and tinted icons for them.
 */
object TextViewHelper {

    /**
     * Same call as setTextSizeAndColor; both forward the three arguments unchanged.
     */
    @JvmStatic
    fun setSizeAndColor(textView: TextView, textSize: Float, textColor: Int) =
        TextStyles.setTextStyle(textView, textSize, textColor)

    @JvmStatic
    fun setTextSizeAndColor(textView: TextView, textSize: Float, textColor: Int) =
        TextStyles.setTextStyle(textView, textSize, textColor)

    /** Body text. */
    @JvmStatic
    fun applyStyle(textView: TextView) = TextStyles.applyDefaultStyle(textView)

    /**
     * A button text: textColor normally, the colour of pressedColorRes while pressed and of
     * disabledColorRes while disabled, textSize sp, placed by gravity.
     */
    @JvmStatic
    fun applyStyle(textView: TextView, textColor: Int, pressedColorRes: Int, textSize: Float, disabledColorRes: Int, gravity: Int) {
        val context = textView.context
        // A ColorStateList takes the first entry whose states all match, so pressed wins over
        // disabled, and the empty set, which matches any state, must stay last as the fallback to
        // textColor.
        textView.setTextColor(
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_pressed),
                    intArrayOf(-android.R.attr.state_enabled),
                    intArrayOf()
                ),
                intArrayOf(
                    ContextCompat.getColor(context, pressedColorRes),
                    ContextCompat.getColor(context, disabledColorRes),
                    textColor
                )
            )
        )
        // The size is read in sp, so it follows the user's font scale: 16 at density 2 and scale
        // 1.0 gives 32 px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        textView.gravity = gravity
    }

    /** The drawable resId in color. */
    @JvmStatic
    fun getTintedBitmap(context: Context, color: Int, resId: Int): Bitmap =
        ImageUtils.replaceColorPix(context, resId, color)
}
