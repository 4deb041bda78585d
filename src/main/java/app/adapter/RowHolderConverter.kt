/*
 * Base for row holders: bindView stores the context and creates the view through ViewCreator, and
 * must run before view or context is read, since both are lateinit.
 */
package app.adapter

import android.content.Context
import android.view.View

abstract class RowHolderConverter<Section, Row> : ViewCreator {

    lateinit var view: View

    lateinit var context: Context
        private set

    fun bindView(context: Context): View {
        this.context = context
        this.view = createView(context)
        return view
    }

    abstract fun bindRow(section: Section, sectionIndex: Int, row: Row, rowIndex: Int)

    open fun onBindRow(section: Section, sectionIndex: Int, row: Row, rowIndex: Int) {
    }
}
