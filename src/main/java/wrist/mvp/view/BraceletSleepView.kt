/*
 * View contract for sleep history, receiving the list of BraceletSleepData records to render
 * through renderSleepRv.
 */
package wrist.mvp.view

import com.torravel.foreign.base.Presenter
import com.torravel.foreign.wrist.bean.WristHistoryDataResult
import java.util.ArrayList

/**
 * 睡眠历史界面接口
 */
interface BraceletSleepView : Presenter.View {
    fun renderSleepRv(list: ArrayList<WristHistoryDataResult.BraceletSleepData>)
}
