/*
 * Forwards each click to the lambda given at construction, passing the clicked view.
 */
package com.torravel.foreign.user.view.activity

import android.view.View

class ConsumerClickListener(private val callback: (View) -> Unit): View.OnClickListener{
    override fun onClick(view: View) {
         callback(view)
    }
}
