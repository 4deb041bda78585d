/*
 * byWeek and byMonth each give group a function that maps a day's dateTime to the start of its
 * period. group sums the days under that start, earliest period first. The caller then writes each
 * period's detail text.
 */
package app.wrist.reminder.presenter

import com.torravel.foreign.calendar.DateUtils
import com.torravel.foreign.wrist.bean.WristDataModel
import java.util.Calendar
import java.util.Date

/**
 * 手环统计的周、月汇总：每周（周一起）或每月一条，步数、距离、卡路里与各睡眠阶段为其中各天之和；
 * detail 记该段的日期（周为 "周一-周日的月-日"，月为当月 1 日），lastDayIndex 为有数据的天数减 1；按时间从早到晚
 */
object WristPeriodData {

    fun byWeek(days: List<WristDataModel>): ArrayList<WristDataModel> = group(days) { start ->
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = start
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        // Moves back to Monday: Sunday goes back 6 days, and any other day moves by MONDAY minus
        // its weekday. For example, Wednesday (4) moves 2 - 4 = -2 days. The time of day is kept
        // from the day's dateTime.
        calendar.add(Calendar.DAY_OF_MONTH, if (dayOfWeek == Calendar.SUNDAY) -6 else Calendar.MONDAY - dayOfWeek)
        calendar.timeInMillis
    }.onEach {
        // The Sunday shown is the Monday plus 6 × 86,400,000 ms.
        val sunday = Date(it.dateTime + 6 * 24 * 60 * 60 * 1000L)
        it.detail = DateUtils.formatDate(Date(it.dateTime)) + "-" + DateUtils.formatDate(sunday, DateUtils.FORMAT_DAY)
    }

    fun byMonth(days: List<WristDataModel>): ArrayList<WristDataModel> = group(days) { start ->
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = start
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.timeInMillis
    }.onEach { it.detail = DateUtils.formatDate(Date(it.dateTime)) }

    private fun group(days: List<WristDataModel>, periodStart: (Long) -> Long): ArrayList<WristDataModel> {
        val periods = LinkedHashMap<Long, WristDataModel>()
        // Sorting first makes the LinkedHashMap's insertion order run from the earliest period,
        // whatever order the input had.
        for (day in days.sortedBy { it.dateTime }) {
            val start = periodStart(day.dateTime)
            val period = periods[start]
            if (period == null) {
                val first = WristDataModel()
                first.ownerId = day.ownerId
                first.dateTime = start
                // Starting at -1 means that after n days lastDayIndex is n - 1.
                first.lastDayIndex = -1
                periods[start] = first
            }
            val sum = periods[start]!!
            sum.step += day.step
            sum.distance += day.distance
            sum.calorie += day.calorie
            sum.deepTime += day.deepTime
            sum.lightTime += day.lightTime
            sum.awakeTime += day.awakeTime
            sum.lastDayIndex += 1
        }
        return ArrayList(periods.values)
    }
}
