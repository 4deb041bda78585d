/*
 * Subclasses set contentView before calling showAtAnchor. showAtAnchor measures the content to
 * turn the align flag into offsets for showAsDropDown.
 */
package app.widget.popup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A small menu window beside an anchor: wraps its content, takes focus and closes on a touch
 * outside it.
 */
open class TipWindow : PopupWindow() {

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        // A non-null background lets touches outside close the window on older platform versions;
        // a transparent one keeps it invisible.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /** dp to pixels for the content's screen. */
    fun dip(value: Float): Int {
        // With no content, density 1 is used. For example, 10 dp at density 2.75 gives 27.5 + 0.5,
        // which is 28 px.
        val density = contentView?.resources?.displayMetrics?.density ?: 1f
        return (value * density + 0.5f).toInt()
    }

    fun dpToPx(value: Float): Int = dip(value)

    /**
     * Shows the window below the anchor (asDropDown) or above it. align < 0 lines up the ends of
     * window and anchor, 0 centres the window on the anchor, > 0 lines up their starts.
     */
    fun showAtAnchor(anchor: View, align: Int, asDropDown: Boolean) {
        val view = contentView ?: return
        // Measured unconstrained, so measuredWidth and measuredHeight are the content's natural
        // size even before the window is shown.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val x = when {
            // With an anchor 200 wide and content 120 wide: align < 0 gives x = 80, 0 gives 40,
            // and above 0 gives 0.
            align < 0 -> anchor.width - view.measuredWidth
            align == 0 -> (anchor.width - view.measuredWidth) / 2
            else -> 0
        }
        // The offsets start at the anchor's bottom. With an anchor 48 high and content 100 high, y
        // is -148, which puts the window's bottom on the anchor's top.
        val y = if (asDropDown) 0 else -(anchor.height + view.measuredHeight)
        showAsDropDown(anchor, x, y, Gravity.NO_GRAVITY)
    }

    fun showAt(anchor: View, align: Int, asDropDown: Boolean) = showAtAnchor(anchor, align, asDropDown)
}
