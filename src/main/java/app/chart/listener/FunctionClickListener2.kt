/*
 * Forwards each view click to the function supplied at construction.
 */
package app.chart.listener

import android.view.View

class FunctionClickListener2 (val function: (View) -> Unit) : View.OnClickListener {

    override fun onClick(v: View) {
        function(v)
    }

}
