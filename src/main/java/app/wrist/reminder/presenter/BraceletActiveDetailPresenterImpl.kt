/*
 * fetchBabyUser reads one stored day synchronously, shows its totals, and turns the step records
 * from BraceletActivePresenterImpl.dayRecords into chart bars. formatMax sizes the chart's axis.
 */
package app.wrist.reminder.presenter

import app.wrist.repository.WristDataRepositoryImpl
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.calendar.DateUtils
import com.torravel.foreign.wrist.bean.WristDataModel
import com.torravel.foreign.wrist.bean.WristPeyDayDetailResult
import wrist.mvp.view.BraceletActiveDetailView

/**
 * 手环某一天的活动详情：当天的步数、距离、卡路里与按时间的步数柱状图
 */
class BraceletActiveDetailPresenterImpl(view: BraceletActiveDetailView) : Presenter<BraceletActiveDetailView>(view) {

    fun fetchBabyUser(serverId: Long?, date: String) {
        // The date string is cut to its day start, the key that days are stored under. A null id
        // is read as 0 and a missing day becomes an empty model, so both renders still run.
        val day = WristDataRepositoryImpl.getWristData(serverId ?: 0L, DateUtils.getStartOfDayMillis(DateUtils.parseDate(date)))
            ?: WristDataModel()
        view.renderBaseData(day)
        val chart = ArrayList<WristPeyDayDetailResult.WristPeyDayDetailData>()
        BraceletActivePresenterImpl.dayRecords(day).forEach {
            chart.add(WristPeyDayDetailResult.WristPeyDayDetailData(it.startTime, it.step.toFloat()))
        }
        view.renderBarChart(chart)
    }

    /**
     * 坐标轴最大值：向上取整到百位
     */
    fun formatMax(list: List<WristPeyDayDetailResult.WristPeyDayDetailData>): Float {
        var max = 0
        // Values 230.4 and 95 give 231, which has remainder 31, so the result is 300. An empty or
        // all-negative list gives 0.
        list.forEach { if (it.value > max) max = Math.ceil(it.value.toDouble()).toInt() }
        val mod = max.rem(100)
        if (mod > 0) max += 100 - mod
        return max.toFloat()
    }
}
