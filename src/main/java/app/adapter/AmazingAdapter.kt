/*
 * Flattens a list of sections, each followed by its rows while expanded, into adapter positions
 * held in two parallel arrays: positions holds the section index, and rowIndexes holds the row
 * index or -1. Both arrays are rebuilt whenever the sections or their states change.
 * getItemViewType, onCreateViewHolder and onBindViewHolder all read those arrays, and row view
 * types are raised above ROW_TYPE_BASE so one number tells a section holder from a row holder.
 * Clicking a section flips its entry in states and lays the positions out again. An ItemDecoration
 * from createItemDecoration asks decorationOf which divider goes under each position.
 */
package app.adapter

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter of sections, each optionally followed by its rows while it is expanded.
 * Views are made and filled by HolderConverters (sections) and RowHolderConverters (rows), chosen
 * by view type: the section types come from the section view type function, the row types from
 * the row view type function. A click on a section goes to its converter, and toggles the section
 * when the converter is expandable.
 */
open class AmazingAdapter<Section, Row>(
    data: List<Section> = emptyList(),
    private val holderFactory: (Int) -> HolderConverter<*>,
    private val itemTypeFunction: (Section, Int) -> Int = { _, _ -> sectionViewType },
    private val defaultState: (Section, Int) -> Boolean = { _, _ -> true },
    private val rows: (Section, Int) -> List<Row> = { _, _ -> emptyList() },
    private val rowHolderConverterFactory: (Int) -> RowHolderConverter<Section, Row> = { DefaultRowHolderConverter() },
    private val rowViewTypeFactory: (Section, Int, Row, Int) -> Int = { _, _, _, _ -> rowViewType }
) : RecyclerView.Adapter<AmazingAdapter.AmazingViewHolder>() {

    // Same as the primary constructor with no sections; the three secondary constructors differ
    // only in the order of their arguments.
    constructor(type: (Section, Int) -> Int, creator: (Int) -> HolderConverter<*>) :
            this(emptyList(), creator, type)

    constructor(converter: (Int) -> HolderConverter<*>, viewTypeGetter: (Section, Int) -> Int) :
            this(emptyList(), converter, viewTypeGetter)

    constructor(data: List<Section>, resolver: (Section, Int) -> Int, factory: (Int) -> HolderConverter<*>) :
            this(data, factory, resolver)

    /** The sections, in order. Call rebuild() after changing them. */
    val sections: ArrayList<Section> = ArrayList(data)

    // A read-only view of the same list as sections, not a copy.
    val items: List<Section> get() = sections

    /** Expanded state per section, by section index. */
    private val states = ArrayList<Boolean>()

    /** For each adapter position: the section index, and the row index or -1 for the section. */
    private var positions: IntArray = IntArray(0)
    // Always the same length as positions, because layoutPositions fills both arrays together.
    private var rowIndexes: IntArray = IntArray(0)

    // Runs after states, positions and rowIndexes are initialized, since Kotlin runs initializers
    // in order; it gives the constructor's data a layout before the first getItemCount.
    init {
        rebuildPositions()
    }

    fun dataList(): ArrayList<Section> = sections

    /** Recomputes the positions after the sections changed; expanded states start afresh. */
    fun rebuildPositions() {
        // Every section gets defaultState again, so expansions made by clicks are lost on each
        // call.
        states.clear()
        sections.forEachIndexed { index, section -> states.add(defaultState(section, index)) }
        layoutPositions()
    }

    fun rebuild() = rebuildPositions()

    // Example: section 0 expanded with 2 rows and section 1 collapsed give positions [0,0,0,1] and
    // rowIndexes [-1,0,1,-1], four items. A section with no entry in states counts as collapsed.
    private fun layoutPositions() {
        val sectionList = ArrayList<Int>()
        val rowList = ArrayList<Int>()
        sections.forEachIndexed { index, section ->
            sectionList.add(index)
            rowList.add(-1)
            if (states.getOrElse(index) { false }) {
                // Only the row count is kept here; getItem, getItemViewType and onBindViewHolder
                // call rows again, so rows must give the same list for a section between layouts.
                rows(section, index).indices.forEach {
                    sectionList.add(index)
                    rowList.add(it)
                }
            }
        }
        positions = sectionList.toIntArray()
        rowIndexes = rowList.toIntArray()
    }

    fun notifyAllChanged() = notifyDataSetChanged()

    fun refresh() = notifyDataSetChanged()

    /** Number of adapter positions: sections and the rows of the expanded ones. */
    fun totalCount(): Int = positions.size

    // Counts sections, not adapter positions.
    open fun isEmpty(): Boolean = sections.isEmpty()

    /** Replaces the sections and shows them. */
    fun setList(list: List<Section>) {
        // Copies the given list's elements into sections, so later changes to that list don't
        // reach the adapter.
        sections.clear()
        sections.addAll(list)
        rebuildPositions()
        notifyDataSetChanged()
    }

    /** Replaces the sections and shows them. */
    fun reset(list: List<Section>) = setList(list)

    /** Redraws the item at an adapter position; a negative position is no item. */
    fun refreshItem(position: Int) {
        // A negative position covers RecyclerView.NO_POSITION, which is -1.
        if (position >= 0) {
            notifyItemChanged(position)
        }
    }

    fun updateItem(position: Int) = refreshItem(position)

    /** Inserts a section at index; the caller notifies. */
    fun add(section: Section, index: Int) {
        // Every state starts afresh after the insert, because rebuildPositions sets each section
        // to defaultState.
        sections.add(index, section)
        rebuildPositions()
    }

    /** Removes the section at index; the caller notifies. */
    fun removeAt(index: Int): Section {
        val removed = sections.removeAt(index)
        rebuildPositions()
        return removed
    }

    /**
     * Inserts sections at section index (-1: after the last one) and tells the RecyclerView that
     * they appeared from adapter position positionStart.
     */
    fun appendSections(data: List<Section>, index: Int, positionStart: Int) {
        // Example: with 4 positions shown, appending 2 collapsed sections with index -1 gives 6
        // positions, so 2 insertions are reported at positionStart.
        val before = totalCount()
        // An index outside 0..sections.size, -1 included, appends at the end.
        if (index < 0 || index > sections.size) sections.addAll(data) else sections.addAll(index, data)
        // Copied before rebuildPositions clears states.
        val savedStates = ArrayList(states)
        rebuildPositions()
        // sections already shown keep their state when new ones go after them
        if (index < 0) {
            savedStates.forEachIndexed { i, state -> states[i] = state }
            layoutPositions()
        }
        notifyItemRangeInserted(positionStart, totalCount() - before)
    }

    fun addData(data: List<Section>, index: Int, positionStart: Int) = appendSections(data, index, positionStart)

    fun isExpanded(sectionIndex: Int): Boolean = states.getOrElse(sectionIndex) { false }

    /** Expands or collapses a section and its rows. */
    fun setExpanded(sectionIndex: Int, expanded: Boolean) {
        // Out-of-range indexes and unchanged states return early, so no relayout or full redraw
        // happens.
        if (sectionIndex !in sections.indices || states[sectionIndex] == expanded) return
        states[sectionIndex] = expanded
        layoutPositions()
        notifyDataSetChanged()
    }

    /** The section or row at an adapter position. */
    fun getItem(position: Int): Any {
        // A section position returns the Section; a row position calls rows again and returns that
        // Row.
        val section = sections[positions[position]]
        val row = rowIndexes[position]
        if (row < 0) return section as Any
        return rows(section, positions[position])[row] as Any
    }

    override fun getItemCount(): Int = positions.size

    override fun getItemViewType(position: Int): Int {
        val sectionIndex = positions[position]
        val section = sections[sectionIndex]
        val row = rowIndexes[position]
        return if (row < 0) {
            itemTypeFunction(section, sectionIndex)
        } else {
            // Example: a row type of 2 becomes 1_000_002. Section types must stay below
            // ROW_TYPE_BASE, or onCreateViewHolder takes them for rows.
            ROW_TYPE_BASE + rowViewTypeFactory(section, sectionIndex, rows(section, sectionIndex)[row], row)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AmazingViewHolder {
        return if (viewType >= ROW_TYPE_BASE) {
            // Subtracting the offset hands the factory the same type that rowViewTypeFactory
            // returned.
            val converter = rowHolderConverterFactory(viewType - ROW_TYPE_BASE)
            AmazingViewHolder(converter.bindView(parent.context), null, converter)
        } else {
            val converter = holderFactory(viewType)
            val holder = AmazingViewHolder(converter.createViewForAdapter(parent.context), converter, null)
            // Each section holder gets a fresh converter from holderFactory, linked back to the
            // holder it fills.
            converter.viewHolder = holder
            holder
        }
    }

    // The holders keep star-projected converters, so binding casts them to this adapter's types.
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: AmazingViewHolder, position: Int) {
        val sectionIndex = positions[position]
        val section = sections[sectionIndex]
        val row = rowIndexes[position]
        // onCreateViewHolder sets exactly one of converter and rowConverter, so a null section
        // converter means a row holder.
        val sectionConverter = holder.converter as HolderConverter<Any>?
        if (sectionConverter != null) {
            // Set before initData, so a converter that sets its own listener on its view keeps it.
            holder.itemView.setOnClickListener {
                // The listener captures sectionIndex at bind time; a relayout rebinds the holder
                // and replaces the listener. The converter hears the click first, then its new
                // state, and then setExpanded lays out the positions and redraws so the rows show
                // or hide.
                sectionConverter.onClick(section as Any, sectionIndex)
                if (sectionConverter.expandable) {
                    val expanded = !isExpanded(sectionIndex)
                    sectionConverter.onStateChange(expanded)
                    setExpanded(sectionIndex, expanded)
                }
            }
            sectionConverter.initData(section as Any, sectionIndex)
            if (sectionConverter.expandable) {
                // Only expandable converters are told the current state.
                sectionConverter.initState(isExpanded(sectionIndex))
            }
        } else {
            val rowConverter = holder.rowConverter as RowHolderConverter<Section, Row>
            val rowData = rows(section, sectionIndex)[row]
            rowConverter.bindRow(section, sectionIndex, rowData, row)
            holder.itemView.setOnClickListener {
                // A row click goes to onBindRow with the row's section, indexes and data.
                rowConverter.onBindRow(section, sectionIndex, rowData, row)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: AmazingViewHolder) {
        // Only section converters hear attach and detach; row holders have no converter here.
        holder.converter?.onViewAttached()
    }

    override fun onViewDetachedFromWindow(holder: AmazingViewHolder) {
        holder.converter?.onViewDetached()
    }

    class AmazingViewHolder(
        view: View,
        val converter: HolderConverter<*>?,
        val rowConverter: RowHolderConverter<*, *>?
    ) : RecyclerView.ViewHolder(view), BaseSectionViewHolder

    /** A divider under one item: height pixels of color, inset left and right. */
    class ItemDecoration(height: Int, left: Int, right: Int, color: Int) :
        app.adapter.decoration.ItemDecoration(height, left, right, color)

    companion object {
        /**
         * Both are 0 but don't clash, because row types are offset by ROW_TYPE_BASE.
         */
        const val sectionViewType = 0
        const val rowViewType = 0

        /** The view type of a header item that gets no divider. */
        const val NoDecoration = -1000

        /** Row view types are kept apart from section view types by this offset. */
        private const val ROW_TYPE_BASE = 1_000_000

        /**
         * Returns NoDecoration's shared zero-height divider, for which the decoration reserves no
         * space and draws nothing.
         */
        @JvmStatic
        fun noDecoration(): app.adapter.decoration.ItemDecoration = app.adapter.decoration.NoDecoration.create()

        /**
         * A RecyclerView decoration that asks for each item (item, adapter position, section
         * index, row index or -1) which divider to draw under it.
         */
        @JvmStatic
        fun createDecoration(
            adapter: AmazingAdapter<*, *>,
            getItemDecoration: (Any, Int, Int, Int) -> app.adapter.decoration.ItemDecoration
        ): RecyclerView.ItemDecoration = adapter.createItemDecoration(getItemDecoration)
    }

    internal fun decorationOf(
        position: Int,
        getItemDecoration: (Any, Int, Int, Int) -> app.adapter.decoration.ItemDecoration
    ): app.adapter.decoration.ItemDecoration? {
        // Out of range includes NO_POSITION, which getChildAdapterPosition returns for views being
        // removed; those views get no divider.
        if (position < 0 || position >= positions.size) return null
        return getItemDecoration(getItem(position), position, positions[position], rowIndexes[position])
    }
}

/**
 * A RecyclerView decoration drawing, under each item, the divider getItemDecoration gives for it.
 */
fun AmazingAdapter<*, *>.createItemDecoration(
    getItemDecoration: (Any, Int, Int, Int) -> app.adapter.decoration.ItemDecoration
): RecyclerView.ItemDecoration {
    val adapter = this
    return object : RecyclerView.ItemDecoration() {
        private val paint = Paint()

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // The space reserved under an item is its divider's height; an item with no divider
            // gets 0.
            val decoration = adapter.decorationOf(parent.getChildAdapterPosition(view), getItemDecoration)
            outRect.bottom = decoration?.height ?: 0
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val decoration = adapter.decorationOf(parent.getChildAdapterPosition(child), getItemDecoration)
                // A null divider, or one with zero or negative height, draws nothing.
                if (decoration == null || decoration.height <= 0) continue
                paint.color = decoration.color
                // The rectangle fills the gap that getItemOffsets reserved below the child.
                // Example: a child with left 0, right 1080 and bottom 200, with height 2, left 32
                // and right 16, gives a rectangle from 32,200 to 1064,202.
                c.drawRect(
                    (child.left + decoration.left).toFloat(), child.bottom.toFloat(),
                    (child.right - decoration.right).toFloat(), (child.bottom + decoration.height).toFloat(), paint
                )
            }
        }
    }
}
