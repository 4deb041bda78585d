/*
 * Turns the first entry of the current user's comparison results back into a fresh
 * MeasuredDataModel and hands it to the view. saveLatestMeasure converts that entry, packs its
 * weight, time, resistances and mac into a BleScaleData, and sets the user's BLE profile on a
 * ScaleMeasuredBean. It then calls generate and builds the model from the bean's scale data,
 * copying the stored ids before showing it.
 */
package app.physical.presenter

import app.measure.mapper.toMeasuredModel
import app.measure.store.MeasureDataRepository
import app.physical.view.PhysicalCalcDescView
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.user.model.CurUser
import com.dravanex.scale.model.BleScaleData
import com.dravanex.scale.model.ScaleMeasuredBean
import java.util.Date

class MeasureSavePresenter(view: PhysicalCalcDescView): Presenter<PhysicalCalcDescView>(view) {

    /**
     * Copies the arguments into a new BleScaleData; each resistance goes to both its plain and its
     * true setter.
     */
    protected fun createScaleData(weight: Double, measureTime: Long, resistance50: Int, resistance500: Int, hasMeasured: Boolean, mac: String, method: Int): BleScaleData {
        val scaleData = BleScaleData()
        scaleData.setHasMeasured(hasMeasured)
        scaleData.setWeight(weight)
        scaleData.setMeasureTime(Date(measureTime))
        scaleData.setResistance50(resistance50)
        scaleData.setResistance500(resistance500)
        scaleData.setTrueResistance50(resistance50)
        scaleData.setTrueResistance500(resistance500)
        scaleData.setMac(mac)
        scaleData.setMethod(method)
        return scaleData
    }

    fun saveLatestMeasure(){
        // Throws if getCurUser returns null; with an empty result list the view is never called.
        val results = MeasureDataRepository.getCompareResults(CurUser.getCurUser()!!.serverId)
        if (!results.isEmpty()) {
            val latest = results[0].toMeasuredModel()
            // Recalculates the latest record from its raw scale values for the current user
            val scaleMeasuredBean = ScaleMeasuredBean()
            // The weight is widened to Double, hasMeasured is passed as false and method as 1.
            scaleMeasuredBean.setScaleData(createScaleData(latest.weight.toDouble(), latest.timeStamp, latest.resistance, latest.resistance500, false, latest.mac, 1))
            scaleMeasuredBean.setUser(CurUser.getCurUser()!!.toBleUser())
            scaleMeasuredBean.generate()
            val measuredData = MeasuredDataModel()
            measuredData.initFromScaleData(scaleMeasuredBean.getScaleData(), CurUser.getCurUser()!!)
            // Copying id and serverId keeps the rebuilt model tied to the stored record's
            // identity.
            measuredData.id = latest.id
            measuredData.serverId = latest.serverId
            view.showMeasureData(measuredData)
        }
    }
}
