/*
 * Singleton that wraps two HTTP calls to the device service as RxJava 1 observables: one fetches
 * model info for a device by MAC, the other posts a WiFi match result. Each observable makes its
 * blocking request on subscription, emits the single JsonObject and completes, and is passed
 * through the applySchedulers inherited from RxPresenter. The local device table decides which
 * parameters the info request sends.
 */
package app.wifi.store

import app.config3.ApiConfig
import app.config3.FitbitApiClient
import app.config3.RequestParams
import app.core.rx.RxPresenter
import app.persistence.AppDatabase
import com.google.gson.JsonObject
import com.torravel.foreign.domain.measure.dao.TorraVelDeviceDao
import rx.Observable
import rx.Subscriber

object WiFiDeviceStore : RxPresenter() {

    /**
     * Both URLs are joined once, when the object is first loaded.
     */
    val KEY_GET_WIFI_DEVICE_INFO: String = "${ApiConfig.baseUrlV2}devices/get_model.json"

    val KEY_POST_WIFI_MATCH_RESULT: String = "${ApiConfig.baseUrlV3}match_wifis/save_match_result"

    val torraVelDeviceDao: TorraVelDeviceDao by lazy { AppDatabase.DaoManager.getSession().torraVelDeviceDao }

    private val api by lazy { FitbitApiClient.getInstance() }


    fun getDeviceInfo(mac: String): Observable<JsonObject> {
        // Runs the database lookup right away, on the calling thread, not on subscription; the
        // query returns null when no device has this MAC.
        val device = torraVelDeviceDao.queryBuilder().where(TorraVelDeviceDao.Properties.Mac.eq(mac)).build().unique()

        // Seconds since the epoch as text, e.g. 1234567890123 ms becomes "1234567890".
        val startTime = (System.currentTimeMillis() / 1000).toString()

        // devices not yet stored locally also report their link status and start time
        val param = RequestParams().apply {
            if (device != null) {
                add("mac", mac)
            } else {
                add("mac", mac)
                add("link_status", "1")
                add("start_time", startTime)
            }
        }

        val onSubscribe = object : Observable.OnSubscribe<JsonObject> {
            override fun call(subscriber: Subscriber<in JsonObject>?) {
                // The request runs each time the observable is subscribed, using parameters fixed
                // when getDeviceInfo was called.
                val body = api.get(KEY_GET_WIFI_DEVICE_INFO, param)
                subscriber?.onNext(body)
                subscriber?.onCompleted()
            }
        }
        val observable = Observable.create(onSubscribe)
        return observable.applySchedulers()
    }

    fun postWifiMatchResult(
            mac: String,
            matchType: Int,
            matchResult: Int,
            matchWifiName: String,
            originWifiName: String
    ): Observable<JsonObject> {

        val onSubscribe = object : Observable.OnSubscribe<JsonObject> {
            override fun call(subscriber: Subscriber<in JsonObject>?) {

                // Unlike getDeviceInfo, parameters are built at subscription.
                val params = RequestParams().apply {
                    add("mac", mac)
                    add("match_type", matchType.toString())
                    add("match_result", matchResult.toString())
                    add("match_wifi_name", matchWifiName)
                    add("origin_wifi_name", originWifiName)
                }

                val result = api.post(KEY_POST_WIFI_MATCH_RESULT, params)
                subscriber?.onNext(result)
                subscriber?.onCompleted()
            }
        }

        val observable = Observable.create(onSubscribe)

        return observable.applySchedulers()
    }

    /**
     * The extension and the inherited applySchedulers(Observable) would share one JVM signature,
     * so this one gets another JVM name.
     */
    @JvmName("applySchedulersTo")
    private fun <T> Observable<T>.applySchedulers(): Observable<T> = applySchedulers(this)
}
