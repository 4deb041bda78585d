/*
 * Bridge module named "navigate" that lets the page open a new Html5Activity, finish its own
 * screen, or hand its lifecycle callbacks to the listener.
 */
package com.torravel.foreign.h5.module

import android.app.Activity
import com.apkfuns.jsbridge.module.JBCallback
import com.apkfuns.jsbridge.module.JSBridgeMethod
import com.apkfuns.jsbridge.module.JsModule
import com.torravel.foreign.h5.listener.NavigateModuleListener
import com.torravel.foreign.h5.view.activity.Html5Activity

/**
 * 页面跳转: the page opens another H5 page, closes its own, or follows the screen's lifecycle.
 */
class NavigateModule(private val listener: NavigateModuleListener) : JsModule() {

    override fun getModuleName(): String = "navigate"

    @JSBridgeMethod
    fun push(url: String) {
        // Returns without opening anything while the module has no WebView.
        val context = mWebView?.context ?: return
        context.startActivity(Html5Activity.newIntent(context, url))
    }

    /**
     * Finishes only when the listener is itself an Activity; with any other listener pop does
     * nothing.
     */
    @JSBridgeMethod
    fun pop() {
        (listener as? Activity)?.finish()
    }

    @JSBridgeMethod
    fun registerLifeCycleEvent(onResume: JBCallback?, onPause: JBCallback?, onDestroy: JBCallback?) {
        // The callbacks are passed on as given, and any of them may be null.
        listener.onRegisterLifeCycleEvent(onResume, onPause, onDestroy)
    }
}
