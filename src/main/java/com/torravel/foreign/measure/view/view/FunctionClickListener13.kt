/*
 * Wraps a lambda as a View.OnClickListener, forwarding every clicked view to it unchanged.
 */
package com.torravel.foreign.measure.view.view

import android.view.View

class FunctionClickListener13(private val delegate: (View?) -> Unit): View.OnClickListener {
    override fun onClick(v: View?) {
        delegate.invoke(v)
    }
}
