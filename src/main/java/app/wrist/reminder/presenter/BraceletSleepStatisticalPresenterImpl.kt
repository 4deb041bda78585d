/*
 * Loads the user's stored daily records and keeps only those with an endTime above 0. It sends
 * them to the bar chart sorted by dateTime. Week and month lists come from passing that list to
 * WristPeriodData.
 */
package app.wrist.reminder.presenter

import app.wrist.repository.WristDataRepositoryImpl
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.wrist.bean.WristDataModel
import wrist.mvp.view.BraceletSleepStatisticalView

/**
 * 睡眠统计：有睡眠记录的天，从早到晚；周、月为其汇总
 */
class BraceletSleepStatisticalPresenterImpl(view: BraceletSleepStatisticalView) : Presenter<BraceletSleepStatisticalView>(view) {

    fun loadData(serverId: Long) {
        val days = WristDataRepositoryImpl.getWristDataList(serverId)
            .filter { it.endTime > 0 }
            .sortedBy { it.dateTime }
        view.renderSleepBarChart(ArrayList(days))
    }

    fun getWeekData(list: ArrayList<WristDataModel>): ArrayList<WristDataModel> = WristPeriodData.byWeek(list)

    fun getMonthData(list: ArrayList<WristDataModel>): ArrayList<WristDataModel> = WristPeriodData.byMonth(list)
}
