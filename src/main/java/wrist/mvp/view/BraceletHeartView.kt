/*
 * Declares how the bracelet heart-rate screen renders its list of heart data entries taken from
 * history results.
 */
package wrist.mvp.view

import com.torravel.foreign.base.Presenter
import com.torravel.foreign.wrist.bean.WristHistoryDataResult
import java.util.ArrayList

/**
 * 手环心率
 */
interface BraceletHeartView : Presenter.View {
    fun renderHeartRv(list: ArrayList<WristHistoryDataResult.BraceletHeartData>)
}
