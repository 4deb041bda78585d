/*
 * Stateless listener object; invoking it with any view, even null, has no effect.
 */
package app.measure.fragment

import android.view.View

internal object EmptyClickHandler3 : (View?) -> Unit {
    override fun invoke(view: View?) {
    }
}
