package com.torravel.foreign.user.view.behaviour

import com.torravel.foreign.base.Presenter

/**
 * The screen where a baby is weighed on its own: the link to the scale, the live weight and the
 * end of the measurement.
 */
interface BabyOneselfMeasureView : Presenter.View {
    fun onConnecting()

    fun onConnected()

    fun onStartTransfer()

    fun gotUnsteadyWeight(weight: Float, isHeightWeightScale: Boolean)

    fun gotSteadyWeight(weight: Float)

    /** The baby's weight is saved. */
    fun measureFinish()

    /** The scale has its weight and goes on to body fat; nothing is shown for it here. */
    fun hideProgress() {
    }
}
