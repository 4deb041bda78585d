/*
 * Shows a settings screen with one switch that connects or disconnects Google Fit, plus help text
 * and a link to a help page. initData builds the layout and assigns switchBtn and faqTip, and
 * initView reads both, so initData must have run before initView. Turning the switch on shows a
 * blocking progress dialog and starts a sign-in or a permission check through GoogleFitManager.
 * Sign-in results are handed back to GoogleFitManager in onActivityResult. The final outcome is
 * handled when a local broadcast arrives, which closes the dialog and saves the switch state under
 * "google_fit_switch".
 */
package com.torravel.foreign.system.view.activity

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.googlefit.GoogleFitManager
import app.system.config.SystemConfigStore
import app.system.language.LanguageUtils
import app.ui.anko.TextStyles
import app.ui.anko.horizontalLayout
import com.torravel.foreign.ui.toast.ToastUtil
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.foreign.other.widget.webview.WebActivity
import com.torravel.health.base.view.activity.NotLoginKotlinActivity
import com.dravanex.weight_health.R
import org.jetbrains.anko.*

class GoogleFitActivity : NotLoginKotlinActivity() {

    companion object {
        /**
         * 1000 * 20 gives 20 000 ms, which is 20 seconds.
         */
        const val TIMEOUT_MILLIS: Long = 1000 * 20
        //授权请求码以及返回码
        const val REQUEST_CODE_CONNECT = 11//是否连接
        /**
         * These are the msg.what values mHandler reacts to; a message with any other what value
         * only closes the progress dialog.
         */
        const val RESULT_SUCCESS = 1//成功
        const val RESULT_FAILURE = -1//失败

        const val GOOGLE_SWITCH_KEY = "DEAL_GOOGLE_SWITCH"//google开关
        const val GOOGLE_ACTION_KEY = "DEAL_GOOGLE_ACTION"//连接状态
        const val GOOGLE_MESSAGE_KEY = "DEAL_GOOGLE_MESSAGE"//连接状态信息

        /**
         * Callers start this screen with the returned Intent; it carries no extras.
         */
        fun createIntent(context: Context) = Intent(context, GoogleFitActivity::class.java)
    }

    // Assigned in initData; reading it before that throws UninitializedPropertyAccessException.
    lateinit var switchBtn: SwitchButton
    lateinit var faqTip: TextView
    // Built on first access. It cannot be cancelled, so the user cannot dismiss it while a
    // connection is running; mHandler, mReceiver and onDestroy close it.
    val progressDialog by lazy {
        Dialog(this.ctx, R.style.progress_dialog).apply {
            setContentView(R.layout.progress_dialog)
            setCancelable(false)
            // The !! throws if the dialog has no window.
            window!!.setBackgroundDrawableResource(android.R.color.transparent)
            findViewById<TextView>(R.id.id_tv_loadingmsg).visibility = View.GONE
        }
    }

    // Set to false when a connection starts and set to true when a success or failure result is
    // handled.
    var isNeedCancel = false

    override fun initView() {
        //设置FAQ提示
        val tipStr = getString(R.string.fitbit_checkQuestion)
        // The check ignores case, so text containing "faq" also takes the highlight branch.
        if (tipStr.contains("FAQ", true)) {
            TextStyles.setHighlightText(faqTip, tipStr, resources.getColor(R.color.color_gray_333333), themeColor, "FAQ")
        } else {
            faqTip.text = tipStr
        }
        //初始化Google Play Service 是否可用
        if (!GoogleFitManager.checkGooglePlayServices(this, true)) {
            switchBtn.touchDisable = true
        }

        //增加广播
        val mIntentFilter = IntentFilter().apply {
            addAction("google_fit_success")
            addAction("google_fit_failure")
        }
        // Registered here and unregistered in onDestroy; keep the two calls paired.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, mIntentFilter)
    }

    override fun initData() {
        verticalLayout {
            backgroundColor = 0xf4f3f4
            //titleBar
            titleBar {
                setTitle(context.resources.getString(R.string.google_fit))
            }
            //图片
            imageView {
                imageResource = R.drawable.google_fit_image
                scaleType = ImageView.ScaleType.CENTER
            }.lparams(wrapContent, wrapContent) {
                verticalMargin = dip(30)
                gravity = Gravity.CENTER_HORIZONTAL
            }
            //Google Fit 开关
            horizontalLayout {
                backgroundColor = Color.WHITE
                gravity = Gravity.CENTER_VERTICAL
                //标题
                textView {
                    TextStyles.setTitleStyle(this)
                    text = context.resources.getString(R.string.google_fit)
                }.lparams(wrapContent, wrapContent) {
                    marginStart = dip(20)
                }
                space {

                }.lparams(wrapContent, wrapContent) {
                    weight = 1f
                }
                switchBtn = SwitchButton(context, null).apply {
                    // Restores the saved state, defaulting to off; setSwitch writes the same key.
                    val switchOpen = SystemConfigStore.instance.getBooleanValue("google_fit_switch", false)
                    this.setThemeColor(this@GoogleFitActivity.themeColor)
                    // This is set before changeListener is assigned, so restoring the saved state
                    // reaches no listener and cannot start a sign-in.
                    this.isChecked = switchOpen
                    changeListener = object : SwitchButton.OnChangeListener {
                        override fun onCheckedChanged(selected: Boolean) {
                            // On: if no Google account is signed in yet, sign-in runs first;
                            // otherwise only the Fit permissions are checked. Off: the new state
                            // is only saved, with no disconnect call.
                            if (selected) {
                                progressDialog.show()
                                isNeedCancel = false
                                if (GoogleFitManager.getLastSignedInAccount(this@apply.context) == null) {
                                    GoogleFitManager.signIn(this@GoogleFitActivity)
                                } else {
                                    GoogleFitManager.checkFitPermissions(this@GoogleFitActivity)
                                }
                            } else {
                                setSwitch(false)
                            }
                        }

                        override fun onStateChanged(position: Int, selected: Boolean) {
                        }
                    }
                }.lparams(wrapContent, wrapContent) {
                    gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    marginEnd = dip(20)
                }
                // The SwitchButton is constructed directly rather than through an Anko builder, so
                // it must be added to the row by hand.
                addView(switchBtn)
            }.lparams(matchParent, dip(50))
            textView {
                TextStyles.setDescStyle(this)
                text = context.resources.getString(R.string.google_fit_line)
            }.lparams(wrapContent, wrapContent) {
                topMargin = dip(15)
                horizontalMargin = dip(20)
            }
            textView {
                TextStyles.setDescStyle(this)
                text = context.resources.getString(R.string.google_fit_description)
            }.lparams(wrapContent, wrapContent) {
                topMargin = dip(25)
                horizontalMargin = dip(20)
            }
            //跳转到连接
            faqTip = textView {
                TextStyles.setDescStyle(this)
                onClick {
                    // Falls back to "zh" when no language is stored, and "zh_CN" is shortened to
                    // "zh".
                    var lang = SystemConfigStore.instance.getStringValue("sp_key_language", "zh")
                    if (lang == "zh_CN") {
                        lang = "zh"
                    }
                    // empty template: the default help page below is used
                    val faqUrlTemplate = ""
                    var url = if (faqUrlTemplate.isNotEmpty()) {
                        val lUrl = LanguageUtils.initLanguageUrl(lang)
                        faqUrlTemplate.replace("{language}", lUrl)
                    } else {
                        // Spaces in the app name become underscores before it goes into the path,
                        // e.g. "My App" becomes "My_App".
                        getString(com.dravanex.jsbridge.R.string.app_name).let {
                            var appName = it
                            appName = appName.replace(" ", "_")
                            "https://h5.example/$appName/index.html?lang=$lang&id=how_to_connect_google_fit"
                        }
                    }
                    // The help page opens inside the app's own WebActivity.
                    startActivity(WebActivity.createIntent(this@GoogleFitActivity.ctx, url, false))
                }
            }.lparams(wrapContent, wrapContent) {
                topMargin = dip(25)
                horizontalMargin = dip(20)
            }
        }
    }

    fun removeTimeAction() {
    }

    // Closes the dialog for any message, then applies the result: success turns the switch on, and
    // failure shows a toast and turns it off.
    private val mHandler = object : Handler() {

        override fun handleMessage(msg: Message) {
            progressDialog.dismiss()
            when (msg.what) {
                RESULT_SUCCESS -> {
                    isNeedCancel = true
                    setSwitch(true)
                }
                RESULT_FAILURE -> {
                    isNeedCancel = true
                    ToastUtil.showToast(ctx, resources.getString(R.string.googlefit_connect_fail))
                    setSwitch(false)

                }
            }
        }
    }

    // Keeps the visible switch and the saved preference in step.
    fun setSwitch(isOpen: Boolean) {
        switchBtn.isChecked = isOpen
        SystemConfigStore.instance.saveValue("google_fit_switch", isOpen)
    }


    // Every result is passed on regardless of requestCode or resultCode, so GoogleFitManager
    // itself must pick out its own request.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        GoogleFitManager.handleSignInResult(this, requestCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    // Closes the dialog so it does not outlive the activity. Reading isShowing creates the lazy
    // dialog if it was never shown.
    override fun onDestroy() {
        super.onDestroy()
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
        //解绑广播
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver)
    }

    // Closes the dialog first for any action, then sets the switch from the action name.
    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            progressDialog.dismiss()
            when (intent.action) {
                "google_fit_success" -> {
                    isNeedCancel = true
                    setSwitch(true)
                }
                "google_fit_failure" -> {
                    isNeedCancel = true
                    ToastUtil.showToast(ctx, resources.getString(R.string.googlefit_connect_fail))
                    setSwitch(false)
                    // After a failure the Google Fit connection is also torn down, so no
                    // half-finished session stays open while the switch shows off.
                    GoogleFitManager.disconnect(this@GoogleFitActivity)
                }
            }
        }
    }

}
