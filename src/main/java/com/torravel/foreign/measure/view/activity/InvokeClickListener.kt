/*
 * Turns a lambda into a click listener that receives the clicked view.
 */
package com.torravel.foreign.measure.view.activity

import android.view.View

class InvokeClickListener(private val invoker:(view:View)->Unit):View.OnClickListener{
    override fun onClick(view: View) {
        invoker(view)
    }
}
