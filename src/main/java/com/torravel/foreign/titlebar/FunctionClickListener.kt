/*
 * Adapts a Kotlin function to View.OnClickListener, so every click passes the clicked view to that
 * function.
 */
package com.torravel.foreign.titlebar

import android.view.View

/**
 * 代替Kotlin中冗余的匿名内部类，用法：iv.setOnClickListener(FunctionClickListener({}))
 */
class FunctionClickListener(private val function: (View) -> Unit) : View.OnClickListener {

    override fun onClick(v: View) {
        function(v)
    }
}
