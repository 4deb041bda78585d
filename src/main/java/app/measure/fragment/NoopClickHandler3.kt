/*
 * Stateless no-op click listener; the view argument, null or not, is ignored.
 */
package app.measure.fragment

import android.view.View

internal object NoopClickHandler3 : (View?) -> Unit {
    override fun invoke(view: View?) {
    }
}
