/*
 * Tears a WebView down: it detaches the view, stops it and destroys it, in that order.
 */
package com.yolanda.health.qnbaselibrary.utils

import android.view.ViewGroup
import android.webkit.WebView

/**
 * Frees a WebView when its screen closes.
 */
object WebViewUtils {

    @JvmStatic
    fun destroy(webView: WebView?) {
        // A null view is ignored, so screens can call this without checking.
        webView ?: return
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.stopLoading()
        webView.removeAllViews()
        webView.destroy()
    }

    @JvmStatic
    fun destroyWebView(webView: WebView?) = destroy(webView)
}
