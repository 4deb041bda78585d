/*
 * On click, opens NewSystemMessageActivity from the group's context, ignoring both the clicked
 * view and the new-message-center setting.
 */
package app.measure.fragment

import android.view.View
import android.view.ViewGroup
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity

internal class AltMessageCenterClickHandler(val group: ViewGroup) : (View?) -> Unit {
    override fun invoke(view: View?) {
        group.context.startActivity(NewSystemMessageActivity.getStartIntent(group.context))
    }
}
