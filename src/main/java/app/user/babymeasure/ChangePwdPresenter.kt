/*
 * Three independent calls, each on the presenter's schedulers with a DefaultSubscriber that
 * reports to the attached UserInfoView2. Each override adds its step after the base handling or in
 * place of it.
 */
package app.user.babymeasure

import app.core.rx.RxPresenter
import app.main.core.domain.user.repository.UserRepository
import app.user.account.UserInfoView2
import com.dravanex.weight_health.R
import com.google.gson.JsonObject
import com.torravel.foreign.base.DefaultSubscriber
import com.torravel.foreign.ui.toast.ToastUtil

/**
 * Forgot password: sends a code to the e-mail, checks it (its answer names the account to reset)
 * and sets the new password.
 */
class ChangePwdPresenter : RxPresenter() {

    /**
     * attachView must run before any request, since every subscriber reads this field.
     */
    private lateinit var view: UserInfoView2
    private val repository by lazy { UserRepository() }

    fun attachView(view: UserInfoView2) {
        this.view = view
    }

    fun sendCode(email: String) {
        applySchedulers(repository.fetchStatus(email)).subscribe(object : DefaultSubscriber<JsonObject>(true) {
            override fun onError(e: Throwable) {
                // The base error handling runs first, then the screen closes; a successful sending
                // has no callback here.
                super.onError(e)
                view.close()
            }
        })
    }

    fun verifyCode(email: String, code: String) {
        applySchedulers(repository.fetchRemoteUser(email, code)).subscribe(object : DefaultSubscriber<JsonObject>(true) {
            override fun onError(e: Throwable) {
                super.onError(e)
                view.showEmpty()
            }

            override fun onNext(t: JsonObject?) {
                // Sends the answer's id as a string: {"id":"42"} gives "42", while a null answer
                // or one without id gives an empty string.
                view.showMessage(if (t != null && t.has("id")) t.get("id").asString else "")
            }
        })
    }

    fun resetPassword(email: String, password: String, id: String) {
        applySchedulers(repository.bindAccountWithCredentials(email, password, id)).subscribe(object : DefaultSubscriber<JsonObject>(true) {
            // The answer's body is not read; any success toasts and finishes.
            override fun onNext(t: JsonObject?) {
                ToastUtil.showToast(view.context, R.string.set_pwd_success)
                view.finish()
            }
        })
    }
}
