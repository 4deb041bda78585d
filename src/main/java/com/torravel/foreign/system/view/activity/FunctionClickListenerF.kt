/*
 * Lets a function act as a click listener; each onClick call passes its possibly null view to it.
 */
package com.torravel.foreign.system.view.activity

import android.view.View

/**
 * 专门用于实现View.OnClickListener，将函数作为参数传递
 */
class FunctionClickListenerF(private val function: (View?) -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        function(v)
    }
}
