/*
 * Turns a chart x value into a week label for the record at that position in list, using the date
 * in the first ten characters of its detail text. A day distance up to 6 gives thisWeek and 7 to
 * 12 gives lastWeek. Beyond that, the label is built from the dash-separated fields of detail,
 * with a two-digit year added once the record is twelve or more months away.
 */
package app.chart.axis2

import android.content.Context
import com.torravel.foreign.wrist.bean.WristDataModel
import com.dravanex.weight_health.R
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.torravel.foreign.calendar.DateUtils
import java.util.ArrayList
import java.util.Date
import kotlin.math.abs

class WeekAxisFormatter(val context: Context, val list: ArrayList<WristDataModel>) : IAxisValueFormatter {

    override fun getFormattedValue(value: Float, axis: com.github.mikephil.charting.components.AxisBase?): String {
        return if (value.toInt() < list.size && value.toInt() >= 0) {
            val time = list[value.toInt()].detail
            val datetxt = time.substring(0, 10)
            // Any value up to 6, negative ones included, falls to thisWeek; for example 9 gives
            // lastWeek, and 13 falls through to the date text.
            val distance = DateUtils.daysBetween(DateUtils.parseDate(datetxt), Date())
            when {
                distance <= 6 -> context.getString(R.string.thisWeek)//本周
                7 <= distance && 12 >= distance -> context.getString(R.string.lastWeek)//上周
                else -> {
                    if (abs(DateUtils.monthsBetween(DateUtils.parseDate(datetxt), Date())) <12){//12个月以内不显示年份
                        // This local list shadows the constructor's list. More than three fields
                        // selects the range form, which also reads indexes 4 and 5.
                        val  list = time.split("-")
                        if (list.size >3 ){//yyyy-m-dd-m-dd
                            "${list[1]}/${list[2]}-${list[4]}/${list[5]}"//月/日-月/日
                        }else{
                            "${list[1]}/${list[2]}"//月/日
                        }
                    }else{
                        // substring(2,4) of the first field keeps the last two digits of a
                        // four-digit year.
                        val  list = time.split("-")
                        if (list.size >3 ){//yyyy-m-dd-m-dd
                            "${list[0].substring(2,4)}-${list[1]}/${list[2]}-${list[4]}/${list[5]}"//yy-月/日-月/日
                        }else{
                            "${list[0].substring(2,4)}-${list[1]}/${list[2]}"//yy-月/日
                        }
                    }
                }
            }
        }
        else ""
    }
}
