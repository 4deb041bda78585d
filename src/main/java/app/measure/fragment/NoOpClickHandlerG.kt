/*
 * Click callback that ignores the view and does nothing when invoked.
 */
package app.measure.fragment

import android.view.View

internal object NoOpClickHandlerG : (View?) -> Unit {

    override fun invoke(view: View?) = onClick(view)

    fun onClick(view: View?) {
    }
}
