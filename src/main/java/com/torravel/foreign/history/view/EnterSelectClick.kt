/*
 * Click handler that turns on select mode, the counterpart of CancelSelectClick. It sets the
 * activity's flag, broadcasts locally with KEY_CAN_SELECTED true, switches the title bar and logs
 * an analytics event.
 */
package com.torravel.foreign.history.view

import android.content.Intent
import android.view.View
import app.analytics.AnalyticsUtils
import com.torravel.foreign.titlebar.TitleBar
import app.widget.topicpopup.TopicPopupWindow
import kotlin.jvm.internal.Ref
import androidx.localbroadcastmanager.content.LocalBroadcastManager

internal class EnterSelectClick(private val titleBar: TitleBar, private val activity: NewHistoryActivity, private val popupRef: Ref.ObjectRef<TopicPopupWindow>, private val list: List<String>, private val id: Long) : (View?) -> Unit {
    override fun invoke(view: View?) {
        //进入选取模式
        activity.isSelectMode = true
        // Receivers of CAN_SELECTED_ACTION in this process learn that items may now be selected.
        LocalBroadcastManager.getInstance(activity.ctx).sendBroadcast( Intent("CAN_SELECTED_ACTION").putExtra("KEY_CAN_SELECTED", true)
        )
        activity.updateTitleBar(titleBar, false, false)
        AnalyticsUtils.logEvent(activity, "app_lishishuju_xuanqu")
    }
}
