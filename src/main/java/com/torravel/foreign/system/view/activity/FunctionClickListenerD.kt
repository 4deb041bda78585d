/*
 * Click listener backed by a function, which receives the clicked view, possibly null, on each
 * click.
 */
package com.torravel.foreign.system.view.activity

import android.view.View

/**
 * 专门用于实现View.OnClickListener，将函数作为参数传递
 */
class FunctionClickListenerD(private val function: (View?) -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        function(v)
    }
}
