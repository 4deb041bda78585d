/*
 * Call attachView first, because every other method reads the lateinit view. initWithActionType
 * then fixes the mode that saveUser and its success handler check. Both save methods map the model
 * with UserDao2.toParams, send it through UserRepository.loadOrSaveUser on the schedulers that
 * applySchedulers sets, and react only in onNext. saveUser ends by broadcasting locally and
 * finishing the screen. saveUserWeight instead chains a device bind and asks a UserView to reload.
 */
package app.user.babymeasure

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.common.data.user.GdprManager
import app.core.rx.RxPresenter
import app.main.core.domain.user.repository.UserRepository
import app.repository.device.BindDeviceRepository
import app.system.config.SystemConfigStore
import app.user.account.UserView
import app.user.mapper.UserDao2
import app.user.onboarding.OnboardingQuestions
import com.google.gson.JsonObject
import com.torravel.foreign.base.DefaultSubscriber
import com.torravel.foreign.base.settings.AppSettings
import com.torravel.foreign.base.callback.ActivityView
import com.torravel.foreign.domain.user.User
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.user.model.CurUser
import com.torravel.foreign.user.model.UserModel
import com.torravel.foreign.user.view.behaviour.IUserEditView
import rx.Observable

/**
 * Edits the current user (action type 0) or adds a member (any other type): the user is saved on
 * the server and locally, and the screens of the form close.
 */
class UserEditPresenter : RxPresenter() {

    private lateinit var view: ActivityView
    /**
     * 0 means editing. It stays 0 if initWithActionType is never called, so saveUser then behaves
     * as an edit.
     */
    private var actionType = 0
    private val repository by lazy { UserRepository() }

    fun attachView(view: ActivityView) {
        this.view = view
    }

    /** Shows the user to edit, or a new one. */
    fun initWithActionType(actionType: Int) {
        this.actionType = actionType
        // When editing with no current user, an empty model is shown. A new member starts with
        // userType -1, the same type saveUser sends in add mode.
        val user = if (actionType == 0) CurUser.getCurUser() ?: UserModel() else UserModel().apply { userType = -1 }
        show(user)
    }

    fun saveUser(userModel: UserModel, heightUnit: String) {
        // The height unit is stored before the request is made, so it is kept even if the save
        // fails.
        SystemConfigStore.saveValue("unit_height", heightUnit, 0L, 1)
        val type = if (actionType == 0) userModel.userType else -1
        applySchedulers(repository.loadOrSaveUser(UserDao2().toParams(userModel), type))
                .subscribe(object : DefaultSubscriber<User>(true) {
                    override fun onNext(t: User?) {
                        if (t != null && actionType == 0) {
                            // Only an edit reloads the current user, by the returned server id; a
                            // null id is read as 0.
                            CurUser.initCurUserById(t.serverId ?: 0L)
                        }
                        LocalBroadcastManager.getInstance(view.context)
                                .sendBroadcast(Intent(OnboardingQuestions.healthQuestionFinish))
                        // The me tab's header shows the saved name and avatar.
                        LocalBroadcastManager.getInstance(view.context)
                                .sendBroadcast(Intent("action_user_list_update"))
                        // Both broadcasts and finish run for any emitted value, null included, so
                        // the screen closes after every successful save.
                        view.finish()
                    }
                })
    }

    /**
     * The weight picked after pairing a Wi-Fi scale: saved for the user, then the paired scale is
     * bound as the pairing screens bind it for a user who has a weight, and the app goes on.
     */
    fun saveUserWeight(userModel: UserModel, deviceModel: TorraVelDeviceModel?) {
        val params = UserDao2().toParams(userModel).put("weight", userModel.weight)
        // Server sync is on when the GDPR check is off, or when it is on and an account user
        // exists.
        val syncWithServer = !AppSettings.isGdprCheckEnabled() || GdprManager().hasAccountUser()
        // The bind starts only after the user save emits. With no device, an empty JsonObject is
        // emitted so that onNext still runs.
        applySchedulers(repository.loadOrSaveUser(params, userModel.userType).flatMap {
            if (deviceModel == null) Observable.just(JsonObject()) else BindDeviceRepository().bindDevice(deviceModel, syncWithServer)
        }).subscribe(object : DefaultSubscriber<JsonObject>(true) {
            override fun onNext(t: JsonObject?) {
                deviceModel?.let { SystemConfigStore.saveValue("current_device", it.deviceId, 0L, 1) }
                (view as? UserView)?.onReload()
            }
        })
    }

    private fun show(userModel: UserModel) {
        val screen = view
        // A screen that implements both interfaces is treated as a UserView; one that implements
        // neither shows nothing.
        if (screen is UserView) {
            screen.showUser(userModel)
        } else if (screen is IUserEditView) {
            screen.render(userModel)
        }
    }
}
