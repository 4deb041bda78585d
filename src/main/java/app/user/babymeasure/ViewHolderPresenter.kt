/*
 * Keeps whatever view setView receives, null included; nothing else in the class reads it.
 */
package app.user.babymeasure

import com.torravel.foreign.base.presentation.SetViewPresenter

class ViewHolderPresenter : SetViewPresenter<PresenterView> {
    private var view: PresenterView? = null
    override fun setView(view: PresenterView?) {
        this.view = view
    }
}
