/*
 * Takes up space without painting: a LinearLayout reads its intrinsic width and height as the gap,
 * and alpha and colour filter are ignored because nothing is drawn.
 */
package app.ui.drawable2

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * An empty drawable of a fixed size: a gap between the children of a LinearLayout.
 */
class SizedDrawable(private val width: Int, private val height: Int) : Drawable() {

    override fun draw(canvas: Canvas) {
    }

    override fun getIntrinsicWidth(): Int = width

    override fun getIntrinsicHeight(): Int = height

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    /**
     * TRANSPARENT, since draw leaves every pixel untouched.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.TRANSPARENT
}
