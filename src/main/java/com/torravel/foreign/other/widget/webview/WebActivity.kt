/*
 * Builds its layout in code with Anko inside initData: a title bar above a full-size WebView,
 * whose page title becomes the bar's title. initView then loads the url from the intent, so it
 * relies on initData having already set the lateinit webView. createIntent is the way in.
 */
package com.torravel.foreign.other.widget.webview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.base.activity.KotlinActivity
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.webView

/**
 * A web page in the app: help pages, and the pages of an outside sign-in when the phone has no
 * browser with custom tabs. A link to an app address (not http) is handed to the app that owns it.
 */
class WebActivity : KotlinActivity() {

    companion object {
        const val EXTRA_URL = "extra_url"
        const val EXTRA_NEED_LOGIN = "extra_need_login"

        fun createIntent(context: Context, url: String, needLogin: Boolean): Intent =
            Intent(context, WebActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_NEED_LOGIN, needLogin)
    }

    override val needLogin: Boolean
        get() = intent.getBooleanExtra(EXTRA_NEED_LOGIN, true)

    lateinit var webView: WebView

    override fun initData() {
        verticalLayout {
            titleBar { }
            webView = webView {
                // JavaScript is turned on so that pages which render by script work.
                settings.javaScriptEnabled = true
                webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                        val uri = Uri.parse(url)
                        // Returning false lets the WebView load web links itself, so navigation
                        // stays in this screen.
                        if (uri.scheme == "http" || uri.scheme == "https") {
                            return false
                        }
                        // Any other scheme is handed to the system. If no app takes it, returning
                        // true still stops the WebView from loading it, and the current page
                        // stays.
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, uri))
                        } catch (e: ActivityNotFoundException) {
                            return true
                        }
                        // Once another app has the link, this screen finishes, so coming back does
                        // not return to the page that sent the link.
                        finish()
                        return true
                    }
                }
                webChromeClient = object : WebChromeClient() {
                    override fun onReceivedTitle(view: WebView, title: String?) {
                        // mTitleBar comes from the base activity; title may be null before a page
                        // sets one.
                        mTitleBar.setTitle(title)
                    }
                }
            }.lparams(matchParent, matchParent)
        }
    }

    override fun initView() {
        // A missing extra falls back to an empty string, so loadUrl never receives null.
        webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
    }
}
