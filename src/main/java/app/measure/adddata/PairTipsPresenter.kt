/*
 * Requests network info for a device's scale name, internal model and MAC through BelsaFenApi and
 * reports to a PairTipsView either a success carrying the bean or a failure.
 */
package app.measure.adddata

import app.measure.util.BelsaFenApi
import com.torravel.foreign.base.DefaultSubscriber
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.measure.bean.WspNetWorkInfoBean
import com.torravel.foreign.measure.model.TorraVelDeviceModel

class PairTipsPresenter(view: PairTipsView)    : Presenter<PairTipsView>(view){
    fun fetchApplyNetworkInfo(data: TorraVelDeviceModel){
        BelsaFenApi.wspNetworkInfo(data.scaleName, data.internalModel, data.mac).subscribe(object : DefaultSubscriber<WspNetWorkInfoBean>(true){
            override fun onNext(bean: WspNetWorkInfoBean?) {
                // A null bean is treated as a failure, so the success callback only ever receives
                // a non-null WspNetWorkInfoBean.
                if(bean != null) {
                    view.onFetchApplyNetworkInfoSuccess(bean)
                }else{
                    view.onFetchApplyNetworkInfoFailure()
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.onFetchApplyNetworkInfoFailure()
            }
        })
    }
}
