/*
 * Loads a user's girth records, keeps those with a positive value for one body part, thins them to
 * one record per day or per month, and passes the result to GirthChartView.showGirthList.
 */
package app.girth.presentation

import app.girth.store.GirthMeasuredDataStore
import com.torravel.foreign.calendar.DateUtils
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.girth.model.OnGirthModel

/**
 * 围度历史数据
 */
class GirthChartPresenter(view: GirthChartView) : Presenter<GirthChartView>(view) {

    fun filterGirthData(userId: Long, type: Int, dateRange: Int) {
        //获取所有围度数据
        val userAllMeasuredDataAsc = GirthMeasuredDataStore.fetchGirthDataWithUserId(userId) as ArrayList<OnGirthModel>
        //分类筛选
        val filterData = ArrayList<OnGirthModel>()
        // A value of zero or less counts as not measured, so that record is dropped; type 11 tests
        // whrValue.
        when (type) {
            0 -> userAllMeasuredDataAsc.filterTo(filterData) { it.neckValue > 0 }
            1 -> userAllMeasuredDataAsc.filterTo(filterData) { it.shoulderValue > 0 }
            2 -> userAllMeasuredDataAsc.filterTo(filterData) { it.chestValue > 0 }
            3 -> userAllMeasuredDataAsc.filterTo(filterData) { it.leftArmValue > 0 }
            4 -> userAllMeasuredDataAsc.filterTo(filterData) { it.rightArmValue > 0 }
            5 -> userAllMeasuredDataAsc.filterTo(filterData) { it.waistValue > 0 }
            6 -> userAllMeasuredDataAsc.filterTo(filterData) { it.hipValue > 0 }
            7 -> userAllMeasuredDataAsc.filterTo(filterData) { it.leftThighValue > 0 }
            8 -> userAllMeasuredDataAsc.filterTo(filterData) { it.rightThighValue > 0 }
            9 -> userAllMeasuredDataAsc.filterTo(filterData) { it.leftCalfValue > 0 }
            10 -> userAllMeasuredDataAsc.filterTo(filterData) { it.rightCalfValue > 0 }
            11 -> userAllMeasuredDataAsc.filterTo(filterData) { it.whrValue > 0 }
            else -> {
                //无法识别的类型按照颈围处理
                userAllMeasuredDataAsc.filterTo(filterData) { it.neckValue > 0 }
            }
        }
        //分日期筛选
        val finalFilterData = filterData.filterIndexed { index, onGirthModel ->
            val isSameDate = when (dateRange) {
                // Each record is compared only with the next one, so a run of adjacent records in
                // the same month (dateRange 2) or day keeps just its last entry, and the final
                // record always stays; for dates 1st, 1st, 2nd, indices 1 and 2 remain.
                2 -> index + 1 <= filterData.lastIndex &&
                        DateUtils.isSameMonth(filterData[index + 1].date, onGirthModel.date)
                else -> index + 1 <= filterData.lastIndex &&
                        DateUtils.isSameDay(filterData[index + 1].date, onGirthModel.date)
            }
            !isSameDate
        }
        // filterIndexed returns a List, so it is copied into the ArrayList the view expects.
        view.showGirthList(ArrayList(finalFilterData))
    }
}
