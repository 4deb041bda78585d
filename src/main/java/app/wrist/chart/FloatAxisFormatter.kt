/*
 * Axis formatter that returns an empty string for every value, so the axis it is set on shows no
 * tick labels.
 */
package app.wrist.chart

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

class FloatAxisFormatter(val base: Float) : IAxisValueFormatter {
    override fun getFormattedValue(value: Float, axis: AxisBase?): String {


        val neek = Math.ceil((base / 2).toDouble())
        return ""
    }
}
