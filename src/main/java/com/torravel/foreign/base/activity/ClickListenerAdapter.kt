/*
 * Wraps a Kotlin lambda as a View.OnClickListener, passing each clicked view straight to it.
 */
package com.torravel.foreign.base.activity

import android.view.View

class ClickListenerAdapter(private val listener: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        listener(v)
    }
}
