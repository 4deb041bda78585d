/*
 * Shows the updated-terms notice with a link to the privacy policy. Disagreeing closes only this
 * screen, and agreeing routes on according to the type extra. The type, plus the e-mail, password,
 * provider and open id for a third-party sign-up, arrive through the companion's createIntent
 * overloads.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import app.domain.user.repository.UserTermsRepository
import app.main.core.domain.user.repository.UserRepository
import com.dravanex.weight_health.R
import com.torravel.foreign.main.view.activity.SyncMeasureGuideActivity
import com.torravel.health.base.view.activity.NotNeedLoginActivity

/**
 * The terms were updated: the account goes on only after agreeing. A third-party sign-up goes on
 * to its registration; a login or sign-up to the sync guide.
 */
class UpdateWarnActivity : NotNeedLoginActivity() {

    override val resId: Int
        get() = R.layout.activity_update_warn

    override fun initView() {
        findViewById<TextView>(R.id.updateWarnPolicyTv).setOnClickListener {
            startActivity(Intent(this, PrivacyPolicyActivity::class.java))
        }
        findViewById<Button>(R.id.updateWarnDisagreeBtn).setOnClickListener { finish() }
        findViewById<Button>(R.id.updateWarnAgreeBtn).setOnClickListener { agree() }
    }

    private fun agree() {
        // A missing type counts as warnType, which is 0.
        val type = intent.getIntExtra(EXTRA_TYPE, warnType)
        // Types 3 and 2 both take the third-party registration path, and missing strings are
        // passed on as empty text. This path returns before any agreement is saved.
        if (type == thirdAccountType() || type == update_flag) {
            startActivityAndFinish(RegisterActivity.createThirdPartyIntent(this,
                    intent.getStringExtra(EXTRA_EMAIL) ?: "", intent.getStringExtra(EXTRA_PASSWORD) ?: "",
                    true, 1, intent.getStringExtra(EXTRA_THIRD_PARTY) ?: "", intent.getStringExtra(EXTRA_OPEN_ID) ?: ""))
            return
        }
        // For types 0 and 1, the agreement is saved only if an account user is stored; without
        // one, the screen still goes on to the sync guide.
        val user = UserRepository().findAccountUser()
        if (user != null) {
            UserTermsRepository.saveUserAgreement(user.serverId, true, 0)
        }
        startActivityAndFinish(SyncMeasureGuideActivity.createIntent(this))
    }

    companion object {
        private const val EXTRA_TYPE = "extra_warn_type"
        private const val EXTRA_EMAIL = "extra_email"
        private const val EXTRA_PASSWORD = "extra_password"
        private const val EXTRA_THIRD_PARTY = "extra_third_party"
        private const val EXTRA_OPEN_ID = "extra_third_party_openid"

        val warnType = 0
        val registerType = 1
        val update_flag = 2

        @JvmStatic
        fun thirdAccountType(): Int = 3

        @JvmStatic
        fun createIntent(context: Context, type: Int): Intent {
            return Intent(context, UpdateWarnActivity::class.java).putExtra(EXTRA_TYPE, type)
        }

        @JvmStatic
        fun createIntent(context: Context, email: String, password: String, type: Int, thirdParty: String, openId: String): Intent {
            return createIntent(context, type).putExtra(EXTRA_EMAIL, email).putExtra(EXTRA_PASSWORD, password)
                    .putExtra(EXTRA_THIRD_PARTY, thirdParty).putExtra(EXTRA_OPEN_ID, openId)
        }

        /**
         * Builds the same intent as the six-argument createIntent.
         */
        @JvmStatic
        fun nav(context: Context, email: String, password: String, type: Int, thirdParty: String, openId: String): Intent =
                createIntent(context, email, password, type, thirdParty, openId)
    }
}
