/*
 * Saves edits to a baby user's profile, either locally or through the server, depending on whether
 * an account user exists. With no account user, submitUser stores the profile locally, inserting
 * it or updating the stored copy. With an account user, a non-empty avatar path is first uploaded,
 * and the value the upload emits replaces the avatar before the edit request is sent. With no
 * avatar, the edit request is sent directly. Successful paths end in showUserInfo and server
 * failures in showLoadFailed. setView must run before submitUser because view is lateinit.
 */
package app.user.babymeasure

import app.base.activity.ProgressSubscriber
import com.torravel.foreign.ui.toast.ToastUtil
import app.main.core.domain.user.repository.UserRepository
import app.user.account.UserInfoView
import app.user.mapper.UserDao2
import app.remote.api.UserInfoCase
import com.torravel.foreign.base.presentation.SetViewPresenter
import com.torravel.foreign.user.model.UserModel
import com.torravel.health.other.image.ImageUploader
import com.dravanex.weight_health.R
import java.io.File

class BabyEditPresenter : SetViewPresenter<UserInfoView> {
    private val userRepository by lazy {
        UserRepository()
    }
    private val userInfoCase by lazy {
        UserInfoCase()
    }
    private lateinit var view: UserInfoView

    override fun setView(view: UserInfoView) {
        this.view = view
    }

    fun submitUser(userModel: UserModel) {
        if (userRepository.hasAccountUser()) {
            // 与服务器同步
            if (userModel.avatar.isNotEmpty()) {
                // 先上传头像  再同步到服务器
                uploadAvatarThenEdit(userModel)
            } else {
                // 与服务器同步
                editUserNoAvatar(userModel)
            }
        } else {
            saveUserInfo(userModel)
        }
    }

    private fun saveUserInfo(userModel: UserModel) {
        // A userType of -1 marks a profile not yet stored locally; it is inserted with userType 1,
        // and the stored user's serverId is then copied back into userModel so the view receives
        // it.
        if (userModel.userType == -1) {
            val user = UserDao2.toUser(userModel)
            user.userType = 1
            userRepository.insertUser(user)
            userModel.serverId = user.serverId
        } else {
            val user = userRepository.loadUser(userModel.serverId)
            // An empty avatar keeps the stored one, while gender, nickname, birthday and weighing
            // mode are always overwritten.
            if (userModel.avatar.isNotEmpty()) {
                user.avatar = userModel.avatar
            }
            user.gender = userModel.gender
            user.nickName = userModel.nickName
            user.birthday = userModel.birthday
            user.weighingMode = userModel.weighingMode
            userRepository.updateUser(user)
            // Only the update branch shows this toast; a new insertion goes straight to
            // showUserInfo.
            ToastUtil.show(view.context, view.context.resources.getString(R.string.change_data))
        }
        view.showUserInfo(userModel)
    }

    private fun editUserNoAvatar(userModel: UserModel) {
        // The view receives the UserModel returned by the request, not the one passed in, and each
        // callback runs the ProgressSubscriber super method first.
        userInfoCase.editBabyUser(userModel).subscribe(object : ProgressSubscriber<UserModel>(view.context) {
            override fun onNext(t: UserModel) {
                super.onNext(t)
                view.showUserInfo(t)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.showLoadFailed()
            }
        })
    }

    private fun uploadAvatarThenEdit(userModel: UserModel) {
        val file = File(userModel.avatar)
        // If the avatar path names no existing file, nothing is uploaded or sent and the view gets
        // no callback.
        if (file.exists()) {
            ImageUploader("yolanda-oversea-user-avatar").apply {
                lastFile = file
                loggerURL = userModel.avatar
            }.createObservable()
                    .flatMap {
                        userModel.avatar = it
                        userInfoCase.editBabyUser(userModel)
                    }.subscribe(object : ProgressSubscriber<UserModel>(view.context) {
                        override fun onNext(t: UserModel) {
                            super.onNext(t)
                            view.showUserInfo(t)
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            view.showLoadFailed()
                        }
                    })
        }
    }

}
