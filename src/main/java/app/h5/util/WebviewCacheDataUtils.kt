/*
 * Decides whether a WebView may reuse its cache for a URL by first sending a conditional request.
 * The validators from the last response are stored through SpHelper with the URL as key and sent
 * as If-Modified-Since and If-None-Match. The headers of each new response replace them. A 304
 * loads with the default cache mode, while any other status or a failed request loads with caching
 * off.
 */
package app.h5.util

import android.os.Handler
import android.os.Looper
import android.webkit.WebSettings
import android.webkit.WebView
import app.debug.DebugLog
import app.config3.json.GsonHelper.GsonUtils
import app.system.sp.SpHelper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * 控制加载新数据
 */

object WebviewCacheDataUtils{

    /**
     * OkHttp runs enqueue callbacks on background threads, so every WebView call is posted through
     * this main-looper handler.
     */
    private val mHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * 跳转页面之前 先查看新页面是否有数据更新
     */
    fun verifyStatusCode(url: String, webView:WebView){
        try {
            val jsonheaders = SpHelper.getInstance().getString(url, "")
            val requst = Request.Builder()
            // An empty string means no headers were saved yet, so the first request for a URL
            // carries no validators and is unlikely to return 304.
            if(jsonheaders.isNotEmpty()){
                val headers1 = GsonUtils.fromJson(jsonheaders, Headers::class.java)
                val last_modified = headers1["Last-Modified"]
                if (last_modified != null) {
                    requst.addHeader("If-Modified-Since", last_modified)
                }
                val etag = headers1["Etag"]
                if (etag != null) {
                    requst.addHeader("If-None-Match", etag)
                }
            }
            val build: Request = requst.url(url).tag(url).build()

            // A new client with 5-second connect and read timeouts is built on each call. A
            // timeout reaches onFailure, which loads the page without cache.
            val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(5, java.util.concurrent.TimeUnit.SECONDS)
                .readTimeout(5, java.util.concurrent.TimeUnit.SECONDS)
                .build()
            okHttpClient.newCall(build).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException ) {
                    // 请求失败 不使用缓存直接加载
                    mHandler.post {
                        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
                        webView.loadUrl(url)
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    // 更新url对应的header
                    var headers = response.headers()
                    if (headers != null) {
                        SpHelper.getInstance().editor.putString(url, GsonUtils.toJson(headers)).commit()
                    }

                    /**
                     * 304 资源未改变
                     * 其余按资源已改变处理
                     */
                    DebugLog.logDebug("WebviewCacheDataUtils","statusCode     ${response.code()}")
                    // The body is never read, so the response is closed right away;
                    // response.code() can still be read later in the posted block.
                    response.close()
                    mHandler.post {
                        if (response.code() != 304) {
                            webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
                        }else{
                            webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
                        }
                        webView.loadUrl(url)
                     }
                }
            })
        }catch (e:Exception) {
            // Exceptions thrown while building the request, such as an invalid URL, are only
            // logged, and the page is not loaded at all.
            e.printStackTrace()
        }
    }

}
