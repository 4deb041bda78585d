/*
 * Turns a dash-joined pair of dates into a label. describeWeek returns the localized this-week
 * string when the first date is on or after this week's Monday, and otherwise a formatted date
 * range. toShortDate formats only the first date.
 */
package com.torravel.foreign.wrist.widget

import android.content.Context
import com.torravel.foreign.calendar.DateUtils
import com.dravanex.weight_health.R
import java.util.Date

object WeekRangeFormatter {
    /** dayString holds two dates of three dash-separated parts each. */
    fun describeWeek(context: Context, dayString: String): String {
        // The input must split into at least six parts, or the indexing below throws; the first
        // three parts form the first date and the next three form the last.
        val dayArray = dayString.split("-")
        val fd = dayArray[0] + "-" + dayArray[1] + "-" + dayArray[2]
        val ld = dayArray[3] + "-" + dayArray[4] + "-" + dayArray[5]
        val firstDay = DateUtils.parseDate(fd)
        val lastDay = DateUtils.parseDate(ld)

        //本周
        val now = Date()
        // Date.day is 0 for Sunday, so Sunday becomes 7 and weeks run Monday to Sunday. On a
        // Wednesday (3) this steps back 2 days to Monday, and on a Sunday it steps back 6.
        val dayOfWeek = if ((now.day == 0)) 7 else now.day
        val theFirstDay = DateUtils.addDays(now, -(dayOfWeek - 1))

        if (firstDay.time >= theFirstDay.time) {
            return context.getString(R.string.thisWeek)
        } else {
            // The last date is printed before the first.
            return DateUtils.toSystemDate(lastDay, 3) + " - " + DateUtils.toSystemDate(firstDay, 3)
        }
    }

    fun toShortDate(dayString: String): String {
        val dayArray = dayString.split("-")
        val fd = dayArray[0] + "-" + dayArray[1] + "-" + dayArray[2]
        val firstDay = DateUtils.parseDate(fd)
        return DateUtils.toSystemDate(firstDay, 3)
    }
}
