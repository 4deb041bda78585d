/*
 * Fills its bounds with one colour, less the insets, and reports the constructor's width and
 * height as its intrinsic size, which a LinearLayout takes as its divider's thickness.
 */
package app.ui.drawable2

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * A colour rectangle of the given intrinsic size (MATCH_PARENT, -1, leaves that side to the
 * bounds), used as the divider of a LinearLayout. The colour is inset by insetStart on the left
 * and by insetVertical at top and bottom.
 */
class RectColorDrawable(
    private val width: Int,
    private val height: Int,
    color: Int,
    private val insetStart: Int = 0,
    private val insetVertical: Int = 0
) : Drawable() {

    private val paint = Paint().apply { this.color = color }

    override fun draw(canvas: Canvas) {
        val b = bounds
        // Only the left edge takes insetStart; the right edge stays at the bounds. Bounds
        // (0,0,300,10) with insetStart 16 and insetVertical 2 fill (16,2,300,8).
        canvas.drawRect(
            (b.left + insetStart).toFloat(), (b.top + insetVertical).toFloat(),
            b.right.toFloat(), (b.bottom - insetVertical).toFloat(), paint
        )
    }

    /**
     * Returned as given, so -1 means no intrinsic width.
     */
    override fun getIntrinsicWidth(): Int = width

    override fun getIntrinsicHeight(): Int = height

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
