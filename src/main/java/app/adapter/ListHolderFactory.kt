/*
 * Ignores the view type and builds a new converter on each call.
 */
package app.adapter

internal class ListHolderFactory(private val holderFactory: () -> HolderConverter<*>) :
    ( Int) -> HolderConverter<*> {
    override fun invoke(viewType: Int): HolderConverter<*> {
        return holderFactory()
    }
}
