/*
 * Wraps three GET requests as RxJava observables: product types for the saved language, products
 * for one type and area code, and a check against the last stored product id. Each request runs
 * inside an OnSubscribe's call when the observable is subscribed. The JSON result is parsed with
 * GsonHelper and emitted to the subscriber. Threading is set by applySchedulers from RxPresenter.
 */
package app.product.store

import app.config3.ApiConfig
import app.config3.FitbitApiClient
import app.config3.RequestParams
import app.config3.json.GsonHelper
import app.core.rx.RxPresenter
import app.product.cache.LastProductIdStore
import app.system.config.SystemConfigStore
import app.system.language.LanguageType
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.product.model.ProductTypesModel
import com.torravel.foreign.product.model.ProductsModel
import rx.Observable
import rx.Subscriber

object ProductStore : RxPresenter() {

    val instance: ProductStore = this

    /**
     * Built lazily, so the client is first fetched when a request actually runs.
     */
    private val api by lazy { FitbitApiClient.getInstance() }

    val KEY_PRODUCT_TYPE_LIST = ApiConfig.baseUrlV3 + "products/list_product_type.json"
    val KEY_PRODUCT_LIST = ApiConfig.baseUrlV3 + "products/list_product.json"

    /**
     * Nothing is requested until subscription, and each new subscription repeats the request.
     */
    fun initProductTypeList(): Observable<ProductTypesModel> =
        applySchedulers(Observable.create(ProductTypeListSubscriber()))

    /**
     * The argument is sent to the server as product_type_id.
     */
    fun initProductList(productId: Long): Observable<ProductsModel> =
        applySchedulers(Observable.create(ProductListSubscriber(productId)))


    private class ProductTypeListSubscriber : Observable.OnSubscribe<ProductTypesModel> {
        override fun call(t: Subscriber<in ProductTypesModel>?) {
            val params = RequestParams()
            // The locale comes from the stored language setting; if none is stored, the empty
            // default is sent.
            params.put("locale", SystemConfigStore.getStringValue("sp_key_language", ""))
            val jsonObject = ProductStore.api.get(KEY_PRODUCT_TYPE_LIST, params)
            val model = GsonHelper.fromJson(jsonObject, ProductTypesModel::class.java)
            // The request and parsing happen before the subscriber null check, so a null
            // subscriber still triggers the call.
            t?.run {
                onNext(model)
                onCompleted()
            }
        }
    }

    private class ProductListSubscriber(private val productTypeId:Long) : Observable.OnSubscribe<ProductsModel> {
        override fun call(t: Subscriber<in ProductsModel>?) {
            val params = RequestParams()
            params.put("area_code", BaseApplication.getAreaCode())
            params.put("product_type_id", productTypeId)
            val jsonObject = ProductStore.api.get(KEY_PRODUCT_LIST, params)
            val model = GsonHelper.fromJson<ProductsModel>(jsonObject, ProductsModel::class.java)
            t?.run {
                onNext(model)
                onCompleted()
            }
        }

    }

    val KEY_CHECK_FABIUS_PRODUCT = ApiConfig.baseUrlV3 + "fabius_products/check_fabius_product.json"

    /**
     * Emits true only when the response's new_flag equals 1, and false for any other number; a
     * null response emits nothing.
     */
    private class CheckProductSubscriber : Observable.OnSubscribe<Boolean> {
        override fun call(t: Subscriber<in Boolean>?) {
            val params = RequestParams()
            params.put("area_code", LanguageType.getAreaCode())

            // If no last product id was saved, this falls back to 0, so the server receives "0".
            val lastProductId = SystemConfigStore.getLongValue(LastProductIdStore.lastProductIdKey, 0L)
            params.put("product_id", lastProductId.toString())

            val jsonObject = ProductStore.api.get(KEY_CHECK_FABIUS_PRODUCT, params)
            jsonObject?.let {
                val newFlag = jsonObject.get("new_flag").asInt
                t?.onNext(newFlag == 1)
            }

        }
    }

    fun checkProduct(): Observable<Boolean> = applySchedulers(Observable.create(CheckProductSubscriber()))

}
