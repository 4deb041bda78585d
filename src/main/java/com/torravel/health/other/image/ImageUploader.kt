/*
 * Uploads a file with a multipart POST and emits the stored key that the JSON response returns,
 * wrapped in an RxJava Observable. The upload token sits in a companion Hashtable keyed by
 * namespace and shared by all instances; init seeds it from SystemConfigStore. When the token is
 * missing or a response has status 401, the upload fails with TokenInvalidateException,
 * tokenRequest fetches, caches and persists a new token, and the upload is subscribed again.
 * uploadImage must run before createObservable or reTry, because it sets lastFile, which the
 * upload reads.
 */
package com.torravel.health.other.image

import android.text.TextUtils
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.torravel.foreign.base.DefaultSubscriber
import app.config3.ApiConfig
import app.config3.FitbitApiClient as ApiConnection
import app.config3.RequestParams
import app.config3.download.factory.DownloadRequestFactory
import com.torravel.foreign.domain.base.http.coreprogress.listener.impl.UIProgressRequestListener
import app.debug.DebugLog
import app.system.config.SystemConfigStore
import app.util.StringUtils
import app.base.activity.prepareThread
import okhttp3.OkHttpClient
import okhttp3.Request
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.functions.Action1
import rx.functions.Func1
import rx.schedulers.Schedulers
import java.io.File
import java.io.Serializable
import java.util.Hashtable
import java.util.concurrent.TimeUnit

class ImageUploader(namespace: String) {
    companion object {
        const val uploadUrlZ0: String = "https://up-z0.qiniu.com"
        const val uploadUrlZ2: String = "https://upload-z2.qiniu.com"
        const val uploadUrlNa0: String = "https://upload-na0.qiniup.com"

        var cdnBaseUrl = "http://images.example/"

        /**token请求地址*/
        val tokenUrl = ApiConfig.BASE_URL + "/api/api/get_qiniu_uptoken.json"

        const val defaultNamespace = "yolanda"

        /** SharePreference 存储 key 的前缀*/
        const val tokenKeyPrefix = "sp_key_upload_token_namespace_prefix_"

        /** 最近一次获取到的上传 token */
        var overrideUrl: String? = null
        /**
         * Keyed by namespace and shared by every instance, so a token fetched by one uploader
         * serves the others with the same namespace.
         */
        private val tokenCache = Hashtable<String, String>()

        const val overseaAvatarBucket: String = "yolanda-oversea-user-avatar"
        const val overseaImageBucket: String = "oversea-img"
        const val overseaFeedbackBucket: String = "oversea-feedback"

    }

    /**
     * When non-empty, this replaces the bucket-based choice of upload host.
     */
    var loggerURL = ""
    class TokenInvalidateException : RuntimeException()

    internal var apiConnection = ApiConnection.getInstance()

    lateinit var lastFile: File
    var lastProgressRequestListener: UIProgressRequestListener? = null
    /**
     * Stays empty until an upload succeeds; after that it is cdnBaseUrl followed by the returned
     * key.
     */
    val fullUrl: String get() = if (uploadResult.isEmpty()) "" else cdnBaseUrl + uploadResult

    /**
     * When non-empty, it is sent as the "key" parameter that names the stored object; when empty,
     * the parameter is omitted.
     */
    var remoteFilename = ""

    var uploadResult = ""

    /**
     * A null subscription gives null == false, so this is true only while a subscription exists
     * and is still subscribed.
     */
    val isUploading: Boolean get() = subscription?.isUnsubscribed == false

    private var subscription: Subscription? = null
    /** 图片上传命名空间*/
    val namespace: String = namespace

    init {
        // An empty stored value leaves the cache unchanged, so the first upload in that namespace
        // fetches a token.
        val s = SystemConfigStore.getStringValue(tokenKeyPrefix + namespace, "")
        if (s.length > 0) {
            tokenCache.put(namespace, s)
        }
    }

    constructor() : this(defaultNamespace)

    fun createSubscription(file: File) = uploadImage(file, null, null)

    fun uploadImage(file: File, progressRequestListener: UIProgressRequestListener?) =
            uploadImage(file, progressRequestListener, null)


    fun uploadImage(file: File) {
        uploadImage(file, null)
    }

    fun uploadImage(file: File,
                    progressRequestListener: UIProgressRequestListener?,
                    subscriber: Subscriber<String>?): Subscription {
        this.lastFile = file
        this.lastProgressRequestListener = progressRequestListener
        // With no subscriber given, DefaultSubscriber consumes the result, which still reaches
        // uploadResult through doOnNext.
        val actualSubscriber = subscriber ?: DefaultSubscriber()
        val subscription = createObservable().subscribe(actualSubscriber)
        this.subscription = subscription
        return subscription
    }

    fun createObservable(): Observable<String> {
        // Cancels any earlier upload, so each instance runs at most one upload started through
        // uploadImage.
        subscription?.apply {
            subscription = null
            if (isUnsubscribed.not()) unsubscribe()
        }

        uploadResult = ""

        val g = Observable.create(Observable.OnSubscribe<String> {
            val token = tokenCache[namespace]

            // Raising TokenInvalidateException here sends the flow to the retry handler below,
            // which fetches a token before the upload runs again.
            if (token.isNullOrEmpty())
                throw TokenInvalidateException()


            val params = RequestParams().apply {
                put("token", token)
                put("file", lastFile)
                if (!TextUtils.isEmpty(remoteFilename)) {
                    put("key", remoteFilename)
                }
            }

            val builder = Request.Builder()

            // Host choice: "oversea-user-avatar" goes to uploadUrlZ0, "oversea-img" goes to
            // uploadUrlNa0, and any other namespace, including "oversea-feedback" and the default,
            // goes to uploadUrlZ2.
            if (StringUtils.isNotEmpty(loggerURL)) {
                builder.url(ApiConfig.toServer(loggerURL))

            } else if (namespace == overseaAvatarBucket) {
                builder.url(ApiConfig.toServer(uploadUrlZ0))

            } else if (namespace == overseaImageBucket) {
                builder.url(ApiConfig.toServer(uploadUrlNa0))

            } else {
                builder.url(ApiConfig.toServer(uploadUrlZ2))
            }

            // With a listener, the body is wrapped by DownloadRequestFactory so that upload
            // progress is reported; without one, the plain body is sent.
            builder.post(lastProgressRequestListener?.let {
                DownloadRequestFactory.wrap(params.build(), it)
            } ?: params.build())


            val request = builder.build()

            try {
                val client = OkHttpClient.Builder()
                // Allows up to 300 seconds for writing the request body.
                client.writeTimeout(300, TimeUnit.SECONDS)
                val response = client.build()
                        .newCall(request).execute()
                // Status 401 is treated as an expired token, so the retry handler fetches a new
                // token.
                if (response.code() == 401) throw TokenInvalidateException()
                val responseBody = response.body()?.string()
                val jsonElement = JsonParser().parse(responseBody)
                val jsonObject = jsonElement.getAsJsonObject()
                val file: JsonElement

                // The response's "key" field is emitted as the result; doOnNext below stores it in
                // uploadResult.
                file = jsonObject.get("key")
                it.onNext(file.asString)
                it.onCompleted()
            } catch (e: Exception) {
                it.onError(e)
            }
            // Clearing the field makes isUploading report false once this run ends.
            subscription = null
        })
                .retryWhen(Func1<Observable<out Throwable>, Observable<*>> {
                    return@Func1 it.flatMap(Func1<Throwable, Observable<out Serializable>> {
                        // retryCount is shared by every subscription of this instance. A
                        // TokenInvalidateException triggers a token fetch, and the token's
                        // emission resubscribes the upload; any other error ends the flow.
                        // Example: on the fourth consecutive failure, retryCount reaches 4, which
                        // exceeds 3, so the count resets to 0 and the error is passed on.
                        retryCount++
                        return@Func1 if (retryCount > maxRetries) {
                            retryCount = 0
                            Observable.error<Serializable>(it)
                        } else {
                            if (it is TokenInvalidateException) {
                                tokenRequest
                            } else {
                                Observable.error<Serializable>(it)
                            }
                        }
                    })
                })

        return g.prepareThread()
                .doOnNext(Action1 { s -> uploadResult = s })
    }

    fun reset() {
        uploadResult = ""
        lastProgressRequestListener = null
        subscription?.apply {
            subscription = null
            if (isUnsubscribed.not()) unsubscribe()
        }

    }


    /**
     * Runs the upload again with lastFile and lastProgressRequestListener.
     */
    fun reTry() {
        createObservable().subscribe(DefaultSubscriber())
    }


    private val maxRetries = 3
    private var retryCount = 0

    /**
     * Built once per instance, but each subscription posts a new request. On success it updates
     * the cache, persists the token under tokenKeyPrefix + namespace and sets overrideUrl. When
     * "uptoken" is missing or the call throws, the error ends the retry flow.
     */
    private val tokenRequest: Observable<String> by lazy {
        (Observable.create(Observable.OnSubscribe<String> {
            val param = RequestParams().apply {
                put("upload_type", namespace)
            }

            try {
                val response = apiConnection.post(tokenUrl, param)
                if (response != null && response.has("uptoken")) {
                    val token = response.get("uptoken").asString
                    tokenCache.put(namespace, token)
                    SystemConfigStore.saveValue(tokenKeyPrefix + namespace, token, 0L, 1)

                    overrideUrl = token

                    it.onNext(token)

                } else {
                    DebugLog.logDebug("he", "uptoken为null")
                    it.onError(TokenInvalidateException())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                DebugLog.logBle("tokenRequest:" + e.message)
                it.onError(e)
            }
        })
                .subscribeOn(Schedulers.io()))
    }

}
