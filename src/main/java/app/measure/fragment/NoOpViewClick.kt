/*
 * Takes a possibly null view and ignores it: an empty click callback.
 */
package app.measure.fragment

import android.view.View

object NoOpViewClick : (View?) -> Unit {
    override fun invoke(target: View?) {}
}
