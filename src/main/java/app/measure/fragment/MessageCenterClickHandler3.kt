/*
 * Starts NewSystemMessageActivity using the group's context; the clicked view is ignored, so a
 * null view still opens it.
 */
package app.measure.fragment

import android.view.View
import android.view.ViewGroup
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity

internal class MessageCenterClickHandler3(
   val group: ViewGroup
) : (View?) -> Unit {
    override fun invoke(view: View?) {
        group.context.startActivity(
            NewSystemMessageActivity.getStartIntent(group.context)
        )
    }
}
