/*
 * Puts the header data at index 0 and the rows after it in one list, so HeaderItemTypeFunction
 * gives only the header its own type.
 */
package app.adapter

class HeaderViewAdapter<H : Any, T : Any>(
    headData: H,
    datas: List<T> = emptyList(),
    headerHolderConverterFactory: () -> HolderConverter<H>,
    holderConverterFactory: () -> HolderConverter<T>
) : AmazingAdapter<Any, Any>(data = ArrayList<Any>(1).apply {
    add(headData)
    addAll(datas)
}, holderFactory = HeaderHolderFactory(headerHolderConverterFactory, holderConverterFactory),itemTypeFunction =HeaderItemTypeFunction )
