/*
 * Click callback that ignores the clicked view, which may be null, and starts
 * NewSystemMessageActivity from the held group's context.
 */
package app.measure.fragment

import android.view.View
import android.view.ViewGroup
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity

class SystemMessageClickListener(private val group: ViewGroup) : (View?) -> Unit {
    override fun invoke(v: View?) {
        val context = group.context
        context.startActivity(
            NewSystemMessageActivity.getStartIntent(group.context)
        )
    }
}
