// Stand-in for the Anko library (org.jetbrains.anko): layout sizes and margin setters.
@file:JvmName("CustomLayoutPropertiesKt")
package org.jetbrains.anko

import android.view.ViewGroup
import org.jetbrains.anko.internals.AnkoInternals

val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT

val wrapContent: Int = ViewGroup.LayoutParams.WRAP_CONTENT

/** Write-only: all four margins. */
var ViewGroup.MarginLayoutParams.margin: Int
    get() = AnkoInternals.noGetter()
    set(v) {
        leftMargin = v
        rightMargin = v
        topMargin = v
        bottomMargin = v
    }

/** Write-only: left and right margins. */
var ViewGroup.MarginLayoutParams.horizontalMargin: Int
    get() = AnkoInternals.noGetter()
    set(v) {
        leftMargin = v
        rightMargin = v
    }

/** Write-only: top and bottom margins. */
var ViewGroup.MarginLayoutParams.verticalMargin: Int
    get() = AnkoInternals.noGetter()
    set(v) {
        topMargin = v
        bottomMargin = v
    }
