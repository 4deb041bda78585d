// Stand-in for the Anko library (org.jetbrains.anko): the click listener helper.
@file:JvmName("Sdk27ListenersKt")
package org.jetbrains.anko.sdk27.listeners

import android.view.View

/** Sets [l] as this view's click listener. */
fun View.onClick(l: (v: View?) -> Unit) {
    setOnClickListener { v -> l(v) }
}
