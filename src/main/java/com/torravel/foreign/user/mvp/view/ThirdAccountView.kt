/*
 * The callbacks ThirdAccountHelper uses to report each step of joining a third-party account to an
 * e-mail account.
 */
package com.torravel.foreign.user.mvp.view

import com.torravel.foreign.base.Presenter

/**
 * The screens that join a third-party account to an e-mail account (ThirdAccountHelper's view).
 */
interface ThirdAccountView : Presenter.View {

    /**
     * The e-mail has no account yet: it may be registered.
     */
    fun checkEmailPresent(thirdParty: String, facebookOpenid: String, email: String)

    /**
     * The e-mail account's password was right: the account is signed in.
     */
    fun fetchBindEmail(thirdParty: String, facebookOpenid: String, email: String, password: String)

    /**
     * When called from ThirdAccountHelper the two flags are always opposite: allowLoginFlag is
     * true exactly when emailPresentFlag is false.
     */
    fun readAccountStatus(email: String, thirdParty: String, facebookOpenid: String, allowLoginFlag: Boolean, emailPresentFlag: Boolean)

    /**
     * The third-party account is bound to the signed-in account.
     */
    fun thirdLoginSuccessBack()

    /**
     * ThirdAccountHelper calls this after any of its requests fails.
     */
    fun thirdLoginErrorBack()
}
