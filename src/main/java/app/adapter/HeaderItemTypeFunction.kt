/*
 * Gives position 0 the NoDecoration type and every later position NoDecoration plus one, whatever
 * the item is.
 */
package app.adapter

internal object HeaderItemTypeFunction : ( Any, Int) -> Int {
    override fun invoke(h: Any, position: Int): Int {
        return when (position) {
            0 -> {
                AmazingAdapter.NoDecoration
            }
            else -> {
                AmazingAdapter.NoDecoration + 1
            }
        }
    }
}
