/*
 * Builds the cells for one month of a calendar: cells from the previous month fill the week row
 * before day one, then one cell per day of the month follows. Each day cell is flagged for today
 * and for the chosen date, and it collects the history entries that fall on that day.
 */
package app.history.calendar

import com.torravel.foreign.history.interfaces.HistoryInterface
import app.common.utils.date.addDays
import app.common.utils.date.isSameDay
import java.util.Calendar
import java.util.Date

data class HistoryCalendarData(var date: Date, val dataList: ArrayList<HistoryCalendarItemData>) {
    constructor(chooseDate: Date, datas: List<HistoryInterface> = emptyList()) : this(chooseDate, arrayListOf<HistoryCalendarItemData>()) {
        val dateCal = Calendar.getInstance()
        dateCal.time = chooseDate
        dateCal.set(Calendar.DAY_OF_MONTH, 1)
        val firstDay = dateCal.time
        // DAY_OF_WEEK runs from 1 for Sunday, so this counts the cells before day one in a
        // Sunday-first row; a month starting on Wednesday (4) gets 3 leading cells.
        val firstDayOfWeek = dateCal.get(Calendar.DAY_OF_WEEK) - 1

        // last month day
        val lastDate = firstDayOfWeek
        for (i in 0 until lastDate) {
            val itemDate = addDays(firstDay, i - lastDate)
            val itemData = HistoryCalendarItemData(itemDate).apply { isCurMonth = false }
            dataList.add(itemData)
        }
        val today = Date()
        val dateCount = dateCal.getActualMaximum(Calendar.DAY_OF_MONTH)
        var historyIndex = 0
        for (i in 0 until dateCount) {
            val curDate = addDays(firstDay, i)
            val itemData = HistoryCalendarItemData(curDate).apply {
                // 判断是否为今天
                isToday = curDate.isSameDay(today)
                // 判断是否为选中的日期
                isItselfSelected = (curDate isSameDay chooseDate)
                // 加入当前的history数据
                while (historyIndex < datas.size && curDate isSameDay datas[historyIndex].date) {
                    dataList.add(datas[historyIndex])
                    ++historyIndex
                }
            }
            dataList.add(itemData)
        }
    }
}
