/*
 * The contract a list uses to read its data, ask whether any is there and put new data in.
 */
package app.data.source

/**
 * Data that a list shows, read and replaced through this.
 */
interface DataSource<T> {

    fun getData(): T

    fun isEmpty(): Boolean

    /** Replaces the data when notify is set, else adds it to what is there. */
    fun replaceData(data: T, notify: Boolean)
}
