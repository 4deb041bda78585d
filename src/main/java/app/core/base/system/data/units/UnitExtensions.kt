/*
 * Extension forms of three UnitConverter helpers, each passing its receiver straight through;
 * formatDecimal widens the Float to a Double first.
 */
package app.core.base.system.data.units

import app.units.UnitConverter

/** Centimetres to inches, rounded as UnitConverter does. */
fun Float.scaleDownRounded(): Float = UnitConverter.scaleDownRounded(this)

fun Float.formatDecimal(numDecimals: Int): String = UnitConverter.formatDecimal(this.toDouble(), numDecimals)

fun Double.roundOneDecimal(): Float = UnitConverter.roundOneDecimal(this)
