/*
 * View contract that receives a measurement report, or null when there is none.
 */
package app.physical.view

import app.report.model.MeasureReport
import com.torravel.foreign.base.Presenter

interface PhysicalCalcView : Presenter.View2 {

    fun showReport(report: MeasureReport?): Unit
}
