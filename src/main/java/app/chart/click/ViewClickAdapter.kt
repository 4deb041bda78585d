/*
 * Wraps a Kotlin lambda as a click listener, passing each clicked view to it.
 */
package app.chart.click

import android.view.View

class ViewClickAdapter(private val block: (View) -> Unit) : View.OnClickListener {

    override fun onClick(v: View) {
        block(v)
    }
}
