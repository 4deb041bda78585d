/*
 * Rx subscriber base that drives a title bar's progress indicator: shown in onStart, hidden on
 * completion or error. onNext does nothing, and a null titleBar turns every step into a no-op.
 */
package app.base.activity

import android.widget.Toast
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.domain.base.exception.BizErrorException
import com.torravel.foreign.domain.base.exception.MyNetworkException
import com.torravel.foreign.titlebar.TitleBar
import app.debug.DebugLog
import app.util.StringUtils
import rx.Subscriber

abstract class TitleBarSubscriber<T>(val titleBar: TitleBar?) :Subscriber<T>(){

    constructor(view: Presenter.TitleBarView):this(view.titleBar)

    override fun onCompleted() {
        titleBar?.hideProgress()
    }

    override fun onError(e: Throwable) {
        titleBar?.hideProgress()

        if (DebugLog.debugMode)e.printStackTrace()
        // Only these two exception types raise a toast, and only when StringUtils.hasText accepts
        // the message. Any other error is printed only in debug mode.
        if ((e is BizErrorException || e is MyNetworkException) && StringUtils.hasText(e.message)) {
            titleBar?.context?.apply { Toast.makeText(this, e.message!!, Toast.LENGTH_SHORT).show() }
        }

    }

    override fun onNext(t: T?) {

    }

    override fun onStart() {
        titleBar?.showProgress()
    }
}
