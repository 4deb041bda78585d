/*
 * Shows a cancelable guide dialog whose pager is backed by GuideStepAdapter, adding one extra step
 * when AppSettings enables it, and dismissed by the close icon or the back key.
 */
package com.torravel.foreign.other.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import com.torravel.foreign.base.settings.AppSettings
import app.guide.step.GuideStepAdapter
import com.dravanex.weight_health.R
import kotlinx.android.synthetic.main.dialog_guide.*

class GuideTipsDialog(context: Context, val theme_color: Int) : Dialog(context, R.style.dialogActivity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_guide)
        setCancelable(true)
        // The back key still dismisses the dialog; only taps outside it are ignored.
        setCanceledOnTouchOutside(false)

        val adapter = GuideStepAdapter(context, theme_color)
        // The extra step goes into all three adapter lists together, so each grows by one at the
        // same index; its title is the step string followed by ".5".
        if (AppSettings.isFifthStepEnabled()) {
            adapter.stepTitles.add(context.getString(R.string.beginner_guidance_step) + ".5")
            adapter.stepContentResIds.add(R.string.beginner_guidance_step_five_title)
            adapter.stepBitmaps.add(BitmapFactory.decodeResource(context.resources, R.drawable.guide_step_five))
        }
        vp_guide_step.adapter = adapter

        iv_close.setOnClickListener { dismiss() }

    }

}
