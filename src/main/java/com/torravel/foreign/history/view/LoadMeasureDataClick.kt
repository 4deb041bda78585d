/*
 * Click handler that finds the latest measurement for this id on the activity's current date and
 * loads it, marking the activity as loading first.
 */
package com.torravel.foreign.history.view

import android.view.View
import measure.store.AppSession
import com.torravel.foreign.titlebar.TitleBar
import app.widget.topicpopup.TopicPopupWindow
import kotlin.jvm.internal.Ref

internal class LoadMeasureDataClick(private val titleBar: TitleBar, private val activity: NewHistoryActivity, private val popupRef: Ref.ObjectRef<TopicPopupWindow>, private val list: List<String>, private val id: Long) : (View?) -> Unit {
    override fun invoke(view: View?) {
        //加载测量数据
        val data = AppSession.measureDataRepository.getLatestMeasure(
            id
        , activity.currentDate)
        activity.isLoading = true
        // When no record is found, both the server id and the timestamp fall back to 0L.
        activity.loadMeasureData(data?.serverId?: 0L, data?.timeStamp?:0L)
    }
}
