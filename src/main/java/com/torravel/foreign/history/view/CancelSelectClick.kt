/*
 * Click handler that leaves select mode. It clears the activity's select flag and broadcasts
 * locally that items can no longer be selected. Then it restores the title bar, empties the
 * selection and redraws the current data.
 */
package com.torravel.foreign.history.view

import android.content.Intent
import android.view.View
import com.torravel.foreign.titlebar.TitleBar
import app.widget.topicpopup.TopicPopupWindow
import kotlin.jvm.internal.Ref
import androidx.localbroadcastmanager.content.LocalBroadcastManager

internal class CancelSelectClick(private val titleBar: TitleBar, private val activity: NewHistoryActivity, private val popupRef: Ref.ObjectRef<TopicPopupWindow>, private val list: List<String>, private val id: Long) : (View?) -> Unit {
    override fun invoke(view: View?) {
        activity.isSelectMode = false
        LocalBroadcastManager.getInstance(activity.ctx).sendBroadcast( Intent("CAN_SELECTED_ACTION").putExtra("KEY_CAN_SELECTED", false)
        )

        activity.updateTitleBar(titleBar, true, true)
        // The selection is emptied before refreshSelectedCount, so the refreshed count is taken
        // from the empty list.
        activity.selectedList.clear()
        activity.refreshSelectedCount()
        activity.isRefreshing = true
        activity.showData(activity.currentData)
    }
}
