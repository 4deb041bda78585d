/*
 * One shared zero-height divider; create and get both return the same instance.
 */
package app.adapter.decoration

/**
 * No divider under an item.
 */
object NoDecoration {

    private val none = ItemDecoration(0, 0, 0, 0)

    @JvmStatic
    fun create(): ItemDecoration = none

    @JvmStatic
    fun get(): ItemDecoration = none
}
