/*
 * A presenter that sends a member's profile to the repository. Once the saved User comes back, it
 * broadcasts the end of the health questions and tells the view to close. attachView must run
 * before updateUser, because view is a lateinit property read in the success callback.
 */
package com.torravel.foreign.user.presentationImpl

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core.rx.RxPresenter
import app.main.core.domain.user.repository.UserRepository
import app.user.mapper.UserDao2
import app.user.onboarding.OnboardingQuestions
import com.torravel.foreign.base.DefaultSubscriber
import com.torravel.foreign.domain.user.User
import com.torravel.foreign.user.model.UserModel
import com.torravel.foreign.user.view.behaviour.IFromUserRegisterView

/**
 * Saves a member's health answers (body shape, goal) on the server and locally; the screens of
 * the member's form close.
 */
class FromUserRegisterPresenterImpl : RxPresenter() {

    private lateinit var view: IFromUserRegisterView
    private val repository by lazy { UserRepository() }

    fun attachView(view: IFromUserRegisterView) {
        this.view = view
    }

    @Suppress("UNUSED_PARAMETER")
    fun updateUser(userModel: UserModel, password: String) {
        // UserDao2 turns the model into request parameters, and the user type is passed alongside
        // them.
        applySchedulers(repository.loadOrSaveUser(UserDao2().toParams(userModel), userModel.userType))
                .subscribe(object : DefaultSubscriber<User>(true) {
                    override fun onNext(t: User?) {
                        // The local broadcast lets other screens listening for
                        // healthQuestionFinish close, and it is sent before this view finishes.
                        // Errors reach only DefaultSubscriber, so the view is not told about a
                        // failure.
                        LocalBroadcastManager.getInstance(view.context)
                                .sendBroadcast(Intent(OnboardingQuestions.healthQuestionFinish))
                        view.bindWiFiDeviceSuccess()
                        view.finish()
                    }
                })
    }
}
