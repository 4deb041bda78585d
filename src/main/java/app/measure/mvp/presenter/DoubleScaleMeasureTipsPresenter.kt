/*
 * Binds DoubleScaleMeasureTipsView to the base Presenter and adds no logic.
 */
package app.measure.mvp.presenter

import app.measure.mvp.view.DoubleScaleMeasureTipsView
import com.torravel.foreign.base.Presenter

class DoubleScaleMeasureTipsPresenter(
    view: DoubleScaleMeasureTipsView
) : Presenter<DoubleScaleMeasureTipsView>(view) {

}
