/*
 * Each call wraps one blocking request to the cloud client in Observable.create: the request runs
 * when subscribed, emits one value and completes. prepareThread is applied to each Observable
 * before it is returned. Scale users and network info are parsed from JSON into beans with
 * GsonHelper; the unbind call emits the raw JSON object the server answers with.
 */
package app.measure.util

import app.base.activity.prepareThread
import app.config3.FitbitApiClient
import app.config3.RequestParams
import app.config3.json.GsonHelper
import app.user.api.UserApi
import com.google.gson.JsonObject
import com.torravel.foreign.domain.user.bean.ManageBelsaFenBean
import com.torravel.foreign.measure.bean.WspNetWorkInfoBean
import rx.Observable

/**
 * The users registered on a Wi-Fi scale, as the cloud keeps them.
 */
object BelsaFenApi {

    /**
     * A getter, so the shared client is fetched on every use.
     */
    private val api: FitbitApiClient
        get() = FitbitApiClient.getInstance()

    /**
     * The users on the scale with this mac.
     */
    fun fetchScaleUsers(mac: String): Observable<ManageBelsaFenBean> {
        return Observable.create<ManageBelsaFenBean> { subscriber ->
            val json = api.get(UserApi.URL_LIST_SCALE_USER, RequestParams().apply { put("mac", mac) })
            subscriber.onNext(GsonHelper.GsonUtils.fromJson(json, ManageBelsaFenBean::class.java))
            subscriber.onCompleted()
        }.prepareThread()
    }

    /**
     * Takes the user off the scale with this mac.
     */
    fun unbindBelsaFen(mac: String, userId: String): Observable<JsonObject> {
        return Observable.create<JsonObject> { subscriber ->
            val params = RequestParams()
            params.put("mac", mac)
            params.put("user_id", userId)
            subscriber.onNext(api.post(UserApi.URL_UNBIND_SCALE_USER, params))
            subscriber.onCompleted()
        }.prepareThread()
    }

    /**
     * The network settings the cloud gives a Wi-Fi scale before it is paired.
     */
    fun wspNetworkInfo(scaleName: String?, internalModel: String?, mac: String?): Observable<WspNetWorkInfoBean> {
        return Observable.create<WspNetWorkInfoBean> { subscriber ->
            val params = RequestParams()
            // The nullable arguments are put into the request as given, without checks.
            params.put("scale_name", scaleName)
            params.put("internal_model", internalModel)
            params.put("mac", mac)
            val json = api.post(UserApi.URL_APPLY_NETWORK_INFO, params)
            subscriber.onNext(GsonHelper.GsonUtils.fromJson(json, WspNetWorkInfoBean::class.java))
            subscriber.onCompleted()
        }.prepareThread()
    }
}
