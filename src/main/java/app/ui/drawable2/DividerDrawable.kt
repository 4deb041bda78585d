/*
 * Paints a section background: the whole bounds white, then a line in TextStyles' divider colour
 * just inside the top edge and just inside the bottom edge, with both paints sharing alpha and
 * colour filter.
 */
package app.ui.drawable2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import app.ui.anko.TextStyles

/**
 * The background of a section: white, with a divider line along its top and its bottom.
 */
class DividerDrawable(context: Context) : Drawable() {

    private val fill = Paint().apply { color = Color.WHITE }
    private val line = Paint().apply { color = TextStyles.dividerColor(context) }
    /**
     * Half the density, truncated, and at least one pixel: density 4.0 gives 2, 3.0 gives 1, and
     * 1.0 gives 0, which becomes 1.
     */
    private val lineHeight = Math.max(1, (context.resources.displayMetrics.density / 2).toInt())

    override fun draw(canvas: Canvas) {
        val b = bounds
        // The fill goes first so the lines are drawn over it.
        canvas.drawRect(b, fill)
        canvas.drawRect(b.left.toFloat(), b.top.toFloat(), b.right.toFloat(), (b.top + lineHeight).toFloat(), line)
        canvas.drawRect(b.left.toFloat(), (b.bottom - lineHeight).toFloat(), b.right.toFloat(), b.bottom.toFloat(), line)
    }

    override fun setAlpha(alpha: Int) {
        fill.alpha = alpha
        line.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fill.colorFilter = colorFilter
        line.colorFilter = colorFilter
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.OPAQUE
}
