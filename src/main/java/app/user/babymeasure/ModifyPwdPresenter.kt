/*
 * Passes the old and the new password, in that order, to UserRepository.fetchByKey; on success it
 * toasts and closes the attached screen.
 */
package app.user.babymeasure

import app.core.rx.RxPresenter
import app.main.core.domain.user.repository.UserRepository
import app.user.account.UserListener
import com.dravanex.weight_health.R
import com.google.gson.JsonObject
import com.torravel.foreign.base.DefaultSubscriber
import com.torravel.foreign.ui.toast.ToastUtil

/**
 * Changes the signed-in account's password; a wrong old password shows the server's message.
 */
class ModifyPwdPresenter : RxPresenter() {

    /**
     * Set by attachView; changePassword reads it only in onNext.
     */
    private lateinit var view: UserListener
    private val repository by lazy { UserRepository() }

    fun attachView(view: UserListener) {
        this.view = view
    }

    fun changePassword(oldPassword: String, newPassword: String) {
        applySchedulers(repository.fetchByKey(oldPassword, newPassword)).subscribe(object : DefaultSubscriber<JsonObject>(true) {
            // The answer's body is ignored, and errors are left to DefaultSubscriber.
            override fun onNext(t: JsonObject?) {
                ToastUtil.showToast(view.context, R.string.set_pwd_success)
                view.finish()
            }
        })
    }
}
