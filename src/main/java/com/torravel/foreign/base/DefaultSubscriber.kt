/*
 * A base Rx subscriber whose onNext and onCompleted do nothing, so subclasses override only what
 * they need. onError only logs unless showHint is true. In that case it picks user feedback by
 * connectivity first and then by exception type, showing either a dialog activity or a toast.
 */
package com.torravel.foreign.base

import android.accounts.NetworkErrorException
import com.torravel.common.utils.NetworkUtils
import com.torravel.foreign.base.dialog.GlobalDialogActivity
import com.torravel.foreign.domain.base.exception.BizErrorException
import com.torravel.foreign.domain.base.exception.HttpResponseErrorException
import com.torravel.foreign.domain.base.exception.MyNetworkException
import com.torravel.foreign.domain.base.exception.UrlInterceptException
import app.debug.DebugLog
import com.torravel.foreign.ui.toast.ToastUtil
import com.dravanex.weight_health.R
import rx.Subscriber
import java.net.UnknownHostException

/**
 * With the default showHint = false, errors are only logged and their stack trace printed.
 */
open class DefaultSubscriber<T>(val showHint: Boolean = false) : Subscriber<T>() {

    override fun onCompleted() {}

    override fun onError(e: Throwable) {
        if (showHint) {
            val context = BaseApplication.context
            // Connectivity is checked before the exception type, so when offline any error shows
            // the disconnected dialog.
            if (!NetworkUtils.isConnected(context)) {
                if (context != null) {
                    context.startActivity(GlobalDialogActivity.createIntent(
                            context,
                            0,
                            context.resources.getString(R.string.network_disconneted)))
                }
            } else {
                // Business errors show their own message as a toast.
                if (e is BizErrorException) {
                    ToastUtil.showToast(context, e.message)
                } else if (e is UnknownHostException || e is NetworkErrorException ||
                        e is MyNetworkException || e is HttpResponseErrorException) {
                    if (context != null) {
                        context.startActivity(GlobalDialogActivity.createIntent(
                                context,
                                0,
                                context.resources.getString(R.string.network_bad)))
                    }
                } else if (e is UrlInterceptException) {
                    // Intercepted URLs are only logged, even when showHint is true.
                    DebugLog.logDebug("DefaultSubscriber", e.message)
                } else {
                    // Any other error type falls back to toasting its message.
                    ToastUtil.showToast(context, e.message)
                }
            }
        } else {
            DebugLog.logDebug("DefaultSubscriber", e.message)
            e.printStackTrace()
        }
    }

    override fun onNext(t: T?) {

    }
}
