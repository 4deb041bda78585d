/*
 * Callbacks for showing a loaded user model or a load failure.
 */
package app.user.account

import com.torravel.foreign.base.callback.ActivityView
import com.torravel.foreign.user.model.UserModel

interface UserInfoView : ActivityView {
    fun showUserInfo(user: UserModel)

    fun showLoadFailed()
}
