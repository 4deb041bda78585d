/*
 * Adapts a Unit lambda to View.OnClickListener; returning its result equals calling it.
 */
package com.torravel.foreign.measure.view.activity

import android.view.View

class FunctionClickListener(private val function:(view:View)->Unit): View.OnClickListener {
    override fun onClick(view: View) {
        return  function(view)
    }
}
