/*
 * Implemented by the login and sign-up screens. ThirdAccountPresenter calls onThirdAccountLogin
 * after its two checks, and calls onThirdAccountHandled then navigateAfterLogin after a token
 * sign-in succeeds.
 */
package app.user.view

import com.torravel.foreign.base.Presenter

/**
 * What ThirdAccountPresenter reports back to the login and sign-up screens.
 */
interface ThirdAccountCallback : Presenter.View {

    /**
     * The third-party account was checked: isMerge when it is already bound to an account (it
     * signs in with its token), isSkipVerifyMail when the e-mail already has an account.
     */
    fun onThirdAccountLogin(thirdAccountInfo: String, type: String, accessToken: String, isMerge: Boolean, isSkipVerifyMail: Boolean)

    /**
     * Called once the token post succeeds, just before navigateAfterLogin.
     */
    fun onThirdAccountHandled()

    fun onAccountVerified(accountName: String, bindType: String, accessToken: String)

    fun onAccountBound(accountName: String, boundedEmail: String, accessToken: String, bindType: String)

    /**
     * Signed in: the session is stored.
     */
    fun navigateAfterLogin()
}
