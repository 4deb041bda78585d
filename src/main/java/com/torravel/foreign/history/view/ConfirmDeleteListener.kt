/*
 * Final step of the two-dialog delete chain that DeleteWarningListener opens. On confirmation it
 * has the activity's presenter delete that listener's list, passing along the activity's isGirth
 * flag.
 */
package com.torravel.foreign.history.view

import com.torravel.foreign.other.widget.dialog.BaseDialog

internal class ConfirmDeleteListener(private val warning: DeleteWarningListener) : BaseDialog.OnButtonClickListener {
    override fun onClick(i: Int) {
        when(i){
            1 ->{
                // Only button 1 deletes, using the first dialog's list.
                warning.activity.presenter.deleteSelectDataList(warning.list, warning.activity.isGirth)
            }
            else -> {
            }
        }
    }
}
