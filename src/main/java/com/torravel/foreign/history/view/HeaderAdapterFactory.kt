/*
 * Builds the header adapter for the history list. The header holds the activity's calendar date
 * and the list starts empty. Each row callback is configured from the activity's current theme,
 * mode and display flags. The callback also wires item selection, single-item deletion behind a
 * confirmation dialog, and synchronised horizontal scrolling across the visible rows.
 */
package com.torravel.foreign.history.view

import androidx.recyclerview.widget.RecyclerView
import app.adapter.HeaderViewAdapter
import app.history.adapter.HistoryAdapterCallback
import com.torravel.foreign.history.interfaces.HistoryInterface
import com.torravel.foreign.other.widget.dialog.TextDialog
import app.history.calendar.HistoryCalendarData
import com.dravanex.weight_health.R

class HeaderAdapterFactory internal constructor(private val activity: NewHistoryActivity) : () -> HeaderViewAdapter<HistoryCalendarData, HistoryInterface> {

    override fun invoke(): HeaderViewAdapter<HistoryCalendarData, HistoryInterface> {
            // The trailing lambda produces the row callback; it reads activity state at the time
            // it runs, so mode or selection changes show up in callbacks created later.
            return HeaderViewAdapter(HistoryCalendarData(activity.calendarDate()), emptyList(), ControllerProvider(activity)) {
                HistoryAdapterCallback(activity.themeColor(), false, activity.isSelectMode(),
                    activity.userId(), activity.isEditable(),
                    activity.isShowDate(), activity.isShowTime()).apply {
                    setSelectedItems(activity.selectedItems())
                    setOnItemSelectListener(ItemSelectListener(activity, this))
                    // Deleting one row wraps that item in a one-element list so the same
                    // DeleteWarningListener path can serve multi-item deletion.
                    setOnDeleteListener { data, _ ->
                        val items = arrayListOf<HistoryInterface>()
                        // The item is flagged as selected before the dialog opens, so the listener
                        // receives it already marked.
                        data.isHistorySelected = true
                        items += data
                        TextDialog.TextDialogBuilder()
                            .setTextResId(R.string.delete_history_data)
                            .setContext(activity)
                            .setTextIds(R.string.cancel, R.string.sure)
                            .setListener(DeleteWarningListener(activity, items))
                            .create()
                            .show()
                    }
                    // Scrolls the horizontal lists of the other visible rows along with the one being scrolled
                    setOnScrollListener { recyclerView: RecyclerView, dx: Int, dy: Int ->
                        if (dx != 0) {
                            // Position 0 is never scanned; for example, visible positions 0 to 4
                            // make the loop visit rows 1 to 4.
                            var first = activity.layoutManager().findFirstVisibleItemPosition()
                            if (first == 0) {
                                first = 1
                            }
                            val last = activity.layoutManager().findLastVisibleItemPosition()
                            // If only one row is visible, first equals last and nothing is
                            // scrolled.
                            if (last > first && first <= last) {
                                for (i in first..last) {
                                    val holder = activity.recyclerView().findViewHolderForAdapterPosition(i)
                                    if (holder != null) {
                                        // Rows that scroll horizontally keep their inner
                                        // RecyclerView in the item view's tag; rows with any other
                                        // tag are skipped.
                                        val tag = (holder.itemView?.tag)
                                        if (tag is RecyclerView) {
                                            val innerRecyclerView = tag
                                            // The row that started the scroll is excluded, so it
                                            // does not receive the same dx a second time.
                                            if (innerRecyclerView != recyclerView) {
                                                innerRecyclerView.scrollBy(dx, dy)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
    }
}
