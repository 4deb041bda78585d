/*
 * Handles a click by asking for confirmation before deleting history; only on confirmation does it
 * ask the activity's presenter to delete the activity's current selection for the current user.
 */
package com.torravel.foreign.history.view

import android.view.View
import android.widget.Button
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.other.widget.dialog.TextDialog
import com.torravel.foreign.titlebar.TitleBar
import com.dravanex.weight_health.R

class DeleteConfirmClickListener internal constructor(
    private val button: Button,
    private val titleBar: TitleBar,
    private val activity: MultiNewHistoryActivity,
    private val recordId: Long
) : (View?) -> Unit {

    override fun invoke(view: View?) {
        TextDialog.TextDialogBuilder()
            .setTextResId(R.string.HistoryViewController_doDelete)
            .setContext(button.context)
            .setTextIds(R.string.cancel, R.string.sure)
            .setListener(object : BaseDialog.OnButtonClickListener {
                override fun onClick(which: Int) {
                    // Only a which of 1 calls the presenter; any other button value leaves the
                    // history untouched.
                    if (which == 1) {
                        activity.presenter().deleteHistory(activity.selectedData(), activity.currentUserId())
                    }
                }
            })
            .create().show()
    }
}
