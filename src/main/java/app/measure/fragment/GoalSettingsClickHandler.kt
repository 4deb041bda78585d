/*
 * On click, starts SetGoalActivity with an explicit Intent built from the container's context; the
 * clicked view, which may be null, is not used.
 */
package app.measure.fragment

import android.content.Intent
import android.view.View
import com.torravel.foreign.system.view.activity.SetGoalActivity
import org.jetbrains.anko._RelativeLayout

internal class GoalSettingsClickHandler(private val container: _RelativeLayout) : (View?) -> Unit {
    /**
     * 查看目标设置
     */
    override fun invoke(view: View?) {
        val setGoalIntent = Intent(container.getContext(), SetGoalActivity::class.java)
        container.getContext().startActivity(setGoalIntent)
    }
}
