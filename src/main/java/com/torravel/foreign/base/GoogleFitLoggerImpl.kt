/*
 * Buffers timestamped log lines on a dedicated looper thread, writes them to a catalog file once
 * they pass 2000 characters, and uploads that file before reporting its remote URL to an
 * error-saving endpoint. The buffer and the scheduler built by the init thread are shared state.
 * saveBleLog and uploadLog silently do nothing until that scheduler exists. uploadLog flushes the
 * buffer first, uploads the file, posts a JSON record, and deletes the local file only after the
 * post emits a result.
 */
package com.torravel.foreign.base

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.google.gson.Gson
import app.config3.ApiConfig
import app.config3.FitbitApiClient as ApiConnection
import app.config3.RequestParams
import app.config3.json.GsonHelper
import com.torravel.foreign.calendar.DateUtils
import com.torravel.foreign.domain.other.file.FileUtils
import com.torravel.foreign.domain.other.log.BleLogger
import app.debug.DebugLog
import app.main.core.domain.user.repository.UserRepository
import com.torravel.foreign.user.model.CurUser
import app.base.activity.ApiResult
import com.torravel.health.other.image.ImageUploader
import rx.Observable
import rx.Scheduler
import rx.Subscriber
import java.io.File
import java.util.Date

/**
 * 蓝牙日志服务工具
 *
 */
object GoogleFitLoggerImpl : BleLogger {

    /**
     * Initial capacity sits just above the 2000-character flush threshold checked in saveBleLog.
     */
    private val bleLogBuffer = StringBuffer(2100)
    val URL_COMMONS_SAVE_ERRORS = ApiConfig.baseUrlV2 + "commons/save_errors.json"
    private val BLE_DEBUG_CATALOG = "googlefit_debug_catalog.txt"

    private val BLE_LOGGER_URL = "http://upload.qiniu.com/"

    //异步日志

    private var loggerScheduler: Scheduler? = null
    private val mUserRepository by lazy {
        UserRepository()
    }

    private val api by lazy {
        ApiConnection.getInstance()
    }

    private val fileUploader by lazy {
        ImageUploader("app-log")
    }
    private//附加上邮箱作为上传前缀
    /**
     * The prefix is the current user's email, else their nickname, else "noUser", followed by app
     * name, device model and current date.
     */
    val uploadFileName: String
        get() {
            var fllePrefix: String? = ""
            if (CurUser.getCurUser() != null) {
                fllePrefix = CurUser.getCurUser()!!.email
                if (TextUtils.isEmpty(fllePrefix)) {
                    fllePrefix = CurUser.getCurUser()!!.nickName
                }
            }
            if (TextUtils.isEmpty(fllePrefix)) {
                fllePrefix = "noUser"
            }
            return fllePrefix + "-" + ApiConfig.appName + "-google-fit-log-" + Build.MODEL + "-" + DateUtils.format(Date(), DateUtils.DEFAULT_PATTERN) + ".txt"
        }

    val catalogPath: String
        get() = FileUtils.getDirectory(BaseApplication.getInstance()) + BLE_DEBUG_CATALOG

    /**
     * Runs a thread whose looper never exits and wraps it as an Rx scheduler, so formatting and
     * buffering run serially away from the caller's thread.
     */
    init {
        object : Thread("ble-logger") {
            override fun run() {
                Looper.prepare()
                val logThread = Looper.myLooper()
                loggerScheduler = rx.android.schedulers.AndroidSchedulers.from(logThread)
                Looper.loop()
            }
        }.start()
    }

    /**
     * Creates the catalog file if missing, writes the buffer through FileUtils.writeText, then
     * empties the buffer so the same text is not written again.
     */
    fun writeBleLog() {
        val file = File(catalogPath)
        if (!file.exists()) {
            file.createNewFile()
        }
        FileUtils.writeText(catalogPath, bleLogBuffer.toString())
        bleLogBuffer.delete(0, bleLogBuffer.length)
    }

    /**
     * 记录日志文本
     * @param log
     */
    override fun saveBleLog(log: String) {
        val scheduler = loggerScheduler ?: return
        // Each line gets a millisecond timestamp and a tab. For example, a 1990-character buffer
        // plus a 30-character line reaches 2020, which passes 2000 and triggers a flush.
        Observable.just(log).observeOn(scheduler).map { s -> DateUtils.format(Date(), "yy-MM-dd_HH:mm:ss_SSS") + " \t" + s + "\n" }.doOnNext { s ->
            bleLogBuffer.append(s)
            if (bleLogBuffer.length > 2000) {
                writeBleLog()
            }
        }.subscribeOn(scheduler).doOnError { it.printStackTrace() }.subscribe()

    }

    /**
     * 写入文件并上传缓存的日志到服务器
     */
    override fun uploadLog() {
        val scheduler = loggerScheduler ?: return
        // Without a current user there is no id or email to report, so nothing is uploaded.
        val pairedUser = mUserRepository.findCurrentUser() ?: return
        val userId = pairedUser.serverId
        val email = pairedUser.email
        val errorAppearDate = DateUtils.format(Date(), DateUtils.DEFAULT_PATTERN)
        // Flushes pending lines first so the uploaded file includes them.
        writeBleLog()
        fileUploader.loggerURL = BLE_LOGGER_URL
        fileUploader.remoteFilename = uploadFileName
        fileUploader.lastFile = File(catalogPath)
        //文件过小不上传
        if (fileUploader.lastFile.length() < 50) {
            return
        }
        // The uploader emits the remote file URL, with spaces escaped as %20. One record holding
        // user id, email, date and URL is serialized as a JSON array and sent as errors_json.
        fileUploader.createObservable().observeOn(scheduler).flatMap { s ->
            val logs = ArrayList<HashMap<String, String>>()
            val hashMap = HashMap<String, String>()
            hashMap["user_Id"] = userId.toString()
            hashMap["email"] = email
            hashMap["error_appear_at"] = errorAppearDate
            hashMap["file_url"] = s.replace(" ", "%20")
            logs.add(hashMap)
            val json = Gson().toJson(logs)
            return@flatMap Observable.create(object : Observable.OnSubscribe<ApiResult> {

                override fun call(subscriber: Subscriber<in ApiResult>?) {
                    val params = RequestParams()
                    params.put("errors_json", json)
                    // This blocking post runs on the logger thread, because observeOn precedes
                    // flatMap and create calls this synchronously there.
                    val result = api.post(URL_COMMONS_SAVE_ERRORS, params)
                    val apiResult = GsonHelper.fromJson(result, ApiResult::class.java)
                    if(subscriber != null){
                        subscriber.onNext(apiResult)
                        subscriber.onCompleted()
                    }
                }
            })
        }.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnNext { ad ->
            DebugLog.logDebug("he", "上传fitbit调试成功")
            // Deletion happens on the main thread only after a result arrives; on error the file
            // is kept.
            File(catalogPath).delete()
        }.subscribe({ apiResult -> DebugLog.logDebug("he", "上传GoogleFit调试成功") }) { e -> DebugLog.logDebug("he", "上传GoogleFit调试失败") }
    }
}
