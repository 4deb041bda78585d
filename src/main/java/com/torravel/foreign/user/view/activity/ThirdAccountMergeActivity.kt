/*
 * Shows the screen reached after a third-party sign-in, where the user either merges with an email
 * account or goes on without merging. The launch data travels as four intent extras: createIntent
 * writes them and initData reads them back into the fields. initData also fills the title and
 * description text and wires both buttons. A local broadcast carrying the finish action closes the
 * screen; its receiver is registered in initData and unregistered in onDestroy.
 */
package com.torravel.foreign.user.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.widget.Button
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dravanex.weight_health.R.id as ViewIds
import app.ui.drawable.DrawableUtils
import app.config3.ApiConfig
import app.util.StringUtils
import com.torravel.foreign.base.settings.AppSettings
import com.torravel.health.base.view.activity.NotNeedLoginActivity
import com.dravanex.weight_health.R
import com.statusbar.core.view.style.StatusBarStyler

/**
 * 类描述：用于绑定第三方的登录流程
 */
class ThirdAccountMergeActivity: NotNeedLoginActivity() {
    //第三方的类型
    private var thirdParty = ""

    //第三方的指定的id
    private var facebookOpenid = ""

    //邮箱账号是否已存在
    private var accountStatus = false

    //当前系统开通的邮箱
    private var email = ""


    override val resId: Int
        get() = R.layout.activity_third_account_merge

     companion object {
        @JvmStatic
        fun createIntent(context: Context, thirdParty: String,facebookOpenid:String,accountStatus: Boolean,email:String): Intent {
            // These extra keys must match the ones read back in initData, or the fields keep their
            // empty or false defaults.
            return Intent(context, ThirdAccountMergeActivity::class.java)
                .putExtra("extra_third_party", thirdParty)
                .putExtra("extra_third_party_openid",facebookOpenid)
                .putExtra("extra_third_account_status",accountStatus)
                .putExtra("extra_third_account_email",email)
        }
    }

    override fun navigate(intent: Intent) {

    }

    override fun initData() {
        super.initData()
        val titleBar = titleBar
        titleBar?.let {
            it.titleTv.text = resources.getString(R.string.login_successful)
            it.titleTv.setTextColor(Color.BLACK)
            it.backBtn.setImageResource(R.mipmap.title_bar_logo_back_gray)
            it.setBackClickListener {
                finish()
            }
        }
        var titleTV = findViewById<TextView>(ViewIds.mergeTitleTv)
        titleTV.text = StringUtils.getString(this,R.string.welcome_to_app)
        // Missing string extras become empty strings, so a missing email behaves like an empty one
        // in the nonjoinderBtn check below.
        thirdParty = intent.getStringExtra("extra_third_party")?:""
        facebookOpenid = intent.getStringExtra("extra_third_party_openid")?:""
        accountStatus = intent.getBooleanExtra("extra_third_account_status",false)
        email =intent.getStringExtra("extra_third_account_email")?:""

        var  desc = findViewById<TextView>(ViewIds.mergeDescTv)
        var descValue = resources.getString(R.string.merge_tips_text)

        // The arguments alternate app name and third-party type twice, so merge_tips_text must
        // consume four values in that order.
        desc.text = StringUtils.format(descValue,ApiConfig.appName,thirdParty,ApiConfig.appName,thirdParty)
        var intentFilter = IntentFilter()
        intentFilter.addAction("action_account_merge_activity_finish")
        // The action string here must match the one checked in finishReceiver. This registration
        // is balanced by the unregister call in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver,intentFilter)
        findViewById<Button>(ViewIds.mergeBtn).setOnClickListener {
            // The merge path forwards only the third-party type and openid; the email field is not
            // passed on.
            var intent = ThirdAccountBindEmailActivity.createIntent(this,thirdParty,facebookOpenid)
            startActivity(intent)
        }
        findViewById<Button>(ViewIds.nonjoinderBtn).setOnClickListener {
            // The registration route is taken only when the account status is false and an email
            // is known. For example, status true or email "" both open
            // ThirdAccountEmailPresentActivity instead.
            if (accountStatus == false && email.isNotEmpty()) {
                // In email-account mode, registration opens directly only after the update is
                // confirmed. Otherwise UpdateWarnActivity is shown first, carrying the same email
                // and third-party data.
                if (AppSettings.isEmailAccountMode()) {
                    if (AppSettings.isUpdateConfirmed() == true) {
                        var intent = RegisterActivity.createThirdPartyIntent(this,email,"",true,1,thirdParty,facebookOpenid)
                        startActivity(intent)
                    }else {
                        var intent = UpdateWarnActivity.createIntent(this,email,"",UpdateWarnActivity.thirdAccountType(),thirdParty,facebookOpenid)
                        startActivity(intent)
                    }
                }else {
                    // Outside email-account mode, the same registration intent as the confirmed
                    // branch is used, with identical arguments.
                    var intent = RegisterActivity.createThirdPartyIntent(this,email,"",true,1,thirdParty,facebookOpenid)
                    startActivity(intent)
                }
            }
            else {
               var intent = ThirdAccountEmailPresentActivity.createIntent(this,thirdParty,facebookOpenid)
                startActivity(intent)
            }
        }
    }

    override fun initImmersionBar() {
        // Colour and font are applied in one chain, then fitsSystemWindows in a second call on a
        // new styler.
        StatusBarStyler.with(this).statusBarColor(R.color.color_gray_eeeeee).darkFont(true).apply()
        StatusBarStyler.with(this).fitsSystemWindows(true).apply()
    }

    override fun initThemeColor() {
        super.initThemeColor()
        // The merge button gets a pill filled with the tabIndex colour, while the nonjoinderBtn
        // pill is plain white.
        findViewById<Button>(ViewIds.mergeBtn).background = DrawableUtils.solidPillDrawable(tabIndex)
        findViewById<Button>(ViewIds.nonjoinderBtn).background = DrawableUtils.solidPillDrawable(Color.WHITE)
    }
    private val finishReceiver = object : BroadcastReceiver() {
        // Only the finish action closes the activity; a null intent or any other action is
        // ignored.
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                when (it?.action) {
                    "action_account_merge_activity_finish" -> finish()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver)
    }
}
