package app.util.compat

import android.os.Build
import android.util.Half

import androidx.annotation.RequiresApi

/**
 * Converts a [Short] value in an IEEE 754 binary16 representation to a [Half]. It is expected that
 * the value was produced using [Half.halfToShortBits]. Otherwise, the result is undefined.
 *
 * @return A new [Half] instance.
 */
@RequiresApi(Build.VERSION_CODES.O)
fun Short.shortToHalf(): Half = Half.valueOf(this)

/**
 * Returns a [Half] which is closest in value to [Float] argument. [Half] uses an IEEE 754 binary16
 * representation and has a normalization range of approximately `6.1e-05` to `65504.0`. Converted
 * values outside this range cannot be represented correctly and will differ from the `Float`
 * argument accordingly.
 *
 * @return A new [Half] instance.
 */
@RequiresApi(Build.VERSION_CODES.O)
fun Float.floatToHalf(): Half = Half.valueOf(this)

/**
 * Returns a [Half] which is closest in value to a [String], as parsed by [Float.parseFloat], which
 * was then converted to a [Float]. [Half] uses an IEEE 754 binary16 representation and has a
 * normalization range of approximately `6.1e-05` to `65504.0`. Converted values outside this range
 * cannot be represented correctly and will differ from the computed [Float] from the [String]
 * accordingly.
 *
 * @return A new [Half] instance.
 * @throws NumberFormatException If the string does not contain a parsable number.
 */
@RequiresApi(Build.VERSION_CODES.O)
fun String.stringToHalf(): Half = Half.valueOf(this)

/**
 * Returns a [Half] which is closest in value to a [Double] after it was converted to a [Float] by
 * [Double.toFloat]. [Half] uses an IEEE 754 binary16 representation and has a normalization range
 * of approximately `6.1e-05` to `65504.0`. Converted values outside this range cannot be
 * represented correctly and will differ from the underlying [Float] from the [Double] accordingly.
 *
 * @return A new [Half] instance.
 */
@RequiresApi(Build.VERSION_CODES.O)
fun Double.doubleToHalf(): Half = Half.valueOf(this.toFloat())
