/*
 * Shows an H5 page in a WebView and serves as the listener that QNJsbridge and its JS modules
 * report to. initData inflates the layout, styles the views and builds the bridge. initView then
 * resolves the URL and hands the load to WebviewCacheDataUtils; it uses webView, so initData must
 * have run first. Load callbacks share isLoadSuccess and fromReload to decide whether the page
 * container or the error panel is visible. Local broadcasts can finish or reload the screen, and
 * the reload button goes through that same broadcast.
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

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.apkfuns.jsbridge.module.JBArray
import com.apkfuns.jsbridge.module.JBCallback
import com.apkfuns.jsbridge.module.JsModule
import com.torravel.common.utils.NetworkUtils
import app.debug.DebugLog
import com.torravel.foreign.h5.adapter.PpwAdapter
import com.torravel.foreign.h5.bean.H5PpwBean
import com.torravel.foreign.h5.listener.Html5Listener
import com.torravel.foreign.h5.listener.NavigateModuleListener
import com.torravel.foreign.h5.module.BabyModule
import com.torravel.foreign.h5.module.MeasureModule
import com.torravel.foreign.h5.module.NavigateModule
import com.torravel.foreign.h5.module.StorageModule
import com.torravel.foreign.h5.module.SystemModule
import com.torravel.foreign.h5.module.UserModule
import app.h5.util.H5Config
import app.h5.util.WebviewCacheDataUtils
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.other.widget.dialog.TextDialog
import app.ui.drawable.DrawableUtils
import app.base.activity.KotlinActivity
import app.popup.PopWindow
import com.dravanex.jsbridge.ProgressCallback
import com.dravanex.jsbridge.QNJsbridge
import com.dravanex.jsbridge.listener.UIModuleListener
import com.dravanex.jsbridge.model.MenuBean
import com.dravanex.jsbridge.module.EventModule
import com.dravanex.jsbridge.module.UIModule
import com.dravanex.weight_health.R

import com.yolanda.health.qnbaselibrary.utils.DensityUtils
import com.yolanda.health.qnbaselibrary.utils.WebViewUtils

import com.gyf.immersionbar.ImmersionBar

import org.json.JSONObject

/**
 * 加载H5的Activity
 */
class BabyHtml5Activity : KotlinActivity(), ProgressCallback, UIModuleListener, NavigateModuleListener, Html5Listener {
	//是否自定义沉浸式状态栏
	private var isImmersion = false
	/**
	 * Built in initData from webView and the module list, and destroyed in onDestroy. The reload
	 * button calls setHasInjectJsbridge(false) on it before each reload.
	 */
	private lateinit var jsBridge: QNJsbridge
	/**
	 * Assigned in initData; reading it earlier throws UninitializedPropertyAccessException.
	 */
	private lateinit var webView: WebView
	private lateinit var reloadBtn: Button
	private lateinit var webViewContainerRly: RelativeLayout
	private lateinit var progressViewPb: ProgressBar
	private lateinit var h5ErrorLly: LinearLayout
	private lateinit var h5ErrorBack: ImageView

	//触发onresume的回调
	private var onResumeCallback: JBCallback? = null
	//触发onpause的回调
	private var onPauseCallback: JBCallback? = null
	//触发onDestroy的回调
	private var onDestroyCallback: JBCallback? = null
	//是否加载成功
	private var isLoadSuccess = true

	//从页面刷新按钮点击重新加载页面
	private var fromReload = false

	private var tag = "Html5Activity"

	companion object {
		/**
		 * @param context 上下文
		 * @param h5Url H5的Url
		 * @param immersion 是否自定义沉浸式状态栏
		 */
		fun createIntent(context: Context, h5Url: String, immersion: Boolean = false): Intent {
			// These extra keys must match the reads in initView and initData.
			val intent = Intent(context, BabyHtml5Activity::class.java)
			intent.putExtra("extra_h5_url", h5Url)
			intent.putExtra("extra_h5_immersion", immersion)
			return intent
		}
	}

	/**
	 * Registered in initView and unregistered in onDestroy. A null intent or any other action does
	 * nothing.
	 */
	private val actionReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context?, intent: Intent?) {
			when (intent?.action) {
				"broadcast_h5_finish" -> finish()
				"broadcast_h5_reload" -> webView.reload()
			}
		}
	}

	/**
	 * Built on first use, so the isShowing check in onDestroy creates it even if it was never
	 * shown. The later setCancelable(false) call is the one that holds, so only onHideLoading,
	 * onPageFinished and onDestroy dismiss it.
	 */
	val progressDialog: Dialog by lazy {
		//自定义的进度条Dialog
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
	 * The builder is created once and reused. Each SSL error gives it a new listener and calls
	 * create() again.
	 */
	private val sslErrorDialog: BaseDialog.BaseDialogBuilder<*> by lazy {
		//自定义证书错误的Dialog
		TextDialog.TextDialogBuilder()
				.setText(resources.getString(R.string.ssl_certificate_fail))
				.setTexts(*arrayOf(resources.getString(R.string.cancel), resources.getString(R.string.sure)))
				.setContext(this)
	}

	override fun initView() {
		var h5Url = intent.getStringExtra("extra_h5_url")
		//注册广播
		val intentFilter = IntentFilter()
		intentFilter.addAction("broadcast_h5_finish")
		intentFilter.addAction("broadcast_h5_reload")
		LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, intentFilter)

		if (TextUtils.isEmpty(h5Url)) {
			h5Url = "http://localhost:8080/"
		} else {
			//预处理地址
			if (!h5Url!!.startsWith("http")) {
				//如果地址是相对的,需要自己拼接成完整的地址
				h5Url = H5Config.baseUrl() + h5Url
			}
		}
		//硬件加速
		webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
		DebugLog.logDebug(tag, h5Url)
		// The activity never calls loadUrl itself; the load starts from this call.
		WebviewCacheDataUtils.verifyStatusCode(h5Url, webView)

	}

	override fun initImmersionBar() {
		ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init()
	}

	override fun initData() {
		setContentView(R.layout.activity_baby_html)

		webView = findViewById(R.id.webViewRl)
		mTitleBar = findViewById(R.id.titleBar)
		mTitleBar.backBtn.setImageResource(R.mipmap.title_bar_logo_back_gray)
		mTitleBar.setLeftClick {
			finish()
		}
		webViewContainerRly = findViewById(R.id.webView_container_Rly)
		h5ErrorLly = findViewById(R.id.h5_error_root_Lly)
		progressViewPb = findViewById(R.id.progressView_Pb)
		// A start-aligned horizontal ClipDrawable shows only the part given by its level, which
		// the ProgressBar sets from its progress. The bar therefore fills with the theme color
		// from the start edge.
		val color = themeColor
		val colorDrawable = ColorDrawable(color)
		val clip = ClipDrawable(colorDrawable, Gravity.START, ClipDrawable.HORIZONTAL)
		//设置进度条的样式为指定色
		progressViewPb.progressDrawable = clip
		reloadBtn = findViewById(R.id.h5_reload_btn)
		//动态设置圆角矩形
		reloadBtn.background = DrawableUtils.solidRoundedDrawable(themeColor, 5f)
		h5ErrorBack = findViewById(R.id.h5_error_back)

		// Must be read before resetImmersionBar, which branches on it.
		isImmersion = intent.getBooleanExtra("extra_h5_immersion", false)
		resetImmersionBar()
		/**
		 * 设置webView是否支持https中加载http的请求
		 * 默认：在 Android5.0 之后，已经不允许 Android 5.0 以上 加载 H5 的 Https URL 中包含 http 的图片等资源
		 */
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Lets an https page load http sub-resources, which WebView blocks by default from
			// Lollipop on.
			webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
		}
		val userAgent = webView.settings.userAgentString
		// Builds on the WebView's default user agent instead of replacing it.
		webView.settings.userAgentString = H5Config.userAgent(this, userAgent)
		// The three modules that take this activity report back through NavigateModuleListener,
		// UIModuleListener and Html5Listener.
		val jsModules = arrayOf<JsModule>(NavigateModule(this), UIModule(this), SystemModule(this, this), StorageModule(this), EventModule(this), MeasureModule(this), BabyModule(), UserModule())

		jsBridge = QNJsbridge(webView, this, jsModules)
		reloadBtn.setOnClickListener {
			// Offline clicks do nothing. Online, fromReload makes onStartLoad keep the container
			// hidden until onPageFinished shows it. The broadcast reaches actionReceiver, which
			// calls webView.reload().
			if (NetworkUtils.isNetworkAvailable(this)) {
				if (!progressDialog.isShowing) progressDialog.show()
				fromReload = true
				jsBridge.setHasInjectJsbridge(false)
				LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("broadcast_h5_reload"))
			}
		}
		h5ErrorBack.setOnClickListener {
			finish()
		}

	}

	/**
	 * Immersive mode uses a white title and a light back icon over the transparent status bar.
	 * Otherwise the title bar gets a white background and black title text.
	 */
	fun resetImmersionBar() {
		val layoutParams = h5ErrorBack.layoutParams
		val layoutParams1 = LinearLayout.LayoutParams(layoutParams)
		if (this.isImmersion) {
			mTitleBar.titleTv.setTextColor(Color.WHITE)
			mTitleBar.backBtn.setImageResource(R.mipmap.title_bar_logo_back)
			layoutParams1.setMargins(DensityUtils.dp2px(15f), DensityUtils.dp2px(18f), 0, 0)
		} else {
			mTitleBar.setBackgroundColor(Color.WHITE)
			mTitleBar.titleTv.setTextColor(Color.BLACK)
		}
	}

	/**
	 * The page's JS destroy callback runs first, while the WebView and bridge still exist. The
	 * WebView is then torn down, the receiver and bridge are released, and the dialog is dismissed
	 * before super.onDestroy.
	 */
	override fun onDestroy() {
		if (onDestroyCallback != null) {
			onDestroyCallback!!.apply()
		}
		WebViewUtils.destroyWebView(webView)
		LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver)
		jsBridge.destroy()
		if (progressDialog.isShowing) progressDialog.dismiss()
		super.onDestroy()
	}
	//接口的实现
	/**
	 * 隐藏进度框
	 */
	override fun onHideLoading() {
		DebugLog.logDebug(tag, "onHideLoading")
		// The bridge asks for this, independent of page loading.
		if (progressDialog.isShowing) progressDialog.dismiss()
	}

	/**
	 * 页面加载完成
	 */
	override fun onPageFinished() {
		DebugLog.logDebug("Html5Activity", "加载页面完成")
		if (progressDialog.isShowing) progressDialog.dismiss()
		// isLoadSuccess is true here unless onReceivedError ran after the last onStartLoad.
		// fromReload is cleared only on success, so after a failed reload the next onStartLoad
		// still hides the container.
		if (isLoadSuccess) {
			fromReload = false
			//能够加载H5
			webViewContainerRly.visibility = View.VISIBLE
			h5ErrorLly.visibility = View.GONE
		} else {
			//不能加载H5
			webViewContainerRly.visibility = View.GONE
			h5ErrorLly.visibility = View.VISIBLE
		}
	}

	override fun onPause() {
		super.onPause()
		onPauseCallback?.apply()
	}

	/**
	 * 页面加载进度
	 * @param progress
	 */
	override fun onProgress(progress: Int) {
		DebugLog.logDebug("Html5Activity", "进度-------$progress")
		// Only 100 hides the bar. Any other value, such as 40, shows it again if hidden and sets
		// it to that value.
		if (progress == 100) {
			progressViewPb.visibility = View.GONE
		} else {
			if (progressViewPb.visibility == View.GONE) {
				progressViewPb.visibility = View.VISIBLE
			}
			progressViewPb.progress = progress
		}
	}

	override fun onReceivedError(view: WebView?) {
		DebugLog.logDebug("Html5Activity", "加载页面失败")
		//不能加载H5
		isLoadSuccess = false
		webViewContainerRly.visibility = View.GONE
		h5ErrorLly.visibility = View.VISIBLE
	}

	override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
		// The first button cancels the request and closes the screen. The other button tells the
		// handler to proceed despite the certificate error.
		sslErrorDialog.setListener(object : BaseDialog.DefaultOnClickListener() {
			override fun onFirstButton() {
				handler?.cancel()
				finish()
			}

			override fun onOtherButton() {
				handler?.proceed()
			}
		}).create().run {
			if (!isShowing) show()
		}
	}

	override fun onResume() {
		super.onResume()
		onResumeCallback?.apply()
	}

	/**
	 * 显示进度框
	 */
	override fun onShowLoading() {
		DebugLog.logDebug(tag, "onShowLoading")
		if (!progressDialog.isShowing) progressDialog.show()
	}

	/**
	 * 开始加载页面
	 */
	override fun onStartLoad() {
		DebugLog.logDebug("Html5Activity", "加载页面开始")
		// Resets the flag each time a load starts, so an earlier error does not carry into this
		// load.
		isLoadSuccess = true
		//能够加载H5
		if (fromReload) {
			webViewContainerRly.visibility = View.GONE
		} else {
			webViewContainerRly.visibility = View.VISIBLE
		}
		h5ErrorLly.visibility = View.GONE
	}

	override fun onTitle(title: String?) {
		// A null or empty title clears the title bar text.
		if (!TextUtils.isEmpty(title)) {
			DebugLog.logDebug(tag, title!!)
			mTitleBar.setTitle(title)
		} else {
			mTitleBar.setTitle("")
		}
	}

	override fun setLeftMenu(menuObj: MenuBean) {
		// An icon name that H5Config maps to a positive resource id gives a tinted icon button. A
		// name mapping to 0 or less falls back to the title text. With no icon, the title "NONE"
		// hides the back button, and any other title is shown as text. Colors go through
		// Color.parseColor, which throws IllegalArgumentException on strings it cannot parse.
		if (menuObj.icon != null && menuObj.icon.isNotEmpty()) {
			val iconResId = H5Config.iconResId(menuObj.icon)
			val color = menuObj.color
			if (iconResId > 0) {
				mTitleBar.backBtn.setImageResource(iconResId)
				if (color != null)
					mTitleBar.backBtn.setColorFilter(Color.parseColor(color))
				mTitleBar.setLeftClick(LeftIconClickListener(menuObj)::onMenuClick)
				return
			} else {
				mTitleBar.setLeftText(menuObj.title)
				if (color != null) mTitleBar.leftTv.setTextColor(Color.parseColor(color))
				mTitleBar.setLeftTextClick(LeftTextClickListener(menuObj)::onMenuClick)
				return
			}
		} else if (menuObj.title == "NONE") {
			//不显示左部
			mTitleBar.backBtn.visibility = View.GONE
			// The back button is hidden, yet a click handler is still set on it.
			mTitleBar.setLeftClick(LeftNoneClickListener(menuObj)::onMenuClick)
		} else {
			mTitleBar.setLeftText(menuObj.title)
			mTitleBar.setLeftTextClick(LeftTitleClickListener(menuObj)::onMenuClick)
		}


	}

	override fun setNavigationTitle(title: String, color: String) {
		mTitleBar.setTitle(title)
		// An empty color leaves the current title color in place.
		if (color.isNotEmpty()) mTitleBar.titleTv.setTextColor(Color.parseColor(color))
	}

	override fun setRightMenu(menuObj: MenuBean) {
		// In every branch, a menu with a non-null menus list opens the popup anchored to the
		// clicked view; a menu without one is invoked directly.
		if (menuObj.icon != null && menuObj.icon.isNotEmpty()) {
			val iconResId = H5Config.iconResId(menuObj.icon)
			val color = menuObj.color
			if (iconResId > 0) {
				mTitleBar.rightIv.setImageResource(iconResId)
				if (color != null)
					mTitleBar.rightIv.setColorFilter(Color.parseColor(color))
				mTitleBar.setRightClick {
					if (menuObj.menus != null)
						// A null clicked view means nothing happens when submenus exist.
						it?.let { showH5Ppw(it.context, menuObj, it) } else menuObj.invoke()
				}

				return
			} else {
				mTitleBar.setRightText(menuObj.title)
				if (color != null) mTitleBar.rightTv.setTextColor(Color.parseColor(color))
				mTitleBar.setRightClick {
					if (menuObj.menus != null)
						it?.let { showH5Ppw(it.context, menuObj, it) } else menuObj.invoke()
				}
			}
		} else if (menuObj.title == "NONE") {
			// "NONE" clears the right text but still sets the click handler.
			mTitleBar.setRightText("")
			mTitleBar.setRightClick {
				if (menuObj.menus != null)
					it?.let { showH5Ppw(it.context, menuObj, it) } else menuObj.invoke()
			}
		} else {
			mTitleBar.setRightText(menuObj.title)
			if (menuObj.color != null) mTitleBar.rightTv.setTextColor(Color.parseColor(menuObj.color))
			mTitleBar.setRightClick {
				if (menuObj.menus != null)
					it?.let { showH5Ppw(it.context, menuObj, it) } else menuObj.invoke()
			}
		}
	}

	/**
	 * Each call replaces all three callbacks, and a null argument clears its slot. They are fired
	 * from onResume, onPause and onDestroy.
	 */
	override fun onRegisterLifeCycleEvent(onResumeCallback: JBCallback?, onPauseCallback: JBCallback?, onDestroyCallback: JBCallback?) {
		this.onResumeCallback = onResumeCallback
		this.onPauseCallback = onPauseCallback
		this.onDestroyCallback = onDestroyCallback

	}

	/**
	 * 显示右上角Ppw
	 *
	 * @param context 上下文
	 * @param bean 要显示的数据
	 */
	private fun showH5Ppw(context: Context, bean: MenuBean, view: View) {
		//要展示的数据
		val arrayData = bean.getMenus()
		val h5PpwBeans = ArrayList<H5PpwBean>()
		// Zero items give an empty list, and the popup still opens.
		val arrayDataSize = arrayData.size()
		for (i in 0 until arrayDataSize) {
			// Each item must have a "title" key; getString throws JSONException when it is missing.
			// An item without "icon" gets no icon.
			val itemObj = JSONObject(arrayData.get(i).toString())
			val data = H5PpwBean()
			// optString gives "" for a missing key, and that empty name is what goes to
			// H5Config.iconResId.
			val icon = itemObj.optString("icon")
			data.setIconRes(H5Config.iconResId(icon))
			data.desc = itemObj.getString("title")
			h5PpwBeans.add(data)
		}

		val arrY = DensityUtils.dp2px(20f)
		val arrX = view.width / 2
		val yOff = DensityUtils.dp2px(5f)

		val ppw = PopWindow.newPopWindow(context)
		// A chosen row is passed to bean.invokeIndex by position and then dismisses this popup.
		val adapter = PpwAdapter(context, h5PpwBeans, PopupItemClickListener(bean, ppw))

		// PopupInitializer attaches the adapter to the inflated RecyclerView. The background is
		// dimmed to 0.3 while the popup is shown.
		ppw.setContentView(R.layout.layout_h5_ppw)
				.setOnViewListener(PopupInitializer(context, adapter))
				.setDimValue(0.3f)
				.setDimEnabled(true)
				.showAtAnchorView(view, 2, 4, 0, 0)
	}

	override fun setTabStatus(status: Int) {

	}

	override fun setStatusBarDarkFont(isDark: Boolean) {

	}

	override fun setNavigationBarImmersion(transparent: Int) {

	}

	override fun onPickImage(uiModule: UIModule?, bucket: String?, resolve: JBCallback?, reject: JBCallback?) {

	}

	override fun onPreviewImage(image_list: JBArray?, index: Int) {

	}

	override fun resolveIcon(icon: String?): Int {
		return 0
	}

}
