/*
 * Turns measured values into display values; the text results come from
 * UnitConverter.formatDecimal with one decimal place.
 */
package com.torravel.foreign.domain.util.format

import app.units.UnitConverter

/**
 * Texts of the baby height result.
 */
object DataFormatUtils {

    /**
     * formatHeightInInch divides by this, so 100 cm becomes about 39.37, returned as a Float and
     * not as text.
     */
    private const val CM_PER_INCH = 2.54f

    /** The value with one decimal and no unit. */
    @JvmStatic
    fun formatWeightNoUnit(value: Float): String = UnitConverter.formatDecimal(value.toDouble(), 1)

    /** A height in cm in inches. */
    @JvmStatic
    fun formatHeightInInch(cm: Float): Float = cm / CM_PER_INCH

    @JvmStatic
    fun formatOneDecimalPlace(value: Float): String = UnitConverter.formatDecimal(value.toDouble(), 1)
}
