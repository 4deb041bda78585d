/*
 * On click, starts the new system message activity from the context of the view group passed in at
 * construction. The clicked view is ignored, and no network or settings check comes first.
 */
package app.measure.fragment

import android.view.View
import android.view.ViewGroup
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity

internal class OpenInboxClickHandlerB(private val inboxRoot: ViewGroup) : (View?) -> Unit {

    override fun invoke(view: View?) = onClick(view)

    fun onClick(view: View?) {
        val context = inboxRoot.context
        val companion = NewSystemMessageActivity.Companion
        val context2 = inboxRoot.context
        context.startActivity(companion.getStartIntent(context2))
    }
}
