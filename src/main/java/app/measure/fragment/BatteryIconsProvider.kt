/*
 * Supplies a new IntArray of four battery drawable resource IDs, ordered from battery_full through
 * battery_stand and battery_center to battery_low.
 */
package app.measure.fragment

import com.dravanex.weight_health.R

internal object BatteryIconsProvider : () -> IntArray {
    override fun invoke(): IntArray {
        return intArrayOf(
            R.drawable.battery_full,
            R.drawable.battery_stand,
            R.drawable.battery_center,
            R.drawable.battery_low
        )
    }
}
