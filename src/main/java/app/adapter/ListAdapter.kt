/*
 * Adapter with one row type, building converters from holderConverterFactory for every view type.
 */
package app.adapter

class ListAdapter<T : Any>(
    datas: List<T> = emptyList(),
    holderConverterFactory: () -> HolderConverter<T>
) : AmazingAdapter<T, Nothing>(
    data = datas,
    holderFactory = ListHolderFactory(holderConverterFactory),
)
