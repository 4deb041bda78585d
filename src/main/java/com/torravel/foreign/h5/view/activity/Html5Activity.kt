/*
 * Hosts a web page in a WebView under a native title bar, and wires a JS bridge whose modules call
 * back into this activity through the listener interfaces it implements. The page URL comes from
 * the launching intent and is resolved in initView, after initData has built the views and the
 * bridge. Load state moves through onStartLoad, onProgress, onReceivedError and onPageFinished,
 * which share loadSuccess and fromReload to choose between the web container and the error layout.
 * Reloads and close requests travel as local broadcasts to reloadReceiver, so other code in the
 * same process can also reload or finish this screen.
 */
package com.torravel.foreign.h5.view.activity

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.ColorDrawable
import android.net.http.SslError
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.apkfuns.jsbridge.module.JBArray
import com.apkfuns.jsbridge.module.JBCallback
import com.apkfuns.jsbridge.module.JsModule
import com.torravel.foreign.h5.bean.H5PpwBean
import com.torravel.foreign.h5.listener.Html5Listener
import com.torravel.foreign.h5.listener.NavigateModuleListener
import com.torravel.foreign.h5.module.BabyModule
import com.torravel.foreign.h5.module.MeasureModule
import com.torravel.foreign.h5.module.NavigateModule
import com.torravel.foreign.h5.module.StorageModule
import com.torravel.foreign.h5.module.SystemModule
import com.torravel.foreign.h5.module.ThirdAccountModule
import com.torravel.foreign.h5.module.UserModule
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.other.widget.dialog.TextDialog
import app.base.activity.KotlinActivity
import com.dravanex.jsbridge.ProgressCallback
import com.dravanex.jsbridge.QNJsbridge
import com.dravanex.jsbridge.listener.UIModuleListener
import com.dravanex.jsbridge.model.MenuBean
import com.dravanex.jsbridge.module.EventModule
import com.dravanex.jsbridge.module.UIModule
import com.dravanex.weight_health.R
import com.yolanda.health.qnbaselibrary.utils.DensityUtils
import com.yolanda.health.qnbaselibrary.utils.WebViewUtils

import app.debug.DebugLog
import com.torravel.foreign.h5.adapter.PpwAdapter
import app.h5.util.H5Config
import app.h5.util.WebviewCacheDataUtils
import com.torravel.common.utils.NetworkUtils
import app.popup.PopWindow
import com.gyf.immersionbar.ImmersionBar
import app.ui.drawable.DrawableUtils

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import org.jetbrains.anko.textColor
import org.json.JSONObject

/**
 * The activity itself receives the bridge's progress, UI and navigation callbacks, so calls from
 * the page's JS land directly on the overrides below.
 */
class Html5Activity : KotlinActivity(), ProgressCallback, UIModuleListener, NavigateModuleListener, Html5Listener {
    private val logTag = "Html5Activity"
    private lateinit var webView: WebView
    private lateinit var reloadBtn: Button
    private lateinit var webViewContainer: RelativeLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var h5ErrorLayout: LinearLayout
    private lateinit var h5ErrorBack: ImageView
    private var immersion = false
    private var immersionColor = ""
    /**
     * These hold the callbacks the page registers through onRegisterLifeCycleEvent. Each stays
     * null until then, so the lifecycle methods skip it through the safe call.
     */
    private var onResumeCallback: JBCallback? = null
    private var onPauseCallback: JBCallback? = null
    private var onDestroyCallback: JBCallback? = null

    /**
     * Reset to true at every onStartLoad and cleared by onReceivedError; onPageFinished reads it
     * to choose which layout to show.
     */
    private var loadSuccess = true
    /**
     * Only the reload button sets this, and only a successful finish clears it. While it is true,
     * onStartLoad keeps the web container hidden during the retry.
     */
    private var fromReload = false
    private lateinit var jsBridge: QNJsbridge
    /**
     * Registered in initView with LocalBroadcastManager and unregistered in onDestroy, so only
     * broadcasts from inside this process reach it. Every open instance reacts, including the one
     * that sent the reload.
     */
    private val reloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "broadcast_h5_finish" -> finish()
                "broadcast_h5_reload" -> webView.reload()
            }
        }
    }

    /**
     * Created on first access and then reused. onShowLoading and the reload button show it;
     * onHideLoading, onPageFinished and onDestroy dismiss it. The last setCancelable call wins, so
     * the user cannot cancel it.
     */
    val progressDialog by lazy {
        Dialog(this, R.style.progress_dialog).apply {
            setContentView(R.layout.progress_dialog)
            setCancelable(true)
            window!!.setBackgroundDrawableResource(android.R.color.transparent)
            findViewById<TextView>(R.id.id_tv_loadingmsg).visibility = View.GONE
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }
    /**
     * Holds a builder, not a dialog. onReceivedSslError sets a new listener and calls create on
     * every error, so each dialog is bound to that error's handler.
     */
    private val sslErrorDialog by lazy {
        TextDialog.TextDialogBuilder()
            .setText(resources.getString(R.string.ssl_certificate_fail))
            .setTexts(
                resources.getString(R.string.cancel),
                resources.getString(R.string.sure)
            )
            .setContext(this)
    }

    /**
     * Uses webView, which initData assigns, so the base class must call initData first or the
     * lateinit access throws.
     */
    override fun initView() {
        // A missing extra becomes an empty string and falls through to the default URL below.
        var h5Url = intent.getStringExtra(KEY_H5_URL) ?: ""
        val broadcastFilter = IntentFilter()
        broadcastFilter.addAction("broadcast_h5_finish")
        broadcastFilter.addAction("broadcast_h5_reload")
        LocalBroadcastManager.getInstance(this).registerReceiver(reloadReceiver, broadcastFilter)
        h5Url = if (TextUtils.isEmpty(h5Url)) {
            "http://localhost:8080/"
        } else {
            if (!h5Url.startsWith("http")) {
                H5Config.baseUrl() + h5Url
            } else {
                h5Url
            }
        }
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        DebugLog.logDebug(logTag, h5Url)
        // In this class, this is the only place the resolved URL is handed to the WebView.
        WebviewCacheDataUtils.verifyStatusCode(h5Url, webView)
    }

    override fun initData() {
        // The layout must be inflated before any findViewById. mTitleBar is a base-class field
        // assigned here.
        setContentView(R.layout.activity_html)
        webView = findViewById(R.id.webViewRl)
        mTitleBar = findViewById(R.id.titleBar)
        mTitleBar.backBtn.setImageResource(R.mipmap.title_bar_logo_back_gray)
        mTitleBar.setOnLeftClick { finish() }

        val contentRl = findViewById<RelativeLayout>(R.id.content_rl)
        webViewContainer = findViewById(R.id.webView_container_Rly)
        h5ErrorLayout = findViewById(R.id.h5_error_root_Lly)
        progressBar = findViewById(R.id.progressView_Pb)
        // The ClipDrawable reveals its theme colour from the start edge in proportion to the level
        // the ProgressBar derives from its progress.
        val clipDrawable = ClipDrawable(
            ColorDrawable(
                themeColor
            ), Gravity.START, ClipDrawable.HORIZONTAL
        )
        progressBar.progressDrawable = clipDrawable

        //加载失败后重载H5页面按钮
        reloadBtn = findViewById(R.id.h5_reload_btn)
        reloadBtn.setBackground(DrawableUtils.solidRoundedDrawable(themeColor, 5F))
        h5ErrorBack = findViewById<ImageView>(R.id.h5_error_back)
        // The immersion extras are read before resetImmersionBar, which depends on them.
        immersion =  intent.getBooleanExtra(KEY_H5_IMMERSION, false)
        immersionColor = intent.getStringExtra(KEY_H5_IMMERSION_COLOR)?:""
        resetImmersionBar()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21, WebView blocks http resources inside https pages by default. This
            // setting allows them; earlier versions have no such setting.
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        var ua = webView.settings.userAgentString
        // The stock user agent goes through H5Config.appendUserAgent, and the result is set back
        // on the same settings object.
        ua = H5Config.appendUserAgent(this, ua)
        webView.settings.userAgentString = ua
        // The bridge receives its module array once. Several modules are given this activity,
        // which is how calls such as setLeftMenu and onShowLoading reach it.
        jsBridge = QNJsbridge(
            webView,
            this,
            arrayOf<JsModule>(NavigateModule(this),
                UIModule(this),
                SystemModule(this, this),
                StorageModule(this),
                EventModule(this),
                MeasureModule(this),
                BabyModule(),
                UserModule(),
                ThirdAccountModule(this))
        )

        reloadBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // With no network the click does nothing, and the error layout stays visible.
                if (NetworkUtils.isNetworkConnected(this@Html5Activity)) {
                    if (!progressDialog.isShowing) {
                        progressDialog.show()
                    }
                    fromReload = true
                    // The bridge's injected state is reset before the broadcast is sent, so it is
                    // already cleared when the receiver triggers webView.reload.
                    jsBridge.setHasInjectJsbridge(false)
                    // The reload goes through the broadcast rather than a direct webView.reload,
                    // so this button and any other sender share one path.
                    LocalBroadcastManager.getInstance(this@Html5Activity)
                        .sendBroadcast(Intent("broadcast_h5_reload"))
                }
            }
        })
        h5ErrorBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    /**
     * With immersion off, this only sets a white title bar with black title text. With immersion
     * on, it colours the title bar and the status bar together.
     */
    fun resetImmersionBar() {
        val layoutParams = LinearLayout.LayoutParams(h5ErrorBack.getLayoutParams())
        if (immersion) {
            //如果前端没有传颜色，就是用H5的默认色
            val titleColor = if (immersionColor.isEmpty()) Color.parseColor("#FF0078CC") else Color.parseColor(immersionColor) //#FF0078CC
            mTitleBar.titleTv.setTextColor(Color.WHITE)
            mTitleBar.backBtn.setImageResource(R.drawable.h5_back_icon)
            mTitleBar.setBackgroundColor(titleColor)
            layoutParams.setMargins(DensityUtils.dp2px(15F), DensityUtils.dp2px(18F), 0, 0)
            // The status bar gets the same colour as the title bar, with light icons to match the
            // white title text.
            ImmersionBar.with(this)
                .statusBarColor(titleColor)
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .keyboardEnable(true)
                .init()
        } else {
            mTitleBar.setBackgroundColor(Color.WHITE)
            mTitleBar.titleTv.setTextColor(Color.BLACK)
        }
    }

    /**
     * The page's onDestroy callback runs first, while the WebView and bridge still exist. After
     * that the WebView is torn down and the receiver is unregistered, so no later broadcast
     * reaches the destroyed WebView.
     */
    override fun onDestroy() {
        onDestroyCallback?.apply()
        WebViewUtils.destroy(webView)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(reloadReceiver)
        jsBridge.destroy()
        // Reading isShowing creates the lazy dialog if nothing has used it yet.
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
        super.onDestroy()
    }

    /**
     * 请关闭加载页面。
     *
     */
    override fun onHideLoading() {
        DebugLog.logDebug(logTag, "onHideLoading")
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    override fun onPickImage(module: UIModule?, bucket: String?, resolve: JBCallback?, reject: JBCallback?) {
    }

    /**
     * The loading dialog is always dismissed, then the page or the error layout is shown depending
     * on whether onReceivedError fired since the last onStartLoad. fromReload is cleared only on
     * success, so a failed retry keeps the container hidden on the next attempt.
     */
    override fun onPageFinished() {
        DebugLog.logDebug(logTag, "加载页面完成")
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
        if (loadSuccess) {
            fromReload = false
            webViewContainer.visibility = View.VISIBLE
            h5ErrorLayout.visibility = View.GONE
        } else {
            //加载出错
            webViewContainer.visibility = View.GONE
            h5ErrorLayout.visibility = View.VISIBLE
        }
    }

    override fun onPause() {
        super.onPause()
        onPauseCallback?.apply()
    }

    override fun onPreviewImage(imageList: JBArray?, index: Int) {
    }

    /**
     * At 100 the bar hides. Any lower value shows it again, so a later load brings it back.
     * Example: 40 shows the bar at 40%, then 100 hides it.
     */
    override fun onProgress(progress: Int) {
        DebugLog.logDebug(logTag, "进度-------$progress")
        if (progress == 100) {
            progressBar.visibility = View.GONE
        } else {
            if (progressBar.visibility == View.GONE) {
                progressBar.visibility = View.VISIBLE
            }
            progressBar.progress = progress
        }
    }

    /**
     * The page is hidden at once rather than in onPageFinished. loadSuccess stays false until the
     * next onStartLoad, so the following finish keeps the error layout.
     */
    override fun onReceivedError(view: WebView?) {
        DebugLog.logDebug(logTag, "加载页面失败")
        loadSuccess = false
        webViewContainer.visibility = View.GONE
        h5ErrorLayout.visibility = View.VISIBLE
    }

    /**
     * The first button cancels the handler and closes the screen; the other proceeds with the
     * load. The WebView waits on the handler until one of them is pressed.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        val dialog = sslErrorDialog.setListener(object : BaseDialog.DefaultOnClickListener() {
            override fun onFirstButton() {
                handler?.cancel()
                finish()
            }

            override fun onOtherButton() {
                handler?.proceed()
            }
        }).create()
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    override fun onResume() {
        super.onResume()
        onResumeCallback?.apply()
    }

    /**
     * 页面通知请加载动画提示用户等待。
     *
     */
    override fun onShowLoading() {
        DebugLog.logDebug(logTag, "onShowLoading")
        if (!progressDialog.isShowing) {
            progressDialog.show()
        }
    }

    /**
     * loadSuccess is reset at each start, so an earlier failure cannot mark a later load as
     * failed.
     */
    override fun onStartLoad() {
        DebugLog.logDebug(logTag, "加载页面开始")
        loadSuccess = true
        if (fromReload) {
            webViewContainer.visibility = View.GONE
        } else {
            webViewContainer.visibility = View.VISIBLE
        }
        h5ErrorLayout.visibility = View.GONE
    }

    /**
     * A null or empty title clears the bar text, so a title from an earlier page is never left
     * showing.
     */
    override fun onTitle(title: String?) {
        if (!TextUtils.isEmpty(title)) {
            DebugLog.logDebug(logTag, title!!)
            mTitleBar.setTitle(title)
        } else {
            mTitleBar.setTitle("")
        }
    }

    /**
     * Returns 0 for every icon.
     */
    override fun resolveIcon(icon: String?): Int {
        return 0
    }

    /**
     * If the icon maps through H5Config.iconRes to a resource above 0, that image becomes the back
     * button. If the icon has no resource, the title is shown as left text. With no icon, a title
     * of "NONE" hides the back button and any other title is shown as text. Every branch rebinds
     * the click to menuObj.invoke, replacing the finish set in initData.
     */
    override fun setLeftMenu(menuObj: MenuBean) {
        val icon = menuObj.icon
        if (icon != null && icon.isNotEmpty()) {
            var iconRes = H5Config.iconRes(icon)
            val color = menuObj.color
            if (iconRes > 0) {
                mTitleBar.backBtn.setImageResource(iconRes)
                if (color != null) {
                    // The colour string must be parseable by Color.parseColor, or it throws.
                    mTitleBar.backBtn.setColorFilter(Color.parseColor(color))
                }
                mTitleBar.setOnLeftClick { menuObj.invoke() }
            } else {
                mTitleBar.setLeftTitle(menuObj.title)
                if (color != null) {
                    mTitleBar.leftTv.setTextColor(Color.parseColor(color))
                }
                mTitleBar.setOnLeftTextClick { menuObj.invoke() }
            }
        } else {
            if (menuObj.title == "NONE") {
                mTitleBar.backBtn.setVisibility(View.GONE)
                mTitleBar.setOnLeftClick { menuObj.invoke() }
            } else {
                mTitleBar.setLeftTitle(menuObj.title)
                mTitleBar.setOnLeftTextClick { menuObj.invoke() }
            }
        }
    }

    override fun setNavigationBarImmersion(transparent: Int) {
    }

    override fun setNavigationTitle(title: String, color: String) {
        mTitleBar.setTitle(title)
        if (color.isNotEmpty()) {
            mTitleBar.titleTv.textColor = Color.parseColor(color)
        }
    }

    /**
     * Image, text or empty text is chosen as in setLeftMenu, except that "NONE" clears the right
     * text instead of hiding a view. In every branch, a click invokes the menu directly when menus
     * is null; otherwise it opens the popup anchored at the clicked view, and a null view opens
     * nothing.
     */
    override fun setRightMenu(menuObj: MenuBean) {
        val icon = menuObj.icon
        if (icon != null && icon.isNotEmpty()) {
           var iconRes = H5Config.iconRes(icon)
            val color = menuObj.color
            if (iconRes > 0) {
                mTitleBar.rightIv.setImageResource(iconRes)
                if (color != null) {
                    mTitleBar.rightIv.setColorFilter(Color.parseColor(color))
                }
                mTitleBar.setOnRightClick { item ->
                    if (menuObj.menus == null) {
                        menuObj.invoke()
                    } else {
                        if (item != null) {
                            showH5Ppw(item.context, menuObj, item)
                        }
                    }
                }
            } else {
                mTitleBar.setRightTitle(menuObj.title)
                if (color != null) {
                    mTitleBar.rightTv.setTextColor(Color.parseColor(color))
                }
                mTitleBar.setOnRightClick { item ->
                    if (menuObj.menus == null) {
                        menuObj.invoke()
                    } else {
                        if (item != null) {
                            showH5Ppw(item.context, menuObj, item)
                        }
                    }
                }
            }
        } else {
            if (menuObj.title == "NONE") {
                mTitleBar.setRightTitle("")
                mTitleBar.setOnRightClick { item ->
                    if (menuObj.menus == null) {
                        menuObj.invoke()
                    } else {
                        if (item != null) {
                            showH5Ppw(item.context, menuObj, item)
                        }
                    }
                }
            } else {
                mTitleBar.setRightTitle(menuObj.title)
                menuObj.color?.let { mTitleBar.rightTv.setTextColor(Color.parseColor(it)) }
                mTitleBar.setOnRightClick { item ->
                    if (menuObj.menus == null) {
                        menuObj.invoke()
                    } else {
                        if (item != null) {
                            showH5Ppw(item.context, menuObj, item)
                        }
                    }
                }
            }
        }
    }

    override fun setStatusBarDarkFont(isDark: Boolean) {
    }

    /**
     * Each call replaces all three callbacks; passing null for one stops that event from reaching
     * the page.
     */
    override fun onRegisterLifeCycleEvent(onResume: JBCallback?, onPause: JBCallback?, onDestroy: JBCallback?) {
        onResumeCallback = onResume
        onPauseCallback = onPause
        onDestroyCallback = onDestroy
    }

    override fun setTabStatus(status: Int) {
    }

    /**
     * Each entry of bean.menus is turned into a string and parsed as JSON, with an optional icon
     * and a required title. Example: {"icon":"a","title":"Share"} gives a row using
     * H5Config.iconRes("a") with text Share. An entry without a title makes getString throw
     * JSONException.
     */
    private fun showH5Ppw(context: Context, bean: MenuBean, view: View) {
        val menus = bean.menus
        val menuList = arrayListOf<H5PpwBean>()
        for (i in 0 until menus.size()) {
            val jsonObject = JSONObject(menus[i].toString())
            val h5PpwBean = H5PpwBean()
            var iconName = jsonObject.optString("icon")
            h5PpwBean.iconRes = H5Config.iconRes(iconName)
            h5PpwBean.desc = jsonObject.getString("title")
            menuList.add(h5PpwBean)
        }
        val rightWidth = DensityUtils.dp2px(20F)
        val arrowsLeft = view.width / 2
        val arrowsRight = DensityUtils.dp2px(5F)
        val popup = PopWindow.newPopWindow(context)
        val adapter = PpwAdapter(
            context, menuList, object : PpwAdapter.PpwItemClickListener {
                // Row positions map straight to menu indexes, so the list order must match
                // bean.menus.
                override fun onClick(position: Int) {
                    bean.invokeIndex(position)
                    popup.dismiss()
                }
            }
        )
        // The RecyclerView exists only inside the inflated content view, so it is set up in
        // onView.
        popup.setContentView(R.layout.layout_h5_ppw)
            .setOnViewListener(object : PopWindow.OnViewListener {
                override fun onView(contentView: View, popupWindow: PopWindow) {
                    val rv = contentView.findViewById<RecyclerView>(R.id.h5_ppw_rv)
                    rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    rv.adapter = adapter
                }
            })
            .setDimValue(0.3f)
            .setFocusAndOutsideEnable(true)
            .showAtAnchorView(view, 2, 4, 0, 0)
    }

    companion object {

        /**
         * newIntent writes these keys, and initView and initData read them back, so both sides
         * must use the same constants.
         */
        private const val KEY_H5_URL = "extra_h5_url"
        private const val KEY_H5_IMMERSION = "extra_h5_immersion"
        private const val KEY_H5_IMMERSION_COLOR = "extra_h5_immersion_color"
        /**
         * @param h5Url 如果是带http，就加载此URL，不带http，就从H5Config 类获取H5的URL
         */
        fun newIntent(context: Context, h5Url: String,
                      immersion: Boolean = false,
                      immersionColor: String = ""
        ): Intent {
            // With the defaults the screen opens non-immersive with a white title bar. With
            // immersion true and an empty colour, resetImmersionBar uses its built-in default
            // colour.
            val intent = Intent(context, Html5Activity::class.java)
            intent.putExtra(KEY_H5_URL, h5Url)
            intent.putExtra(KEY_H5_IMMERSION, immersion)
            intent.putExtra(KEY_H5_IMMERSION_COLOR, immersionColor)
            return intent
        }
    }
}
