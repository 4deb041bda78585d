/*
 * A list adapter implements this so a refresh / load-more controller can hand it pages of type T
 * and check whether it holds anything.
 */
package app.mvc

/**
 * An adapter that a refresh / load-more list fills with data.
 */
interface IDataAdapter<T> {

    /** isRefresh replaces the data, otherwise data is added after what is there. */
    fun notifyDataChanged(data: T, isRefresh: Boolean)

    fun getData(): T

    fun isEmpty(): Boolean
}
