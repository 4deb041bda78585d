/*
 * Wraps blocking GET requests in Observables through applySchedulers. Nothing is sent until
 * subscription, and the call then runs on the threads applySchedulers chooses. Each stream emits
 * one reply and completes.
 */
package com.torravel.foreign.product.bizcase

import app.config3.ApiConfig
import app.config3.FitbitApiClient
import app.config3.RequestParams
import app.config3.json.GsonHelper
import app.core.rx.RxPresenter
import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.product.model.FirstProductModel
import rx.Observable

/**
 * 旧产品页: the product list and one product by id.
 */
class OldProductCase : RxPresenter() {

    /**
     * Lazy, so the client is fetched at the first request.
     */
    private val api by lazy { FitbitApiClient.getInstance() }

    fun getProducts(): Observable<FirstProductModel> = applySchedulers(Observable.create<FirstProductModel> { t ->
        val params = RequestParams()
        // The area code is read when the request runs, not when getProducts is called.
        params.put("area_code", BaseApplication.getAreaCode())
        val json = api.get(ApiConfig.baseUrlV3 + "products/list_product.json", params)
        // Gson parses the reply into FirstProductModel, and fields missing from the reply keep
        // their initial values.
        t.onNext(GsonHelper.fromJson(json, FirstProductModel::class.java))
        t.onCompleted()
    })

    fun getProduct(id: String): Observable<JsonObject> = applySchedulers(Observable.create<JsonObject> { t ->
        val params = RequestParams()
        params.put("product_id", id)
        // The raw JSON reply is passed on unparsed, for the caller to read.
        t.onNext(api.get(ApiConfig.baseUrlV3 + "products/show_product.json", params))
        t.onCompleted()
    })
}
