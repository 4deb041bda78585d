/*
 * Shows a web page in a full-screen WebView under a title bar, and picks the title and address
 * from an integer page type passed in the launching Intent. initData reads the extras and builds
 * the layout, which assigns the lateinit webView, so it must run before initView. initView
 * installs the clients, works out the language parameter and loads the address. The back key and
 * the title-bar back action both step through the WebView history before closing the screen.
 * onStop writes the stored app language back into the resources' locale.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.wifidevice.wifiview.widget.CustomTextDialog
import com.torravel.health.base.view.activity.NotLoginKotlinActivity
import app.config3.Api
import app.debug.DebugLog
import app.system.config.SystemConfigStore
import app.system.language.LanguageType
import app.system.language.LanguageUtils
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.webView

/**
 * 隐私政策和服务协议
 */
class PrivacyPolicyActivity : NotLoginKotlinActivity() {

    /**
     * Assigned only inside initData's layout builder; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var webView: WebView
    /**
     * Read from EXTRA_URL_TYPE. Type 0 gets the approval title, types 2 and 8 get their own
     * addresses, and every other value falls through to the default address.
     */
    var urlType: Int = 0 //页面类别，决定标题和加载的地址
    /**
     * Only page type 2 reads this flag; when it is true, an id parameter is added to the address.
     */
    var lookRightMeasure = false //是否显示如何正确测量

    /**
     * The back key is consumed here, so the page history is walked instead of the activity
     * finishing at once.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            initBackAction()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * With history [A, B] and current index 1, goBack shows A. At index 0, or with an empty or
     * null list, the screen finishes.
     */
    private fun initBackAction() {
        val backForwardList = webView.copyBackForwardList()
        if (backForwardList != null && backForwardList.size > 0) {
            if (backForwardList.currentIndex == 0) {
                finish()
            } else {
                webView.goBack()
            }
        } else {
            finish()
        }
    }

    override fun initView() {

        // Remote contents debugging needs API 19 and is turned on only when DebugLog is in debug
        // mode.
        if (DebugLog.debugMode && Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        webView.setWebChromeClient(MyWebChromeClient());

        val defaultUrl =
                StringBuffer().append(Api.APP_ID.toLowerCase()).append("://center.help/back")
                        .toString()

        webView.setWebViewClient(object : WebViewClient() {
            // The SSL error is put to the user in a dialog. Confirm calls handler.proceed so the
            // load continues; cancel aborts the load and closes the screen.
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler,
                error: SslError?
            ) {
                val builder = CustomTextDialog.Builder()
                builder
                    .setTitle(getString(com.dravanex.weight_health.R.string.ssl_certificate_fail))
                    .setStyle((application as BaseApplication).getThemeColor())
                    .setListener(object : CustomTextDialog.Listener {
                        override fun onConfirm() {
                            handler.proceed()
                        }

                        override fun onCancel() {
                            handler.cancel()
                            finish()
                        }

                    })
                builder
                    .setButtons(
                        arrayOf(
                            getString(com.dravanex.weight_health.R.string.cancel),
                            getString(com.dravanex.weight_health.R.string.android_continue)
                        )
                    )
                    .setContext(this@PrivacyPolicyActivity)
                    .build()
                    .show()
            }

            // A link whose address contains both "center.help" and "/back" closes the screen
            // instead of loading; all other addresses get the default handling.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null && url.contains("center.help") && url.contains("/back")) {
                    finish()
                    return true
                }
                return super.shouldOverrideUrlLoading(view, url)
            }
        });

        // The stored language code, or an empty string when none is saved. For types 2 and 8,
        // "zh_CN" is shortened to "zh", so a stored "zh_CN" becomes lang=zh for type 8.
        var language =
            SystemConfigStore.instance.getStringValue("sp_key_language", "")
        when (urlType) {
            2 -> {
                if (language == "zh_CN") {
                    language = "zh"
                }
            }

            8 -> {
                if (language == "zh_CN") {
                    language = "zh"
                }
            }

            else -> {
                if (language == "zh_CN") {
                    language = "zh_CN"
                } else if (language == "zh_TW") {
                    language = "zh_TW"
                }
            }
        }

        // 自定义地址模板，为空时使用默认地址
        val customUrl = ""

        val url = when (urlType) {

            2 -> {
                // The app name, with spaces replaced by underscores, becomes a path segment, so
                // "My App" becomes "My_App". measureType=2 is always appended.
                var baseUrl ="https://oversea-h5.example/" +
                        getString(com.dravanex.jsbridge.R.string.app_name).replace(
                            " ",
                            "_"
                        ) + "/index.html?lang=" + language + "&measureType=2"
                if (lookRightMeasure) {
                    baseUrl += "&id=how_to_avoid_measure_deviation"
                }
                if (customUrl.isNotEmpty()) {
                    baseUrl = customUrl.replace(
                        "{language}",
                        LanguageUtils.initLanguageUrl(language)
                    )
                }
                baseUrl
            }

            // The type 8 query joins the app id, the language and a fixed page id.
            8 -> {
                if (customUrl.isNotEmpty()) {
                    customUrl.replace("{language}", LanguageUtils.initLanguageUrl(language))
                } else {
                    "https://oversea.help.example?app=" + Api.APP_ID + "&lang=" + language + "&id=wifi_problem_check"
                }
            }

            else -> {
                "https://oversea-h5.example/registerprivacy/" + "weight_health".replace(
                    " ",
                    "_"
                ).toLowerCase() + "/index.html?lang=" + language
            }
        }
        DebugLog.logDebug("PrivacyPolicyActivity", "url     " + url)
        webView.loadUrl(url)

    }

    override fun initData() {
        urlType = intent.getIntExtra(EXTRA_URL_TYPE, 0)

        if (intent.hasExtra(EXTRA_LOOK_RIGHT_MEASURE)) {
            lookRightMeasure = intent.getBooleanExtra(EXTRA_LOOK_RIGHT_MEASURE, false)
        }


        // The title bar sits on top and a frame holding the WebView sits below. The frame has
        // height 0 and weight 1, so it fills whatever the 50dp bar leaves.
        verticalLayout {
            when (urlType) {
                // Type 0 shows the approval title with no back action of its own. Other types show
                // "FAQ" and send the back action through initBackAction, so the page history is
                // respected.
                0 -> {
                    titleBar {
                        setTitleText(context.resources.getString(com.dravanex.weight_health.R.string.RegisterViewController_approval))
                    }.lparams(matchParent, dip(50))
                }

                8 -> {
                    titleBar {
                        setTitleText("FAQ").setBackAction { initBackAction() }
                    }.lparams(matchParent, dip(50))
                }

                else -> {
                    titleBar {
                        setTitleText("FAQ").setBackAction { initBackAction() }
                    }.lparams(matchParent, dip(50))
                }
            }.id = com.dravanex.weight_health.R.id.titleBar


            frameLayout {
                webView = webView {
                    settings.setSupportZoom(true)
                    // JavaScript is enabled, and pages may open windows without a user gesture.
                    settings.javaScriptEnabled = true
                    settings.loadWithOverviewMode = true
                    settings.javaScriptCanOpenWindowsAutomatically = true
                }.lparams(matchParent, matchParent)
            }.lparams(matchParent, 0) {
                weight = 1F
            }

        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the superclass teardown; it only hides the view and does not destroy it.
        webView.visibility = View.GONE
    }

    /**
     * Returning false from onJsAlert leaves alert dialogs to the WebView's default handling.
     */
    inner class MyWebChromeClient : WebChromeClient() {
        override fun onJsAlert(
            view: WebView,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            return false
        }
    }

    /**
     * Each time the screen stops, the saved language is mapped to a Locale through
     * LanguageType.fromCode and written into the resources configuration, so resources follow the
     * stored language rather than any locale the page changed.
     */
    override fun onStop() {
        super.onStop()
        val language =
            SystemConfigStore.instance.getStringValue("sp_key_language", "")
        val configuration = resources.configuration
        configuration.locale = LanguageType.fromCode(language).locale
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    companion object {
        const val EXTRA_URL_TYPE = "url_type"

        /** 如何正确测量 */
        const val EXTRA_LOOK_RIGHT_MEASURE = "look_right_measure"

        /**
         * Puts only the page type in the Intent. lookRightMeasure then stays false, because
         * initData reads that extra only when it is present.
         */
        fun createIntent(context: Context, type: Int): Intent {
            return Intent(context, PrivacyPolicyActivity::class.java).putExtra(EXTRA_URL_TYPE, type)
        }

        /**
         * Also passes the measurement-guide flag, which only changes the address for page type 2.
         */
        fun createIntent(
            context: Context,
            type: Int,
            lookRightMeasure: Boolean
        ): Intent {
            return Intent(context, PrivacyPolicyActivity::class.java).putExtra(
                EXTRA_URL_TYPE,
                type
            ).putExtra(EXTRA_LOOK_RIGHT_MEASURE, lookRightMeasure)
        }
    }
}
