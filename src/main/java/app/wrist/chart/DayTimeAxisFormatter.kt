package app.wrist.chart

import f.c.a.a.e.a
import f.c.a.a.f.e_2

class DayTimeAxisFormatter : e_2 {
    override fun a(value: Float, axis: a?): String {
        // Fractional values truncate first. Only 4, 48 and 92 get a label, and every other index
        // is blank.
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
