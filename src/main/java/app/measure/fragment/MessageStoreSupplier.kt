/*
 * Each call returns a newly constructed BleCase; no instance is reused.
 */
package app.measure.fragment

import com.torravel.foreign.measure.bizcase.BleCase

internal object MessageStoreSupplier : () -> BleCase {

    override fun invoke(): BleCase {
        return BleCase()
    }
}
