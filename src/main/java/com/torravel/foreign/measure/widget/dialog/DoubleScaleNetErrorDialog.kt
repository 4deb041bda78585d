/*
 * Shows a modal network-error prompt for one device, with an ok button that opens the error-detail
 * screen and a cancel button that only closes it. The layout is inflated in onCreate, so the views
 * exist only once the dialog is first shown. The ok button passes the current data to
 * DoubleScaleNetErrorActivity and then dismisses. Because data is a var, reassigning it before the
 * tap changes which device the next screen receives.
 */
package com.torravel.foreign.measure.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.measure.view.activity.DoubleScaleNetErrorActivity
import com.dravanex.weight_health.R
import app.ui.drawable.DrawableUtils
import common.lib.ext.view.applyStyle

class DoubleScaleNetErrorDialog(context: Context, val themeColor: Int, var data: TorraVelDeviceModel) : Dialog(context, R.style.dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_double_scale_net_error)
        // Outside taps are ignored, so the prompt closes only through one of the two buttons or
        // the back key.
        setCanceledOnTouchOutside(false)

        val rootLl = findViewById<LinearLayout>(R.id.root_ll)
        rootLl.background = DrawableUtils.cornerRadiiDrawable(-1, 30f, 30f, 30f, 30f)

        val okBtn = findViewById<Button>(R.id.okBtn)
        val cancelBtn = findViewById<Button>(R.id.cancelBtn)
        okBtn.applyStyle(themeColor, Color.WHITE, 16f)
        okBtn.setOnClickListener {
            // The intent is built when the button is tapped, not when the dialog is created, so it
            // carries whatever data holds at that moment.
            context.startActivity(DoubleScaleNetErrorActivity.createIntent(context, data))
            dismiss()
        }
        cancelBtn.applyStyle(Color.WHITE, context.resources.getColor(R.color.color_gray_333333), 16f, context.resources.getColor(R.color.color_gray_999999))
        cancelBtn.setOnClickListener {
            dismiss()
        }
    }
}
