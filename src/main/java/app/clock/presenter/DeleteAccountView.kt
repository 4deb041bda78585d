/*
 * Callback contract the delete presenter uses to report a matching status code.
 */
package app.clock.presenter

import com.torravel.foreign.base.Presenter

interface DeleteAccountView:Presenter.View2 {
    fun deleteSuccess()
}
