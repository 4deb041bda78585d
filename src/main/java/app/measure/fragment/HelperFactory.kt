/*
 * Hands out a newly constructed BleCase on every call and keeps none.
 */
package app.measure.fragment

import com.torravel.foreign.measure.bizcase.BleCase

internal object HelperFactory : () -> BleCase{
    override fun invoke(): BleCase = BleCase()
}
