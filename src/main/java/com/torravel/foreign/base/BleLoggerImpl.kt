/*
 * Buffers timestamped Bluetooth log lines on a dedicated looper thread, writes them to a catalog
 * file in the app directory, and uploads that file before reporting its URL to a server. A thread
 * started in init creates a Looper and exposes it as an Rx scheduler. Until that thread has set
 * loggerScheduler, saveBleLog and uploadLog return without doing anything. Lines from the external
 * listener reach saveBleLog, which appends them to bleLogBuffer and flushes once the buffer passes
 * 2000 characters. uploadLog flushes the buffer, uploads the file through ImageUploader, posts the
 * resulting URL with user details to the save-errors endpoint, then deletes the file and notifies
 * the listener.
 */
package com.torravel.foreign.base

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.google.gson.Gson
import app.config3.ApiConfig
import app.config3.FitbitApiClient as ApiConnection
import app.config3.RequestParams
import app.config3.json.GsonHelper.GsonUtils
import com.torravel.foreign.calendar.DateUtils
import com.torravel.foreign.domain.other.file.FileUtils
import com.torravel.foreign.domain.other.log.BleLogger
import app.debug.DebugLog
import app.system.sp.SpHelper
import app.main.core.domain.user.repository.UserRepository
import com.torravel.foreign.user.model.CurUser
import app.base.activity.ApiResult
import com.torravel.health.other.image.ImageUploader
import com.dravanex.qnble.utils.QNExternalLogListener
import rx.Observable
import rx.Scheduler
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import java.io.File
import java.util.Date

/**
 * 保存蓝牙日志到文件，及上传文件到云服务器提供查日志功能
 */
object BleLoggerImpl : BleLogger, QNExternalLogListener {
    /**
     * Receives the errors_json payload built in uploadLog; it is formed from ApiConfig.baseUrlV2.
     */
    val URL_COMMONS_SAVE_ERRORS = ApiConfig.baseUrlV2 + "commons/save_errors.json"
    private val api: ApiConnection by lazy { ApiConnection.getInstance() }

    /**
     * Initial capacity is 2*1024+52 = 2100 characters, just above the 2000-character flush
     * threshold. StringBuffer synchronizes each call, and both the logger thread and uploadLog's
     * caller reach it through flushBleLog.
     */
    private val bleLogBuffer = StringBuffer(1024 * 2 + 52)

    private val BLE_DEBUG_CATALOG = "ble_debug_catalog.txt"
    private val BLE_LOGGER_URL = "http://upload.qiniu.com/"

    /**
     * Null until the init thread has prepared its Looper; readers treat null as not ready and skip
     * their work.
     */
    private var loggerScheduler: Scheduler? = null    //日志操作线程

    private val fileUploader by lazy { ImageUploader("app-log") }

    private val mUserRepository by lazy { UserRepository() }

    private var uploadListener: UploadLogListener? = null

    init {
        // Looper.prepare must run before Looper.myLooper can return this thread's looper.
        // Looper.loop then blocks to process posted work, so this thread keeps running.
        object : Thread("ble-logger") {
            override fun run() {
                Looper.prepare()
                loggerScheduler = AndroidSchedulers.from(Looper.myLooper())
                Looper.loop()
            }
        }.start()
    }

    override fun maxFileSave(): Int {
        return 1
    }

    /**
     * The directory and file name are joined by plain string concatenation, with no separator
     * added.
     */
    fun getCatalogPath(): String {
        return FileUtils.getAppDir(BaseApplication.getAppContext()) + BLE_DEBUG_CATALOG
    }

    /**
     * Falls back from email to nickname to "noUser". For example, an empty email, nickname "amy"
     * and model "Pixel 6" give "amy-<appName>-log-Pixel 6-<date>.txt". The space in the model is
     * later encoded as %20 in file_url.
     */
    private fun buildLogFileName(): String {
        var info = ""
        if (CurUser.getCurUser() != null) {
            info = CurUser.getCurUser()!!.email
            if (TextUtils.isEmpty(info)) {
                info = CurUser.getCurUser()!!.nickName
            }
        }
        if (TextUtils.isEmpty(info)) {
            info = "noUser"
        }
        val phoneModel = android.os.Build.MODEL
        return "$info-" + ApiConfig.appName + "-log-$phoneModel-${DateUtils.formatDate(Date(), DateUtils.DATE_FORMAT)}.txt"
    }

    /**
     * Creates the file if it is absent and writes the buffered text. It then empties the buffer so
     * the same lines are not written again.
     */
    fun flushBleLog() {
        val f = File(getCatalogPath())
        if (!f.exists())
            f.createNewFile()
        FileUtils.writeFile(getCatalogPath(), bleLogBuffer.toString())
        bleLogBuffer.delete(0, bleLogBuffer.length)
    }

    override fun onExternalLog(str: String?) {
        if (str != null) {
            saveBleLog(str)
        }
    }

    override fun saveBleLog(log: String) {
        // Lines logged before the logger looper exists are dropped.
        val scheduler = loggerScheduler ?: return
        // The timestamp is taken when the block runs on the logger thread. Each line is the time,
        // a tab, the message and a newline.
        Observable.create<String> { s ->
            s.onNext("${DateUtils.formatDate(Date(), "yy-MM-dd_HH:mm:ss_SSS")} \t$log" + "\n")
        }
                .subscribeOn(scheduler)
                .subscribe(object : DefaultSubscriber<String>() {
                    override fun onNext(msg: String?) {
                        if (msg != null) {
                            bleLogBuffer.append(msg)
                            // For example, a buffer at 1990 characters plus a 30-character line
                            // reaches 2020, which is over 2000, so it is written out and cleared.
                            if (bleLogBuffer.length > 2000) {
                                flushBleLog()
                            }
                        }
                    }
                })
    }

    override fun uploadLog() {
        val scheduler = loggerScheduler ?: return
        // Uploading goes ahead only when the "key_ble_debug_enable" preference is true.
        val reducePushTime = SpHelper.getInstance().getBoolean("key_ble_debug_enable", false)
        if (!reducePushTime) {
            return
        }

        val curUser = mUserRepository.findCurrentUser() ?: return

        val errorAppearAt = DateUtils.formatDate(Date(), DateUtils.DATE_FORMAT)
        val userId = curUser.serverId
        val email = curUser.email

        // Flushing first puts every buffered line into the file before it is uploaded.
        flushBleLog()
        fileUploader?.let {
            it.loggerURL = BLE_LOGGER_URL
            it.remoteFilename = buildLogFileName()
            it.lastFile = File(getCatalogPath())
            // Files shorter than 50 bytes are not uploaded.
            if (it.lastFile.length() < 50)
                return
            it.createObservable()
                    .observeOn(scheduler)
                    .flatMap {
                        var errors_json: String
                        val errorList: MutableList<HashMap<String, String?>> = mutableListOf()
                        val error: HashMap<String, String?> = hashMapOf()
                        error["user_Id"] = userId.toString()
                        error["email"] = email
                        error["error_appear_at"] = errorAppearAt
                        // Here `it` is the value emitted by the uploader's observable, used as the
                        // file URL. Its spaces are encoded as %20.
                        error["file_url"] = it.replace(" ", "%20")
                        errorList.add(error)
                        errors_json = Gson().toJson(errorList)
                        return@flatMap Observable.create<ApiResult> { subscriber: Subscriber<in ApiResult>? ->
                            val params: RequestParams = RequestParams()
                            params.put("errors_json", errors_json)
                            // The post runs synchronously on the logger scheduler, because of the
                            // earlier observeOn.
                            val json = api.post(URL_COMMONS_SAVE_ERRORS, params)
                            val resultUpDate = GsonUtils.fromJson(json, ApiResult::class.java)
                            if (subscriber != null) {
                                subscriber.onNext(resultUpDate)
                                subscriber.onCompleted()
                            }
                        }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        DebugLog.logDebug("he", "上传蓝牙调试成功")
                        // Deleting the catalog file after a successful report means the next
                        // upload starts from new lines only.
                        File(getCatalogPath()).delete()
                        if (uploadListener != null) {
                            uploadListener?.onUploadSuccess()
                        }
                    }
                    .subscribe({}, { throwable -> DebugLog.logDebug("he", "上传蓝牙调试失败：" + throwable.localizedMessage) })

        }
    }

    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    fun setUploadLogListener(listener: UploadLogListener) {
        this.uploadListener = listener
    }

    interface UploadLogListener {
        fun onUploadSuccess()
    }
}
