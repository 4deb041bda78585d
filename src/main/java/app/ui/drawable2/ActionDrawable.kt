/*
 * Wraps a drawing block as a Drawable with one shared paint that setAlpha and setColorFilter
 * change, so they affect only what the block draws with that paint.
 */
package app.ui.drawable2

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * A drawable whose drawing is given as a block: it gets an anti-aliased paint, the canvas and the
 * width and height of the bounds, with the canvas moved to the bounds' top left.
 */
class ActionDrawable(private val action: (paint: Paint, canvas: Canvas, width: Int, height: Int) -> Unit) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun draw(canvas: Canvas) {
        val b = bounds
        // Save and restore keep the translation to this call; bounds (10,20,110,70) give the block
        // 100 by 50, and its point (0,0) lands at (10,20).
        canvas.save()
        canvas.translate(b.left.toFloat(), b.top.toFloat())
        action(paint, canvas, b.width(), b.height())
        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
