/*
 * Callbacks ThirdAccountListPresenter invokes on its view: the parsed account list, and the
 * third-party name after an unbind or bind.
 */
package app.clock.presenter

import com.torravel.foreign.base.Presenter
import com.torravel.foreign.system.model.ThirdAccountListModel

interface ThirdAccountListView : Presenter.View2 {
    fun showThirdAccountList(bean: ThirdAccountListModel)
    fun onUnbindThirdAccountSuccess(thirdParty: String)
    fun onBindThirdAccountSuccess(thirdParty: String)
}
