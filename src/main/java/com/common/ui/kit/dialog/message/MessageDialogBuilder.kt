/*
 * Each setter records its value and returns the builder, so calls can be chained. build reads the
 * values once to make an AlertDialog, adding only the buttons whose text was set. Button colours
 * are applied in the show listener because getButton gives the buttons only once the dialog is
 * shown. Each built dialog keeps the lambdas it was given.
 */
package com.common.ui.kit.dialog.message

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import androidx.core.content.ContextCompat

/**
 * A message dialog with a title and up to two buttons, each with its action and text colour.
 */
class MessageDialogBuilder(private val context: Context) {

    private var title: String? = null
    private var msg: String? = null
    private var positiveText: String? = null
    private var positiveAction: (() -> Unit)? = null
    /**
     * 0 means no colour, and the button keeps the theme's colour; the same holds for
     * negativeColorRes.
     */
    private var positiveColorRes = 0
    private var negativeText: String? = null
    private var negativeAction: (() -> Unit)? = null
    private var negativeColorRes = 0
    /**
     * This one flag drives both setCancelable and setCanceledOnTouchOutside in build.
     */
    private var outsideCancelable = true

    fun setTitle(title: String): MessageDialogBuilder = apply { this.title = title }

    fun setMsg(msg: String): MessageDialogBuilder = apply { this.msg = msg }

    fun setPositiveButton(text: String, action: () -> Unit, colorRes: Int): MessageDialogBuilder = apply {
        positiveText = text
        positiveAction = action
        positiveColorRes = colorRes
    }

    fun setNegativeButton(text: String, action: () -> Unit, colorRes: Int): MessageDialogBuilder = apply {
        negativeText = text
        negativeAction = action
        negativeColorRes = colorRes
    }

    /** false: neither a touch outside nor the back key closes the dialog. */
    fun setOutsideCancelable(cancelable: Boolean): MessageDialogBuilder = apply { outsideCancelable = cancelable }

    fun build(): AlertDialog {
        val builder = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(msg)
            .setCancelable(outsideCancelable)
        // A button with no text is never added, even if an action or colour was set for it.
        positiveText?.let { builder.setPositiveButton(it) { _, _ -> positiveAction?.invoke() } }
        negativeText?.let { builder.setNegativeButton(it) { _, _ -> negativeAction?.invoke() } }
        val dialog = builder.create()
        // Applied to the created dialog; the default of true lets a touch outside close it.
        dialog.setCanceledOnTouchOutside(outsideCancelable)
        dialog.setOnShowListener {
            if (positiveColorRes != 0) {
                // The ?. call skips a button that was never added, since getButton then returns
                // null.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(context, positiveColorRes))
            }
            if (negativeColorRes != 0) {
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(ContextCompat.getColor(context, negativeColorRes))
            }
        }
        return dialog
    }
}
