/*
 * Axis formatter that labels only ticks whose value is in the given array.
 */
package app.wrist.chart

import app.debug.DebugLog
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

class ArrayValueFormatter(private val yValueArray: Array<Float>) : IAxisValueFormatter {
    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        DebugLog.logDebug("ChartYValueFormatter", value.toInt().toString())
        // Needs exact float equality; a listed 2.5 still prints as "2".
        return if (yValueArray.contains(value)) {
            value.toInt().toString()
        } else ""


    }
}
