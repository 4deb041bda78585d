/*
 * Axis formatter whose axis callback returns blank labels, with a separate helper that shortens
 * large numbers to thousands.
 */
package app.wrist.chart

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import java.text.DecimalFormat

class ThousandsValueFormatter(val threshold: Float) : IAxisValueFormatter {

    private val format = DecimalFormat("#")

    /**
     * Checks 10000 before scaling: (12345, 1) gives "12K", while (5000, 3) gives "15000".
     */
    fun formatValue(value: Float, multiplier: Int): String {
        return if (value >= 10000f) {
            "${format.format(value * multiplier / 1000)}K"
        } else (value * multiplier).toInt().toString()
    }

    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        return ""
    }
}
