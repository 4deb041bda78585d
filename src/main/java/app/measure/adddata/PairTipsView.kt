/*
 * Callbacks a pair-tips screen implements to learn whether fetching network info succeeded or
 * failed.
 */
package app.measure.adddata

import com.torravel.foreign.base.Presenter
import com.torravel.foreign.measure.bean.WspNetWorkInfoBean

interface PairTipsView : Presenter.View{

    fun onFetchApplyNetworkInfoSuccess(wspNetWorkInfoBean: WspNetWorkInfoBean)

    fun onFetchApplyNetworkInfoFailure()

}
