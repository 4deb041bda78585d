/*
 * Hosts one web tab: it reads an H5TabItem from the fragment arguments, resolves its URL, and
 * wires a WebView to a JS bridge whose modules report back through this class's listener
 * callbacks. The bridge callbacks share two flags, loadSucceeded and fromReload. onStartLoad
 * resets loadSucceeded, onReceivedError clears it, and onPageFinished reads it to decide whether
 * the web container or the error layout stays visible. Theme changes and reload requests arrive
 * through one local broadcast receiver, registered in initWebView and unregistered in onDestroy.
 * initView must assign the lateinit views before initWebView or any callback touches them.
 */
package app.h5.tab.fragment

import android.annotation.SuppressLint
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
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.apkfuns.jsbridge.module.JBArray
import com.apkfuns.jsbridge.module.JBCallback
import com.torravel.common.utils.NetworkUtils
import com.torravel.foreign.base.KotlinFragment
import app.debug.DebugLog
import com.torravel.foreign.h5.bean.H5TabItem
import com.torravel.foreign.h5.listener.Html5Listener
import com.torravel.foreign.h5.listener.NavigateModuleListener
import com.torravel.foreign.h5.module.BabyModule
import com.torravel.foreign.h5.module.MeasureModule
import com.torravel.foreign.h5.module.NavigateModule
import com.torravel.foreign.h5.module.StorageModule
import com.torravel.foreign.h5.module.SystemModule
import com.torravel.foreign.h5.module.UserModule
import app.h5.presenter.Html5Presenter
import app.h5.presenter.Html5PresenterView
import app.h5.util.H5Config
import app.h5.util.WebviewCacheDataUtils
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.other.widget.dialog.TextDialog
import com.torravel.foreign.titlebar.TitleBar
import app.ui.drawable.DrawableUtils
import com.dravanex.jsbridge.ProgressCallback
import com.dravanex.jsbridge.QNJsbridge
import com.dravanex.jsbridge.listener.UIModuleListener
import com.dravanex.jsbridge.model.MenuBean
import com.dravanex.jsbridge.module.EventModule
import com.dravanex.jsbridge.module.UIModule
import com.dravanex.weight_health.R

import org.jetbrains.anko.textColor

class Html5TabFragment : KotlinFragment<Html5Presenter, Html5PresenterView>(), ProgressCallback, NavigateModuleListener, UIModuleListener,
    Html5PresenterView, Html5Listener {

    private var tag = "Html5TabFragment"
    //这个标记位用于判断页面是否加载成功，从而进行显示和隐藏
    private var loadSucceeded = true
    /**
     * Assigned only at the end of initWebView, after the URL has been resolved.
     */
    lateinit var mUrl: String
    /**
     * Set by the reload button and cleared only when a load finishes successfully, so after a
     * failed retry the next start also keeps the container hidden.
     */
    private var fromReload = false

    /**
     * Built in initWebView from the WebView and the module array, and destroyed in onDestroy.
     */
    private lateinit var jsBridge: QNJsbridge
    private lateinit var progressBar: ProgressBar
    private lateinit var webView: WebView
    lateinit var mTitleBar: TitleBar
    //用于错误界面的显示和隐藏
    private lateinit var webViewContainer: LinearLayout
    private lateinit var errorLayout: RelativeLayout
    private lateinit var reloadButton: Button

    /**
     * Built on first use and shared by the loading callbacks and the reload button; every show and
     * dismiss checks isShowing first, so repeated calls neither stack nor fail. The later
     * setCancelable(false) overrides the earlier true.
     */
    val progressDialog: Dialog by lazy {
        Dialog(this.context, R.style.progress_dialog).apply {
            setContentView(R.layout.progress_dialog)
            setCancelable(true)
            window!!.setBackgroundDrawableResource(android.R.color.transparent)
            findViewById<TextView>(R.id.id_tv_loadingmsg).visibility = View.GONE
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }
    /**
     * The builder is created once and reused; each SSL error attaches a fresh listener bound to
     * that error's handler before creating a dialog.
     */
    private val sslErrorDialog: BaseDialog.BaseDialogBuilder<*> by lazy {
        TextDialog.TextDialogBuilder().setText(resources.getString(R.string.ssl_certificate_fail)).setTexts(resources.getString(R.string.cancel), resources.getString(R.string.sure)).setContext(context)
    }

    /**
     * The getter has no backing field, so every read constructs a new Html5Presenter.
     */
    override val presenter: Html5Presenter
        get() = Html5Presenter(this)

    /**
     * 错误界面重新加载 点击事件
     */
    private fun bindReloadButton() {
        reloadButton.setOnClickListener {
            // With no network the click does nothing and the error layout stays up.
            if (NetworkUtils.isNetworkAvailable(requireContext())) {
                if (!progressDialog.isShowing) {
                    progressDialog.show()
                }
                fromReload = true
                // Marks the bridge as not injected before the page is reloaded.
                jsBridge.setHasInjectJsbridge(false)
                // The reload is not performed here; the receiver below calls webView.reload() for
                // this action, so any sender of the same action triggers the same reload.
                LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent("broadcast_h5_reload"))
            }
        }
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.action?.apply {
                when (this) {
                    "action_themecolor" -> {
                        // Repaints the reload button in the current theme colour, with the same 5f
                        // corner radius that initView uses.
                        reloadButton.background = DrawableUtils.solidRoundedDrawable(themeColor, 5f)
                    }
                    "broadcast_h5_reload" -> {
                        webView.reload()
                    }
                }
            }

        }
    }

    /**
     * 初始化webView
     */
    @SuppressLint("JavascriptInterface", "WrongConstant")
    fun initWebView() {
        //注册颜色变化监听
        val intentFilter = IntentFilter().apply {
            addAction("action_themecolor")
            addAction("broadcast_h5_reload")
        }
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, intentFilter)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //0 or WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            webView.settings.mixedContentMode = 0
        }
        webView.settings.apply {
            // The bridge-specific user agent is derived from the WebView's existing user agent
            // string rather than replacing it outright.
            userAgentString = H5Config.buildUserAgent(context, userAgentString)//设置ua
        }

        //JSModule与h5通信
        val modules = arrayOf(NavigateModule(this), UIModule(this), SystemModule(requireContext(), this), StorageModule(requireContext()), EventModule(requireContext()), MeasureModule(requireContext()), BabyModule(), UserModule())
        jsBridge = QNJsbridge(webView, this, modules)

        val bundle = arguments
        // Missing arguments fall back to a default H5TabItem instead of failing.
        val iTem = bundle?.getParcelable<H5TabItem>("extra_h5_tab") ?: H5TabItem()
        var url = iTem.url
        //url为空时固定本地访问 格式: http://localhost:8080/
        if (TextUtils.isEmpty(url)) {
            url = "http://localhost:8080/"
        } else {
            // A value beginning with "http" (including https) is kept as is. Anything else is
            // appended to the base URL with no separator added, so "index.html" becomes
            // getBaseUrl() + "index.html".
            if (!url.startsWith("http")) {
                url = H5Config.getBaseUrl() + url
            }
        }
        //开启硬件加速
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        DebugLog.logDebug(tag, url)
        mUrl = url
        // The fragment never loads the URL itself; the URL and the WebView are handed to
        // verifyStatusCode.
        WebviewCacheDataUtils.verifyStatusCode(url, webView)
    }

    override fun initView(context: Context, inflater: LayoutInflater): View {
        val rootView = inflater.inflate(R.layout.fragment_html5_tab, null)
        webView = rootView.findViewById(R.id.tab_webView)
        mTitleBar = rootView.findViewById(R.id.titleBar)
        progressBar = rootView.findViewById(R.id.progressView)
        //设置进度条颜色
        progressBar.progressDrawable = ClipDrawable(ColorDrawable(themeColor), Gravity.START, 1)
        //container
        webViewContainer = rootView.findViewById(R.id.webView_container)
        //错误展示界面
        errorLayout = rootView.findViewById(R.id.h5_error_root)
        reloadButton = rootView.findViewById(R.id.h5_reload_btn)
        reloadButton.background = DrawableUtils.solidRoundedDrawable(themeColor, 5f)
        //错误界面重新加载
        bindReloadButton()
        // Must run after every view above is assigned, because it reads webView and registers the
        // receiver that touches reloadButton.
        initWebView()
        return rootView

    }

    override fun onHideLoading() {
        DebugLog.logDebug(tag, "onHideLoading")
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    /** 加载页面完成
     */
    override fun onPageFinished() {
        DebugLog.logDebug("Html5TabFragment", "加载页面完成")
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
        // A successful load ends the reload cycle and shows the page. A failed one keeps the error
        // layout, and fromReload stays set.
        if (loadSucceeded) {
            fromReload = false
            webViewContainer.visibility = View.VISIBLE
            errorLayout.visibility = View.GONE
        } else {
            webViewContainer.visibility = View.GONE
            errorLayout.visibility = View.VISIBLE
        }
    }

    override fun onPickImage(uiModule: UIModule?, bucket: String?, resolve: JBCallback?, reject: JBCallback?) {
    }

    override fun onProgress(progress: Int) {
        // For example, 40 makes the bar visible and sets its progress to 40, while 100 hides it
        // until a later value below 100 shows it again.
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
     * 获取错误信息
     */
    override fun onReceivedError(view: WebView?) {
        DebugLog.logDebug("Html5TabFragment", "加载页面失败")
        // Recorded so that onPageFinished, which still fires after the error, keeps the error
        // layout instead of showing the page.
        loadSucceeded = false
        webViewContainer.visibility = View.GONE
        errorLayout.visibility = View.VISIBLE
    }

    /**
     * 获取https的错误信息
     */
    @SuppressLint("WrongConstant")
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // The dialog's buttons decide this error: "cancel" cancels the handler and "sure" lets the
        // load proceed.
        val dialog = sslErrorDialog.setListener(SslCallback(handler)).create()
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    override fun onShowLoading() {
        DebugLog.logDebug(tag, "onShowLoading")
        if (!progressDialog.isShowing) {
            progressDialog.show()
        }

    }

    /**
     * 加载页面开始
     */
    override fun onStartLoad() {
        DebugLog.logDebug("Html5TabFragment", "加载页面开始")
        loadSucceeded = true
        // During a reload, the container stays hidden until onPageFinished confirms success, so a
        // stale or failed page is never shown.
        if (fromReload) {//重新加载时容器不显示
            webViewContainer.visibility = View.GONE
        } else {
            webViewContainer.visibility = View.VISIBLE
        }
        errorLayout.visibility = View.GONE
    }

    /**
     * 设置横条标题
     */
    override fun setNavigationTitle(title: String, color: String) {
        mTitleBar.title = title
        if (color.isNotEmpty()) {
            // An empty colour keeps the current title colour; a non-empty string must be parseable
            // by Color.parseColor, which throws IllegalArgumentException otherwise.
            mTitleBar.titleTv.textColor = Color.parseColor(color)
        }
    }

    override fun setTabStatus(status: Int) {
    }

    override fun resolveIcon(icon: String?): Int {
        return 0
    }

    override fun onTitle(title: String?) {
    }

    override fun setStatusBarDarkFont(isDark: Boolean) {
    }

    override fun setLeftMenu(menuObj: MenuBean?) {
    }

    override fun onPreviewImage(image_list: JBArray?, index: Int) {
    }

    override fun onDestroy() {
        super.onDestroy()
        jsBridge.destroy()
        // Pairs with the registration in initWebView, so broadcasts stop reaching this fragment's
        // views once it is destroyed.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
    }

    override fun setRightMenu(menuObj: MenuBean?) {
    }

    override fun onRegisterLifeCycleEvent(onResumeCallback: JBCallback?, onPauseCallback: JBCallback?, onDestroyCallback: JBCallback?) {
    }

    override fun setNavigationBarImmersion(transparent: Int) {
    }

    companion object {
        @JvmStatic
        fun newInstance(h5TabItem: H5TabItem): Html5TabFragment {
            val fragment = Html5TabFragment()
            val bundle = Bundle()
            // Uses the same "extra_h5_tab" key that initWebView reads back.
            bundle.putParcelable("extra_h5_tab", h5TabItem)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Translates the SSL dialog's buttons into the handler decision. The handler may be null, in
     * which case both buttons do nothing.
     */
    class SslCallback(private val handler: SslErrorHandler?) : BaseDialog.DefaultOnClickListener() {
        override fun onFirstButton() {
            handler?.cancel()
        }

        override fun onOtherButton() {
            handler?.proceed()
        }
    }
}
