/*
 * Forwards each click on a view to the lambda given at construction.
 */
package com.torravel.foreign.wrist.ui.activity

import android.view.View

class ClickHandler(private val handler: (View) -> Unit) :
    View.OnClickListener {
    override fun onClick(v: View) {
        handler.invoke(v)
    }
}
