/*
 * Supplies four battery drawable resource IDs in the order full, stand, center, low, as a new
 * array on each call.
 */
package app.measure.fragment

import com.dravanex.weight_health.R

internal object BatteryIconIds : () -> IntArray {
    override fun invoke(): IntArray {
        return intArrayOf(
            R.drawable.battery_full,
            R.drawable.battery_stand,
            R.drawable.battery_center,
            R.drawable.battery_low
        )
    }
}
