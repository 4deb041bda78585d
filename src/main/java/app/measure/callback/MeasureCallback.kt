/*
 * Declares what a measuring screen must handle: live and stable weight updates, showing a result,
 * toggling input, and observable start and finish signals.
 */
package app.measure.callback

import com.torravel.foreign.measure.model.MeasuredDataModel
import rx.Observable

interface MeasureCallback {

    fun reset()
    fun updateWeight(weight: Float)
    fun updateWeightAndStable(weight: Float, isStable: Boolean)
    fun showData(data: MeasuredDataModel?)
    fun setEnabled(enabled: Boolean)
    fun isStarted(): Observable<Boolean>
    fun isFinished(): Observable<Boolean>

}
