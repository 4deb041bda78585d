/*
 * loginWithThirdAccount runs two server checks at once and reports both flags in one callback.
 * loginWithThirdToken posts the token and, on success, makes two callbacks. Both go through
 * applySchedulers, and the callback is reached only from onNext.
 */
package app.user.onboarding

import app.config3.RequestParams
import app.core.rx.RxPresenter
import app.main.core.domain.user.repository.UserRepository
import app.user.view.ThirdAccountCallback
import com.google.gson.JsonObject
import com.torravel.foreign.base.DefaultSubscriber
import rx.Observable

/**
 * Signs in with a Facebook or Google account: checks whether the third-party account is bound
 * (and whether its e-mail has an account), then signs in with its token.
 */
class ThirdAccountPresenter(private val callback: ThirdAccountCallback) : RxPresenter() {

    private val repository by lazy { UserRepository() }

    fun loginWithThirdAccount(type: String, openId: String, email: String) {
        // A present_flag of 1 from this sign-in call means the open id is already bound.
        val bound = repository.loginWithParams(RequestParams().put("third_party", type).put("third_openid", openId))
                .map { it.presentFlag() }
        // With no e-mail, the account check is skipped and counts as absent.
        val emailPresent = if (email.isEmpty()) Observable.just(false)
        else repository.checkAccount(email).map { it.presentFlag() }
        // zip waits for both results, so an error in either leaves the callback uncalled. The
        // e-mail and open id fill the callback's thirdAccountInfo and accessToken slots; the bound
        // flag becomes isMerge and the e-mail flag becomes isSkipVerifyMail.
        applySchedulers(Observable.zip(bound, emailPresent) { isBound, hasEmail -> Pair(isBound, hasEmail) })
                .subscribe(object : DefaultSubscriber<Pair<Boolean, Boolean>>(true) {
                    override fun onNext(t: Pair<Boolean, Boolean>?) {
                        t ?: return
                        callback.onThirdAccountLogin(email, type, openId, t.first, t.second)
                    }
                })
    }

    fun loginWithThirdToken(type: String, accessToken: String) {
        applySchedulers(repository.postAccountData(type, accessToken))
                .subscribe(object : DefaultSubscriber<JsonObject>(true) {
                    override fun onNext(t: JsonObject?) {
                        // onThirdAccountHandled always comes before navigateAfterLogin, and the
                        // response body is not read.
                        callback.onThirdAccountHandled()
                        callback.navigateAfterLogin()
                    }
                })
    }

    /**
     * False when the key is missing or holds any number other than 1, such as 0.
     */
    private fun JsonObject.presentFlag(): Boolean = has("present_flag") && get("present_flag").asInt == 1
}
