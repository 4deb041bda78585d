/*
 * Wraps a function as a click listener; every click calls it with the clicked view, which may be
 * null.
 */
package com.torravel.foreign.system.view.activity

import android.view.View

/**
 * 专门用于实现View.OnClickListener，将函数作为参数传递
 */
class FunctionClickListenerB(private val function: (View?) -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        function(v)
    }
}
