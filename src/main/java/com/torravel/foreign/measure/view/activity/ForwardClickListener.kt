/*
 * Wraps a lambda as a click listener, passing the clicked view on unchanged.
 */
package com.torravel.foreign.measure.view.activity

import android.view.View

class ForwardClickListener(private val forwarder:(view:View)->Unit):View.OnClickListener{
    override fun onClick(view: View) {
        forwarder(view)
    }
}
