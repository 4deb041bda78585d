/*
 * Adapts a lambda to View.OnClickListener, handing every clicked view to it.
 */
package com.torravel.foreign.measure.view.activity

import android.view.View

class CallbackClickListener(private val callback:(view:View)->Unit): View.OnClickListener {
    override fun onClick(view: View) {
        callback(view)
    }
}
