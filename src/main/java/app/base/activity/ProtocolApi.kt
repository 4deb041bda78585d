/*
 * Base class for Retrofit API wrappers. Subclasses supply createService, which runs once, on the
 * first read of service. The retrofit instance takes QNApi's companion OkHttpClient, not the one
 * declared here, so QNApi.okHttpClient must be set before retrofit is first read.
 */
package app.base.activity

import app.config3.ApiConfig
import com.google.gson.Gson
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.OkHttpClient

/**
 * Retrofit服务的抽象基类
 */
abstract class ProtocolApi<S> {

    abstract val createService: () -> S

    val service by lazy { createService() }
    // 使用 QNApi 的 OkHttpClient
    val retrofit by lazy { Retrofit.Builder().client(QNApi.okHttpClient).baseUrl(ApiConfig.toServer("http://sit.oversea.example")).addConverterFactory(GsonConverterFactory.create(Gson())).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build() }

    companion object {
        lateinit var okHttpClient: OkHttpClient
    }

}
