/*
 * Shared helpers for unique view ids, date formatting and parsing through DateUtils, and counting
 * a date's age in whole years.
 */
package app.broadcast

import android.os.Build
import android.view.View
import com.torravel.foreign.calendar.DateUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

val idCounter = AtomicInteger( 1 )

/**
 * Below API 17, ids come from idCounter and stay in 1..0x00FFFFFF. compareAndSet fails when
 * another thread has moved the counter, so the loop retries. At 0x00FFFFFF it returns that value
 * and sets the counter to 1.
 */
fun generateViewId(): Int {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
        while (true) {
            val result = idCounter.get()
            var newValue = result + 1
            if (newValue > 0x00FFFFFF)
                newValue = 1 // Roll over to 1, not 0.
            if (idCounter.compareAndSet(result, newValue)) {
                return result
            }
        }
    } else {
        return View.generateViewId()
    }
}

fun Date.shortFormat(): String = DateUtils.dateToString(this)

fun Date.format(format: String) = DateUtils.formatDate(this, format)

@Throws(ParseException::class)
fun String.toDate(): Date {
    // The pattern is chosen by string length alone, so a string of the same length in another
    // layout fails with ParseException.
    if (length == DateUtils.FORMAT_SHORT.length) {
        // 进行字符串到时间的转换
        val simpleDateFormat = SimpleDateFormat(DateUtils.FORMAT_SHORT)
        return simpleDateFormat.parse(this)
    } else if (length == DateUtils.FORMAT_LONG.length) {
        val simpleDateFormat = SimpleDateFormat(DateUtils.FORMAT_LONG)
        return simpleDateFormat.parse(this)
    } else {
        throw UnsupportedOperationException("转化时间出错")
    }


}


@Suppress("DEPRECATION")
fun Date.toAge(): Int {
    // Counts full years, so the birthday is taken into account: born December 1990, checked
    // January 2020, gives 29.
    val now = Date()
    // A date later than now gives an age of zero or less.
    var age = now.year - this.year
    if (now.month < this.month || (now.month == this.month && now.date < this.date)) age--
    return age
}
