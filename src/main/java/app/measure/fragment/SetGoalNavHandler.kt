/*
 * On click, starts the goal-setting screen with an explicit intent from the supplied context.
 */
package app.measure.fragment

import android.content.Context
import android.content.Intent
import android.view.View
import com.torravel.foreign.system.view.activity.SetGoalActivity

internal class SetGoalNavHandler(
    private val holder: MeasureHeadHolder,
    private val context: Context
) : (View?) -> Unit {
    override fun invoke(view: View?) {
        // Without a new-task flag, this launch needs an Activity context.
        context.startActivity(Intent(context, SetGoalActivity::class.java))
    }
}
