/*
 * Supplies four battery drawable resource ids in a fixed order, full through low, as a new array
 * on each call.
 */
package app.measure.fragment

import com.dravanex.weight_health.R

internal object BatteryIconsSupplier : () -> IntArray {
    override fun invoke(): IntArray = intArrayOf(
        R.drawable.battery_full,
        R.drawable.battery_stand,
        R.drawable.battery_center,
        R.drawable.battery_low
    )
}
