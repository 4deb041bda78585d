/*
 * Handles a tap that opens the physical measurement flow for the fragment's current user. If that
 * user's stored flag under the not-show-describe key is true, it starts the calculation screen
 * directly. Otherwise it starts the description screen, passing true. Both screens launch from the
 * owning fragment with the converter's context.
 */
package app.measure.fragment

import android.view.View
import app.physical.constant.PhysicalConst
import app.system.config.SystemConfigStore
import com.torravel.foreign.physical.ui.PhysicalCalcActivity
import com.torravel.foreign.physical.ui.PhysicalDescribeActivity

internal class PhysicalEntryClickHandler(
    private val outer: MeasureHeadConverter
) : (View?) -> Unit {
    /**
     * Lets the handler serve as a (View?) -> Unit callback by forwarding to onClick.
     */
    override fun invoke(view: View?) {
        onClick(view)
    }

    fun onClick(view: View?) {
        val user = this.outer.owner.fragment.currentUser.userId
        val store = SystemConfigStore.Companion
        // Skip the description screen once the user chose not to see it again
        if (store.getBooleanValue(PhysicalConst.Companion.getNotShowDescribeKey(), false, user)) {
            val fragment = this.outer.owner.fragment
            val context = this.outer.context
            val intent = PhysicalCalcActivity.createIntent(context)
            fragment.startActivity(intent)
            // Returning here keeps the description screen from launching as well.
            return
        }
        val fragment = this.outer.owner.fragment
        val context = this.outer.context
        val intent = PhysicalDescribeActivity.createIntent(context, true)
        fragment.startActivity(intent)
    }
}
