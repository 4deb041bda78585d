// Stand-in for the Anko library (org.jetbrains.anko): the RecyclerView builder of the layout DSL.
@file:JvmName("RecyclerviewV7ViewsKt")
package org.jetbrains.anko.recyclerview.v7

import android.app.Activity
import android.content.Context
import android.view.ViewManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.custom.ankoView

/**
 * Anko's builder makes its _RecyclerView subclass; this stub makes a plain RecyclerView.
 */
inline fun ViewManager.recyclerView(init: RecyclerView.() -> Unit = {}): RecyclerView =
    ankoView({ ctx -> RecyclerView(ctx) }, theme = 0, init = init)

inline fun Context.recyclerView(init: RecyclerView.() -> Unit = {}): RecyclerView =
    ankoView({ ctx -> RecyclerView(ctx) }, theme = 0, init = init)

inline fun Activity.recyclerView(init: RecyclerView.() -> Unit = {}): RecyclerView =
    ankoView({ ctx -> RecyclerView(ctx) }, theme = 0, init = init)
