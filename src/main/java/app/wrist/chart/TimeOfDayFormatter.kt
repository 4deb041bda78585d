/*
 * Axis formatter that labels only ticks 20, 720 and 1420, as 00:00, 12:00 and 23:59, leaving other
 * ticks blank.
 */
package app.wrist.chart

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

class TimeOfDayFormatter : IAxisValueFormatter {
    //1440==24h
    
    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        // Truncated, so 720.9 still shows 12:00.
        val valueInt = value.toInt()
        return when (valueInt) {
            20 -> {
                "00:00"
            }
            720 -> {
                "12:00"
            }
            1420 -> {
                "23:59"
            }
            else -> ""
        }

    }
}
