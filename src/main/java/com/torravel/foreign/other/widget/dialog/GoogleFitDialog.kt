/*
 * Builds a connect-or-skip dialog for either Google Fit or Fitbit entirely in code in the init
 * block, so its content exists as soon as it is constructed, before show. isFitBitRequst picks the
 * image, the message, the button label and which activity the connect button starts. The connect
 * and skip actions both dismiss the dialog, and each may report back through the optional
 * GoogleDialogClick. Closing it by the back key or an outside tap reports nothing.
 */
package com.torravel.foreign.other.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.fragment.app.FragmentActivity
import com.torravel.foreign.system.view.activity.FitBitActivity
import com.torravel.foreign.system.view.activity.GoogleFitActivity
import com.dravanex.weight_health.R
import common.lib.ext.view.applyStyle
import common.lib.ext.view.styleTextView
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.sdk27.listeners.onClick
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout

class GoogleFitDialog @JvmOverloads constructor(context: Context, themeColor: Int, val fragmentActivity: FragmentActivity,
                                                val isFitBitRequst: Boolean = false, val onClick: GoogleDialogClick? = null, @StyleRes themeResId: Int = R.style.myDialogTheme) : Dialog(context, themeResId) {

    init {
        val view = context.verticalLayout {
            // The content is a fixed 300dp wide and as tall as its children need.
            layoutParams = ViewGroup.LayoutParams(dip(300), ViewGroup.LayoutParams.WRAP_CONTENT)
            backgroundColor = Color.WHITE
            imageView {
                if (!isFitBitRequst) {
                    imageResource = R.drawable.google_fit_image
                } else {
                    imageResource = R.drawable.fitbit_image_and_text
                }
            }.lparams {
                topMargin = dip(25)
                gravity = Gravity.CENTER_HORIZONTAL
            }

            textView {
                styleTextView()
                // This view is hidden and is never given text here, so it takes no space in the
                // layout.
                visibility = View.GONE
                gravity = Gravity.CENTER_HORIZONTAL
            }.lparams {
                topMargin = dip(15)
                horizontalMargin = dip(20)
            }

            textView {
                styleTextView()
                if (isFitBitRequst) {
                    text = context.resources.getText(R.string.fitbit_pass_due)
                } else {
                    text = context.resources.getText(R.string.googlefit_connect_fail)
                }
                gravity = Gravity.CENTER_HORIZONTAL
            }.lparams {
                topMargin = dip(25)
                horizontalMargin = dip(20)
            }

            button {
                // applyStyle is given a padding of 22dp, but the next line resets all padding to
                // zero, so the label's position depends only on gravity and the fixed 45dp height.
                applyStyle(themeColor, textColor = Color.WHITE, padding = dip(22))
                setPadding(0, 0, 0, 0)
                gravity = Gravity.CENTER
                if (!isFitBitRequst) {
                    text = context.resources.getText(R.string.connect_to_google_fit)
                }else {
                    text = context.resources.getText(R.string.connect_to_fitbit)
                }
                onClick {
                    // Only the Google Fit path calls onConnect, after starting the activity. The
                    // Fitbit path starts its activity without notifying the callback.
                    if(!isFitBitRequst){
                        context.startActivity(GoogleFitActivity.createIntent(context))
                        if(onClick!=null) onClick.onConnect()
                    }else{
                        context.startActivity(FitBitActivity.createIntent(context))
                    }
                    // The dialog is dismissed after the activity start has been requested,
                    // whichever path was taken.
                    dismiss()
                }

            }.lparams(matchParent, dip(45)) {
                topMargin = dip(20)
                horizontalMargin = dip(25)
            }

            textView {
                styleTextView()
                text = context.resources.getText(R.string.skip)
                onClick {
                    // A null onClick makes skip a plain dismiss.
                    if(onClick!=null) onClick.onSkip()
                    dismiss()
                }
            }.lparams {
                topMargin = dip(10)
                bottomMargin = dip(20)
                gravity = Gravity.CENTER_HORIZONTAL
            }

        }
        setContentView(view)

        // Because back and outside taps also dismiss, a caller cannot count on onConnect or onSkip
        // firing every time the dialog closes.
        setCancelable(true)
        setCanceledOnTouchOutside(true)

    }


}
