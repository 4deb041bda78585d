/*
 * Wraps a lambda as a View.OnClickListener, passing each clicked view to it.
 */
package com.torravel.foreign.measure.view.activity

import android.view.View

class ActionClickListener (private val action:(view: View)-> Unit): View.OnClickListener{
    override fun onClick(view: View) {
        action(view)
    }

}
