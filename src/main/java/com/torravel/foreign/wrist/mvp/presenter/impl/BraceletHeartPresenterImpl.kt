/*
 * Builds the heart-rate history list for the view from the locally stored wristband data of one
 * user.
 */
package com.torravel.foreign.wrist.mvp.presenter.impl

import android.text.TextUtils
import app.wrist.repository.WristDataRepositoryImpl
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.calendar.DateUtils
import com.torravel.foreign.wrist.bean.WristHistoryDataResult
import wrist.mvp.view.BraceletHeartView
import java.util.Date

/**
 * 手环心率：每天一行，最近的一天在前；心率记为 "一天中的分钟:心率"，从当天 0 点算起
 */
class BraceletHeartPresenterImpl(view: BraceletHeartView) : Presenter<BraceletHeartView>(view) {

    /**
     * Keeps only days whose heartRates is neither null nor empty and sorts them newest
     * dayTimeStamp first. It then formats that timestamp twice: short for the row's day and long
     * for beginTime. For example, days stamped 300, 100 and 200 render in the order 300, 200, 100.
     * The view is called even when the list is empty.
     */
    fun loadHeartData(serverId: Long) {
        val list = ArrayList<WristHistoryDataResult.BraceletHeartData>()
        // The repository is queried with the id as a string, whereas the sleep presenter passes
        // the Long.
        WristDataRepositoryImpl.getAllWristData(serverId.toString())
            .filter { !TextUtils.isEmpty(it.heartRates) }
            .sortedByDescending { it.dayTimeStamp }
            .forEach {
                val data = WristHistoryDataResult.BraceletHeartData()
                data.time = DateUtils.formatDate(Date(it.dayTimeStamp), DateUtils.FORMAT_SHORT)
                data.beginTime = DateUtils.formatDate(Date(it.dayTimeStamp), DateUtils.FORMAT_LONG)
                data.heartRates = it.heartRates
                list.add(data)
            }
        view.renderHeartRv(list)
    }
}
