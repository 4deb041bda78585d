// Stand-in for the Anko library (org.jetbrains.anko): RelativeLayout rules on the layout params.
@file:JvmName("RelativeLayoutLayoutParamsHelpersKt")
package org.jetbrains.anko

import android.view.View
import android.widget.RelativeLayout

/** The anchor's id; an anchor without one is a mistake in the layout. */
private fun anchorId(view: View): Int {
    val id = view.id
    if (id == View.NO_ID) throw AnkoException("Id is not set for $view")
    return id
}

fun RelativeLayout.LayoutParams.below(view: View) = addRule(RelativeLayout.BELOW, anchorId(view))

fun RelativeLayout.LayoutParams.below(id: Int) = addRule(RelativeLayout.BELOW, id)

fun RelativeLayout.LayoutParams.above(view: View) = addRule(RelativeLayout.ABOVE, anchorId(view))

fun RelativeLayout.LayoutParams.above(id: Int) = addRule(RelativeLayout.ABOVE, id)

fun RelativeLayout.LayoutParams.centerHorizontally() = addRule(RelativeLayout.CENTER_HORIZONTAL)

fun RelativeLayout.LayoutParams.centerVertically() = addRule(RelativeLayout.CENTER_VERTICAL)

fun RelativeLayout.LayoutParams.centerInParent() = addRule(RelativeLayout.CENTER_IN_PARENT)

fun RelativeLayout.LayoutParams.alignParentBottom() = addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)

fun RelativeLayout.LayoutParams.alignParentEnd() = addRule(RelativeLayout.ALIGN_PARENT_END)
