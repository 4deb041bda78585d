/*
 * Subscribes to ProtocolStore directly, without RxPresenter's applySchedulers, and loads the URL
 * it answers with into the screen's WebView.
 */
package app.user.babymeasure

import android.app.Activity
import android.webkit.WebView
import app.base.activity.ApiResult
import app.store.ProtocolStore
import app.user.account.UserCallback
import com.dravanex.weight_health.R
import com.torravel.foreign.base.DefaultSubscriber

/**
 * The registration agreement: the server names the page for a language, the screen shows it.
 */
class ProtocolPresenter {

    private lateinit var view: UserCallback

    fun attachView(view: UserCallback) {
        this.view = view
    }

    fun loadProtocol(language: String) {
        ProtocolStore.getProtocolUrl(language).subscribe(object : DefaultSubscriber<ApiResult>(true) {
            override fun onNext(t: ApiResult?) {
                // statusMessage carries the URL. The page stays unloaded if the result or the
                // message is null, if the view is not an Activity, or if the Activity has no
                // protocolWebView.
                val url = t?.statusMessage ?: return
                (view as? Activity)?.findViewById<WebView>(R.id.protocolWebView)?.loadUrl(url)
            }
        })
    }
}
