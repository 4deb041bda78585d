// Stand-in for the Anko library (org.jetbrains.anko): the layout DSL builders, which create the real views.
@file:JvmName("Sdk27ViewsKt")
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.view.ViewManager
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.relativeLayout(init: _RelativeLayout.() -> Unit = {}): android.widget.RelativeLayout =
    ankoView({ ctx -> _RelativeLayout(ctx) }, theme = 0, init = init)

inline fun Context.relativeLayout(init: _RelativeLayout.() -> Unit = {}): android.widget.RelativeLayout =
    ankoView({ ctx -> _RelativeLayout(ctx) }, theme = 0, init = init)

inline fun Activity.relativeLayout(init: _RelativeLayout.() -> Unit = {}): android.widget.RelativeLayout =
    ankoView({ ctx -> _RelativeLayout(ctx) }, theme = 0, init = init)

inline fun ViewManager.linearLayout(init: _LinearLayout.() -> Unit = {}): android.widget.LinearLayout =
    ankoView({ ctx -> _LinearLayout(ctx) }, theme = 0, init = init)

inline fun Context.linearLayout(init: _LinearLayout.() -> Unit = {}): android.widget.LinearLayout =
    ankoView({ ctx -> _LinearLayout(ctx) }, theme = 0, init = init)

inline fun Activity.linearLayout(init: _LinearLayout.() -> Unit = {}): android.widget.LinearLayout =
    ankoView({ ctx -> _LinearLayout(ctx) }, theme = 0, init = init)

inline fun ViewManager.frameLayout(init: _FrameLayout.() -> Unit = {}): android.widget.FrameLayout =
    ankoView({ ctx -> _FrameLayout(ctx) }, theme = 0, init = init)

inline fun Context.frameLayout(init: _FrameLayout.() -> Unit = {}): android.widget.FrameLayout =
    ankoView({ ctx -> _FrameLayout(ctx) }, theme = 0, init = init)

inline fun Activity.frameLayout(init: _FrameLayout.() -> Unit = {}): android.widget.FrameLayout =
    ankoView({ ctx -> _FrameLayout(ctx) }, theme = 0, init = init)

inline fun ViewManager.scrollView(init: _ScrollView.() -> Unit = {}): android.widget.ScrollView =
    ankoView({ ctx -> _ScrollView(ctx) }, theme = 0, init = init)

inline fun Context.scrollView(init: _ScrollView.() -> Unit = {}): android.widget.ScrollView =
    ankoView({ ctx -> _ScrollView(ctx) }, theme = 0, init = init)

inline fun Activity.scrollView(init: _ScrollView.() -> Unit = {}): android.widget.ScrollView =
    ankoView({ ctx -> _ScrollView(ctx) }, theme = 0, init = init)

inline fun ViewManager.textView(init: TextView.() -> Unit = {}): TextView =
    ankoView({ ctx -> TextView(ctx) }, theme = 0, init = init)

inline fun ViewManager.imageView(init: ImageView.() -> Unit = {}): ImageView =
    ankoView({ ctx -> ImageView(ctx) }, theme = 0, init = init)

inline fun ViewManager.button(init: Button.() -> Unit = {}): Button =
    ankoView({ ctx -> Button(ctx) }, theme = 0, init = init)

inline fun ViewManager.space(init: Space.() -> Unit = {}): Space =
    ankoView({ ctx -> Space(ctx) }, theme = 0, init = init)

inline fun ViewManager.webView(init: WebView.() -> Unit = {}): WebView =
    ankoView({ ctx -> WebView(ctx) }, theme = 0, init = init)

inline fun ViewManager.textView(text: CharSequence?, init: TextView.() -> Unit = {}): TextView =
    ankoView({ ctx -> TextView(ctx) }, theme = 0) {
        setText(text)
        init()
    }

inline fun ViewManager.imageView(imageResource: Int, init: ImageView.() -> Unit = {}): ImageView =
    ankoView({ ctx -> ImageView(ctx) }, theme = 0) {
        setImageResource(imageResource)
        init()
    }
