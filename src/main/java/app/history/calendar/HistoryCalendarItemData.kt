/*
 * Holds one calendar day cell: its date, its display flags and that day's history entries, with
 * read-only checks for whether it has any entries and whether any of them is selected.
 */
package app.history.calendar

import com.torravel.foreign.history.interfaces.HistoryInterface
import java.util.Date

data class HistoryCalendarItemData(var date: Date, var isCurMonth: Boolean = true,
    var isToday: Boolean = false, var isItselfSelected: Boolean = false,
    var isChose: Boolean = false, val dataList: ArrayList<HistoryInterface> = arrayListOf()) {

    val hasData get() = dataList.size > 0

    val hasSelectedHistory get() = dataList.size > 0 && hasHistorySelected()

    fun hasHistorySelected(): Boolean {
        for (item in dataList) {
            if (item.isHistorySelected) {
                return true
            }
        }
        return false
    }

}
