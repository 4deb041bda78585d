/*
 * All three methods return the package-level generateViewId result and differ only in name.
 */
package app.broadcast

/**
 * Ids for views made in code, so that RelativeLayout rules can refer to them.
 */
object ViewIDGenerator {

    @JvmStatic
    fun generateViewId(): Int = app.broadcast.generateViewId()

    @JvmStatic
    fun generateId(): Int = app.broadcast.generateViewId()

    @JvmStatic
    fun generate(): Int = app.broadcast.generateViewId()
}
