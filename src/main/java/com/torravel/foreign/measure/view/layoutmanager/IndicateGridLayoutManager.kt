/*
 * A GridLayoutManager for an indicator grid that, when an item is tapped, inserts a copy of that
 * item as a full-width row under the tapped item's row. Tapping the same item again, or a
 * different one, removes that row. extendPosition feeds the span lookup so the inserted row takes
 * every column. When inMeasure is true, adapter position 0 is an extra leading item, so indices
 * into indicateList are shifted by one. indicateRecyclerView, adapter and indicateList are
 * lateinit and must be assigned before extendItem, setupDivider or reset run. The code then calls
 * shrink, the adapter update, scrolling and setupDivider in that order.
 */
package com.torravel.foreign.measure.view.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AmazingAdapter
import com.torravel.foreign.other.widget.recycleview.divider.GridItemDecoration
import app.report.model.ReportData
import app.report.model.copy

/**
 * 分割后的网格布局管理器，主要处理分割后的自定义view展示，和divider的问题
 *
 * 当所有的指标在recyclerView中平铺时，需要[extendable][ReportData.extendable]来控制是否显示自定义扩展布局
 * 主要通过重绘 recyclerView的divider和view展示的布局来实现
 *
 *
 * @param inMeasure 是否展示在测量结果中，这里涉及对数据指标和 divider的定制
 * @param gridItemDecoration 自定义的分割divider，主要对横纵divider数量和类型进行定制
 */
class IndicateGridLayoutManager(
    val inMeasure: Boolean,
    val gridItemDecoration: GridItemDecoration,
    context: Context, column: Int
) : GridLayoutManager(context, column) {
    lateinit var indicateRecyclerView: RecyclerView
    lateinit var adapter: AmazingAdapter<Any, Any>
    lateinit var indicateList: List<ReportData>
    /**
     * When false, the filler cells in the last row also get their horizontal dividers hidden.
     */
    var hasMedicalStr = false

    /**
     * 测量结果中的首项和末项、以及拓展项占满整行，其余占一列
     */
    val defaultSpanSizeLookup = object : SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            val defaultSpan = 1

            if (position == 0) {
                return if (inMeasure) spanCount else defaultSpan
            }

            // Turns an adapter position into an index that ignores the leading measure item.
            var realIndex = position
            if (inMeasure) {
                realIndex--
            }

            // Example with spanCount 3, inMeasure true and extendPosition 3: position 4 gives
            // realIndex 3, so it spans 3 columns. The last item fills the row only in measure
            // mode, unless it is the expansion row.
            return if (position == itemCount - 1 && realIndex != extendPosition) {
                if (inMeasure) spanCount else defaultSpan
            } else if (realIndex == extendPosition) {
                spanCount
            } else defaultSpan

        }
    }

    /**
     * 记录一个拓展的布局的位置，用这个值控制拓展占用的列数,有值证明有拓展的内容，没有要重置为-1
     */
    var extendPosition = -1

    /**
     * 记录上一次点击获取[extend][extendItem]的重置数据的位置，负值证明没有被点击过，默认
     */
    var lastClickIndex = -1

    init {
        spanSizeLookup = defaultSpanSizeLookup
    }

    /**
     * 拓展数据到指定view的下方，且拓展区域独享一行
     */
    fun extendItem(data: ReportData) {
        /**
         * 检查是否在列表里面
         */
        val indexOf = indicateList.indexOf(data)
        // Data that is not in the list is ignored and leaves the state unchanged.
        if (indexOf < 0) return

        // Removing any existing expansion first keeps at most one extendable copy in the adapter.
        shrink(data)

        if (lastClickIndex == indexOf) {
            /**
             * 点击了之前拓展过的view，需要标记item
             */
            extendPosition = -1
            lastClickIndex = -1
            data.extendable = false
            data.selected = false

        } else {
            /**
             * 计算插入拓展部分的位置
             */
            val newExtendPosition = (indexOf / spanCount + 1) * spanCount
            extendPosition = newExtendPosition
            data.selected = true
            /**
             * 在测量结果中的时候，需要让extend的位置+1
             */
            var insetIndex = newExtendPosition
            if (inMeasure) {
                // Skips past the leading measure item at adapter position 0.
                insetIndex++
            }
            // 如果是收缩之前存在的展开的，需要更新之前的item的状态
            if (lastClickIndex >= 0) {
                indicateList[lastClickIndex].selected = false
            }
            /**
             * 插入拓展的数据
             */
            adapter.add(data.copy(extendable = true), insetIndex)
            lastClickIndex = indexOf
            /**
             * 更新数据
             */
            adapter.notifyDataSetChanged()
            /**
             * 当前展示的下标没有超过目标的下标，需要移动到合适的位置
             */
            val currentLastPosition = findLastVisibleItemPosition()
            // Scrolls only when the new row would start past the last visible position.
            if (currentLastPosition < insetIndex) {
                indicateRecyclerView.scrollToPosition(insetIndex)
            }
        }

        /**
         * 填充对应divider和重新添加divider
         */
        setupDivider()

    }

    /**
     * 移除被前面位置需要拓展的数据
     */
    fun shrink(data: ReportData) {
        // A negative lastClickIndex means no row was inserted, so there is nothing to remove.
        if (lastClickIndex < 0) return

        /**
         * 查找被拓展的数据
         */
        val toRemoveIndex = adapter.items.indexOfFirst {
            (it as? ReportData)?.extendable == true
        }
        /**
         * 移除拓展的数据
         */
        if (toRemoveIndex >= 0) {
            adapter.removeAt(toRemoveIndex)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 补足最后一行的空位，隐藏这些位置的divider
     */
    fun setVerticalDivideInvisible() {
        /**
         * 填充上divider
         */
        val rest = indicateList.size % 3
        if (rest > 0) {
            val fillCount = 3 - rest
            repeat(fillCount) {
                /**
                 * 测量结果的item和拓展的item也算入了adapter的数据里面，位置需要相应后移
                 */
                var tempPosition = indicateList.size + it
                if (inMeasure) tempPosition++
                if (lastClickIndex != -1) tempPosition++
                gridItemDecoration.verticalDivideInvisible.add(tempPosition)
                if (!hasMedicalStr) {
                    gridItemDecoration.horizontalDivideInvisible.add(tempPosition)
                }
            }
        }
    }

    /**
     * 收缩，拓展等操作需要更新recyclerView的item divider
     */
    fun setupDivider() {
        /**
         * 清空divider
         */
        gridItemDecoration.verticalDivideInvisible.clear()
        gridItemDecoration.horizontalDivideInvisible.clear()
        setVerticalDivideInvisible()
        if (lastClickIndex >= 0) {
            /**
             * 隐藏被点击item所在行的横线
             */
            gridItemDecoration.horizontalDivideInvisible.add(lastClickIndex)

            // Picks the other two cells of the tapped item's row by its column. For example, index
            // 4 gives column 1, so 3, 4 and 5 are hidden.
            when (lastClickIndex % 3) {
                0 -> {
                    gridItemDecoration.horizontalDivideInvisible.add(lastClickIndex + 1)
                    gridItemDecoration.horizontalDivideInvisible.add(lastClickIndex + 2)
                }
                1 -> {
                    gridItemDecoration.horizontalDivideInvisible.add(lastClickIndex - 1)
                    gridItemDecoration.horizontalDivideInvisible.add(lastClickIndex + 1)
                }
                else -> {
                    gridItemDecoration.horizontalDivideInvisible.add(lastClickIndex - 1)
                    gridItemDecoration.horizontalDivideInvisible.add(lastClickIndex - 2)
                }
            }
            if (inMeasure) {
                // Rebuilds the set with every index plus one to account for the leading measure
                // item.
                gridItemDecoration.horizontalDivideInvisible.map { it + 1 }
                    .let {
                        gridItemDecoration.horizontalDivideInvisible.clear()
                        gridItemDecoration.horizontalDivideInvisible.addAll(it)
                    }
            }

        }
        // Removing the decoration before adding it again avoids registering it twice and makes the
        // list redraw with the new sets.
        indicateRecyclerView.removeItemDecoration(gridItemDecoration)
        indicateRecyclerView.addItemDecoration(gridItemDecoration)
    }


    /**
     * 重置展示给初始状态
     */
    fun reset() {
        // Only the fields and divider sets are reset here. Adapter contents are not changed.
        extendPosition = -1
        lastClickIndex = -1
        setupDivider()
    }
}
