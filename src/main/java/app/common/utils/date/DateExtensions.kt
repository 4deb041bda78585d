/*
 * Forwards to DateUtils. isSameDay is infix, so it reads as first isSameDay second.
 */
package app.common.utils.date

import com.torravel.foreign.calendar.DateUtils
import java.util.Date

/**
 * DateUtils' day helpers in Kotlin form.
 */

fun addDays(date: Date, days: Int): Date = DateUtils.addDays(date, days)

infix fun Date.isSameDay(other: Date?): Boolean = DateUtils.isSameDay(this, other)
