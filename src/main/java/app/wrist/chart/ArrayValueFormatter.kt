package app.wrist.chart

import app.debug.DebugLog
import f.c.a.a.e.a
import f.c.a.a.f.e_2

class ArrayValueFormatter(private val yValueArray: Array<Float>) : e_2 {
    override fun a(value: Float, axis: a?): String {
        DebugLog.logDebug("ChartYValueFormatter", value.toInt().toString())
        // This is an exact float match. Values near an array entry but not equal to it get no
        // label.
        return if (yValueArray.contains(value)) {
            value.toInt().toString()
        } else ""


    }
}
