// Stand-in for the Anko library (org.jetbrains.anko): padding, background drawable and colour resource setters.
@file:JvmName("CustomViewPropertiesKt")
package org.jetbrains.anko

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import org.jetbrains.anko.internals.AnkoInternals

@Suppress("DEPRECATION")
var View.backgroundDrawable: Drawable?
    get() = background
    set(value) = setBackgroundDrawable(value)

/** Write-only: the text colour from a colour resource. */
@Suppress("DEPRECATION")
var TextView.textColorResource: Int
    get() = AnkoInternals.noGetter()
    set(colorId) = setTextColor(context.resources.getColor(colorId))

/** Write-only: the same padding on all four sides. */
var View.padding: Int
    get() = AnkoInternals.noGetter()
    set(v) = setPadding(v, v, v, v)

/** Write-only: left and right padding. */
var View.horizontalPadding: Int
    get() = AnkoInternals.noGetter()
    set(v) = setPadding(v, paddingTop, v, paddingBottom)

/** Write-only: top and bottom padding. */
var View.verticalPadding: Int
    get() = AnkoInternals.noGetter()
    set(v) = setPadding(paddingLeft, v, paddingRight, v)

var View.topPadding: Int
    get() = paddingTop
    set(v) = setPadding(paddingLeft, v, paddingRight, paddingBottom)
