/*
 * Asks whether the user wants beginner guidance once the dialog is shown and its layout is
 * inflated in onCreate. The title is built from two string resources, and the continue label is
 * tinted with themeColor. Declining just closes the dialog. Continuing closes it and then opens a
 * GuideTipsDialog with the same theme color.
 */
package com.torravel.foreign.other.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.dravanex.weight_health.R
import com.dravanex.weight_health.R.id as ViewIds
import app.util.StringUtils
import org.jetbrains.anko.textColor

class GuideChoiceDialog(context: Context, val themeColor: Int) : Dialog(context, R.style.dialogActivity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_choice_guide)

        setCancelable(true)
        // The back key still closes the dialog, but an outside tap does not.
        setCanceledOnTouchOutside(false)

        val choiceGuide = findViewById<TextView>(ViewIds.tv_choice_guide)
        // StringUtils.formatString builds the title from the guidance-title and app-name
        // resources.
        choiceGuide.text = StringUtils.formatString(context, R.string.beginner_guidance_title, R.string.app_name)

        val tv_choice_cancel = findViewById<TextView>(ViewIds.tv_cancel)
        tv_choice_cancel.text = tv_choice_cancel.resources.getString(R.string.beginner_guidance_not_needed)
        tv_choice_cancel.setOnClickListener {
            dismiss()
        }
        val tv_choice_need = findViewById<TextView>(ViewIds.tv_need)
        tv_choice_need.text = tv_choice_need.resources.getString(R.string.android_continue)
        tv_choice_need.textColor = themeColor
        tv_choice_need.setOnClickListener {
            // Dismissing first keeps the two dialogs from stacking. The view's context outlives
            // this dialog and is used to open the tips dialog.
            dismiss()
            GuideTipsDialog(tv_choice_need.context, themeColor).show()
        }
    }
}
