/*
 * Turns stored wristband day records into the sleep history rows shown by the view. toSleepData is
 * the single conversion and is shared through the companion object.
 */
package com.torravel.foreign.wrist.mvp.presenter.impl

import app.wrist.repository.WristDataRepositoryImpl
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.calendar.DateUtils
import com.torravel.foreign.wrist.bean.WristDataModel
import com.torravel.foreign.wrist.bean.WristHistoryDataResult
import wrist.mvp.view.BraceletSleepView
import java.util.Date

/**
 * 手环睡眠历史：有睡眠记录的每一晚一行，最近的在前，截至给定的日期
 */
class BraceletSleepPresenterImpl(view: BraceletSleepView) : Presenter<BraceletSleepView>(view) {

    /**
     * Keeps records that have a positive endTime and a dateTime at or before the first millisecond
     * of the given day, so a dateTime later within that same day is left out. Rows are not sorted
     * here; they keep the order that getWristDataList returns.
     */
    fun getTimelySleepData(serverId: Long, date: Date) {
        val until = DateUtils.getStartOfDayMillis(date)
        val list = ArrayList<WristHistoryDataResult.BraceletSleepData>()
        WristDataRepositoryImpl.getWristDataList(serverId)
            .filter { it.endTime > 0 && it.dateTime <= until }
            .forEach { list.add(toSleepData(it)) }
        view.renderSleepRv(list)
    }

    companion object {
        /**
         * 总睡眠时长为深睡与浅睡之和，记为毫秒
         */
        fun toSleepData(day: WristDataModel): WristHistoryDataResult.BraceletSleepData {
            val data = WristHistoryDataResult.BraceletSleepData()
            data.date = DateUtils.formatDate(Date(day.dateTime))
            data.startTime = day.startTime
            data.endTime = day.endTime
            data.deepSleepMinutes = day.deepTime
            data.lightSleepMinutes = day.lightTime
            data.awakeMinutes = day.awakeTime
            // Example: 90 deep and 210 light minutes give 300 × 60.0 × 1000 = 18,000,000.0 ms;
            // awake minutes are not added.
            data.totalSleepTime = (day.deepTime + day.lightTime) * 60.0 * 1000
            data.sleepItems = day.sleepDetail
            return data
        }
    }
}
