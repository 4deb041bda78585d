// Stand-in for the Anko library (org.jetbrains.anko): the layout DSL builders, which create the real views.
@file:JvmName("Sdk27ViewsKt")
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.view.ViewManager
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView
import org.jetbrains.anko.custom.ankoView

/** The factories of the plain views the builders below create. */
@PublishedApi
internal object `$$Anko$Factories$Sdk27View` {
    val TEXT_VIEW: (Context) -> TextView = { ctx -> TextView(ctx) }
    val IMAGE_VIEW: (Context) -> ImageView = { ctx -> ImageView(ctx) }
    val BUTTON: (Context) -> Button = { ctx -> Button(ctx) }
    val SPACE: (Context) -> Space = { ctx -> Space(ctx) }
    val WEB_VIEW: (Context) -> WebView = { ctx -> WebView(ctx) }
}

/** The factories of the layouts the builders below create; their children take lparams. */
@PublishedApi
internal object `$$Anko$Factories$Sdk27ViewGroup` {
    val RELATIVE_LAYOUT: (Context) -> _RelativeLayout = { ctx -> _RelativeLayout(ctx) }
    val LINEAR_LAYOUT: (Context) -> _LinearLayout = { ctx -> _LinearLayout(ctx) }
    val FRAME_LAYOUT: (Context) -> _FrameLayout = { ctx -> _FrameLayout(ctx) }
    val SCROLL_VIEW: (Context) -> _ScrollView = { ctx -> _ScrollView(ctx) }
}

inline fun ViewManager.relativeLayout(init: _RelativeLayout.() -> Unit = {}): RelativeLayout =
    ankoView(`$$Anko$Factories$Sdk27ViewGroup`.RELATIVE_LAYOUT, theme = 0, init = init)

inline fun Context.relativeLayout(init: _RelativeLayout.() -> Unit = {}): RelativeLayout =
    ankoView(`$$Anko$Factories$Sdk27ViewGroup`.RELATIVE_LAYOUT, theme = 0, init = init)

inline fun Activity.relativeLayout(init: _RelativeLayout.() -> Unit = {}): RelativeLayout =
    ankoView(`$$Anko$Factories$Sdk27ViewGroup`.RELATIVE_LAYOUT, theme = 0, init = init)

inline fun ViewManager.linearLayout(init: _LinearLayout.() -> Unit = {}): LinearLayout =
    ankoView(`$$Anko$Factories$Sdk27ViewGroup`.LINEAR_LAYOUT, theme = 0, init = init)

inline fun Context.linearLayout(init: _LinearLayout.() -> Unit = {}): LinearLayout =
    ankoView(`$$Anko$Factories$Sdk27ViewGroup`.LINEAR_LAYOUT, theme = 0, init = init)

inline fun Activity.linearLayout(init: _LinearLayout.() -> Unit = {}): LinearLayout =
    ankoView(`$$Anko$Factories$Sdk27ViewGroup`.LINEAR_LAYOUT, theme = 0, init = init)

inline fun ViewManager.frameLayout(init: _FrameLayout.() -> Unit = {}): FrameLayout =
    ankoView(`$$Anko$Factories$Sdk27ViewGroup`.FRAME_LAYOUT, theme = 0, init = init)

inline fun Context.frameLayout(init: _FrameLayout.() -> Unit = {}): FrameLayout =
    ankoView(`$$Anko$Factories$Sdk27ViewGroup`.FRAME_LAYOUT, theme = 0, init = init)

inline fun Activity.frameLayout(init: _FrameLayout.() -> Unit = {}): FrameLayout =
    ankoView(`$$Anko$Factories$Sdk27ViewGroup`.FRAME_LAYOUT, theme = 0, init = init)

inline fun ViewManager.scrollView(init: _ScrollView.() -> Unit = {}): ScrollView =
    ankoView(`$$Anko$Factories$Sdk27ViewGroup`.SCROLL_VIEW, theme = 0, init = init)

inline fun Context.scrollView(init: _ScrollView.() -> Unit = {}): ScrollView =
    ankoView(`$$Anko$Factories$Sdk27ViewGroup`.SCROLL_VIEW, theme = 0, init = init)

inline fun Activity.scrollView(init: _ScrollView.() -> Unit = {}): ScrollView =
    ankoView(`$$Anko$Factories$Sdk27ViewGroup`.SCROLL_VIEW, theme = 0, init = init)

inline fun ViewManager.textView(init: TextView.() -> Unit = {}): TextView =
    ankoView(`$$Anko$Factories$Sdk27View`.TEXT_VIEW, theme = 0, init = init)

inline fun ViewManager.imageView(init: ImageView.() -> Unit = {}): ImageView =
    ankoView(`$$Anko$Factories$Sdk27View`.IMAGE_VIEW, theme = 0, init = init)

inline fun ViewManager.button(init: Button.() -> Unit = {}): Button =
    ankoView(`$$Anko$Factories$Sdk27View`.BUTTON, theme = 0, init = init)

inline fun ViewManager.space(init: Space.() -> Unit = {}): Space =
    ankoView(`$$Anko$Factories$Sdk27View`.SPACE, theme = 0, init = init)

inline fun ViewManager.webView(init: WebView.() -> Unit = {}): WebView =
    ankoView(`$$Anko$Factories$Sdk27View`.WEB_VIEW, theme = 0, init = init)

inline fun ViewManager.textView(text: CharSequence?, init: TextView.() -> Unit = {}): TextView =
    ankoView(`$$Anko$Factories$Sdk27View`.TEXT_VIEW, theme = 0) {
        // The text is set before init runs, so init can replace it; Anko runs init first and sets
        // the text afterwards, so there the argument wins.
        setText(text)
        init()
    }

inline fun ViewManager.imageView(imageResource: Int, init: ImageView.() -> Unit = {}): ImageView =
    ankoView(`$$Anko$Factories$Sdk27View`.IMAGE_VIEW, theme = 0) {
        // Likewise the resource goes in before init here, while Anko sets it after init.
        setImageResource(imageResource)
        init()
    }
