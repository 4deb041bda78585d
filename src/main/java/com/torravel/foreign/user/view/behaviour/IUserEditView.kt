package com.torravel.foreign.user.view.behaviour

import com.torravel.foreign.base.callback.ActivityView
import com.torravel.foreign.user.model.UserModel

/**
 * A screen that edits or adds a user through UserEditPresenter.
 */
interface IUserEditView : ActivityView {

    fun render(userModel: UserModel?)
}
