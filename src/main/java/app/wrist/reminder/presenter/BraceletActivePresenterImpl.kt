/*
 * fetchUser reads the stored days synchronously and builds one mixed list for renderRv: today's
 * chart item, then each week's summary row followed by its day rows. Days are grouped by the
 * Monday of their week in the order they come, so a week's days must be adjacent in the returned
 * list; a week split apart yields two summaries. dayRecords is shared with
 * BraceletActiveDetailPresenterImpl.
 */
package app.wrist.reminder.presenter

import app.wrist.repository.WristDataRepositoryImpl
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.calendar.DateUtils
import com.torravel.foreign.wrist.bean.WristDataModel
import com.torravel.foreign.wrist.bean.WristHistoryDataResult.BraceletSportData
import com.torravel.foreign.wrist.bean.WristPeyDayDetailResult
import com.torravel.foreign.wrist.ui.activity.BraceletActiveDetailActivity
import wrist.mvp.view.BraceletActiveView
import java.util.Calendar
import java.util.Date

/**
 * 手环活动：第一行为今天的图表，随后按周分组，每周一行汇总（步数为当周各天之和），再列出当周每天
 */
class BraceletActivePresenterImpl(view: BraceletActiveView) : Presenter<BraceletActiveView>(view) {

    fun fetchUser(serverId: Long) {
        val days = WristDataRepositoryImpl.getWristDataList(serverId)
        val today = DateUtils.getStartOfDayMillis(Date())
        val list = ArrayList<Any>()
        // Today is found by exact equality with today's day-start millis. With no match,
        // dayRecords(null) gives an empty chart, which is still added first.
        list.add(WristPeyDayDetailResult(dayRecords(days.firstOrNull { it.dateTime == today })))
        var week: ArrayList<BraceletSportData>? = null
        var weekStart = -1L
        for (day in days) {
            val monday = mondayOf(day.dateTime)
            // A new week opens on the first day or whenever the Monday changes, and the previous
            // week is flushed first.
            if (week == null || monday != weekStart) {
                week?.let { addWeek(list, it, weekStart) }
                week = ArrayList()
                weekStart = monday
            }
            week.add(sportData(day))
        }
        // The last open week is flushed after the loop. With no stored days, only the today item
        // is rendered.
        week?.let { addWeek(list, it, weekStart) }
        view.renderRv(list)
    }

    fun onSportDataClick(item: BraceletSportData) {
        view.ctx.startActivity(BraceletActiveDetailActivity.createIntent(view.ctx, item))
    }

    private fun addWeek(list: ArrayList<Any>, days: ArrayList<BraceletSportData>, monday: Long) {
        val summary = BraceletSportData()
        // 周日-周一，界面上显示为 "周一 - 周日"
        summary.date = DateUtils.formatDate(Date(monday + 6 * DAY)) + "-" + DateUtils.formatDate(Date(monday))
        // The totals sum the week's days: steps of 3000 and 4500 give a summary of 7500.
        summary.step = days.sumOf { it.step }
        summary.distance = days.sumOf { it.distance }
        summary.calorie = days.sumOf { it.calorie }
        summary.isSummary = true
        // days is never empty here, because a week is created only just before a day is added to
        // it.
        days.last().isLast = true
        // The summary is added before its days, so each week's header comes before them.
        list.add(summary)
        list.addAll(days)
    }

    private fun sportData(day: WristDataModel): BraceletSportData {
        val data = BraceletSportData()
        data.date = DateUtils.formatDate(Date(day.dateTime))
        data.step = day.step
        data.distance = day.distance
        data.calorie = day.calorie
        return data
    }

    private fun mondayOf(dayMillis: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = dayMillis
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        // DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7. Sunday goes back 6 days and
        // Wednesday (4) goes back 2, so weeks start on Monday whatever the locale's first weekday.
        // Adding days keeps the time of day, so a 0:00 input gives Monday at 0:00.
        val back = if (dayOfWeek == Calendar.SUNDAY) 6 else dayOfWeek - Calendar.MONDAY
        calendar.add(Calendar.DAY_OF_MONTH, -back)
        return calendar.timeInMillis
    }

    companion object {
        private const val DAY = 24 * 60 * 60 * 1000L

        /**
         * 一天的运动记录，detail 中每条为 "距当天 0 点的分钟,类型,步数;"
         */
        fun dayRecords(day: WristDataModel?): ArrayList<WristPeyDayDetailResult.WristRecordItem> {
            val records = ArrayList<WristPeyDayDetailResult.WristRecordItem>()
            if (day == null) return records
            // A trailing ';' leaves an empty piece, and any piece with fewer than three fields is
            // skipped. A non-numeric minute or step makes this method throw NumberFormatException.
            for (record in day.detail.split(";")) {
                val fields = record.split(",")
                if (fields.size < 3) continue
                // The minute offset becomes milliseconds: 480 adds 28,800,000, which is 8:00 of
                // that day. The middle type field is not read.
                val time = DateUtils.formatDate(Date(day.dateTime + fields[0].toLong() * 60 * 1000), DateUtils.FORMAT_LONG)
                records.add(WristPeyDayDetailResult.WristRecordItem(fields[2].toInt(), "sport", time, ""))
            }
            return records
        }
    }
}
