/*
 * Wraps WristApi calls for callers: each method forwards to the Retrofit service and passes the
 * Observable through a helper from the QNApi base, which turns the BaseRespondResult wrappers into
 * the bean types and the unbind ApiResult into an Int.
 */
package wrist.api.impl

import app.debug.DebugLog
import com.torravel.foreign.domain.wrist.WristDataInfo
import wrist.api.WristApi
import app.base.activity.QNApi
import com.google.gson.Gson
import com.torravel.foreign.wrist.bean.OnWristBandListBean
import com.torravel.foreign.wrist.bean.OnWristDataUploadBean
import com.torravel.foreign.wrist.bean.WristVersionBean
import rx.Observable

class WristApiStore : QNApi<WristApi>() {



    /**
     * Supplies the service factory, building the WristApi implementation from the inherited
     * retrofit.
     */
    override val createService: () -> WristApi = { retrofit.create(WristApi::class.java) }

    fun unBindWristDevice(userId: String, mac: String): Observable<Int> {
        return service.unBindWristDevice(userId, mac).prepareForStatus()
    }

    fun syncWristHistoryData(userId: String, preTime: Long?, lastTime: Long?): Observable<OnWristBandListBean> {
        return service.syncWristHistoryData(userId, preTime, lastTime).standardPreThread()

    }

    fun uploadWristData(userId: String, allOfflineWristData: List<WristDataInfo>): Observable<OnWristDataUploadBean> {
        // A fresh Gson serializes the whole list into one string, logged before sending; an empty
        // list becomes "[]".
        val json = Gson().toJson(allOfflineWristData)
        DebugLog.logDebug("WristDataService---toJson", json)
        return service.saveWristband(userId, json).standardPreThread()
    }

    fun checkVersion(brand_name: String, internal_model: String, version: Int): Observable<WristVersionBean> {
        return service.checkVersion(brand_name, internal_model, version).standardPreThread()

    }
}//end of class
