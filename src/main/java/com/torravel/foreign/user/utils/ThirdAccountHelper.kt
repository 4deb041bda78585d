/*
 * The presenter behind ThirdAccountView. Each method runs one UserRepository request through
 * applySchedulers and turns the outcome into a view callback. bindAccount checks the e-mail
 * account's password, bindThirdParty attaches the third-party identity, and checkEmailPresent asks
 * whether the e-mail is already taken. Every failure first goes through DefaultSubscriber's own
 * onError and then to thirdLoginErrorBack.
 */
package com.torravel.foreign.user.utils

import app.core.rx.RxPresenter
import app.main.core.domain.user.repository.UserRepository
import com.google.gson.JsonObject
import com.torravel.foreign.base.DefaultSubscriber
import com.torravel.foreign.user.mvp.view.ThirdAccountView

/**
 * Joins a third-party account to an e-mail account: an existing account signs in with its
 * password and gets the third-party account bound; a new e-mail is checked to be free.
 */
class ThirdAccountHelper(private val view: ThirdAccountView) : RxPresenter() {

    private val repository by lazy { UserRepository() }

    fun bindAccount(thirdParty: String, facebookOpenid: String, email: String, password: String) {
        // On success the same four values are handed back, so the view can go on to bind.
        applySchedulers(repository.verifyCredentials(email, password, "")).subscribe(object : DefaultSubscriber<JsonObject>(true) {
            override fun onError(e: Throwable) {
                super.onError(e)
                view.thirdLoginErrorBack()
            }

            override fun onNext(t: JsonObject?) {
                view.fetchBindEmail(thirdParty, facebookOpenid, email, password)
            }
        })
    }

    fun bindThirdParty(thirdParty: String, facebookOpenid: String) {
        applySchedulers(repository.changePassword(thirdParty, facebookOpenid)).subscribe(object : DefaultSubscriber<JsonObject>(true) {
            override fun onError(e: Throwable) {
                super.onError(e)
                view.thirdLoginErrorBack()
            }

            // Only success reaches thirdLoginSuccessBack; the response body is not read.
            override fun onNext(t: JsonObject?) {
                view.thirdLoginSuccessBack()
            }
        })
    }

    fun checkEmailPresent(thirdParty: String, facebookOpenid: String, email: String) {
        applySchedulers(repository.checkAccount(email)).subscribe(object : DefaultSubscriber<JsonObject>(true) {
            override fun onError(e: Throwable) {
                super.onError(e)
                view.thirdLoginErrorBack()
            }

            override fun onNext(t: JsonObject?) {
                // A null response, a missing present_flag or any value other than 1 all count as
                // free. For {"present_flag":1} the view gets readAccountStatus(..., false, true)
                // and nothing more; for {"present_flag":0} it gets (..., true, false) and then
                // checkEmailPresent.
                val present = t != null && t.has("present_flag") && t.get("present_flag").asInt == 1
                view.readAccountStatus(email, thirdParty, facebookOpenid, !present, present)
                if (!present) {
                    view.checkEmailPresent(thirdParty, facebookOpenid, email)
                }
            }
        })
    }
}
