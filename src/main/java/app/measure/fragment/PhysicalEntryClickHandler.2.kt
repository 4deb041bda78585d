/*
 * On click, reads a per-user boolean from the system config store and opens either the physical
 * calculation screen or the description screen, with the holder's context building the intent.
 */
package app.measure.fragment

import android.view.View
import com.torravel.foreign.physical.ui.PhysicalCalcActivity
import com.torravel.foreign.physical.ui.PhysicalDescribeActivity
import app.system.config.SystemConfigStore
import app.physical.constant.PhysicalConst

internal class PhysicalEntryClickHandler(
    private val holder: MeasureHeadHolder,
    private val fragment: MeasureFragment2
) : (View?) -> Unit {
    override fun invoke(view: View?) {
        val config = SystemConfigStore.instance
        val key = PhysicalConst.notShowDescribeKey
        // This throws if the fragment has no current user.
        val userId = fragment.curUser!!.serverId
        val showDescribe = config.getBooleanValue(key, false, userId)
        // An unset value reads as false, so the description screen opens.
        if (showDescribe) {
            fragment.startActivity(PhysicalCalcActivity.createIntent(holder.context))
        } else {
            fragment.startActivity(PhysicalDescribeActivity.createIntent(holder.context, true))
        }
    }
}
