/*
 * Sends an account name to UserRepository.fetchUserInfo on the presenter's schedulers; when an
 * answer comes, it toasts success and closes the attached screen.
 */
package app.user.babymeasure

import app.base.activity.ProgressSubscriber
import app.core.rx.RxPresenter
import app.main.core.domain.user.repository.UserRepository
import app.user.account.AccountListener
import com.google.gson.JsonObject
import com.torravel.foreign.ui.toast.ToastUtil
import com.dravanex.weight_health.R

/**
 * Asks an account to share its data with this one.
 */
class AddRemoteFamilyPresenter : RxPresenter() {
    private val userRepository by lazy {
        UserRepository()
    }
    /**
     * Must be set by attachView before sendFriendRequest, which reads view.context when it
     * subscribes.
     */
    lateinit var view: AccountListener

    fun attachView(view: AccountListener) {
        this.view = view
    }

    /**
     * A sent request closes the screen; a refused one (no such account) shows the server's
     * message and keeps the screen.
     */
    fun sendFriendRequest(account: String) {
        applySchedulers(userRepository.fetchUserInfo(account))
                .subscribe(object : ProgressSubscriber<JsonObject>(view.context) {
                    override fun onNext(t: JsonObject) {
                        // Calling the base onNext first keeps ProgressSubscriber's own handling
                        // ahead of the toast and finish; errors are left wholly to it.
                        super.onNext(t)
                        ToastUtil.show(view.context, R.string.add_success)
                        view.finish()
                    }
                })
    }
}
