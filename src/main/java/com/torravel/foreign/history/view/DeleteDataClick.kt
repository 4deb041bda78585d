/*
 * Click handler that deletes the selected history records behind two confirmations. The first
 * dialog shows a count built from the selection size, and pressing its button 1 opens a second
 * dialog with fixed text. Pressing button 1 there hands the selection to the presenter; any other
 * button ends the chain with no change.
 */
package com.torravel.foreign.history.view

import android.view.View
import android.widget.ImageView
import app.util.StringUtils
import com.torravel.foreign.other.widget.dialog.TextDialog
import com.torravel.foreign.titlebar.TitleBar
import app.widget.topicpopup.TopicPopupWindow
import kotlin.jvm.internal.Ref
import com.dravanex.weight_health.R

internal class DeleteDataClick(private val imageView: ImageView, private val titleBar: TitleBar,private val activity: NewHistoryActivity, private val popupRef: Ref.ObjectRef<TopicPopupWindow>, private val list: List<String>, private val id: Long) : (View?) -> Unit {
    override fun invoke(view: View?) {
        // The string resource serves as a format that StringUtils.format fills with the selection
        // size, so with 3 records selected the message shows 3.
        val msg = activity.getString(R.string.delete_measure_data)
        val dialog = TextDialog.TextDialogBuilder()
                .setText(StringUtils.format(msg, activity.selectedList.size))
                .setContext(imageView.context)
                .setTextIds(R.string.cancel, R.string.sure)
                .setListener( {
                    // Only index 1 continues to the second dialog; anything else is a no-op.
                    when(it){
                        1 -> {
                                //检测是否确认删除数据？
                                val dialog = TextDialog.TextDialogBuilder()
                                        .setTextResId(R.string.History_data_doDelete)
                                        .setContext(imageView.context)
                                        .setTextIds(R.string.cancel, R.string.sure)
                                        .setListener {
                                            if (it == 1) {//检查到删除
                                                // The whole selectedList is passed. The list is not
                                                // cleared here.
                                                activity.presenter.deleteSelectDataList(activity.selectedList, activity.isGirth)
                                            }
                                        }
                                        .create()
                                dialog.show()
                            }
                        else -> {}
                    }
                })
                .create()
        // Nothing is deleted until both dialogs are confirmed.
        dialog.show()
    }
}
