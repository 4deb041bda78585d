/*
 * Connects the sectioned AmazingAdapter to IDataAdapter so callers can push lists of sections: a
 * refresh replaces all sections and notifies a full change, while a load more appends the new
 * sections after the current total count.
 */
package app.adapter

import app.mvc.IDataAdapter

/**
 * The adapter starts with no sections; by default defaultState is true for every section and each
 * section yields an empty row list.
 */
class RefreshAndLoadMoreAdapter<Section : Any, Row : Any>(
        sectionHolderConverterFactory: (Int) -> HolderConverter<Section>,
        sectionViewTypeFactory: (Section, Int) -> Int = { section, _ -> AmazingAdapter.sectionViewType },
        defaultState: (Section, Int) -> Boolean = { section, _ -> true },
        rows: (Section, Int) -> List<Row> = { section, _ -> emptyList() },
        rowHolderConverterFactory: (Int) -> RowHolderConverter<Section, Row> = { DefaultRowHolderConverter() },
        rowViewTypeFactory: (Section, Int, Row, Int) -> Int = { s, _, r, _ -> AmazingAdapter.rowViewType }
) : AmazingAdapter<Section, Row>(emptyList(), sectionHolderConverterFactory, sectionViewTypeFactory, defaultState, rows, rowHolderConverterFactory, rowViewTypeFactory), IDataAdapter<List<Section>> {

    override fun isEmpty() = sections.isEmpty()

    override fun notifyDataChanged(data: List<Section>, isRefresh: Boolean) {
        if (isRefresh) {
            sections.clear()
            sections.addAll(data)
            // Positions are rebuilt after the sections are replaced and before notifying, so the
            // notification sees the new data.
            rebuildPositions()
            notifyAllChanged()
        } else {
            // load more: append after the current content
            appendSections(data, -1, totalCount())
        }
    }

    override fun getData(): ArrayList<Section> = sections

}
