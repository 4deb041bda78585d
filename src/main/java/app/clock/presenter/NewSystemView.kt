/*
 * Receives the full settings row list that NewSystemPresenter.initData builds, in display order.
 */
package app.clock.presenter

import com.torravel.foreign.base.Presenter
import com.torravel.foreign.system.model.RangeSetting

interface NewSystemView : Presenter.View2 {
    fun renderSystemModels(list: List<RangeSetting>)
}
