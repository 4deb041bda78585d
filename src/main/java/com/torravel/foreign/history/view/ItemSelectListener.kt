/*
 * Handles a tap on a history item: it toggles the item's selection and keeps the activity's
 * selectedList in step. In compare mode it also loads that record's measurement. Taps are refused
 * with a toast unless the activity is selectable or in compare mode.
 */
package com.torravel.foreign.history.view

import app.history.adapter.HistoryAdapterCallback
import com.torravel.foreign.history.interfaces.HistoryInterface
import com.torravel.foreign.ui.toast.ToastUtil
import com.dravanex.weight_health.R

internal class ItemSelectListener(private val activity: NewHistoryActivity, private val callback: HistoryAdapterCallback):
    (HistoryInterface, Int) -> Unit {
    override fun invoke(data: HistoryInterface, position: Int) {
        // 在选取模式下或者是对比模式下才能选中item
        if (!activity.isSelectable && !activity.isCompareMode) {
            if (!activity.isSelectable && !activity.isCompareMode) {
                //提示打开选取模式
                ToastUtil.show(
                    activity.ctx,
                    activity.resources.getString(R.string.please_open_chose_mode)
                )
            }
            return
        }
        data.isHistorySelected = !data.isHistorySelected
        callback.notifyDataChanged()
        // In compare mode the item is forced back to selected after the toggle. A tap there
        // therefore always adds and loads rather than deselects.
        if (activity.isCompareMode) {
            data.isHistorySelected = true
        }
        if (data.isHistorySelected) {
            if (activity.isCompareMode) {
                activity.loadMeasureData(data.serverId, data.measureTimeStamp)
            }
            activity.selectedList.add(data)
        } else {
            activity.selectedList.remove(data)
        }
        //更新数据 因为收到了选中事件
        if (!activity.isCompareMode) {
            activity.refreshSelectedCount()
        }
    }
}
