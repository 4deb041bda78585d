/*
 * Declares what the bracelet activity detail screen renders: base figures from one data model and
 * a bar chart from a list of detail entries.
 */
package wrist.mvp.view

import com.torravel.foreign.base.Presenter
import com.torravel.foreign.wrist.bean.WristDataModel
import com.torravel.foreign.wrist.bean.WristPeyDayDetailResult

/**
 * 手环活动详情view
 */
interface BraceletActiveDetailView : Presenter.View {
    fun renderBaseData(wristData: WristDataModel)
    fun renderBarChart(data: java.util.ArrayList<WristPeyDayDetailResult.WristPeyDayDetailData>)
}
