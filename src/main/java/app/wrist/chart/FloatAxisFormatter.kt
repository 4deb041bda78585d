package app.wrist.chart

import f.c.a.a.e.a
import f.c.a.a.f.e_2

class FloatAxisFormatter(val base: Float) : e_2 {
    /**
     * This formatter always returns an empty label, whatever the value.
     */
    override fun a(value: Float, axis: a?): String {


        val neek = Math.ceil((base / 2).toDouble())
        return ""
    }
}
