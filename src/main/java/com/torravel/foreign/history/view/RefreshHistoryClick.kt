package com.torravel.foreign.history.view

import android.view.View
import com.torravel.foreign.history.interfaces.HistoryInterface
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.foreign.user.model.CurUser
import app.widget.topicpopup.TopicPopupWindow
import kotlin.jvm.internal.Ref

/**
 * Shows the popup under the title bar's right icon; the label picked there decides what gets
 * loaded.
 */
internal class RefreshHistoryClick(private val titleBar: TitleBar, private val activity: NewHistoryActivity, private val popupRef: Ref.ObjectRef<TopicPopupWindow>, private val list: List<String>, private val id: Long) : (View?) -> Unit {
    override fun invoke(view: View?) {
        val ref = popupRef.element
        ref.setOnIndexClickListener { it ->
            if (it == list[0]) {
                val urrentMonthData =
                    activity.presenter.getCurMonthMeasureDataList(
                        if (CurUser.getBabyUser() != null) CurUser.getBabyUser()!!.serverId else CurUser.getCurUser()?.serverId ?: 0L
                    , activity.currentDate, activity.isGirth) as ArrayList<HistoryInterface>
                urrentMonthData.forEach { m ->
                    val toRemove = ArrayList<HistoryInterface>()
                    activity.selectedList.forEach {
                        if(it.serverId == m.serverId)
                            toRemove.add(it)
                    }
                    toRemove.forEach { t ->  activity.selectedList.remove(t) }
                }
                activity.selectedList.addAll(urrentMonthData)
            } else {
                val selectData =
                    activity.presenter.getAllMeasureDataList(if (CurUser.getBabyUser() != null) CurUser.getBabyUser()!!.serverId else CurUser.getCurUser()?.serverId ?: 0L,activity.isGirth)
                activity.list = selectData as ArrayList<HistoryInterface>
            }
            activity.isRefreshing = true
            activity.showData(activity.currentData)
            activity.refreshSelectedCount()
        }
        ref.show(titleBar.rightIv)
    }
}
