/*
 * Screen where a user enters the email and password of an existing account so that a third-party
 * sign-in identity can be merged into it. createIntent passes the third-party name and openid as
 * extras, and initData reads them back. Each confirm tap is validated, throttled and then handed
 * to ThirdAccountHelper.bindAccount. As a ThirdAccountView, the activity receives callbacks from
 * that flow. On success it makes the master user current, sends a local broadcast and picks the
 * next screen from the login and terms state.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import com.torravel.foreign.base.settings.AppSettings
import app.ui.drawable.DrawableUtils
import com.torravel.foreign.ui.toast.ToastUtil
import app.util.StringUtils
import app.main.core.domain.user.repository.UserRepository
import app.domain.user.repository.UserTermsRepository
import com.torravel.foreign.main.view.activity.SyncMeasureGuideActivity
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.user.model.CurUser
import com.torravel.foreign.user.mvp.view.ThirdAccountView
import com.torravel.foreign.user.utils.ThirdAccountHelper
import com.torravel.health.base.view.activity.NotNeedLoginActivity
import com.dravanex.weight_health.R
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_third_account_bind_email.*

/**
 * 合并账号-输入邮箱密码界面
 */
class ThirdAccountBindEmailActivity : NotNeedLoginActivity(), ThirdAccountView {

    companion object {
        /**
         * The extra keys written here must match the ones initData reads. A mismatch would leave
         * both values empty.
         */
        @JvmStatic
        fun createIntent(context: Context, thirdParty: String, facebookOpenid: String): Intent =
            Intent(context, ThirdAccountBindEmailActivity::class.java)
                .putExtra("extra_third_party", thirdParty)
                .putExtra("extra_third_party_openid", facebookOpenid)
    }

    // Filled from the intent extras in initData. Stays empty if an extra is missing.
    private var thirdParty = ""
    private var facebookOpenid = ""
    // Starts false to match the password mask set in initData. The toggle listener flips it
    // together with the icon and the transformation method.
    private var isVisiblePw = false
    // Time of the last accepted confirm tap in epoch milliseconds. The initial 0 lets the first
    // tap through.
    private var lastClickTime: Long = 0

    private val mUserRepository by lazy { UserRepository() }
    private val mThirdAccountHelper by lazy { ThirdAccountHelper(this) }

    override val ctx: Context get() = this
    override val resId: Int get() = R.layout.activity_third_account_bind_email

    override fun initData() {
        super.initData()

        titleBar?.apply {
            titleTv.text = this@ThirdAccountBindEmailActivity.resources.getString(R.string.merge_account)
            titleTv.setTextColor(Color.BLACK)
            backBtn.setImageResource(R.mipmap.title_bar_logo_back_gray)
            setBackClickListener {
                finish()
            }
        }

        // A missing extra becomes an empty string rather than null, so later calls always get
        // non-null strings.
        thirdParty = intent.getStringExtra("extra_third_party") ?: ""
        facebookOpenid = intent.getStringExtra("extra_third_party_openid") ?: ""

        // 密码隐藏
        loginPasswordEt
            .transformationMethod = PasswordTransformationMethod.getInstance()

        bindEmailTitleTv.text =
            StringUtils.getString(this, R.string.fill_existing_account)

        sureBtn.setOnClickListener {
            val email = loginEmailAddressEt.text.toString()
            val password = loginPasswordEt.text.toString()

            // 数据校验
            val errMsg = when {
                // The first failing check wins. Email emptiness is checked before email format,
                // then password emptiness before password format. For example, an empty email with
                // a bad password only reports the empty-email message.
                StringUtils.isEmpty(email) -> resources.getString(R.string.RegisterViewController_emailIsEmpty)
                !StringUtils.isEmpty(email) && !StringUtils.checkEmailFormat(email) -> resources.getString(R.string.register_email_error)
                StringUtils.isEmpty(password) -> resources.getString(R.string.RegisterViewController_passwordIsEmpty)
                !StringUtils.isEmpty(password) && !(StringUtils.checkPasswordFormat(password)) -> resources.getString(R.string.password_format_error)
                else -> ""
            }

            // An empty string means every check passed.
            if (errMsg.isNotEmpty()) {
                ToastUtil.showToast(this, errMsg)
                return@setOnClickListener
            }

            // Throttling runs only after validation succeeds. Invalid taps show a toast without
            // starting the one-second window.
            if (isFastDoubleClick()) {
                return@setOnClickListener
            }

            // Passes both intent values and the typed credentials to the helper. Results come back
            // through this view's callbacks.
            mThirdAccountHelper.bindAccount(thirdParty, facebookOpenid, email, password)

        }

        // 显示/隐藏密码按钮
        passwordImg.setOnClickListener {
            if (isVisiblePw) {
                // Icon and mask are swapped together so the icon always reflects the current
                // visibility.
                passwordImg.setImageBitmap(transColorToDrawable(R.drawable.password_close))
                loginPasswordEt.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                isVisiblePw = false
            } else {
                passwordImg.setImageBitmap(transColorToDrawable(R.drawable.password_open))
                loginPasswordEt.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                isVisiblePw = true
            }
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_gray_eeeeee)
            .statusBarDarkFont(true)
            .init()
        // A second ImmersionBar init call that enables keyboard handling on top of the status-bar
        // setup above.
        ImmersionBar.with(this).keyboardEnable(true).init()
    }

    fun isFastDoubleClick(): Boolean {
        val time = System.currentTimeMillis()
        val timeD = time - lastClickTime
        // Example: with the last accepted tap at 10,000 and a new tap at 10,600, timeD is 600, so
        // the tap is rejected and lastClickTime stays 10,000. A tap at 11,200 gives 1,200, so it
        // passes and is recorded. A zero or negative gap also passes.
        if (0 < timeD && timeD < 1000) {
            return true
        }
        lastClickTime = time
        return false
    }

    override fun initThemeColor() {
        super.initThemeColor()
        // The confirm button gets a pill background in the current theme color.
        sureBtn.background =
            DrawableUtils.solidPillDrawable(getThemeColor())
    }

    // Decodes the drawable resource and returns what ImageUtils.replaceColorPix makes of it with
    // the theme color. Used so the eye icons follow the theme.
    private fun transColorToDrawable(drawableRes: Int): Bitmap? {
        var bitmap = BitmapFactory.decodeResource(resources, drawableRes)
        bitmap = ImageUtils.replaceColorPix(getThemeColor(), bitmap)
        return bitmap
    }

    override fun navigate(intent: Intent) {
    }

    override fun checkEmailPresent(thirdParty: String, facebookOpenid: String, email: String) {
    }

    override fun fetchBindEmail(thirdParty: String, facebookOpenid: String, email: String, password: String) {
        // Forwards only the third-party name and openid to the helper.
        mThirdAccountHelper.bindThirdParty(thirdParty, facebookOpenid)
    }

    override fun thirdLoginSuccessBack() {
        // The master user is made current before the broadcast and navigation below, so the next
        // screen sees it.
        CurUser.initMasterUserAsCurUser(true)
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("action_account_merge_activity_finish"))

        // If logged in with a true last terms status, go to the guide. If the status is false and
        // this is the master account, save the agreement for the main user's serverId and then go
        // to the guide. Otherwise show UpdateWarnActivity. A user who is not logged in always goes
        // to the guide.
        if (AppSettings.isLoggedIn()) {
            if (UserTermsRepository.getLastTermsStatus()) {
                startActivity(SyncMeasureGuideActivity.createIntent(this))
            } else {
                if (AppSettings.isMasterAccount()) {
                    val mainUser = mUserRepository.findAccountUser()
                    UserTermsRepository.saveUserAgreement(
                        mainUser.serverId,
                        true,
                        0
                    )
                    startActivity(SyncMeasureGuideActivity.createIntent(this))
                } else {
                    startActivity(UpdateWarnActivity.createIntent(this, UpdateWarnActivity.warnType))
                }
            }
        } else {
            startActivity(SyncMeasureGuideActivity.createIntent(this))
        }
    }

    override fun readAccountStatus(
        email: String,
        thirdParty: String,
        facebookOpenid: String,
        allowLoginFlag: Boolean,
        emailPresentFlag: Boolean
    ) {
    }

    override fun thirdLoginErrorBack() {
    }

}
