/*
 * Adapts a Kotlin function to View.OnClickListener by calling it per click.
 */
package app.chart.listener

import android.view.View

class LambdaClickListener (val function: (View) -> Unit) : View.OnClickListener {

    override fun onClick(v: View) {
        function(v)
    }

}
