/*
 * Opens one web page in a WebView, choosing the page from an integer type in the launch intent and
 * appending a lang query parameter derived from the stored language setting. initData reads the
 * type, builds the URL, configures the WebView settings and clients, and then loads the page;
 * onDestroy destroys the WebView. SSL errors are shown to the user in a dialog that either
 * continues or closes the screen. A custom chrome client leaves JavaScript alerts to the WebView's
 * own handling.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.system.language.LanguageType
import app.debug.DebugLog
import app.system.config.SystemConfigStore
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.wifidevice.wifiview.widget.CustomTextDialog
import com.torravel.health.base.view.activity.NotNeedLoginActivity
import com.dravanex.weight_health.R
import kotlinx.android.synthetic.main.single_webview_activity.*

class SingleWebViewActivity : NotNeedLoginActivity() {
    // Holds -1 until initData reads URL_TYPE, and stays -1 when the extra is missing.
    var mType = -1

    // Lazy, so it is computed on first access in initData, after mType has been read; reading it
    // earlier would fix the value for the unset type.
    val base_url: String by lazy {
        when (mType) {
            else -> {
                ""
            }
        }
    }

    override val resId: Int
        get() = R.layout.single_webview_activity

    // Runs before loadUrl so these settings, such as JavaScript and the cache-first mode, apply to
    // the first page load.
    private fun initWebSettings() {
        val settings = webview.settings
        settings.javaScriptEnabled = true
        //将图片调整到适合webview的大小
        settings.useWideViewPort = true// 设置此属性，可任意比例缩放。
        //缩放至屏幕的大小
        settings.loadWithOverviewMode = true
        settings.setSupportZoom(true) //支持缩放，默认为true。是下面那个的前提。
        settings.builtInZoomControls = true //设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.displayZoomControls = false //隐藏原生的缩放控件
        settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK //优先使用缓存
        settings.allowFileAccess = true //设置可以访问文件
        settings.javaScriptCanOpenWindowsAutomatically = true //支持通过JS打开新窗口
        settings.loadsImagesAutomatically = true //支持自动加载图片
        settings.defaultTextEncodingName = "utf-8"//设置编码格式
    }

    override fun initData() {
        super.initData()
        intent?.apply {
            mType = getIntExtra(URL_TYPE, -1)
        }


        // The language code is turned into the lang parameter; for example, a stored "it" gives a
        // URL ending in ?lang=it.
        val language = SystemConfigStore.instance.getStringValue("sp_key_language", "")
        val url = "$base_url?lang=${initLanguageUrl(language)}"
        // Remote debugging of web contents is turned on only in debug mode and only on KitKat or
        // newer, where this WebView call exists.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) { //允许在调试模式下远程调试h5或者加载的网络页面
            if (DebugLog.debugMode) {
                WebView.setWebContentsDebuggingEnabled(true)
            }
        }
        initWebSettings()
        webview.setWebChromeClient(MyWebChromeClient())
        webview.setWebViewClient(object : WebViewClient() {
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler,
                error: SslError?
            ) {
                //证书过期等错误后，增加用户选择
                CustomTextDialog.Builder(
                ).setTitle(getString(R.string.ssl_certificate_fail))
                    .setStyle((application as BaseApplication).themeColor)
                    .setListener(object : CustomTextDialog.Listener {
                        // Each dialog button settles the pending SSL handler exactly once:
                        // continue lets the load proceed, and cancel aborts it and also closes the
                        // screen.
                        override fun onConfirm() {
                            handler.proceed()
                        }

                        override fun onCancel() {
                            handler.cancel()
                            finish()
                        }
                    })
                    .setButtons(arrayOf(getString(R.string.cancel), getString(R.string.android_continue)))
                    .setContext(this@SingleWebViewActivity).build().show()
            }

            /**
             * 拦截相关
             */

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {

                if(url != null && url!!.length==0) {
                    finish()
                    // *这里** 就是拦截到 url地址 处理逻辑
                    return true
                }
                // Any other URL, including null, gets the default handling, which lets this
                // WebView load it itself.
                return super.shouldOverrideUrlLoading(view, url)
            }
        })
        // Logs the full URL, including the lang parameter, before it is loaded.
        DebugLog.logDebug("SingleWebViewActivity","路径是:  $url")
        webview.loadUrl(url)

    }


    override fun initThemeColor() {
        super.initThemeColor()
        titleBar?.setBackClickListener { finish() }

    }

    // Maps a stored language to the code sent as lang, accepting either a LanguageType value or
    // the plain code. The first matching check wins, and anything unmatched becomes en; for
    // example "de" gives "de" and "pt" gives "en".
    fun initLanguageUrl(language: String): String {
        if (language == LanguageType.FRANCE_TRAD_TYPE.value||language=="fr")
            return "fa"
        if (language == LanguageType.ITALIAN_TRAD_TYPE.value || language=="it")
            return "it"
        if (language == LanguageType.SPANISH_TRAD_TYPE.value || language=="es")
            return "es"
        if (language == LanguageType.GERMAN_TRAD_TYPE.value || language=="de")
            return "de"
        if (language == "sk")
            return  "sk"
        if (language == "pl")
            return  "pl"
        if (language == "hu")
            return  "hu"
        if (language == "csy")
            return  "csy"
        return "en"
    }

    // Destroys the WebView when the screen goes away, which frees its resources.
    override fun onDestroy() {
        super.onDestroy()
        webview.destroy()
    }

    // Attached in initData; only alerts are overridden, so other chrome events keep the base
    // behaviour.
    inner class MyWebChromeClient : WebChromeClient() {
        override fun onJsAlert(view: WebView, url: String?, message: String?, result: JsResult?): Boolean {
            // 返回false，交由WebView默认处理
            return false
        }
    }

    companion object {
        /**
         * Intent key for the page type; TYPE_DEFAULT and TYPE_SECONDARY are the values meant to be
         * passed through createIntent.
         */
        const val URL_TYPE = "url_type"
        const val TYPE_DEFAULT = 0
        const val TYPE_SECONDARY = 1

        /**
         * Puts the type under URL_TYPE, which initData reads into mType before the URL is built.
         */
        fun createIntent(context: Context, type: Int): Intent {
            return Intent(context, SingleWebViewActivity::class.java).putExtra(URL_TYPE, type)
        }
    }
}
