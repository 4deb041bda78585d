/*
 * Click handler for comparing history records. When the activity is not in select mode, it logs an
 * analytics event chosen by how many records are selected. It then opens the compare screen with
 * the selection.
 */
package com.torravel.foreign.history.view

import android.view.View
import android.widget.TextView
import app.analytics.AnalyticsUtils
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.health.measure.view.activity.HistoryDataCompareActivity
import app.widget.topicpopup.TopicPopupWindow
import kotlin.jvm.internal.Ref

internal class CompareDataClick(private val textView: TextView,private val titleBar: TitleBar, private val activity: NewHistoryActivity, private val popupRef: Ref.ObjectRef<TopicPopupWindow>, private val list: List<String>, private val id: Long) : (View?) -> Unit {
    override fun invoke(view: View?) {
        //对比数据
        // 不是选择模式
        if (!activity.isSelectMode) {
            // Two selected logs the 01 event and three or more logs the 02 event. Zero or one logs
            // nothing but still opens the screen.
            val cnt: Int = activity.selectedList.size
            if (cnt == 2) {
                AnalyticsUtils.logEvent(textView.context, "app_lishishuju_duibishuju01")
            } else if (cnt > 2) {
                AnalyticsUtils.logEvent(textView.context, "app_lishishuju_duibishuju02")
            }
            // The cast only checks that selectedList is an ArrayList at runtime; the element type
            // is not checked here.
            activity.startActivity(HistoryDataCompareActivity.newIntent(textView.context, activity.selectedList as ArrayList<MeasuredDataModel>
            ))
        }
    }
}
