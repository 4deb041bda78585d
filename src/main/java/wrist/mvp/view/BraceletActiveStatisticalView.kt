/*
 * Declares the callback through which the activity statistics screen receives a list of data
 * models, which may be null.
 */
package wrist.mvp.view

import com.torravel.foreign.base.Presenter
import com.torravel.foreign.wrist.bean.WristDataModel
import java.util.ArrayList

/**
 * 手环活动统计
 */
interface BraceletActiveStatisticalView : Presenter.View {
    fun renderDayDetail(list: ArrayList<WristDataModel>?)
}
