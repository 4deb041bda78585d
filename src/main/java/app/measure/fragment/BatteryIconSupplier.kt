/*
 * Returns a new array of four battery drawable ids, ordered full, stand, center, low.
 */
package app.measure.fragment

import com.dravanex.weight_health.R

internal object BatteryIconSupplier : () -> IntArray {

    override fun invoke(): IntArray {
        return intArrayOf(R.drawable.battery_full, R.drawable.battery_stand, R.drawable.battery_center, R.drawable.battery_low)
    }
}
