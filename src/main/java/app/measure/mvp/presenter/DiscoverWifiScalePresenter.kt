/*
 * Binds DiscoverWifiScaleView to the base Presenter without adding any behaviour.
 */
package app.measure.mvp.presenter

import app.measure.mvp.view.DiscoverWifiScaleView
import com.torravel.foreign.base.Presenter

class DiscoverWifiScalePresenter(
    view: DiscoverWifiScaleView
) : Presenter<DiscoverWifiScaleView>(view) {

}
