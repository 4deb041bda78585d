/*
 * Shared click listener that ignores every click; the companion holds the one instance built here.
 */
package com.torravel.foreign.system.view.activity

import android.view.View

class NoOpClickListener private constructor() : View.OnClickListener {
    override fun onClick(v: View?) {}

    companion object {
        val instance = NoOpClickListener()
    }

}
