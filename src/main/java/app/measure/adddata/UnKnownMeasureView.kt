/*
 * Title-bar screen told when unknown measurements are assigned or deleted.
 */
package app.measure.adddata

import com.torravel.foreign.base.Presenter

interface UnKnownMeasureView : Presenter.View, Presenter.TitleBarView {

    fun distributeSuccess()

    fun deleteSuccess()
}
