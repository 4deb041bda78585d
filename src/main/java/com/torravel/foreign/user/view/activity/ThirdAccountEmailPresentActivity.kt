/*
 * Collects and checks an email address after a third-party sign-in, then routes the user to
 * registration or an update warning. The screen reads the third-party name and openid from the
 * launching intent, validates the typed email and throttles repeat taps before passing all three
 * values to the helper. When the view's checkEmailPresent callback runs, it broadcasts a finish
 * action and starts the next screen based on the app version settings.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.Button
import com.torravel.foreign.base.settings.AppSettings
import app.util.StringUtils
import app.main.core.domain.user.repository.UserRepository
import com.torravel.foreign.other.widget.edittext.EditTextWithClear
import com.torravel.foreign.user.mvp.view.ThirdAccountView
import com.torravel.foreign.user.utils.ThirdAccountHelper
import app.ui.drawable.DrawableUtils
import com.torravel.foreign.ui.toast.ToastUtil
import com.torravel.health.base.view.activity.NotNeedLoginActivity
import com.dravanex.weight_health.R

/***
 * 三方登录完善邮箱
 */
class ThirdAccountEmailPresentActivity :NotNeedLoginActivity(),ThirdAccountView {
    /**
     * Built lazily with this activity, so it is first created on the first accepted confirm tap.
     */
    private val  mThirdAccountHelper by lazy { ThirdAccountHelper(this) }
    private val mUserRepository by lazy { UserRepository() }
    override val resId: Int
        get() = R.layout.activity_third_account_email_present
    private var thirdParty = ""
    private var facebookOpenid = ""

    override fun initData() {
        super.initData()
        titleBar?.let {
            it.titleTv.text = resources.getString(R.string.perfect_mailbox)
            it.titleTv.setTextColor(Color.BLACK)
            it.backBtn.setImageResource(R.mipmap.title_bar_logo_back_gray)
            it.setBackClickListener { finish() }
        }
        // Missing extras fall back to empty strings; the keys match the ones written by
        // createIntent below.
        thirdParty = intent.getStringExtra("extra_third_party")?:""
        facebookOpenid = intent.getStringExtra("extra_third_party_openid")?:""
        findViewById<Button>(R.id.sureBtn).setOnClickListener {
            val mEmail = findViewById<EditTextWithClear>(R.id.loginEmailAddressEt).text.toString()
            // An empty string means no error. For example, "" gives the empty-email message, "abc"
            // gives the format-error message, and a well-formed address gives "".
            val errorText = when {
                StringUtils.isEmpty(mEmail) -> {
                    resources.getString(R.string.RegisterViewController_emailIsEmpty)
                }
                StringUtils.isNotEmpty(mEmail) && !StringUtils.isEmail(mEmail) -> {
                    resources.getString(R.string.register_email_error)
                }

                else -> {
                    ""
                }
            }
            // Validation runs before the tap throttle, so invalid taps never update lastClickTime
            // or start the one-second window.
            if (errorText.isNotEmpty()) {
                ToastUtil.showToast(this, errorText)
                return@setOnClickListener
            } else if (isFastDoubleClick()) {
                return@setOnClickListener
            } else {
                mThirdAccountHelper.checkEmailPresent(thirdParty, facebookOpenid, mEmail)
            }
        }


    }

    //防止快速重复点击。
    private var lastClickTime: Long = 0
    /**
     * Only accepted clicks update the timestamp. For example, with the last accepted click at 5000
     * ms, a tap at 5600 ms is rejected and a tap at 6100 ms is accepted. A zero or negative gap,
     * such as after a clock change, is accepted.
     */
    fun isFastDoubleClick(): Boolean {
        val time = System.currentTimeMillis()
        val timeD = time - lastClickTime
        if (0 < timeD && timeD < 1000) {
            return true
        }
        lastClickTime = time
        return false
    }


    override fun thirdLoginErrorBack() {
    }

    override fun navigate(intent: Intent) {
    }

    override fun initImmersionBar() {
        // The two builder chains are initialised separately: the first sets the status bar colour
        // and dark icons, and the second enables keyboard handling.
        com.gyf.immersionbar.ImmersionBar.with(this).statusBarColor(R.color.color_gray_eeeeee).statusBarDarkFont(true).init()
        com.gyf.immersionbar.ImmersionBar.with(this).keyboardEnable(true).init()
    }

    /**
     * 按主题色设置确认按钮背景
     */
    override fun initThemeColor() {
        super.initThemeColor()
        // The pill background colour is chosen from tabIndex, so the button follows the current
        // theme tab.
        val drawable = DrawableUtils.solidPillDrawable(tabIndex)
        findViewById<Button>(R.id.sureBtn).background = drawable
    }

    override fun checkEmailPresent(thirdParty: String, facebookOpenid: String, email: String) {
        // Sent before navigation, so any local receiver registered for this action can close its
        // screen.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("action_account_merge_activity_finish"))
        // There are three outcomes: with the version check off, or on and the app up to date, the
        // user goes to registration; with the check on and an outdated app, the user goes to the
        // update warning with the same email and third-party data.
        if (AppSettings.needCheckVersion()) {
            if (AppSettings.isLatestVersion()) {
                startActivity(
                    RegisterActivity.createThirdPartyIntent(
                        this, email,
                        "", true, 1, thirdParty, facebookOpenid
                    )
                )
            } else {
                startActivity(
                    UpdateWarnActivity.nav(
                        this, email,
                        "", UpdateWarnActivity.update_flag, thirdParty, facebookOpenid
                    )
                )
            }
        } else {
            startActivity(
                RegisterActivity.createThirdPartyIntent(this, email,
                    "", true, 1, thirdParty, facebookOpenid
                ))
        }
    }

    override fun fetchBindEmail(thirdParty: String, facebookOpenid: String, email: String, password: String) {
    }

    override fun readAccountStatus(
        email: String,
        thirdParty: String,
        facebookOpenid: String,
        allowLoginFlag: Boolean,
        emailPresentFlag: Boolean
    ) {

    }

    override fun thirdLoginSuccessBack() {
    }

    /**
     * Returns the activity itself as the context for the view interface.
     */
    override val ctx: Context
        get() = this

    companion object {
        @JvmStatic
        fun createIntent(context: Context, thirdParty: String, facebookOpenid: String): Intent {
            // Packs the third-party name and openid under the extra keys that initData reads back.
            return Intent(context, ThirdAccountEmailPresentActivity::class.java).putExtra("extra_third_party", thirdParty)
                .putExtra("extra_third_party_openid", facebookOpenid)
        }
    }
}
