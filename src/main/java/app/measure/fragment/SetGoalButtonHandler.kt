/*
 * Click handler that starts SetGoalActivity through an explicit intent from the context given at
 * construction, whatever view was clicked.
 */
package app.measure.fragment

import android.content.Context
import android.content.Intent
import android.view.View
import com.torravel.foreign.system.view.activity.SetGoalActivity

internal class SetGoalButtonHandler(
    private val outer: MeasureHeadConverter,
    private val context: Context
) : (View?) -> Unit {
    /**
     * Forwards to onClick so the handler fits a (View?) -> Unit slot.
     */
    override fun invoke(view: View?) {
        onClick(view)
    }

    fun onClick(view: View?) {
        val context = this.context
        context.startActivity(Intent(context, SetGoalActivity::class.java))
    }
}
