/*
 * Public view callback whose invoke ignores its argument and does nothing.
 */
package app.measure.fragment

import android.view.View

object NoopViewAction : (View?) -> Unit {
    override fun invoke(v: View?) {
    }
}
