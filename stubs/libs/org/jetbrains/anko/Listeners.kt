// Stand-in for the Anko library (org.jetbrains.anko): the click listener helper.
@file:JvmName("ListenersKt")
package org.jetbrains.anko

import android.view.View

/** Sets [l] as this view's click listener. */
fun View.onClick(l: (v: View?) -> Unit) {
    setOnClickListener { v -> l(v) }
}
