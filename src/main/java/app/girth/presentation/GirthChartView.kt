/*
 * Receives the filtered girth records from GirthChartPresenter for display.
 */
package app.girth.presentation

import com.torravel.foreign.base.Presenter
import com.torravel.foreign.girth.model.OnGirthModel

interface GirthChartView : Presenter.View {
    fun showGirthList(data: ArrayList<OnGirthModel>)
}
