/*
 * Callbacks a girth presenter uses to drive the measuring screen: the tape's connection state,
 * each reading, the waist-hip ratio and the finished measurement, which is kept only once the user
 * agrees.
 */
package com.torravel.foreign.girth.presentation

import com.dravanex.tape.model.TapeUser
import com.dravanex.tape.model.TapeMeasureResult
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.girth.model.OnGirthModel

/**
 * The girth measuring screen: the tape's link and readings, and the measurement once it is kept.
 */
interface GirthMeasureView : Presenter.View {
    /**
     * Called with the user the connected tape reports.
     */
    fun deviceConnected(bean: TapeUser)

    fun deviceDisconnected()

    /** Bluetooth is off: girths are entered by hand. */
    fun bleClosed()

    fun locationNavigate(code: Int)

    /** A reading of the tape for the part being measured. */
    fun fetchData(data: TapeMeasureResult)

    fun showWaistHipRatio(data: OnGirthModel)

    /** The measured parts are made into one measurement, to be kept when the user agrees. */
    fun addGirthDataFinish(data: OnGirthModel)
}
