/*
 * Click callback that ignores the clicked view and asks the presenter, reached through the style
 * listener's controller, to dismiss the message.
 */
package app.measure.fragment

import android.view.View
import android.view.ViewGroup

internal class ItemClickHandler(
    private val layout: ViewGroup,
    private val styleChangeListener: StyleChangeListener
) : (View?) -> Unit {

    override fun invoke(view: View?) = onItemClick(view)

    fun onItemClick(view: View?) {
        styleChangeListener.controller.presenter.dismissMessage()
    }
}
