/*
 * Adapts a Kotlin lambda into a View.OnClickListener, handing each clicked view straight to it.
 */
package com.torravel.foreign.measure.view.view

import android.view.View

class FunctionClickListener12(private val delegate: (View?) -> Unit): View.OnClickListener {
    override fun onClick(v: View?) {
        delegate.invoke(v)
    }
}
