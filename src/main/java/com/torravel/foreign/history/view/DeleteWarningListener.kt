/*
 * Button listener for a first delete warning that holds the activity and the records to delete.
 * Pressing button 1 opens a second careful-delete dialog. Its listener, ConfirmDeleteListener,
 * reads this object's activity and list, which is why both are public properties.
 */
package com.torravel.foreign.history.view

import com.torravel.foreign.history.interfaces.HistoryInterface
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.other.widget.dialog.TextDialog
import com.dravanex.weight_health.R

internal class DeleteWarningListener(val activity: NewHistoryActivity, val list: ArrayList<HistoryInterface>) : BaseDialog.OnButtonClickListener {

    override fun onClick(i: Int) {
        when (i) {
            1 -> {
                // 确认删除，这里可提供用户再做一次确认
                TextDialog.TextDialogBuilder()
                        .setTextResId(R.string.careful_delete_data)
                        .setContext(activity)
                        .setTextIds(R.string.cancel, R.string.sure)
                        .setListener(ConfirmDeleteListener(this))
                        .create().show()
            }
            else -> {
            }
        }
    }
}
