/*
 * Builds a MeasureReport from the first of the current user's comparison results, using device
 * info made from that record's scale name and internal model, and passes it to the view. With no
 * results, the view gets null.
 */
package app.physical.presenter

import app.measure.mapper.toMeasuredModel
import app.measure.store.MeasureDataRepository
import app.physical.view.PhysicalCalcView
import app.report.model.MeasureReport
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.measure.model.DeviceInfoModel
import com.torravel.foreign.user.model.CurUser

class ReportPresenter(view: PhysicalCalcView): Presenter<PhysicalCalcView>(view) {

    fun pushLatestReport(){
        // Throws if getCurUser returns null.
        val results = MeasureDataRepository.getCompareResults(CurUser.getCurUser()!!.serverId)
        if (!results.isEmpty()) {
            val latest = results.get(0).toMeasuredModel()
            val deviceInfo = DeviceInfoModel.create(latest.getScaleName(), latest.getInternalModel())
            val report = MeasureReport(latest, deviceInfo, view.ctx)
            view.showReport(report)
        } else {
            view.showReport(null)
        }
    }
}
