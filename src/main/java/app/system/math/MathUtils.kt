/*
 * Rounds chart axis bounds to whole numbers, e.g. roundUp(2.1) gives 3 and roundDown(-2.1) gives
 * -3, and converts girth values between centimetres and inches through TapeUnitConverter, widening
 * Float to Double and back.
 */
package app.system.math

import tape.unit.TapeUnitConverter

/**
 * Axis bounds and the girth tape's cm/inch conversion for the girth chart.
 */
object MathUtils {

    /** The next whole number at or above value. */
    @JvmStatic
    fun roundUp(value: Double): Float = Math.ceil(value).toFloat()

    /** The whole number at or below value. */
    @JvmStatic
    fun roundDown(value: Double): Float = Math.floor(value).toFloat()

    @JvmStatic
    fun inchToCm(inch: Float): Float = TapeUnitConverter.inchToCm(inch.toDouble()).toFloat()

    @JvmStatic
    fun cmToInch(cm: Float): Float = TapeUnitConverter.cmToInch(cm.toDouble()).toFloat()
}
