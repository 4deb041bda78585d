/*
 * Shows the terms screen, with links to two web pages and a title-bar button for agreeing to or
 * refusing the terms. Whether an account user exists is read once in initData and kept in mStatus,
 * and initThemeColor uses it for the button's label and action. Each choice opens a confirmation
 * dialog held in one shared field. Confirming agreement clears a stored tourist flag and logs out,
 * while confirming refusal records the refusal, saves user options and logs out in their callback.
 * Each logout revokes FitBit authorization, ends the session and sends a local broadcast whose
 * action names the kind of logout.
 */
package com.torravel.foreign.system.view.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import com.torravel.foreign.base.settings.AppSettings
import com.torravel.foreign.base.activity.BaseActivity
import app.system.config.SystemConfigStore
import app.util.StringUtils
import app.main.core.domain.user.repository.UserRepository
import app.domain.user.repository.UserTermsRepository
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.other.widget.dialog.TextDialog
import app.common.core.push.notify.UserSessionHelper
import measure.store.UserOptionStore
import app.fitbit.FitBit
import com.torravel.foreign.user.view.activity.SingleWebViewActivity
import com.dravanex.weight_health.R
import org.jetbrains.anko.textColor

class TermsActivity : BaseActivity(), View.OnClickListener {


    /**
     * 为 true 时右侧按钮显示“不同意”，否则显示“同意”
     */
    private var mStatus: Boolean = false
    /**
     * Created on first use, so no repository is built until initData or a dialog callback reads
     * it.
     */
    private val mUserRepository: UserRepository by lazy { UserRepository() }
    /**
     * Shared by both dialog methods, so whichever builds it first is the one reused on later taps.
     * Reusing it keeps repeated taps from creating new dialogs.
     */
    private var mDialog: Dialog? = null

    override fun onDestroy() {
        super.onDestroy()
    }




    override val resId: Int
        get() = R.layout.terms_activity

    override fun initData() {
        super.initData()
        titleBar?.apply {
            titleTv.text = this@TermsActivity.resources.getString(R.string.SystemViewController_terms)
            setBackAction {
                finish()
            }
        }
        // Not read again later, so the title button's label and action stay the same for this
        // activity's life.
        mStatus = mUserRepository.hasAccountUser()
        findViewById<RelativeLayout>(R.id.terms_of_user).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.privacy_policy).setOnClickListener(this)
    }


    override fun initThemeColor() {
        super.initThemeColor()
        titleBar?.apply {
            // In tourist mode the button is hidden and no right action is set, so neither dialog
            // can be opened from here.
            if (AppSettings.isTouristMode()) {
                rightTv.visibility = View.GONE
            } else {
                rightTv.text = if (mStatus) this@TermsActivity.resources.getString(R.string.disagree) else this@TermsActivity.resources.getString(R.string.agreement)
                rightTv.textColor = themeColor()
                setRightAction {
                    if (mStatus) {
                        showDisagreeDialog()
                    } else {
                        showAgreeDialog()
                    }
                }
            }


        }

    }

    /**
     *  弹出同意
     */
    private fun showAgreeDialog() {
        if (mDialog == null) {
            mDialog = TextDialog.TextDialogBuilder()
                    .setText(StringUtils.formatText(getContext(), R.string.agree_trems, com.dravanex.jsbridge.R.string.app_name))
                    .setTextIds(R.string.cancel, R.string.agreement)
                    .setContext(this)
                    .setListener(object : BaseDialog.OnButtonClickListener {
                        override fun onClick(which: Int) {
                            // Only button index 1 acts, and any other index does nothing in this
                            // listener.
                            if (which == 1) {
                                SystemConfigStore.saveValue("key_is_tourist_enter", false, 0L, 1)
                                doLogout()
                            }
                        }
                    }).create()
        }
        mDialog?.apply {
            // Checking isShowing keeps a repeated tap from calling show on a dialog that is
            // already on screen.
            if (!isShowing) {
                mDialog?.show()
            }
        }

    }

    /**
     * 不同意
     */
    private fun showDisagreeDialog() {
        if (mDialog == null) {
            mDialog = TextDialog.TextDialogBuilder()
                    .setText(StringUtils.formatTextWithArgs(getContext(), R.string.disagree_trems, getString(com.dravanex.jsbridge.R.string.app_name),
                            getString(com.dravanex.jsbridge.R.string.app_name)))
                    .setTextIds(R.string.cancel, R.string.sure)
                    .setContext(this)
                    .setListener(object : BaseDialog.OnButtonClickListener {
                        override fun onClick(which: Int) {
                            if (which == 1) {
                                // Both lookups run before the refusal is saved and the options are
                                // uploaded, so the branch below uses the account state from the
                                // moment of confirmation.
                                val localAccount = mUserRepository.findLocalAccount()
                                val fistUser = mUserRepository.findCurrentUser()
                                val mVerified = fistUser.serverId
                                // Stores a refusal of the terms under the main user's serverId
                                // before the upload; the logout waits for the upload, which needs the session.
                                UserTermsRepository.saveUserAgreement(mVerified, false, 0)
                                UserOptionStore.saveUserOption {
                                    // A null local account leads to the no-tourist logout and any
                                    // account leads to the has-tourist one. The two differ only in
                                    // the broadcast action.
                                    if (localAccount == null) {
                                        doLogoutNoTourist()
                                    } else {
                                        doLogoutHasTourist()
                                    }
                                }
                            }
                        }
                    }).create()
        }
        mDialog?.apply {
            if (!isShowing) {
                mDialog?.show()
            }
        }

    }

    companion object {

        /**
         * Lets Java callers write TermsActivity.createIntent(context) without going through the
         * companion.
         */
        @JvmStatic
        fun createIntent(context: Context) = Intent(context, TermsActivity::class.java)
    }


    override fun onClick(v: View?) {
        v?.apply {
            when (id) {
                R.id.terms_of_user -> {
                    // The two rows open the same web activity and differ only in the index passed:
                    // 0 for the terms row and 1 for the privacy row.
                    startActivity(SingleWebViewActivity.createIntent(this@TermsActivity, 0))
                }
                R.id.privacy_policy -> {
                    startActivity(SingleWebViewActivity.createIntent(this@TermsActivity, 1))
                }
            }
        }
    }
    //退出登录并发送登出广播
    private fun doLogout() {
        // Authorization is revoked and the session ended before the broadcast, so receivers react
        // to a logout that has already happened.
        FitBit.revokeAuthorization(null)
        UserSessionHelper.logout(this)
        val intent = Intent()
        intent.action = "kit_new_action_user_logout"
        // A local broadcast reaches only receivers registered with LocalBroadcastManager in this
        // process that match this exact action string.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    //退出正常登录用户
    private fun doLogoutHasTourist() {
        FitBit.revokeAuthorization(null)
        UserSessionHelper.logout(this)
        val intent = Intent()
        // Same steps as doLogout, and only this action string tells receivers that a local account
        // was present.
        intent.action = "action_logout_type_has_tourist"
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }


    //退出正常登录用户(无游客)
    private fun doLogoutNoTourist() {
        FitBit.revokeAuthorization(null)
        UserSessionHelper.logout(this)
        val intent = Intent()
        // Same steps again, and this action marks the case where no local account was found.
        intent.action = "action_logout_type_no_tourist"
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

}
