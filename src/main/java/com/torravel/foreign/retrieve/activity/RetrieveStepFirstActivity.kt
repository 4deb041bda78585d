/*
 * Runs the first step of account recovery, where the user enters an email and an account name.
 * Both fields are checked for emptiness, then sent to the presenter as a list of named fields. On
 * success the presenter calls retrieveSuccess, which stores the email and name in
 * SystemConfigStore and opens the second step. The email field can be filled in advance from the
 * launching intent under key_user_email.
 */
package com.torravel.foreign.retrieve.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import app.retrieve.present.RetrieveData
import app.retrieve.present.RetrievePresent
import app.retrieve.present.RetrieveView
import app.system.config.SystemConfigStore
import com.torravel.health.base.view.activity.NotNeedLoginActivity
import app.ui.drawable.DrawableUtils
import com.torravel.foreign.ui.toast.ToastUtil
import com.dravanex.weight_health.R

import kotlinx.android.synthetic.main.retrieve_step1_activity.*

class RetrieveStepFirstActivity : NotNeedLoginActivity(), RetrieveView {
    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, RetrieveStepFirstActivity::class.java)
        }

        /**
         * Puts the name under key_user_email, so initData shows it in the email field.
         */
        @JvmStatic
        fun newIntent(context: Context, userName: String): Intent {
            return Intent(context, RetrieveStepFirstActivity::class.java).putExtra("key_user_email", userName)
        }
    }

    var accountEmail: String = ""
    val present = RetrievePresent(this)

    override fun initData() {
        titleBar!!.setTitle(getString(R.string.retrieve_account_title) + getString(R.string.retrieve_account_step_first))

        // Falls back to an empty string when the intent has no email, so the field starts empty.
        accountEmail = intent.getStringExtra("key_user_email") ?: ""
        loginEmailAddressEt.setText(accountEmail)

        retrieve_step1_btn.setOnClickListener {

            val email = loginEmailAddressEt.text.toString()
            val username = loginUserName.text.toString()

            // Each empty field shows its own toast and ends the click. The email is checked first,
            // so if both are empty only the email prompt appears.
            if(TextUtils.isEmpty(email)){
                ToastUtil.show(ctx, getString(R.string.feedBack_email_address_prompt))
                return@setOnClickListener
            }
            if(TextUtils.isEmpty(username)){
                ToastUtil.show(ctx, getString(R.string.RegisterViewController_usernameIsEmpty))
                return@setOnClickListener
            }

            // Kept so that retrieveSuccess saves the email that was actually sent rather than the
            // one from the intent.
            accountEmail = email
            val request = listOf(RetrieveData("email", email), RetrieveData("account_name", username))
            present.doRetrieve(0, request)
        }
    }

    override val ctx: Context
        get() = context

    override val resId: Int
        get() = R.layout.retrieve_step1_activity

    override fun navigate(intent: Intent) {
    }

    override fun retrieveSuccess() {
        SystemConfigStore.instance.saveValue("key_user_email", accountEmail, 0L, 1)
        // The name is read again from the field when the request succeeds, not taken from the
        // value sent with the request.
        SystemConfigStore.instance.saveValue("key_user_name", loginUserName.text.toString(), 0L, 1)
        startActivity(RetrieveStepSecondActivity.createIntent(ctx))
    }

    override fun initThemeColor() {
        retrieve_step1_btn.background = DrawableUtils.solidPillDrawable(themeColor)
    }
}
