/*
 * Hands row work to an optional HolderConverter: binding calls initData, onBindRow calls onClick,
 * and without a holder it shows an empty View and skips both.
 */
package app.adapter

import android.content.Context
import android.view.View

class SectionRowAdapter<Section : Any, Row : Any>(val holder: HolderConverter<Row>? = null) : ViewHolderBase<Section, Row>() {

    override fun bindRow(section: Section, sectionIndex: Int, row: Row, rowIndex: Int) {
        this.holder?.initData(row, rowIndex)
    }

    override fun onBindRow(section: Section, sectionIndex: Int, row: Row, rowIndex: Int) {
        this.holder?.onClick(row, rowIndex)
    }

    override fun createView(context: Context): View {
        return holder?.createViewForAdapter(context) ?: View(context)
    }
}
