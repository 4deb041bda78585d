// Stand-in for the Anko library (org.jetbrains.anko): write-only view property setters.
@file:JvmName("Sdk27PropertiesKt")
package org.jetbrains.anko

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.jetbrains.anko.internals.AnkoInternals

var View.backgroundColor: Int
    get() = AnkoInternals.noGetter()
    set(v) = setBackgroundColor(v)

var View.backgroundResource: Int
    get() = AnkoInternals.noGetter()
    set(v) = setBackgroundResource(v)

var ImageView.imageResource: Int
    get() = AnkoInternals.noGetter()
    set(v) = setImageResource(v)

var ImageView.imageBitmap: Bitmap?
    get() = AnkoInternals.noGetter()
    set(v) = setImageBitmap(v)

var TextView.textColor: Int
    get() = AnkoInternals.noGetter()
    set(v) = setTextColor(v)

var TextView.textResource: Int
    get() = AnkoInternals.noGetter()
    set(v) = setText(v)

var TextView.singleLine: Boolean
    get() = AnkoInternals.noGetter()
    set(v) = setSingleLine(v)

var TextView.allCaps: Boolean
    get() = AnkoInternals.noGetter()
    set(v) = setAllCaps(v)
