/*
 * View contract that receives a list of CorrelationDataModel items to render.
 */
package app.measure.adddata

import com.torravel.foreign.base.Presenter
import com.torravel.foreign.measure.model.CorrelationDataModel

interface CorrelationDataView : Presenter.View {
    fun renderListData(list: List<CorrelationDataModel>)
}
