/*
 * Extends Presenter.View with two callbacks: one when a transfer begins, and one carrying a steady
 * weight as a Float.
 */
package app.measure.adjust

import com.torravel.foreign.base.Presenter

/**
 * The baby weighing screen: the scale has started a reading, and a steady weight has come.
 */
interface BabyMeasureView : Presenter.View {
    fun onStartTransfer()

    fun gotSteadyWeight(weight: Float)
}
