/*
 * Wraps a lambda as a View.OnClickListener, giving it every clicked view.
 */
package com.torravel.foreign.measure.view.activity

import android.view.View

class HandlerClickListener(private val handler:(view:View)->Unit):View.OnClickListener{
    override fun onClick(view: View) {
        handler(view)
    }

}
