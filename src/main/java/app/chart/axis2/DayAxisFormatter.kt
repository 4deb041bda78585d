/*
 * Labels a chart's x axis with the dates of wrist data. Value i is truncated to a list index, and
 * out-of-range values get an empty label. A date whose formatDate string equals today's shows the
 * today string; any other date uses AXIS_FORMAT.
 */
package app.chart.axis2

import android.content.Context
import com.dravanex.weight_health.R
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.torravel.foreign.calendar.DateUtils
import com.torravel.foreign.wrist.bean.WristDataModel
import java.util.ArrayList
import java.util.Date

/**
 * 按天的横轴：今天显示 "今天"，其余显示 月/日
 */
class DayAxisFormatter(val context: Context, val list: ArrayList<WristDataModel>) : IAxisValueFormatter {

    override fun getFormattedValue(value: Float, axis: com.github.mikephil.charting.components.AxisBase?): String {
        val index = value.toInt()
        if (index < 0 || index >= list.size) return ""
        val day = Date(list[index].dateTime)
        return if (DateUtils.formatDate(day) == DateUtils.formatDate(Date())) context.getString(R.string.today)
        else DateUtils.formatDate(day, DateUtils.AXIS_FORMAT)
    }
}
