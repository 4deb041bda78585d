// Stand-in for the Anko library (org.jetbrains.anko): applyRecursively over a view tree.
@file:JvmName("HelpersKt")
package org.jetbrains.anko

import android.view.View
import android.view.ViewGroup

/** Runs [f] on this view and then on every view below it, depth first. */
fun <T : View> T.applyRecursively(f: (View) -> Unit): T {
    applyToTree(this, f)
    return this
}

private fun applyToTree(v: View, f: (View) -> Unit) {
    f(v)
    if (v is ViewGroup) {
        for (i in 0 until v.childCount) {
            applyToTree(v.getChildAt(i), f)
        }
    }
}
