/*
 * Opens whichever message screen the settings select at click time, using the stored context
 * rather than the clicked view's.
 */
package app.measure.fragment

import android.content.Context
import android.view.View
import com.torravel.foreign.base.settings.AppSettings
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity
import com.torravel.foreign.user.view.activity.SystemMessageActivity

internal class MessageCenterOpener(private val context: Context) : (View?) -> Unit {
    /**
     * 开启了新消息中心逻辑时打开新消息中心界面，否则打开系统消息界面
     */
    override fun invoke(view: View?) {
        // The setting is read here, so changing it takes effect on the next tap.
        val intent =
            if (AppSettings.useNewMessageCenter()) {
                NewSystemMessageActivity.getStartIntent(context)
            }else{
                SystemMessageActivity.createIntent(context)
            }
        context.startActivity(intent)
    }
}
