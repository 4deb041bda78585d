// Stand-in for the Anko library (org.jetbrains.anko): verticalLayout, a vertical LinearLayout in the DSL.
@file:JvmName("CustomViewsKt")
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.view.ViewManager
import android.widget.LinearLayout
import org.jetbrains.anko.custom.ankoView

@PublishedApi
internal val verticalLayoutFactory: (Context) -> _LinearLayout = { ctx ->
    val view = _LinearLayout(ctx)
    view.orientation = LinearLayout.VERTICAL
    view
}

inline fun ViewManager.verticalLayout(init: _LinearLayout.() -> Unit = {}): LinearLayout =
    ankoView(verticalLayoutFactory, theme = 0, init = init)

inline fun Context.verticalLayout(init: _LinearLayout.() -> Unit = {}): LinearLayout =
    ankoView(verticalLayoutFactory, theme = 0, init = init)

inline fun Activity.verticalLayout(init: _LinearLayout.() -> Unit = {}): LinearLayout =
    ankoView(verticalLayoutFactory, theme = 0, init = init)
