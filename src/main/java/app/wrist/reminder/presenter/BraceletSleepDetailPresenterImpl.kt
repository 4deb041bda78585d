/*
 * Parses the date text and finds that day's stored record for the user, using user 0 when none is
 * given. If a record exists, it is turned into sleep data for the view; with no record, the view
 * is left unchanged.
 */
package app.wrist.reminder.presenter

import app.wrist.repository.WristDataRepositoryImpl
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.calendar.DateUtils
import com.torravel.foreign.wrist.mvp.presenter.impl.BraceletSleepPresenterImpl
import wrist.mvp.view.BraceletSleepDetailView

/**
 * 某一晚的睡眠详情，从数据库读出那一天的记录
 */
class BraceletSleepDetailPresenterImpl(view: BraceletSleepDetailView) : Presenter<BraceletSleepDetailView>(view) {

    fun init(userId: Long?, date: String) {
        val day = WristDataRepositoryImpl.getWristData(userId ?: 0L, DateUtils.getStartOfDayMillis(DateUtils.parseDate(date)))
            ?: return
        view.renderSleepDetail(BraceletSleepPresenterImpl.toSleepData(day))
    }
}
