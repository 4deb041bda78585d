package app.wrist.chart

import f.c.a.a.e.a
import f.c.a.a.f.e_2

class TimeOfDayFormatter : e_2 {
    //1440==24h
    
    override fun a(value: Float, axis: a?): String {
        val valueInt = value.toInt()
        // On the 1440-per-day scale, the end labels sit 20 inside each edge, at 20 and 1420.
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
