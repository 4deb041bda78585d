/*
 * Turns a chart x value into a month label for the record at that position in list, using the date
 * in the first ten characters of its detail text. A record from the current month gets the
 * thisMonth string, one within twelve months gets the looked-up month name, and an older one gets
 * the year field and a dash in front.
 */
package app.chart.axis2

import android.content.Context
import com.torravel.foreign.wrist.bean.WristDataModel
import com.dravanex.weight_health.R
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.torravel.foreign.calendar.DateUtils
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

class MonthAxisFormatter(val context: Context, val list: ArrayList<WristDataModel>) : IAxisValueFormatter {

    override fun getFormattedValue(value: Float, axis: com.github.mikephil.charting.components.AxisBase?): String {
        // The float is truncated to an index, and anything outside 0 until list.size yields an
        // empty label.
        return if (value.toInt() < list.size && value.toInt() >= 0) {
            val time = list[value.toInt()].detail
            val date = DateUtils.parseDate(time.substring(0, 10))
            // Calendar.MONTH is zero-based, so January reads as 0 here.
            val monthIndex = DateUtils.getField(date, Calendar.MONTH)
            // month name for the index, may be null
            (DateUtils.namesByIndex(DateUtils.getDisplayNames(2, 1))[monthIndex] as String?).run {
                // Taking the absolute value makes a record three months ahead and one three months
                // back both count as 3.
                val monthDis = abs(DateUtils.monthsBetween(date, Date()))
                if (monthDis <12){//12个月以内不显示年份
                    if (monthDis <= 0){//本月
                        context.getString(R.string.thisMonth)
                    }else{
                        val timeArray = time.split("-")
                        this ?: "${timeArray[1]}$this"
                    }
                }
                else {//超过12个月,显示年份
                    val timeArray = time.split("-")
                    "${timeArray[0]}-${this ?: "${timeArray[1]}$this"}"
                }
            }
        } else ""
    }
}
