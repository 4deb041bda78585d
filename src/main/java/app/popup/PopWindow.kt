/*
 * A concrete BasePopup that leaves attribute setup empty and hands view setup to an optional
 * OnViewListener. It can be created with or without a Context, and setOnViewListener returns the
 * popup for chaining. The listener must be set before BasePopup calls initViews.
 */
package app.popup

import android.content.Context
import android.view.View

/**
 *
 * description 继承BasePopup，可自定义各属性
 */

class PopWindow : BasePopup<PopWindow> {

    companion object {
        fun newPopWindow(): PopWindow {
            return PopWindow()
        }

        fun newPopWindow(context:Context): PopWindow {
            return PopWindow(context)
        }
    }


    private var listener: OnViewListener? = null

    constructor(context:Context):super(){
        setContext(context)
    }

    constructor():super()

    override fun initAttributes() {
    }

    /**
     * With no listener set, the view gets no setup here.
     */
    override fun initViews(view: View, popup: PopWindow) {
        if (listener != null) {
            listener?.onView(view, popup)
        }
    }

    fun setOnViewListener(listener: OnViewListener): PopWindow {
        this.listener = listener
        return this
    }

    interface OnViewListener {
        fun onView(view: View, popWindow: PopWindow)
    }
}
