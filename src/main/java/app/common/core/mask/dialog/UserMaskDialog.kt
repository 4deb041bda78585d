/*
 * Shows a single text view as the dialog's whole content in a coloured, screen-filling window, so
 * a tap anywhere closes the dialog and then calls the optional MaskClickListener.
 */
package app.common.core.mask.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.TextView
import app.common.core.mask.listener.MaskClickListener
import com.dravanex.weight_health.R

/**
 * A full-screen mask over the page that tells whose turn it is to weigh; a tap closes it.
 */
class UserMaskDialog(context: Context) : Dialog(context) {

    private var maskClickListener: MaskClickListener? = null

    init {
        val tip = TextView(context)
        tip.setText(R.string.local_user_mask_tip)
        tip.setTextColor(Color.WHITE)
        // The dialog is dismissed before the listener runs. The listener is read at tap time, so
        // one set after the dialog is shown is still called.
        tip.setOnClickListener {
            dismiss()
            maskClickListener?.onMaskClicked()
        }
        setContentView(tip)
        window?.setBackgroundDrawable(ColorDrawable(0x99000000.toInt()))
        // Stretching the window makes the text view, which is the only content, fill the screen
        // and take every tap.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun setMaskClickListener(listener: MaskClickListener) {
        maskClickListener = listener
    }
}
