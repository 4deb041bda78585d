/*
 * View contract that shows comparison data, a head model plus a list of items, and also takes
 * title-bar calls.
 */
package app.measure.adddata

import com.torravel.foreign.base.Presenter
import com.torravel.foreign.measure.model.CompareHeadModel
import com.torravel.foreign.measure.model.CompareItemModel

interface CompareDataView : Presenter.View, Presenter.TitleBarView {

    fun showCompareData(headModel: CompareHeadModel, datas: ArrayList<CompareItemModel>)
}
