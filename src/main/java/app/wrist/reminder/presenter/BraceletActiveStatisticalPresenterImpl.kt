/*
 * Loads a user's stored daily wrist records, sorts them by dateTime and hands them to the view as
 * the day list. Week and month lists come from passing that same list back through
 * WristPeriodData.
 */
package app.wrist.reminder.presenter

import app.wrist.repository.WristDataRepositoryImpl
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.wrist.bean.WristDataModel
import wrist.mvp.view.BraceletActiveStatisticalView

/**
 * 步数统计：每天一条，从早到晚；周、月为其汇总
 */
class BraceletActiveStatisticalPresenterImpl(view: BraceletActiveStatisticalView) : Presenter<BraceletActiveStatisticalView>(view) {

    fun loadData(serverId: Long) {
        view.renderDayDetail(ArrayList(WristDataRepositoryImpl.getWristDataList(serverId).sortedBy { it.dateTime }))
    }

    fun getWeekData(list: ArrayList<WristDataModel>): ArrayList<WristDataModel> = WristPeriodData.byWeek(list)

    fun getMonthData(list: ArrayList<WristDataModel>): ArrayList<WristDataModel> = WristPeriodData.byMonth(list)
}
