package app.user.babymeasure

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.base.activity.ApiResult
import app.config3.ApiConfig
import app.core.rx.RxPresenter
import app.main.core.domain.user.repository.UserRepository
import app.store.UserStore
import app.system.config.SystemConfigStore
import app.system.language.LanguageType
import app.user.mapper.UserDao2
import app.user.onboarding.OnboardingQuestions
import com.google.gson.JsonObject
import com.torravel.foreign.base.DefaultSubscriber
import com.torravel.foreign.base.callback.ActivityView
import com.torravel.foreign.main.view.activity.MainActivity
import com.torravel.foreign.user.model.CurUser
import com.torravel.foreign.user.model.UserModel
import com.torravel.foreign.user.view.activity.RegisterActivity

/**
 * Sign-up: the e-mail form checks that the e-mail is free and opens the profile form; the profile
 * (after the health questions) creates the account with its first user, which signs it in.
 */
class RegisterPresenter : RxPresenter() {

    private lateinit var view: ActivityView
    private val repository by lazy { UserRepository() }

    fun attachView(view: ActivityView) {
        this.view = view
    }

    /**
     * A taken e-mail shows the server's message; a free one opens the profile form.
     */
    fun register(email: String, password: String, areaCode: String, phone: String, context: Context) {
        UserStore.getStatus(email, null).subscribe(object : DefaultSubscriber<ApiResult>(true) {
            override fun onNext(t: ApiResult?) {
                view.navigate(RegisterActivity.createIntent(context, email, password, true, 1, areaCode, phone))
            }
        })
    }

    /**
     * accountFlag 1 signs up a third-party account (thirdParty, openId); 0 an e-mail account.
     */
    fun registerUser(userModel: UserModel, password: String?, accountFlag: Int, thirdParty: String, openId: String) {
        val params = UserDao2().toParams(userModel)
        params.put("account_name", userModel.accountName)
        if (!userModel.email.isNullOrEmpty()) {
            params.put("email", userModel.email)
        }
        if (!password.isNullOrEmpty()) {
            params.put("password", password)
        }
        if (!userModel.avatar.isNullOrEmpty()) {
            params.put("avatar", userModel.avatar)
        }
        if (thirdParty.isNotEmpty()) {
            params.put("third_party", thirdParty)
        }
        if (openId.isNotEmpty()) {
            params.put("third_openid", openId)
        }
        params.put("area_code", LanguageType.getAreaCode())
        params.put("phone", userModel.phoneNumber)
        params.put("region_code", userModel.regionCode)
        applySchedulers(repository.submitRecordWithFlags(params, accountFlag != 0, false))
                .subscribe(object : DefaultSubscriber<JsonObject>(true) {
                    override fun onNext(t: JsonObject?) {
                        CurUser.initMasterUserAsCurUser(true)
                        SystemConfigStore.saveValue("key_version_code", ApiConfig.appRevision, 0L, 1)
                        SystemConfigStore.saveValue("key_is_first_enter_guide", true, 0L, 1)
                        LocalBroadcastManager.getInstance(view.context)
                                .sendBroadcast(Intent(OnboardingQuestions.healthQuestionFinish))
                        val intent = MainActivity.createIntent(view.context, true)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        view.startActivityAndFinish(intent)
                    }
                })
    }
}
