/*
 * Turns a lambda into a View.OnClickListener that receives each clicked view.
 */
package com.torravel.foreign.measure.view.activity

import android.view.View

class DelegateClickListener(private val delegate:(view:View)->Unit):View.OnClickListener{
    override fun onClick(view: View) {
        delegate(view)
    }
}
