/*
 * Lists the third-party sign-ins of this build and binds or unbinds each one through the
 * presenter. initView fills platforms from AppSettings, wires the Facebook listener, draws the
 * rows and asks the presenter for the bound accounts. The presenter answers through
 * showThirdAccountList and the bind and unbind callbacks, each of which updates bound and redraws
 * every row. A bind first needs a sign-in: Facebook reports through its listener, and Google
 * through the callback stored in SessionManager.currentUser; onActivityResult feeds both.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.clock.presenter.ThirdAccountListPresenter
import app.clock.presenter.ThirdAccountListView
import app.user.callback.Callback
import app.user.onboarding.FaceBookLoginHelper
import app.user.onboarding.GoogleLoginHelper
import app.user.onboarding.SessionManager
import com.dravanex.weight_health.R
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.base.settings.AppSettings
import com.torravel.foreign.system.model.ThirdAccountListModel
import com.torravel.foreign.ui.toast.ToastUtil

/**
 * The third-party accounts (Facebook, Google) of the signed-in account: each row shows whether it
 * is bound; a bound one can be unbound, another one is bound after signing in to it.
 */
class ThirdAccountListActivity : BaseActivity(), ThirdAccountListView {

    private val presenter by lazy { ThirdAccountListPresenter(this) }
    private val facebookLogin by lazy { FaceBookLoginHelper(this) }
    private val googleLogin by lazy { GoogleLoginHelper(this) }

    /** The platforms this build signs in with, and which of them are bound. */
    private val platforms = mutableListOf<String>()
    /**
     * Holds the thirdParty names reported by the server, compared as they are with the FACEBOOK
     * and GOOGLE values.
     */
    private val bound = mutableSetOf<String>()

    override val resId: Int
        get() = R.layout.activity_third_account_list

    override fun initView() {
        titleBar?.setTitle(getString(R.string.system_third_account_login))
        // A platform switched off here gets no row, even when the server lists it as bound.
        if (AppSettings.isFacebookLoginEnabled()) platforms.add(FACEBOOK)
        if (AppSettings.isGoogleLoginEnabled()) platforms.add(GOOGLE)
        facebookLogin.setFacebookListener(object : FaceBookLoginHelper.FacebookListener {
            override fun onLoginSuccess(id: String, email: String) {
                presenter.bindThirdAccount(FACEBOOK, id)
            }

            override fun onCancel() {
            }

            override fun onLogout(value: String?) {
                ToastUtil.showToast(this@ThirdAccountListActivity, value)
            }
        })
        // Drawn before the list arrives, so every row first shows not bound.
        showRows()
        presenter.listThirdAccount()
    }

    private fun showRows() {
        val rows = findViewById<LinearLayout>(R.id.thirdAccountLly)
        // Rows are rebuilt from scratch on each call, so each click listener carries the bound
        // state of the last draw.
        rows.removeAllViews()
        for (party in platforms) {
            val row = LayoutInflater.from(this).inflate(R.layout.item_third_account, rows, false)
            // Shows the raw platform value, such as "facebook".
            row.findViewById<TextView>(R.id.thirdPartyTv).text = party
            val isBound = party in bound
            row.findViewById<TextView>(R.id.thirdStatusTv).setText(if (isBound) R.string.account4_bound else R.string.account4_not_bound)
            val action = row.findViewById<Button>(R.id.thirdActionBtn)
            action.setText(if (isBound) R.string.account4_unbind else R.string.account4_bind)
            action.setOnClickListener { if (isBound) presenter.unbindThirdAccount(party) else signIn(party) }
            rows.addView(row)
        }
    }

    private fun signIn(party: String) {
        if (party == FACEBOOK) {
            facebookLogin.login()
            return
        }
        // Set before signIn starts; only onResult binds, passing its code as the Google id, and
        // onFailure shows the reason as a toast.
        SessionManager.currentUser = object : Callback {
            override fun onStart() {
            }

            override fun onSuccess(status: String?) {
            }

            override fun onResult(code: String, errorMessage: String) {
                presenter.bindThirdAccount(GOOGLE, code)
            }

            override fun onFailure(reason: String?) {
                ToastUtil.showToast(this@ThirdAccountListActivity, reason)
            }
        }
        googleLogin.signIn()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GoogleLoginHelper.REQUEST_CODE) {
            googleLogin.handleResult(data)
        } else {
            // Every other request code goes to the Facebook callback manager; when there is none,
            // the result is dropped.
            facebookLogin.getCallbackManager()?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun showThirdAccountList(bean: ThirdAccountListModel) {
        bound.clear()
        // A null list leaves bound empty, so every row shows not bound.
        bean.thirdAccounts?.forEach { bound.add(it.thirdParty) }
        showRows()
    }

    override fun onUnbindThirdAccountSuccess(thirdParty: String) {
        // The local set changes without asking the server for the list again.
        bound.remove(thirdParty)
        showRows()
    }

    override fun onBindThirdAccountSuccess(thirdParty: String) {
        bound.add(thirdParty)
        showRows()
    }

    override fun navigate(intent: Intent) {
        startActivity(intent)
    }

    companion object {
        private const val FACEBOOK = "facebook"
        private const val GOOGLE = "google"

        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, ThirdAccountListActivity::class.java)
    }
}
