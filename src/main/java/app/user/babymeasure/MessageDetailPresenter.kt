/*
 * Loads one message by id and hands the sender's avatar, e-mail, nickname and gender to the
 * attached UserInfoCallback. It also answers the message with a status, then tells user lists to
 * reload and closes the screen.
 */
package app.user.babymeasure

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.base.activity.ProgressSubscriber
import app.core.rx.RxPresenter
import app.main.core.domain.user.repository.UserRepository
import app.user.account.UserInfoCallback
import com.google.gson.JsonObject

/**
 * One message of the message centre: a request to see this account's data, with the account
 * that sent it, answered once.
 */
class MessageDetailPresenter : RxPresenter() {
    private val userRepository by lazy {
        UserRepository()
    }
    lateinit var view: UserInfoCallback

    fun attachView(view: UserInfoCallback) {
        this.view = view
    }

    fun loadMessageDetail(messageId: String?) {
        applySchedulers(userRepository.queryAccount(messageId))
                .subscribe(object : ProgressSubscriber<JsonObject>(view.context) {
                    override fun onNext(t: JsonObject) {
                        super.onNext(t)
                        // An answer without a user object shows nothing; when one is present, all
                        // four fields must be present and non-null, and gender must be numeric.
                        val sender = t.getAsJsonObject("user") ?: return
                        view.onUserInfoSaved(sender["avatar_url"].asString, sender["email"].asString,
                                sender["nick_name"].asString, sender["gender"].asInt)
                    }
                })
    }

    /**
     * 1 accepts, 2 refuses. An accepted request's account is stored as a remote user, so the me
     * tab lists it after the user list update.
     */
    @Suppress("UNCHECKED_CAST")
    fun respondToMessage(messageId: String?, status: Int) {
        // The cast lets one ProgressSubscriber<Any> take the answer whatever its element type,
        // since the value is never read.
        applySchedulers(userRepository.fetchUserData(messageId, status) as rx.Observable<Any>)
                .subscribe(object : ProgressSubscriber<Any>(view.context) {
                    override fun onNext(t: Any) {
                        super.onNext(t)
                        // The broadcast is delivered only inside this app's process and is sent
                        // before finish.
                        LocalBroadcastManager.getInstance(view.context).sendBroadcast(Intent("action_user_list_update"))
                        view.finish()
                    }
                })
    }
}
