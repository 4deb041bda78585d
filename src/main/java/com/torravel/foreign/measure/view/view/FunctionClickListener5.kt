/*
 * Turns a lambda into a View.OnClickListener that passes the clicked view, possibly null, through.
 */
package com.torravel.foreign.measure.view.view

import android.view.View

class FunctionClickListener5(private val delegate: (View?) -> Unit): View.OnClickListener {
    override fun onClick(v: View?) {
        delegate.invoke(v)
    }
}
