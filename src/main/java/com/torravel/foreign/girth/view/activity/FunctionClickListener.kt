/*
 * Adapts a Kotlin lambda to View.OnClickListener by passing each clicked view to it.
 */
package com.torravel.foreign.girth.view.activity

import android.view.View

class FunctionClickListener(private val handler: (View) -> Unit) : View.OnClickListener {

    override fun onClick(view: View) {
        handler.invoke(view)
    }
}
