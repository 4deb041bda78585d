/*
 * RxJava subscriber that shows a progress dialog when the subscription starts and dismisses it on
 * each item, on completion and on error. Its context comes either straight from the constructor or
 * from a view's ctx or context. Errors are reported only after a connectivity check, and then by
 * exception type.
 */
package app.base.activity

import android.accounts.NetworkErrorException
import android.app.Dialog
import android.content.Context
import android.widget.TextView
import app.debug.DebugLog
import com.torravel.foreign.ui.toast.ToastUtil
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.base.dialog.GlobalDialogActivity
import com.torravel.foreign.base.view.behaviour.INavigateView
import com.torravel.foreign.domain.base.exception.BizErrorException
import com.torravel.foreign.domain.base.exception.MyNetworkException
import com.torravel.foreign.domain.base.exception.UrlInterceptException
import com.torravel.common.utils.NetworkUtils
import com.dravanex.weight_health.R
import rx.Subscriber
import java.net.UnknownHostException

abstract class ProgressSubscriber<T> : Subscriber<T> {
    lateinit var context: Context

    constructor(context: Context) : super() {
        this.context = context
    }

    constructor(view: Presenter.View) : this(view.ctx)
    constructor(view: INavigateView) : this(view.context)

    override fun onCompleted() {
        progressDialog.dismiss()
    }

    override fun onError(e: Throwable) {
        progressDialog.dismiss()

        if (DebugLog.debugMode) e.printStackTrace()

        // Connectivity is checked first, so while offline every error shows the disconnection
        // dialog whatever its type.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            val msg = context.resources.getString(R.string.network_disconneted)
            context.startActivity(GlobalDialogActivity.createIntent(context, 0, msg))

            return
        }

        // Exceptions outside these types get no message, only the stack trace in debug mode.
        if (e is BizErrorException) {
            ToastUtil.show(context, e.message)
        } else if (e is UrlInterceptException) {
            DebugLog.logDebug("DefaultSubscriber", e.message)
        } else if (e is UnknownHostException || e is MyNetworkException || e is NetworkErrorException) {
            val msg = context.resources.getString(R.string.network_bad)
            context.startActivity(GlobalDialogActivity.createIntent(context, 0, msg))
        }

    }

    override fun onNext(t: T) {
        // The dialog is dismissed on the first item, so it stays hidden for the rest of a
        // multi-item stream.
        progressDialog.dismiss()
    }

    override fun onStart() {
        progressDialog.show()
    }

    val progressDialog: Dialog by lazy {
        val result = Dialog(context, R.style.progress_dialog)
        result.setContentView(R.layout.progress_dialog)
        // Being cancelable lets the user close the dialog with back, which does not unsubscribe.
        result.setCancelable(true)
        // A transparent window background leaves only the progress_dialog layout visible.
        result.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        val tvMsg = result.findViewById(R.id.id_tv_loadingmsg) as TextView
        tvMsg.text = context.getString(R.string.HistoryViewController_loading)
        result
    }

}
