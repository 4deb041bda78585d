/*
 * On click, opens the goal-setting activity through an explicit intent.
 */
package app.measure.fragment

import android.content.Context
import android.content.Intent
import android.view.View
import com.torravel.foreign.system.view.activity.SetGoalActivity

internal class SetGoalClickHandler(
    private val holder: MeasureHeadHolder,
    private val context: Context
) : (View?) -> Unit {
    override fun invoke(view: View?) {
        // No new-task flag is added, so the context should be an Activity.
        context.startActivity(Intent(context, SetGoalActivity::class.java))
    }
}
