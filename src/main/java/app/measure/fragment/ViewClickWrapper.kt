/*
 * Wraps a function that takes a nullable view as a View.OnClickListener, passing each clicked view
 * straight to it.
 */
package app.measure.fragment

import android.view.View

/**
 * Lets the click handlers of the measure head serve as view click listeners.
 */
class ViewClickWrapper(private val handler: (View?) -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) = handler(v)
}
