/*
 * Shows the screen for linking the user's Fitbit account, where one switch starts or revokes
 * authorization and the saved "fit_bit_switch" flag stays in step with it. Turning the switch on
 * calls FitBit.obtainConsent, and an authorization reply that reaches onNewIntent as an intent
 * with data is checked and exchanged through FitBit.getAuthorizationHeader. Turning it off calls
 * FitBit.revokeAuthorization. Both FitBit calls get mHandler, whose message codes set the final
 * switch state. A local broadcast on ACTION_NAME can also force the switch and, when off, clear
 * the stored token.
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
import android.widget.LinearLayout
import android.widget.TextView

import com.torravel.common.broadcast.obtainLocalBroadcastManager
import app.fitbit.FitBit
import com.torravel.foreign.ui.toast.ToastUtil
import app.system.config.SystemConfigStore
import app.system.language.LanguageUtils
import app.debug.DebugLog
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.foreign.other.widget.webview.WebActivity
import com.torravel.health.base.view.activity.NotLoginKotlinActivity
import com.torravel.health.ui.desc_style
import app.ui.anko.horizontalLayout
import com.torravel.health.ui.setStyledText
import com.torravel.health.ui.title_style
import com.dravanex.weight_health.R

import org.jetbrains.anko.*

class FitBitActivity : NotLoginKotlinActivity() {

    // The MSG_* values are the message codes mHandler switches on; ACTION_NAME and SWITCH_EXTRA
    // are the broadcast action and boolean extra that the receiver reads.
    companion object {
        const val ACTION_NAME = "DEAL_FITBIT_ACTION"
        const val SWITCH_EXTRA = "DEAL_FITBIT_SWITCH"
        const val MESSAGE_EXTRA = "DEAL_FITBIT_MESSAGE"
        const val MSG_FAIL = -1
        const val MSG_SUCCESS = 1
        const val MSG_CANCEL = -2
        const val MSG_DISABLE = 2

        fun createIntent(context: Context) = Intent(context, FitBitActivity::class.java)
    }
    // Created with no looper argument, so it handles messages on the thread that built the
    // activity. Only MSG_SUCCESS leaves the switch on; MSG_FAIL, MSG_CANCEL and MSG_DISABLE turn
    // it off and save false through setSwitch, and only MSG_FAIL shows the failure toast.
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // Every message, known code or not, ends the wait started when the switch was toggled.
            progressDialog.dismiss()
            when (msg.what) {
                MSG_SUCCESS -> setSwitch(true)
                MSG_FAIL -> {
                    ToastUtil.showToast(ctx, resources.getString(R.string.fitbit_fail))
                    setSwitch(false)
                }
                MSG_CANCEL -> setSwitch(false)
                MSG_DISABLE -> setSwitch(false)
            }
        }
    }

    // Built lazily on first use, so onDestroy's isShowing check creates it even if it was never
    // shown.
    val progressDialog by lazy {
        Dialog(ctx, R.style.progress_dialog).apply {
            setContentView(R.layout.progress_dialog)
            setCancelable(true)
            window!!.setBackgroundDrawableResource(android.R.color.transparent)
            findViewById<TextView>(R.id.id_tv_loadingmsg).visibility = View.GONE
        }
    }

    // Stored as a field so the same instance registered in initData can be unregistered in
    // onDestroy.
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            DebugLog.logDebug("FitBitActivity", "fitbit请求失败")

            val booleanExtra = intent.getBooleanExtra(SWITCH_EXTRA, false)
            switchBtn.isChecked = booleanExtra
            if (!booleanExtra) {
                // A false or missing extra turns the feature off and clears the token, so a later
                // onResume shows the switch as off.
                SystemConfigStore.instance.saveValue("fit_bit_switch", false)
                SystemConfigStore.instance.saveValue("fit_bit_access_token", "")
                ToastUtil.showToast(context, resources.getString(R.string.fitbit_fail))
            }
        }
    }

    // Reads faqTip, so initData must already have assigned it. The "FAQ" check ignores case, so
    // text containing "faq" also takes the styled path.
    override fun initView() {
        val content = getString(R.string.fitbit_checkQuestion)
        if (content.contains("FAQ", true)) {
            faqTip.setStyledText(content, resources.getColor(R.color.color_gray_333333), themeColor, "FAQ")
        } else {
            faqTip.text = content
        }
    }

    // Registers the receiver before building the layout, and assigns switchBtn and faqTip, which
    // onResume, setSwitch, onNewIntent and initView all depend on.
    override fun initData() {
        //注册本地广播接收器
        obtainLocalBroadcastManager().registerReceiver(receiver, IntentFilter(ACTION_NAME))
        verticalLayout {
            titleBar {
                setTitleText(context.resources.getString(R.string.fit_bit))
            }
            imageView {
                imageResource = R.drawable.fitbit_color_image
                scaleType = ImageView.ScaleType.CENTER
            }.lparams(wrapContent, wrapContent) {
                margin = dip(30)
                gravity = Gravity.CENTER_HORIZONTAL
            }
            horizontalLayout {
                backgroundColor = Color.WHITE
                gravity = Gravity.CENTER_VERTICAL
                textView {
                    title_style()
                    text = context.resources.getString(R.string.fit_bit)
                }.lparams(wrapContent, wrapContent) {
                    marginStart = dip(20)
                }

                space().lparams(wrapContent, wrapContent) {
                    weight = 1f
                }

                val button = SwitchButton(context, null).apply {
                    setThemeColor(themeColor)
                    // The starting state comes from the saved flag, not from any live check with
                    // Fitbit.
                    isChecked = SystemConfigStore.instance.getBooleanValue("fit_bit_switch", false)
                    setChangeListener(object : SwitchButton.OnChangeListener {
                        override fun onCheckedChanged(state: Boolean) {
                            // The dialog stays up until mHandler gets a message or onNewIntent
                            // rejects the reply.
                            progressDialog.show()
                            if (state) {
                                FitBit.obtainConsent(this@FitBitActivity)
                            } else {
                                FitBit.revokeAuthorization(mHandler)
                            }
                        }

                        override fun onStateChanged(flag: Int, isRun: Boolean) {
                            return
                        }
                    })
                }
                button.layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent).apply {
                    gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    marginEnd = dip(20)
                }
                // Kept in the lateinit field so the handler, receiver and lifecycle methods can
                // change it.
                switchBtn = button
                addView(switchBtn)
            }.lparams(matchParent, dip(50))

            textView {
                desc_style()
                text = context.resources.getString(R.string.fit_bit_description)
            }.lparams(wrapContent, wrapContent){
                topMargin = dip(25)
                horizontalMargin = dip(20)
            }

            textView {
                desc_style()
                text = context.resources.getString(R.string.fitbit_explain_hint)
            }.lparams(wrapContent, wrapContent) {
                topMargin = dip(25)
                horizontalMargin = dip(20)
            }

            faqTip = textView {
                desc_style()
                onClick {
                    //拼接WebUrl
                    val lang = SystemConfigStore.instance.getStringValue("sp_key_language", "zh")
                    // "zh_CN" is shortened to "zh" and other saved codes pass through unchanged;
                    // with nothing saved, the default "zh" is used.
                    val switchLang = if (lang == "zh_CN") "zh" else lang
                    val url = if ("".isNotEmpty()) "".replace("{language}", LanguageUtils.initLanguageUrl(switchLang))
                    else {
                        // Spaces in the app name become underscores to form one path segment, so
                        // "My App" gives "My_App".
                        val idFlag = getString(R.string.app_name).replace(" ", "_")
                        "https://oversea-h5.example/$idFlag/index.html?lang=$switchLang&id=how_to_connect_fitbit"
                    }
                    startActivity(WebActivity.createIntent(ctx, url, false))
                }
            }.lparams(wrapContent, wrapContent) {
                topMargin = dip(25)
                horizontalMargin = dip(20)
            }
        }
    }

    lateinit var faqTip: TextView
    lateinit var switchBtn: SwitchButton

    // Changes the shown switch and the saved flag together so the two never differ after a handler
    // message.
    fun setSwitch(isOpen: Boolean) {
        switchBtn.isChecked = isOpen
        SystemConfigStore.instance.saveValue("fit_bit_switch", isOpen)
    }

    // Unregistering here matches the registration in initData. Dismissing a dialog that is still
    // showing keeps it from outliving the activity.
    override fun onDestroy() {
        obtainLocalBroadcastManager().unregisterReceiver(receiver)
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
        super.onDestroy()
    }

    // A null intent, missing data, or a reply without a matching state all end the same way: the
    // dialog closes, the switch turns off and the failure toast is shown.
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            val uri = intent.data ?: return
            DebugLog.logVerbose("FitBitActivity", "uri:" + uri)
            // A missing query becomes an empty string, which fails the prefix test. For example,
            // "code=abc&state=xyz" passes it, while "error=access_denied" does not.
            val mAuthorizationCode = uri.encodedQuery ?: ""
            // Only a code that brings back the state of this app's own request is taken.
            if (mAuthorizationCode.startsWith("code") && FitBit.state != null && uri.getQueryParameter("state") == FitBit.state) {
                val code = uri.getQueryParameter("code")
                DebugLog.logDebug("he", code)
                // The flag is saved as true before the code exchange finishes; if the exchange
                // then reports MSG_FAIL, the handler sets it back to false.
                SystemConfigStore.instance.saveValue("fit_bit_switch", true)
                switchBtn.isChecked = true
                FitBit.getAuthorizationHeader(code.toString(), mHandler)
            } else {
                // Unlike setSwitch, this path does not save false, so the stored flag keeps its
                // earlier value.
                progressDialog.dismiss()
                switchBtn.isChecked = false

                ToastUtil.showToast(ctx, resources.getString(R.string.fitbit_fail))
            }
        } else {
            progressDialog.dismiss()
            switchBtn.isChecked = false
            ToastUtil.showToast(ctx, resources.getString(R.string.fitbit_fail))
        }
    }

    // Reloads the switch from the saved flag each time the screen returns, so changes made while
    // it was in the background, such as by the receiver, are shown.
    override fun onResume() {
        super.onResume()
        val isOpen = SystemConfigStore.instance.getBooleanValue("fit_bit_switch", false)
        switchBtn.isChecked = isOpen
    }
}
