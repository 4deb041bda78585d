/*
 * Declares every callback the scale flow can raise, so an implementer must answer all of them,
 * even if only by doing nothing. Live readings come as plain floats through gotUnsteadyWeight and
 * gotUnsteadyHeight before a steady MeasuredDataModel arrives in gotSteadyData. Only curReportData
 * and onMaybeMeasureException hand something back. The latter returns an Observable<Boolean> to be
 * subscribed to, not a value given at once.
 */
package com.torravel.foreign.measure.view.behaviour

import app.report.model.MeasureReport
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.dravanex.scale.model.BleUser
import rx.Observable

/**
 * A screen or presenter that follows one scale through BlePresenter: the link, the live and the
 * steady readings.
 */
interface BleView : Presenter.View {
    /** The report now shown, if any. */
    val curReportData: MeasureReport?

    fun onBleEnable()

    fun onBleDisabled()

    /** BlePresenter has started connecting to a scale. */
    fun onConnectDevice()

    fun onConnecting()

    fun onConnected()

    /** The scale is connected and ready to measure. */
    fun onDeviceReady(mac: String?)

    fun onDisconnected()

    fun onError()

    fun onDeviceLowPower()

    fun onStartTransfer(isInit: Boolean)

    fun onNetWorkAvailable()

    fun gotUnsteadyWeight(weight: Float, isEightScale: Boolean, isHeightWeightScale: Boolean)

    fun gotUnsteadyHeight(height: Float, isEightScale: Boolean)

    fun onMeasureBodyFat(isHeightWeightScale: Boolean)

    fun gotSteadyData(data: MeasuredDataModel)

    fun gotMeasuredIndicator(reportData: MeasureReport)

    fun onMeasureComplete()

    fun onNeedUpdateLocalUserInfo(bleUser: BleUser)

    fun showBatteryLevel(batteryLevel: Int)

    fun disappearBattery()

    fun cancelAnim()

    fun onMaybeMeasureException(): Observable<Boolean>

    fun onMaybeMeasureExceptionDialogClick()
}
