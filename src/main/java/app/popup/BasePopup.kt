/*
 * A fluent builder for popups: T is the subclass, so each setter returns it and calls can be
 * chained. The PopupWindow is built on the first showAtAnchorView, in this order: initAttributes,
 * inflate, initViews, create the window. Later shows reuse that window, so layout and focus
 * settings changed after the first show have no effect. Dimming draws a black layer on the
 * anchor's root view when the popup is shown, and the dismiss listener removes it.
 */
package app.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.widget.PopupWindowCompat

/**
 * A PopupWindow built from a layout, shown beside an anchor view. Subclasses set their own
 * attributes in initAttributes and fill the inflated view in initViews.
 *
 * Vertical gravity of showAtAnchorView: 0 centre, 1 above, 2 below, 3 align tops, 4 align bottoms.
 * Horizontal gravity: 0 centre, 1 left of, 2 right of, 3 align lefts, 4 align rights.
 */
abstract class BasePopup<T : BasePopup<T>> {

    /**
     * Null until setContext is called; otherwise it is taken from the anchor's context on first
     * show.
     */
    private var context: Context? = null
    private var layoutRes = 0
    private var contentView: View? = null
    private var popupWindow: PopupWindow? = null
    private var focusAndOutsideEnable = true
    private var dimEnabled = false
    private var dimValue = 0.7f
    private var dimDrawable: ColorDrawable? = null
    private var dimParent: ViewGroup? = null

    protected abstract fun initAttributes()

    protected abstract fun initViews(view: View, popup: T)

    /**
     * The cast holds when the subclass passes itself as T, as in class X : BasePopup<X>.
     */
    @Suppress("UNCHECKED_CAST")
    private fun self(): T = this as T

    fun setContext(context: Context): T {
        this.context = context
        return self()
    }

    fun setContentView(layoutRes: Int): T {
        this.layoutRes = layoutRes
        // Clearing the cached view makes create inflate the new layout, but only if the window has
        // not been built yet.
        this.contentView = null
        return self()
    }

    /** How dark the screen behind the popup turns, 0 to 1; it takes effect with setDimEnabled. */
    fun setDimValue(dimValue: Float): T {
        this.dimValue = dimValue
        return self()
    }

    fun setDimEnabled(enabled: Boolean): T {
        this.dimEnabled = enabled
        return self()
    }

    /** Whether the popup takes focus and closes on a touch outside it. */
    fun setFocusAndOutsideEnable(enable: Boolean): T {
        this.focusAndOutsideEnable = enable
        return self()
    }

    private fun create(anchor: View): PopupWindow {
        popupWindow?.let { return it }
        val ctx = context ?: anchor.context
        context = ctx
        // initAttributes runs before inflation, so setters a subclass calls there, such as
        // setContentView or setDimEnabled, still take effect.
        initAttributes()
        val view = contentView ?: LayoutInflater.from(ctx).inflate(layoutRes, null, false)
        contentView = view
        initViews(view, self())
        val window = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.isFocusable = focusAndOutsideEnable
        window.isOutsideTouchable = focusAndOutsideEnable
        // A transparent background lets outside touches dismiss the popup on older platform
        // versions without drawing anything.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Any way of dismissing, including an outside touch, removes the dim layer.
        window.setOnDismissListener { clearDim() }
        popupWindow = window
        return window
    }

    fun showAtAnchorView(anchor: View, yGravity: Int, xGravity: Int, x: Int, y: Int) {
        val window = create(anchor)
        val view = window.contentView
        // The window is not laid out yet, so the content is measured unconstrained to learn its
        // natural size for the offsets.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val width = view.measuredWidth
        val height = view.measuredHeight
        // offsets from the anchor's bottom-left corner, as showAsDropDown takes them
        val offsetY = when (yGravity) {
            1 -> -(height + anchor.height)
            2 -> 0
            3 -> -anchor.height
            4 -> -height
            else -> -(anchor.height + height) / 2
        }
        // With an anchor width of 200 and a popup width of 80: left of gives -80, right of 200,
        // align lefts 0, align rights 120, and centre 60.
        val offsetX = when (xGravity) {
            1 -> -width
            2 -> anchor.width
            3 -> 0
            4 -> anchor.width - width
            else -> (anchor.width - width) / 2
        }
        applyDim(anchor)
        // x and y are added after gravity as extra shifts. NO_GRAVITY keeps the offsets measured
        // from the anchor's left edge.
        PopupWindowCompat.showAsDropDown(window, anchor, offsetX + x, offsetY + y, Gravity.NO_GRAVITY)
    }

    fun dismiss() {
        popupWindow?.dismiss()
    }

    private fun applyDim(anchor: View) {
        if (!dimEnabled) return
        // No dimming happens when the root view is not a ViewGroup.
        val parent = anchor.rootView as? ViewGroup ?: return
        val drawable = ColorDrawable(Color.BLACK)
        drawable.setBounds(0, 0, parent.width, parent.height)
        // dimValue 0.7 gives an alpha of 178 out of 255.
        drawable.alpha = (255 * dimValue).toInt()
        // The view overlay draws above all of the root's content, and the drawable's bounds cover
        // the root's size at show time.
        parent.overlay.add(drawable)
        dimDrawable = drawable
        dimParent = parent
    }

    private fun clearDim() {
        // Returns early when this show added no dim layer.
        val drawable = dimDrawable ?: return
        dimParent?.overlay?.remove(drawable)
        dimDrawable = null
        dimParent = null
    }
}
