/*
 * Passes items, converter factory and view-type function to AmazingAdapter, with rows typed Any.
 */
package app.adapter

open class ListAdapter2<T : Any>(
        datas: List<T> = emptyList(),
        holderConverterFactory: (Int) -> HolderConverter<out T>,
        viewTypeFactory: (T, Int) -> Int
) : AmazingAdapter<T, Any>(datas, holderConverterFactory, viewTypeFactory)
