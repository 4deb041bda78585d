/*
 * Wraps a lambda as a View.OnClickListener, passing clicks straight through.
 */
package com.torravel.foreign.measure.view.activity

import android.view.View

class ProxyClickListener(private val proxy:(view:View)->Unit):View.OnClickListener{
    override fun onClick(view: View) {
        proxy(view)
    }

}
