/*
 * Adapts a Kotlin function on a View into an OnClickListener, forwarding each clicked view.
 */
package app.chart.listener

import android.view.View

class FunctionClickListener(private val listener: kotlin.Function1<android.view.View, kotlin.Unit>) : android.view.View.OnClickListener {
    override fun onClick(v: View) {
        listener.invoke(v)
    }
}
