/*
 * Picks the converter factory for a view type: the header factory for AmazingAdapter.NoDecoration,
 * the row factory for any other type.
 */
package app.adapter

internal class HeaderHolderFactory(
    private val headerFactory: () -> HolderConverter<*>,
    private val holderFactory: () -> HolderConverter<*>
) :
    ( Int) -> HolderConverter<*> {
    override fun invoke(viewType: Int): HolderConverter<*> {
        // The when yields a factory function and the trailing call runs it, so each invocation
        // builds a new converter.
        return when (viewType) {
            AmazingAdapter.NoDecoration -> {
                headerFactory
            }
            else -> {
                holderFactory
            }
        }()
    }
}
