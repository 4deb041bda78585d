/*
 * Callbacks telling a screen whether saving navigation succeeded or failed.
 */
package app.user.account

import com.torravel.foreign.base.callback.ActivityView

interface NavigationView : ActivityView {
    fun showSaveSuccess()

    fun showNavigationError()
}
