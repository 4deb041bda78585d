// Stand-in for the Anko library (org.jetbrains.anko): verticalLayout, a vertical LinearLayout in the DSL, and ankoView.
@file:JvmName("CustomViewsKt")
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewManager
import android.widget.LinearLayout
import org.jetbrains.anko.custom.ankoView as customAnkoView

@PublishedApi
internal val verticalLayoutFactory: (Context) -> _LinearLayout = { ctx ->
    val view = _LinearLayout(ctx)
    view.orientation = LinearLayout.VERTICAL
    view
}

inline fun ViewManager.verticalLayout(init: _LinearLayout.() -> Unit = {}): LinearLayout =
    customAnkoView(verticalLayoutFactory, theme = 0, init = init)

inline fun Context.verticalLayout(init: _LinearLayout.() -> Unit = {}): LinearLayout =
    customAnkoView(verticalLayoutFactory, theme = 0, init = init)

inline fun Activity.verticalLayout(init: _LinearLayout.() -> Unit = {}): LinearLayout =
    customAnkoView(verticalLayoutFactory, theme = 0, init = init)

/** ankoView under the package the DSL builders live in; the same as [org.jetbrains.anko.custom.ankoView]. */
inline fun <T : View> ViewManager.ankoView(factory: (ctx: Context) -> T, theme: Int, init: T.() -> Unit): T =
    customAnkoView(factory, theme, init)
