/*
 * Fetches privacy-policy information for a given locale from the server. getProtocolUrl wraps one
 * GET to KEY_USER_PRIVACY_POLICY in an Observable, parses the reply as ApiResult and emits it
 * once, with threading from the inherited applySchedulers.
 */
package app.store

import app.core.rx.RxPresenter
import app.config3.ApiConfig
import app.config3.FitbitApiClient as ApiConnection
import app.config3.RequestParams
import app.config3.json.GsonHelper
import app.base.activity.ApiResult
import rx.Observable
import rx.Subscriber

object ProtocolStore : RxPresenter() {
    val KEY_USER_PRIVACY_POLICY = ApiConfig.baseUrlV2 + "user/home/privacy_policy"
    private val api: ApiConnection by lazy { ApiConnection.getInstance() }

    fun getProtocolUrl(locale: String): Observable<ApiResult> {
        return applySchedulers(Observable.create(object : Observable.OnSubscribe<ApiResult> {
            override fun call(subscriber: Subscriber<in ApiResult>?) {
                // The locale string is passed through unchanged as the only query parameter.
                val jsonObject = api.get(KEY_USER_PRIVACY_POLICY, RequestParams().apply { put("locale", locale) })
                val result = GsonHelper.GsonUtils.fromJson(jsonObject, ApiResult::class.java)
                subscriber?.onNext(result)
                subscriber?.onCompleted()
            }
        }))
    }
}
