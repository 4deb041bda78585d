/*
 * Wraps one item view with its holder and an optional click callback, and lets subclasses react to
 * state changes and attach events.
 */
package app.adapter

import android.content.Context
import android.view.View

/**
 *
 * Description: creates the view of an adapter item and binds data to it
 */
abstract class HolderConverter<T : Any> : ViewCreator {

    lateinit var viewHolder: BaseSectionViewHolder

    /**
     * Cached on first read, so createViewForAdapter must already have set view, or the lateinit
     * access throws.
     */
    open val context: Context by lazy {
        view.context
    }

    open val expandable: Boolean = false

    var onClickListener: ((data: T, index: Int) -> Unit)? = null

    /**
     * Does nothing when no listener is set.
     */
    open fun onClick(data: T, index: Int) {
        onClickListener?.invoke(data, index)
    }

    open fun initState(state: Boolean) {
        this.onStateChange(state)
    }

    open fun onStateChange(state: Boolean) {
    }

    open fun onViewAttached() {}

    open fun onViewDetached() {}

    lateinit var view: View

    fun createViewForAdapter(context: Context): View {
        return createView(context).also {
            view = it
        }

    }

    abstract fun initData(data: T, index: Int = 0)

}
