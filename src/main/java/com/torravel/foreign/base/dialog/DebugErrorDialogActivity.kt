/*
 * Shows an error's URL, code and message in a cancelable alert dialog hosted by this activity,
 * with buttons to close it or copy the text. Callers launch it through createIntent, which also
 * stores the URL in a shared companion field. Closing the dialog in any way finishes the activity.
 */
package com.torravel.foreign.base.dialog

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import com.torravel.health.base.view.activity.NotNeedLoginActivity
import com.dravanex.weight_health.R

/**
 * 类说明： 错误码详细错误原因展示弹窗
 *
 */

class DebugErrorDialogActivity : NotNeedLoginActivity() {
    override val resId: Int
        get() = R.layout.activity_debug_error

    companion object {
        /**
         * Shared by all instances and overwritten by each createIntent call.
         */
        var errorUrl: String = ""
        fun createIntent(
            context: Context, errorCode: Int,
            msg: String, url: String
        ): Intent {
            errorUrl = url
            return Intent(context, DebugErrorDialogActivity::class.java)
                .putExtra("extra_error_code", errorCode)
                .putExtra("extra_error_msg", msg)
                .putExtra("extra_error_url", url)

        }
    }

    override fun initData() {
        // A missing code falls back to 0.
        val errorCode = intent.getIntExtra("extra_error_code", 0)
        val extraErrorMsg = intent.getStringExtra("extra_error_msg")
        // For example, URL "/api/login", code 500 and message "fail" give "/api/login\n500 :
        // fail"; an absent extra appears as "null".
        val strValue = intent.getStringExtra("extra_error_url") + "\n" + "" + errorCode + " : " + extraErrorMsg
        AlertDialog.Builder(this).apply {
            setMessage(strValue).setCancelable(true)
            setPositiveButton("确定") { di, which -> di.dismiss() }
            setNegativeButton("复制", { di, which ->
                val clipboard = this@DebugErrorDialogActivity.applicationContext.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val builder = ClipData.newPlainText("Label", strValue)
                clipboard.setPrimaryClip(builder)
                di.dismiss()
            })
        }.create().apply {
            setCancelable(true)
            // Ties the activity's lifetime to the dialog, so no empty screen is left behind after
            // either button or a back press.
            setOnDismissListener{
                this@DebugErrorDialogActivity.finish()
            }
            show()
        }
    }
}
