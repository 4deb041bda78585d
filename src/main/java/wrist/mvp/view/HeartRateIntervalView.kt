package wrist.mvp.view

import com.torravel.foreign.base.Presenter
import com.torravel.foreign.wrist.bean.HeartDesModel

/**
 * 心率区间界面接口
 */
interface HeartRateIntervalView : Presenter.View {
    /**
     * The zones from the highest down, one model per zone.
     */
    fun renderHeartDesModels(list: List<HeartDesModel>)
}
