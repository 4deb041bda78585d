/*
 * Ignores the view it's given, serving as a do-nothing callback.
 */
package app.measure.fragment

import android.view.View

object NoOpViewAction : (View?) -> Unit {
    override fun invoke(target: View?) {}
}
