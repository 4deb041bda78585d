/*
 * Opens the set-goal screen on click with an explicit intent from the stored context; the clicked
 * view plays no part.
 */
package app.measure.fragment

import android.content.Context
import android.content.Intent
import android.view.View
import com.torravel.foreign.system.view.activity.SetGoalActivity

internal class SetGoalViewHandler(
    private val outer: MeasureHeadConverter,
    private val context: Context
) : (View?) -> Unit {
    /**
     * Forwarding lets this object be passed as a (View?) -> Unit callback.
     */
    override fun invoke(view: View?) {
        onClick(view)
    }

    fun onClick(view: View?) {
        val context = this.context
        context.startActivity(Intent(context, SetGoalActivity::class.java))
    }
}
