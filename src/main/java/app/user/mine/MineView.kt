/*
 * Implementers supply the three show methods. showMessageRemind routes its flag to showRedDot, and
 * refreshThemeColor does nothing unless a screen overrides it.
 */
package app.user.mine

import com.torravel.foreign.base.Presenter
import com.torravel.foreign.user.model.UserModel

/**
 * The me tab: the user list, the message reminder and the theme colour.
 */
interface MineView : Presenter.TitleBarView {

    fun showUserList(userModels: List<UserModel>)

    fun showRedDot(flag: Boolean)

    fun showMsgSize(size: Int)

    /**
     * Unread messages or notices: the red dot on the message entry.
     */
    fun showMessageRemind(flag: Boolean) {
        showRedDot(flag)
    }

    fun refreshThemeColor() {
    }
}
