/*
 * View contract that lets a presenter push one BraceletSleepData record to the sleep-detail
 * screen.
 */
package wrist.mvp.view

import com.torravel.foreign.base.Presenter
import com.torravel.foreign.wrist.bean.WristHistoryDataResult

/**
 * 睡眠详情界面接口
 */
interface BraceletSleepDetailView : Presenter.View {
    fun renderSleepDetail(data: WristHistoryDataResult.BraceletSleepData)
}
