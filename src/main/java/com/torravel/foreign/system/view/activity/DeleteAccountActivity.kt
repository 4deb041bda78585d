/*
 * Lets the user ask the presenter to delete the account; the presenter reports back through
 * deleteSuccess or hands over an intent through navigate.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.widget.Button
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.clock.presenter.DeleteAccountPresenter
import app.clock.presenter.DeleteAccountView
import app.common.core.push.notify.UserSessionHelper
import com.dravanex.weight_health.R
import com.torravel.foreign.base.activity.BaseActivity

/**
 * Deletes the signed-in account on the server; once deleted, the session ends and the app goes
 * back to the login screen.
 */
class DeleteAccountActivity : BaseActivity(), DeleteAccountView {

    /**
     * Created on first use, with this activity as the view it reports to.
     */
    private val presenter by lazy { DeleteAccountPresenter(this) }

    override val resId: Int
        get() = R.layout.activity_delete_account

    override fun initView() {
        titleBar?.setTitle(getString(R.string.SystemViewController_delete_account))
        findViewById<Button>(R.id.deleteAccountBtn).setOnClickListener { presenter.deleteAccount() }
    }

    override fun deleteSuccess() {
        // The session is ended first, then other screens are told through the local
        // "kit_new_action_user_logout" broadcast, and only then does this screen close.
        UserSessionHelper.logout(this)
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("kit_new_action_user_logout"))
        finish()
    }

    override fun navigate(intent: Intent) {
        startActivity(intent)
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, DeleteAccountActivity::class.java)
    }
}
