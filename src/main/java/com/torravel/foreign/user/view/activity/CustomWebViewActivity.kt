/*
 * Shows one web page in a WebView, with the URL and an optional title taken from the Intent extras
 * that createIntent writes. initData reads the extras, sets up the WebView settings and both
 * clients, then starts the load. initThemeColor puts the title into the title bar. onDestroy
 * releases the WebView. Certificate errors go through a two-button dialog that either cancels and
 * closes the screen or lets the load continue.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.os.Build
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.torravel.foreign.base.BaseApplication
import app.debug.DebugLog
import com.torravel.foreign.wifidevice.wifiview.widget.CustomTextDialog
import com.torravel.health.base.view.activity.NotNeedLoginActivity
import com.dravanex.weight_health.R
import kotlinx.android.synthetic.main.single_webview_activity.*

class CustomWebViewActivity : NotNeedLoginActivity() {
    private var loadUrl = ""
    private var loadTitle = ""
    companion object{
        const val LOAD_URL = "load_url"
        const val LOAD_TITLE = "load_title"
        /**
         * Puts the url and title under LOAD_URL and LOAD_TITLE. A null title travels as null and
         * is read back in initData as an empty string.
         */
        fun createIntent(context: Context, url:String,title:String?):Intent{
            return Intent(context,CustomWebViewActivity::class.java).putExtra(LOAD_URL,url).putExtra(LOAD_TITLE,title)
        }
    }

    private fun initWebSettings() {
        webview.settings.apply {
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            // A cached copy is used whenever one exists, even a stale one; the network is used
            // only when the cache has nothing.
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            allowFileAccess = true
            javaScriptCanOpenWindowsAutomatically = true
            loadsImagesAutomatically = true
            defaultTextEncodingName = "utf-8"
        }
    }

    override fun initData() {
        super.initData()
        intent?.let {
            loadUrl = it.getStringExtra(LOAD_URL)
            loadTitle = it.getStringExtra(LOAD_TITLE) ?: ""
        }
        // Remote inspection of web content is turned on only in debug mode, and only from KitKat
        // on, since the static API exists only from that version.
        if (DebugLog.debugMode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(true)
            }
        }
        // Settings and both clients are installed before loadUrl so that the first load already
        // uses them.
        initWebSettings()
        webview.webChromeClient = MyWebChromeClient()
        webview.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
                // The user decides whether to continue despite the certificate error
                val dialog = CustomTextDialog.Builder().apply {
                    setTitle(getString(R.string.ssl_certificate_fail))
                            .setStyle((application as BaseApplication).getThemeColor())
                            .setListener(object : CustomTextDialog.Listener {
                                override fun onCancel() {
                                    handler.cancel()
                                    // Cancelling aborts the load and also closes the activity.
                                    finish()
                                }

                                override fun onConfirm() {
                                    handler.proceed()
                                }
                            })
                }
                dialog.setButtons(arrayOf(getString(R.string.cancel), getString(R.string.android_continue))).setContext(this@CustomWebViewActivity).build().show()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // An empty URL closes the activity and returns true to consume the navigation. A
                // null URL gives null == 0, which is false, so it falls through to the default
                // handling.
                if (url?.length == 0) {
                    finish()
                    return true
                }
                return super.shouldOverrideUrlLoading(view, url)
            }
        }
        DebugLog.logDebug("SingleWebViewActivity", "路径是:  " + loadUrl)
        webview.loadUrl(loadUrl)
    }



    override fun initThemeColor() {
        super.initThemeColor()
        titleBar?.apply {
            // With an empty title, the title bar keeps the text it already shows.
            if(loadTitle.isNotEmpty()) {
                titleTv.text = loadTitle
            }
            setBackAction {
                finish()
            }
        }
    }

    inner class MyWebChromeClient : WebChromeClient() {
        /**
         * Returning false leaves the alert to the WebView's default handling.
         */
        override fun onJsAlert(view: WebView, url: String?, message: String?, result: JsResult?): Boolean {
            return false
        }
    }

    override val resId: Int
        get() = R.layout.single_webview_activity

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is destroyed only after the base class has finished its own teardown.
        webview.destroy()
    }
}
