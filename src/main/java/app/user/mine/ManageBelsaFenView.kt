/*
 * Callbacks that ManageBelsaFenPresenterImpl invokes after fetching or unbinding scale users;
 * unbind success receives the removed userId.
 */
package app.user.mine

import com.torravel.foreign.base.Presenter
import com.torravel.foreign.domain.user.bean.ScaleUsersBean

interface ManageBelsaFenView : Presenter.View {

    /**
     * 获取秤端用户失败
     */
    fun fetchScaleUsersFailed()

    /**
     * 获取秤端用户成功
     */
    fun fetchScaleUsersSuccess(data: List<ScaleUsersBean>)


    /**
     * 删除秤用户成功
     */
    fun unbindBelsaFenSuccess(userId: String)

    /**
     * 删除秤用户失败
     */
    fun unbindBelsaFenFailed()
}
