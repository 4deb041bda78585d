// Stand-in for the Anko library (org.jetbrains.anko): the internals the DSL builders use.
package org.jetbrains.anko.internals

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.view.ContextThemeWrapper
import org.jetbrains.anko.AnkoException

/**
 * getContext and addView accept only a ViewGroup parent and throw AnkoException for an
 * AnkoContext, which Anko accepts, taking its ctx and adding the view to it.
 */
object AnkoInternals {
    const val NO_GETTER: String = "Property does not have a getter"

    fun noGetter(): Nothing = throw AnkoException("Property does not have a getter")

    /** The context new children of [manager] are created with. */
    fun getContext(manager: ViewManager): Context = when (manager) {
        is ViewGroup -> manager.context
        else -> throw AnkoException("$manager is the wrong parent")
    }

    /** Adds [view] to [manager] with the parent's default layout params. */
    fun <T : View> addView(manager: ViewManager, view: T) = when (manager) {
        is ViewGroup -> manager.addView(view)
        else -> throw AnkoException("$manager is the wrong parent")
    }

    /** A view built on a context (even one that is an activity) gets no parent: the caller places it. */
    @Suppress("UNUSED_PARAMETER")
    fun <T : View> addView(ctx: Context, view: T) {
    }

    /** A view built on an activity becomes its content view. */
    fun <T : View> addView(activity: Activity, view: T) {
        activity.setContentView(view)
    }

    /** With a non-zero [theme], children are created on a context carrying that theme. */
    fun wrapContextIfNeeded(ctx: Context, theme: Int): Context {
        return if (theme != 0 && (ctx !is AnkoContextThemeWrapper || ctx.themeResource != theme)) {
            AnkoContextThemeWrapper(ctx, theme)
        } else {
            ctx
        }
    }

    private class AnkoContextThemeWrapper(base: Context, val themeResource: Int) : ContextThemeWrapper(base, themeResource)
}
