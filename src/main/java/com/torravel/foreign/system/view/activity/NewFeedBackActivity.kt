/*
 * Prefills the feedback text with the check code from the starting intent and posts the text when
 * send is tapped. The post runs on the io scheduler and its result is handled on the main thread.
 * Success shows a toast and closes the screen.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import app.config3.FitbitApiClient
import app.config3.RequestParams
import app.data.remote.FeedbackApi
import com.dravanex.weight_health.R
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.ui.toast.ToastUtil
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Feedback on a failed BLE self-check: the text starts with the check code, the user adds to it
 * and sends it as a feedback.
 */
class NewFeedBackActivity : BaseActivity() {
    override val resId: Int
        get() = R.layout.activity_new_feedback

    override fun initData() {
        titleBar?.setTitle(getString(R.string.abnormal_feedback))
        val contentEt = findViewById<EditText>(R.id.feedback_content_et)
        // A missing extra gives code 0, and the text then shows 0 as the code.
        contentEt.setText(String.format(getString(R.string.error_code), intent.getIntExtra(EXTRA_CHECK_CODE, 0).toString()))
        findViewById<Button>(R.id.feedback_send_btn).setOnClickListener {
            // Only an empty text is refused; spaces alone pass.
            if (contentEt.text.toString().isEmpty()) {
                ToastUtil.showWarning(this, getString(R.string.feedback_content_should_not_empty))
                return@setOnClickListener
            }
            val params = RequestParams()
            params.put("content", contentEt.text.toString())
            // Each tap starts a new post, so repeated taps before the reply send the feedback more
            // than once.
            Observable.fromCallable { FitbitApiClient.getInstance().post(FeedbackApi.FEEDBACKS_URL, params) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Runs for any reply the post returns; a thrown error goes to the empty
                        // handler, which leaves the screen open with no message.
                        ToastUtil.showToast(this, R.string.upload_success)
                        finish()
                    }, {})
        }
    }

    companion object {
        const val EXTRA_CHECK_CODE = "extra_check_code"

        fun newIntent(context: Context, checkCode: Int): Intent =
                Intent(context, NewFeedBackActivity::class.java).putExtra(EXTRA_CHECK_CODE, checkCode)
    }
}
