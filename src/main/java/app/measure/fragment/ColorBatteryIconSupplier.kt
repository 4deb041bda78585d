/*
 * Returns a new array of the four colored battery drawable ids, ordered full, stand, center, low.
 */
package app.measure.fragment

import com.dravanex.weight_health.R

internal object ColorBatteryIconSupplier : () -> IntArray {

    override fun invoke(): IntArray {
        return intArrayOf(R.drawable.battery_color_full, R.drawable.battery_color_stand, R.drawable.battery_color_center, R.drawable.battery_color_low)
    }
}
