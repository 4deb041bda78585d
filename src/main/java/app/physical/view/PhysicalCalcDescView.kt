/*
 * View contract through which a presenter delivers one rebuilt measurement model.
 */
package app.physical.view

import com.torravel.foreign.base.Presenter
import com.torravel.foreign.measure.model.MeasuredDataModel

interface PhysicalCalcDescView: Presenter.View2 {

    fun showMeasureData(measuredData: MeasuredDataModel): Unit
}
