/*
 * Base class for Retrofit wrappers against ApiConfig.baseUrlV2, with Rx extensions that check
 * server responses. Its lazy retrofit needs the companion okHttpClient set first, because reading
 * a lateinit property before it is assigned throws. A status other than 20000 is thrown as
 * BizErrorException, which Rx delivers to onError.
 */
package app.base.activity

import app.config3.ApiConfig
import com.google.gson.Gson
import com.torravel.foreign.base.BaseRespondResult
import com.torravel.foreign.domain.base.exception.BizErrorException
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Func1
import rx.schedulers.Schedulers

abstract class QNApi<S> {

    abstract val createService: () -> S

    val service by lazy { createService() }
    val retrofit by lazy { Retrofit.Builder().client(okHttpClient).baseUrl(ApiConfig.baseUrlV2).addConverterFactory(GsonConverterFactory.create(Gson())).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build() }

    companion object {
        lateinit var okHttpClient: OkHttpClient
    }

    /**
     * 网络请求前后返回结果判断及处理
     */
    fun <T> Observable<BaseRespondResult<T>>.standardPreThread(): Observable<T> {
        // subscribeOn moves the whole upstream, including the map, onto the io scheduler, so the
        // status check runs there and only its results reach subscribers on the main thread.
        return this
                .map(ResultFunc<T>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
    }

    inner class ResultFunc<T> : Func1<BaseRespondResult<T>, T> {
        override fun call(httpResult: BaseRespondResult<T>): T {
            if (httpResult.statusCode != 20000) {
                throw BizErrorException(httpResult.statusCode, httpResult.statusMessage)
            }
            // A 20000 response whose data is null fails here with NullPointerException, not
            // BizErrorException.
            return httpResult.data!!
        }

    }

    private object StatusCheckAction : Action1<ApiResult> {
        override fun call(apiResult: ApiResult) {
            if (apiResult.code != 20000) {
                throw BizErrorException(apiResult.code, apiResult.statusMessage ?: "")
            }
        }
    }

    // 40302 也视为有效状态
    private object LenientStatusCheckAction : Action1<ApiResult> {
        override fun call(apiResult: ApiResult) {
            // 40302 passes as well, so prepareForStatus can emit it as a value: 40302 goes
            // through, while 40100 throws.
            if (apiResult.code != 20000 && apiResult.code != 40302) {
                throw BizErrorException(apiResult.code, apiResult.statusMessage ?: "")
            }
        }
    }

    private object StatusCodeExtractor : Func1<ApiResult, Int> {
        override fun call(apiResult: ApiResult): Int = apiResult.code
    }

    private object IdentityMapper : Func1<ApiResult, ApiResult> {
        override fun call(apiResult: ApiResult): ApiResult = apiResult
    }

    /**
     * doOnNext comes after observeOn in prepareThread, so the strict check runs on the main
     * thread. The identity map passes each item through unchanged.
     */
    fun <T> Observable<ApiResult>.prepare(): Observable<ApiResult> {
        return prepareThread().doOnNext(StatusCheckAction).map(IdentityMapper)
    }

    /**
     * Emits only the status code, so callers can branch on 20000 versus 40302.
     */
    fun Observable<ApiResult>.prepareForStatus(): Observable<Int> {
        return prepareThread().doOnNext(LenientStatusCheckAction).map(StatusCodeExtractor)
    }
}
