/*
 * Axis formatter that prints three fixed clock labels, 00:00, 12:00 and 23:59, at tick values 4,
 * 48 and 92, and nothing elsewhere.
 */
package app.wrist.chart

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

class DayTimeAxisFormatter : IAxisValueFormatter {
    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        // Truncation means 48.7 also shows 12:00.
        val valueInt = value.toInt()
        return when (valueInt) {
            4 -> {
                "00:00"
            }
            48 -> {
                "12:00"
            }
            92 -> {
                "23:59"
            }
            else -> {
                ""
            }
        }
    }
}
