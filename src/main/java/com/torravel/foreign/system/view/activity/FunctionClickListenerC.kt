/*
 * Turns a function into a View.OnClickListener that forwards each click's view, possibly null,
 * unchanged.
 */
package com.torravel.foreign.system.view.activity

import android.view.View

/**
 * 专门用于实现View.OnClickListener，将函数作为参数传递
 */
class FunctionClickListenerC(private val function: (View?) -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        function(v)
    }
}
