/*
 * Click callback that opens a system message screen only when NetworkTypeUtil reports some
 * network; with no network, the click does nothing. The AppSettings flag decides whether the new
 * or the older message activity's intent is used. The clicked view is ignored, and the activity is
 * started from the context passed in at construction.
 */
package app.measure.fragment

import android.content.Context
import android.content.Intent
import android.view.View
import com.torravel.foreign.base.settings.AppSettings
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity
import com.torravel.foreign.user.view.activity.SystemMessageActivity
import com.torravel.common.util.NetworkTypeUtil

internal class MessageClickHandler(private val context: Context) : (View?) -> Unit {

    override fun invoke(view: View?) = onMessageClick(view)

    fun onMessageClick(view: View?) {
        if (NetworkTypeUtil.getNetworkType(context) != NetworkTypeUtil.TYPE_NONE) {
            // The intent is chosen at click time, so a change to the setting applies to the next
            // click.
            val startIntent: Intent = if (AppSettings.isNewMessageEnabled()) {
                NewSystemMessageActivity.Companion.getStartIntent(context)
            } else {
                SystemMessageActivity.createIntent(context)
            }
            context.startActivity(startIntent)
        }
    }
}
