/*
 * Loads and unbinds the scale users bound to a scale identified by its MAC address, calling
 * BelsaFenApi and reporting each outcome to ManageBelsaFenView. Both requests are handled by
 * ProgressSubscriber objects whose overridden handlers call super before their own logic. A
 * successful unbind also removes the matching entry from BelsaFenCache.
 */
package app.user.mine

import app.base.activity.ProgressSubscriber
import app.debug.DebugLog
import app.domain.user.repository.BelsaFenCache
import app.measure.util.BelsaFenApi
import com.google.gson.JsonObject
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.domain.user.bean.ManageBelsaFenBean

class ManageBelsaFenPresenterImpl(val mView: ManageBelsaFenView) : Presenter<ManageBelsaFenView>(mView) {

    /**
     * 获取当前秤绑定的所有秤用户
     */
    fun initData(mac: String) {
        // A response whose scaleUsers is null goes to fetchScaleUsersFailed, the same callback
        // used when the request errors.
        BelsaFenApi.fetchScaleUsers(mac)
                .subscribe(object : ProgressSubscriber<ManageBelsaFenBean>(mView) {

                    override fun onNext(t: ManageBelsaFenBean) {
                        super.onNext(t)

                        if (t.scaleUsers != null) {
                            DebugLog.logDebug("ManageBelsaFenPresenterImpl", "获取秤端用户成功")
                            mView.fetchScaleUsersSuccess(t.scaleUsers)
                        } else {
                            mView.fetchScaleUsersFailed()
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        DebugLog.logDebug("ManageBelsaFenPresenterImpl", "获取秤端用户失败-----" + e.localizedMessage)
                        mView.fetchScaleUsersFailed()
                    }
                })
    }


    /**
     * 解绑秤用户
     */
    fun unbindBelsaFen(mac: String, userId: String) {
        // Unlike initData, this subscriber is built from mView.ctx rather than from the view
        // itself.
        BelsaFenApi.unbindBelsaFen(mac, userId).subscribe(object : ProgressSubscriber<JsonObject>(mView.ctx) {
            override fun onError(e: Throwable) {
                super.onError(e)
                DebugLog.logDebug("ManageBelsaFenPresenterImpl", "解绑秤端用户失败-----" + e.localizedMessage)
                mView.unbindBelsaFenFailed()
            }

            override fun onNext(t: JsonObject) {
                super.onNext(t)
                DebugLog.logDebug("ManageBelsaFenPresenterImpl", "解绑秤端用户成功")
                //移除本地该记录
                BelsaFenCache.removeBelsaFen(mac, userId)
                mView.unbindBelsaFenSuccess(userId)
            }
        })
    }
}
