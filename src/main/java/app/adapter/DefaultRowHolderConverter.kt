/*
 * The fallback row converter the adapter uses when no row factory is given: each row is a blank
 * View, and binding changes nothing.
 */
package app.adapter

import android.content.Context
import android.view.View

/**
 * Rows that show nothing: an empty view, bound to nothing.
 */
class DefaultRowHolderConverter<Section, Row> : RowHolderConverter<Section, Row>() {

    override fun createView(context: Context): View = View(context)

    override fun bindRow(section: Section, sectionIndex: Int, row: Row, rowIndex: Int) {
    }
}
