/*
 * Shows a web page in a WebView for a third-party account flow and connects its JavaScript bridge
 * to the native title bar, loading indicators and lifecycle. initData reads the URL from the
 * intent, registers a local broadcast receiver for reload and finish, sets up the WebView and a
 * QNJsbridge with navigation, UI, system and third-account modules, and then loads the page. Any
 * navigation whose URL contains "?code=" is not loaded; its code query parameter goes to
 * GoogleLoginHelper instead. The bridge reports start, progress, errors and finish through the
 * callback interfaces, which switch between the web container and the error layout using
 * mIsLoadSuccess and mFromReload. onDestroy tears down the receiver, WebView and bridge, so
 * initData must have run first.
 */
package com.torravel.foreign.h5.view.activity

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.apkfuns.jsbridge.module.JBArray
import com.apkfuns.jsbridge.module.JBCallback
import com.torravel.common.utils.NetworkUtils
import app.debug.DebugLog
import com.torravel.foreign.h5.adapter.PpwAdapter
import com.torravel.foreign.h5.bean.H5PpwBean
import com.torravel.foreign.h5.listener.Html5Listener
import com.torravel.foreign.h5.listener.NavigateModuleListener
import com.torravel.foreign.h5.module.NavigateModule
import com.torravel.foreign.h5.module.SystemModule
import com.torravel.foreign.h5.module.ThirdAccountModule
import app.h5.util.H5Config
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.other.widget.dialog.TextDialog
import app.ui.drawable.DrawableUtils
import app.user.onboarding.GoogleLoginHelper
import com.torravel.health.base.view.activity.NotNeedLoginActivity
import com.dravanex.jsbridge.ProgressCallback
import com.dravanex.jsbridge.QNJsbridge
import com.dravanex.jsbridge.listener.UIModuleListener
import com.dravanex.jsbridge.model.MenuBean
import com.dravanex.jsbridge.module.UIModule
import com.dravanex.weight_health.R
import com.yolanda.health.qnbaselibrary.utils.DensityUtils
import com.yolanda.health.qnbaselibrary.utils.WebViewUtils
import com.gyf.immersionbar.ImmersionBar
import app.popup.PopWindow
import kotlinx.android.synthetic.main.activity_html.*
import org.jetbrains.anko.textColor
import org.json.JSONObject

class ThirdAccountHtml5Activity : NotNeedLoginActivity(),
    ProgressCallback, Html5Listener, UIModuleListener, NavigateModuleListener {
    /**
     * Always returns 0, so no icon name resolves to a resource through this listener.
     */
    override fun resolveIcon(icon: String?): Int {
        return 0
    }

    companion object {
        /**
         * The extra keys written here must match the keys read in initData and setupViews;
         * isImmersion defaults to false.
         */
        fun createIntent(
            context: Context,
            h5Url: String,
            isImmersion: Boolean = false
        ): Intent {
            return Intent(context, ThirdAccountHtml5Activity::class.java).apply {
                putExtra("extra_h5_url", h5Url)
                putExtra("extra_h5_immersion", isImmersion)
            }
        }

    }

    /**
     * Read from the intent in setupViews just before resetImmersionBar checks it.
     */
    private var mIsImmersion = false

    override val resId: Int
        get() = R.layout.activity_html


    /**
     * Built on first use. The loading message is hidden, so only the spinner layout shows. The
     * later setCancelable(false) overrides the earlier true, so back and outside touches cannot
     * close it; only onHideLoading, onPageFinished and onDestroy dismiss it.
     */
    val mProgressDialog: Dialog by lazy {
        val dialog = Dialog(this, R.style.progress_dialog)
        dialog.setContentView(R.layout.progress_dialog)
        dialog.setCancelable(true)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val tip = dialog.findViewById(R.id.id_tv_loadingmsg) as TextView
        tip.visibility = View.GONE;
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog
    }

    /**
     * Holds a builder, not a dialog. onReceivedSslError creates a new dialog from it each time,
     * with a listener bound to that call's handler.
     */
    private val mSslErrorDialog by lazy {
        TextDialog.TextDialogBuilder()
            .setText(resources.getString(R.string.ssl_certificate_fail))
            .setTexts(
                resources.getString(R.string.cancel),
                resources.getString(R.string.sure)
            )
            .setContext(this)
    }


    /**
     * Assigned in initData and read in the WebViewClient callbacks and in onDestroy, so initData
     * must run before any of them.
     */
    private lateinit var jsBridge: QNJsbridge

    private var TAG: String = "ThirdAccountHtml5Activity";

    override fun initData() {

        // Runs before the page loads, so the immersion flag, progress drawable and button handlers
        // are in place when the first callbacks arrive.
        setupViews()

        var url = intent.getStringExtra("extra_h5_url") ?: ""
        val filter = IntentFilter()
        filter.addAction("broadcast_h5_finish")
        filter.addAction("broadcast_h5_reload")
        // Paired with unregisterReceiver in onDestroy. The reload button reaches the WebView
        // through this receiver rather than calling reload directly.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(mReceiver, filter)
        // Example: an empty extra becomes the localhost URL; "page/index.html" becomes
        // H5Config.getBaseUrl() + "page/index.html"; anything starting with "http", including
        // "https", is used unchanged.
        if (TextUtils.isEmpty(url)) {
            url = "http://localhost:8080/"
        } else {
            if (!url.startsWith("http")) {
                url = H5Config.getBaseUrl() + url
            }
        }

        webViewRl!!.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        DebugLog.logDebug(TAG, "url===========:$url")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0上的混合内容问题
            webViewRl.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW;
        }
        val webSettings: WebSettings = webViewRl.settings

        //取出UA
        val ua = webViewRl.settings.userAgentString
        // Removes the "; wv" token that Android WebView adds to its user agent, so the page sees
        // the remaining string.
        webSettings.userAgentString = ua.replace("; wv", "")
        //设置WebView属性，能够执行Javascript脚本
        webSettings.javaScriptEnabled = true
        // The activity is passed as the listener to each module, which is why it implements those
        // listener interfaces.
        jsBridge = QNJsbridge(webViewRl, this, arrayOf(NavigateModule(this), UIModule(this), SystemModule(this, this), ThirdAccountModule(this)))
        webViewRl!!.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Clears the injected flag at the start of every page, so the inject call in
                // onPageFinished runs again on the new document.
                jsBridge.setHasInjectJsbridge(false)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                jsBridge.inject()
            }

            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                DebugLog.logDebug(TAG, "shouldOverrideUrlLoading===========:${request?.url.toString()}")
                if (request?.url.toString().contains("?code=")) {
                    val uri = Uri.parse(request?.url.toString())
                    val code = uri.getQueryParameter("code")
                    DebugLog.logDebug(TAG, "code===========:${code}")
                    val mGoogleLoginHelper = GoogleLoginHelper(this@ThirdAccountHtml5Activity)
                    // A null code is passed on as an empty string.
                    mGoogleLoginHelper.login(code ?: "")
                } else {
                    view?.loadUrl(request?.url.toString())
                }
                return true
            }

            // The String overload repeats the request-based logic for WebView versions that call
            // this older callback.
            override fun shouldOverrideUrlLoading(view: WebView?, requestUrl: String?): Boolean {
                DebugLog.logDebug(TAG, "shouldOverrideUrlLoading===========:$requestUrl")
                if (requestUrl.toString().contains("?code=")) {
                    val uri = Uri.parse(requestUrl.toString())
                    val code = uri.getQueryParameter("code")
                    DebugLog.logDebug(TAG, "code===========:${code}")
                    val mGoogleLoginHelper = GoogleLoginHelper(this@ThirdAccountHtml5Activity)
                    mGoogleLoginHelper.login(code ?: "")
                } else {
                    view?.loadUrl(requestUrl.toString())
                }
                return true
            }
        }
        webViewRl!!.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                DebugLog.logDebug(TAG, "onReceivedTitle===========:${title ?: ""}")
                if ((title ?: "").contains("https://")) {
                    getTitleBar()?.setTitle(getString(R.string.HistoryViewController_loading))
                } else {
                    getTitleBar()?.setTitle(title ?: "")
                }
            }
        }
        webViewRl!!.loadUrl(url)
    }

    fun setupViews() {
        getTitleBar()?.backBtn?.setImageResource(R.mipmap.title_bar_logo_back_gray)
        getTitleBar()?.setLeftIconListener {
            finish()
        }
        //加载进度条
        val progressDrawable =
            ClipDrawable(ColorDrawable(getThemeColor()), Gravity.START, ClipDrawable.HORIZONTAL)
        progressView_Pb!!.progressDrawable = progressDrawable
        //错误提示界面
        h5_reload_btn!!.background = DrawableUtils.solidRoundedDrawable(getThemeColor(), 5f)
        mIsImmersion = intent.getBooleanExtra("extra_h5_immersion", false);
        resetImmersionBar()
        // Acts only when the network is available and otherwise does nothing. Setting mFromReload
        // makes onStartLoad keep the container hidden until onPageFinished confirms success.
        h5_reload_btn!!.setOnClickListener(View.OnClickListener {
            if (NetworkUtils.isNetworkAvailable(this)) {
                if (!mProgressDialog.isShowing) {
                    mProgressDialog.show();
                }
                mFromReload = true
                LocalBroadcastManager.getInstance(this@ThirdAccountHtml5Activity)
                    .sendBroadcast(Intent("broadcast_h5_reload"))

            }

        })

        h5_error_back!!.setOnClickListener(View.OnClickListener {
            finish()
        })
    }

    // 设置沉浸式
    fun resetImmersionBar() {
        val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(h5_error_back.layoutParams)
        // Immersive mode recolors the title bar for a dark background and sets up ImmersionBar
        // with fitsSystemWindows so content stays below the status bar. The other branch only sets
        // a white bar with black title text.
        if (mIsImmersion) {
            getTitleBar()?.titleTv?.setTextColor(Color.WHITE)
            getTitleBar()?.backBtn?.setImageResource(R.mipmap.title_bar_logo_back)
            getTitleBar()?.setBackgroundColor(Color.parseColor("#0078CC"));
            params.setMargins(DensityUtils.dp2px(15f), DensityUtils.dp2px(18f), 0, 0);
            ImmersionBar.with(this).reset()
                .statusBarColor(R.color.color_health_report)
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .keyboardEnable(true)
                .init()
        } else {
            getTitleBar()?.setBackgroundColor(Color.WHITE);
            getTitleBar()?.titleTv?.setTextColor(Color.BLACK)
        }
    }

    override fun onDestroy() {
        // The page's destroy callback is invoked before the WebView and bridge are torn down.
        mOnDestroyCallback?.apply()
        WebViewUtils.destroyWebView(webViewRl!!)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver)
        jsBridge.destroy()
        // Dismissing here runs only if the dialog is showing; because the dialog is lazy, this
        // check creates it if it was never shown.
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss()
        }
        super.onDestroy()
    }

    override fun onHideLoading() {
        DebugLog.logDebug(TAG, "onHideLoading")
        if (mProgressDialog.isShowing) {
            mProgressDialog.dismiss()
        }
    }

    /**
     * The result depends on mIsLoadSuccess, which onReceivedError sets to false and onStartLoad
     * resets to true. mFromReload is cleared only on success, so after a failed reload the next
     * start still keeps the container hidden.
     */
    override fun onPageFinished() {
        DebugLog.logDebug("ThirdAccountHtml5Activity", "加载页面完成")
        if (mProgressDialog.isShowing) {
            mProgressDialog.dismiss()
        }
        if (mIsLoadSuccess) {
            mFromReload = false
            webView_container_Rly!!.visibility = View.VISIBLE
            h5_error_root_Lly!!.visibility = View.GONE
        } else {
            webView_container_Rly!!.visibility = View.GONE
            h5_error_root_Lly!!.visibility = View.VISIBLE
        }
    }

    override fun onPause() {
        super.onPause()
        mOnPauseCallback?.apply()
    }

    /**
     * Example: 40 makes the bar visible and sets it to 40; 100 hides it until a later value below
     * 100 shows it again.
     */
    override fun onProgress(progress: Int) {
        DebugLog.logDebug("ThirdAccountHtml5Activity", "进度-------" + progress)
        if (progress == 100) {
            progressView_Pb!!.visibility = View.GONE
        } else {
            if (progressView_Pb!!.visibility == View.GONE) {
                progressView_Pb!!.visibility = View.VISIBLE
            }
            progressView_Pb!!.progress = progress
        }
    }

    /**
     * Set by the reload button and cleared only by a successful onPageFinished.
     */
    private var mFromReload = false
    /**
     * True until onReceivedError reports a failure for the current load.
     */
    private var mIsLoadSuccess = true

    override fun onReceivedError(view: WebView?) {
        DebugLog.logDebug("ThirdAccountHtml5Activity", "加载页面失败")
        mIsLoadSuccess = false
        webView_container_Rly!!.visibility = View.GONE
        h5_error_root_Lly!!.visibility = View.VISIBLE
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // The first button cancels the handler and closes the activity; the other button lets the
        // load proceed.
        val dialog = mSslErrorDialog
            .setListener(object : BaseDialog.DefaultOnClickListener() {
                override fun onFirstButton() {
                    handler?.cancel()
                    finish()
                }

                override fun onOtherButton() {
                    handler?.proceed()
                }
            })
            .create()
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    override fun onResume() {
        super.onResume()
        mOnResumeCallback?.apply()
    }

    override fun onShowLoading() {
        DebugLog.logDebug(TAG, "onShowLoading")
        if (!mProgressDialog.isShowing) {
            mProgressDialog.show()
        }
    }


    /**
     * Resets the success flag for the new load. During a reload the container stays hidden so the
     * earlier error state does not flash back to the old content.
     */
    override fun onStartLoad() {
        DebugLog.logDebug("ThirdAccountHtml5Activity", "加载页面开始")
        mIsLoadSuccess = true
        if (mFromReload) {
            webView_container_Rly!!.visibility = View.GONE
        } else {
            webView_container_Rly!!.visibility = View.VISIBLE
        }
        h5_error_root_Lly!!.visibility = View.GONE
    }

    /**
     * A null or empty title clears the title bar text.
     */
    override fun onTitle(title: String?) {

        if (!TextUtils.isEmpty(title)) {
            DebugLog.logDebug(TAG, title!!)
            getTitleBar()?.setTitle(title)
        } else {
            getTitleBar()?.setTitle("")
        }
    }

    override fun onPickImage(
        uiModule: UIModule?,
        bucket: String?,
        resolve: JBCallback?,
        reject: JBCallback?
    ) {
    }

    override fun onPreviewImage(image_list: JBArray?, index: Int) {
        //预览图片
    }

    /**
     * Branch order: an icon name that resolves to a positive resource becomes the back image, with
     * an optional tint. An icon name that does not resolve falls back to the title as text. With
     * no icon, the title "NONE" hides the back button but still attaches the listener, and any
     * other title becomes text. Color.parseColor throws IllegalArgumentException on a string it
     * cannot parse.
     */
    override fun setLeftMenu(menuObj: MenuBean) {
        if (menuObj.icon != null && menuObj.icon.length > 0) {
            val icon = H5Config.getIconRes(menuObj.icon)
            val color = menuObj.color
            if (icon > 0) {
                getTitleBar()?.backBtn?.setImageResource(icon)
                if (color != null) {
                    getTitleBar()?.backBtn?.setColorFilter(Color.parseColor(color))
                }
                getTitleBar()?.setLeftIconListener {
                    menuObj.invoke()
                }
            } else {
                getTitleBar()?.setLeftText(menuObj.title)
                if (color != null) {
                    getTitleBar()?.leftTv?.setTextColor(Color.parseColor(color))
                }
                getTitleBar()?.setLeftTextListener {
                    menuObj.invoke()
                }
            }
        } else {
            if (menuObj.title == "NONE") {
                getTitleBar()?.backBtn?.visibility = View.GONE
                getTitleBar()?.setLeftIconListener {
                    menuObj.invoke()
                }
            } else {
                getTitleBar()?.setLeftText(menuObj.title)
                getTitleBar()?.setLeftTextListener {
                    menuObj.invoke()
                }
            }
        }
    }

    override fun setNavigationBarImmersion(transparent: Int) {
        //沉浸/透明标题栏
    }

    /**
     * An empty color leaves the current title color unchanged.
     */
    override fun setNavigationTitle(title: String, color: String) {
        getTitleBar()?.setTitle(title)
        if (color.length > 0) {
            getTitleBar()?.titleTv?.let { it.textColor = Color.parseColor(color) }
        }

    }

    /**
     * Uses the same icon, text and "NONE" branches as setLeftMenu. Every listener opens the popup
     * panel when the menu has submenus and otherwise invokes the menu action directly; the panel
     * opens only when the clicked view is non-null.
     */
    override fun setRightMenu(menuObj: MenuBean) {
        if (menuObj.icon != null && menuObj.icon.length > 0) {
            val icon = H5Config.getIconRes(menuObj.icon)
            val color = menuObj.color
            if (icon > 0) {
                getTitleBar()?.rightIv?.setImageResource(icon)
                if (color != null) {
                    getTitleBar()?.rightIv?.setColorFilter(Color.parseColor(color))
                }
                getTitleBar()?.setRightListener {
                    if (menuObj.menus != null) {
                        if (it != null) {
                            showH5Ppw(it.context, menuObj, it)
                        }
                    } else {
                        menuObj.invoke()
                    }

                }
            } else {
                getTitleBar()?.setRightText(menuObj.title)
                if (color != null) {
                    getTitleBar()?.rightTv?.setTextColor(Color.parseColor(color))
                }
                getTitleBar()?.setRightListener {
                    if (menuObj.menus != null) {
                        if (it != null) {
                            showH5Ppw(it.context, menuObj, it)
                        }
                    } else {
                        menuObj.invoke()
                    }

                }
            }
        } else {
            // Clears the right text but keeps a listener, so the area still responds to clicks.
            if (menuObj.title == "NONE") {
                getTitleBar()?.setRightText("")
                getTitleBar()?.setRightListener {
                    if (menuObj.menus != null) {
                        if (it != null) {
                            showH5Ppw(it.context, menuObj, it)
                        }
                    } else {
                        menuObj.invoke()
                    }

                }
            } else {
                getTitleBar()?.setRightText(menuObj.title)
                if (menuObj.color != null) {
                    getTitleBar()?.rightTv?.setTextColor(Color.parseColor(menuObj.color))
                }
                getTitleBar()?.setRightListener {
                    if (menuObj.menus != null) {
                        if (it != null) {
                            showH5Ppw(it.context, menuObj, it)
                        }
                    } else {
                        menuObj.invoke()
                    }

                }
            }
        }
    }

    override fun setStatusBarDarkFont(isDark: Boolean) {
        //面板设置状态栏字体颜色

    }

    override fun setTabStatus(status: Int) {
        //面板Tab选中状态
    }

    /**
     * Each call replaces all three callbacks, including with null. onResume, onPause and onDestroy
     * call apply on whichever ones are stored.
     */
    override fun onRegisterLifeCycleEvent(
        onResumeCallback: JBCallback?,
        onPauseCallback: JBCallback?,
        onDestroyCallback: JBCallback?
    ) {
        mOnResumeCallback = onResumeCallback
        mOnPauseCallback = onPauseCallback
        mOnDestroyCallback = onDestroyCallback
    }

    private var mOnResumeCallback: JBCallback? = null
    private var mOnPauseCallback: JBCallback? = null
    private var mOnDestroyCallback: JBCallback? = null
    /**
     * Actions other than the two registered ones, and null intents, are ignored.
     */
    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null) {
                when (intent.action) {
                    "broadcast_h5_reload" -> webViewRl!!.reload()
                    "broadcast_h5_finish" -> finish()
                }
            }
        }
    }

    // 弹出菜单面板
    private fun showH5Ppw(context: Context, bean: MenuBean, anchor: View) {
        val popupWindow: PopWindow
        val adapter: PpwAdapter

        // Each submenu entry is parsed as a JSON object. The icon is optional because optString
        // returns an empty string when the key is absent, but getString throws JSONException when
        // the title is missing.
        val menus = bean.menus
        val list: MutableList<H5PpwBean> = ArrayList()
        for (i in 0 until menus.size()) {
            val json = JSONObject(menus[i].toString())
            val ppwBean = H5PpwBean()
            val icon = json.optString("icon")
            ppwBean.iconRes = H5Config.getIconRes(icon)
            ppwBean.desc = json.getString("title")
            list.add(ppwBean)
        }

        val offset = DensityUtils.dp2px(20f)
        val x = -(anchor.width / 2)
        val y = 0 - DensityUtils.dp2px(5f)

        popupWindow = PopWindow.newPopWindow(context)
        adapter = PpwAdapter(context, list, object : PpwAdapter.PpwItemClickListener {
            override fun onClick(position: Int) {
                // Invokes the submenu action at the clicked position, then closes the panel.
                bean.invokeIndex(position)
                popupWindow.dismiss()
            }
        })
        popupWindow
            .setContentView(R.layout.layout_h5_ppw) //设置ppw布局
            .setOnViewListener(object : PopWindow.OnViewListener {
                // Runs when the popup content is inflated, attaching a vertical list that shows
                // the parsed entries.
                override fun onView(view: View, popup: PopWindow) {
                    val mRecyclerView = view.findViewById<RecyclerView>(R.id.h5_ppw_rv)
                    mRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    mRecyclerView.adapter = adapter
                }
            })
            .setDimValue(0.3f)
            .setFocusAndOutsideEnable(true)
            .showAtAnchorView(anchor, 2, 4, 0, 0)
    }
}
