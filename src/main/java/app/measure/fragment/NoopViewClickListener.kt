/*
 * Module-internal view callback that ignores the view and does nothing.
 */
package app.measure.fragment

import android.view.View

internal object NoopViewClickListener : (View?) -> Unit {
    override fun invoke(v: View?) {
    }
}
