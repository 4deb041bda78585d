/*
 * Buffers timestamped BLE log lines in memory, writes them to a text file in the app's files
 * directory, and uploads that file together with a record of the error. saveBleLog stamps each
 * line and appends it to bleLogBuffer on a computation thread, and flushes the buffer to the file
 * once it passes 2000 characters. uploadLog flushes first, then sends the file through
 * ImageUploader. It then posts the returned file URL with the user's id, email and time to the
 * save_errors endpoint, and deletes the local file when that succeeds. Every access to the buffer
 * locks this object's monitor.
 */
package com.torravel.foreign.base

import android.os.Build
import android.text.TextUtils
import com.google.gson.Gson
import app.config3.ApiConfig
import app.config3.FitbitApiClient as ApiConnection
import app.config3.json.GsonHelper
import app.config3.RequestParams
import com.torravel.foreign.calendar.DateUtils
import com.torravel.foreign.domain.other.file.FileUtils
import com.torravel.foreign.domain.other.log.BleLogger
import app.debug.DebugLog
import app.main.core.domain.user.repository.UserRepository
import com.torravel.foreign.user.model.CurUser
import app.base.activity.ApiResult
import com.torravel.health.other.image.ImageUploader
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.io.File
import java.util.Date

/**
 * Description: 上传错误日志到七牛云中，并存入到服务器
 */

object FitBitLoggerImpl : BleLogger {
    private const val BLE_LOGGER_URL = "http://upload.qiniu.com/"
    private const val BLE_DEBUG_CATALOG = "fitbit_debug_catalog.txt"

    val URL_COMMONS_SAVE_ERRORS = ApiConfig.baseUrlV2 + "commons/save_errors.json"
    /**
     * The initial capacity of 2100 sits just above the 2000-character flush threshold used in
     * saveBleLog.
     */
    private val bleLogBuffer = StringBuilder(2100)

    private val api by lazy {
        ApiConnection.getInstance()
    }

    private val fileUploader: ImageUploader by lazy {
        ImageUploader("app-log")
    }

    private val mUserRepository by lazy {
        UserRepository()
    }

    /**
     * This is recomputed on every read, and the file name is appended directly to the directory
     * string.
     */
    val catalogPath: String
        get() = FileUtils.getFilesDirectory(BaseApplication.getContext()) + BLE_DEBUG_CATALOG

    @Synchronized
    fun writeBleLog() {
        val file = File(catalogPath)
        if (!file.exists()) {//如果文件不存在，先创建文件,并写入数据
            file.createNewFile()
        }
        FileUtils.writeText(catalogPath, bleLogBuffer.toString())
        try {
            // The buffer is cleared only after the write, so text that has already been written is
            // not handed to the file again on the next flush.
            bleLogBuffer.delete(0, bleLogBuffer.length)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun saveBleLog(log: String) {
        Observable.just(log).observeOn(Schedulers.computation())
                .map { t ->
                    //加时间
                    val time = DateUtils.format(Date(), "yy-MM-dd_HH:mm:ss_SSS")
                    // Each entry takes the form "yy-MM-dd_HH:mm:ss_SSS", a tab, the message and a
                    // newline.
                    val log = "$time \t$t\n"
                    log
                }.doOnNext { t ->//写入缓存
                    synchronized(FitBitLoggerImpl) {
                        bleLogBuffer.append(t)
                        // For example, with 1990 characters buffered, appending a 30-character
                        // line gives 2020. That is over 2000, so the buffer is written out and
                        // emptied.
                        if (bleLogBuffer.length > 2000) {
                            writeBleLog()
                        }
                    }
                }.subscribeOn(Schedulers.computation())
                .doOnError { t -> t.printStackTrace() }
                .subscribe()
    }

    override fun uploadLog() {

        val user = mUserRepository.findCurrentUser()
        // With no current user, nothing is flushed or uploaded.
        if (user != null) {
            val userId = user.serverId
            val email = user.email
            val errorAppearAt = DateUtils.format(Date(), DateUtils.DATE_PATTERN)
            // The flush runs before the length check so that lines still held in memory count
            // toward the file size and are included in the upload.
            writeBleLog()
            fileUploader.loggerURL = BLE_LOGGER_URL
            fileUploader.remoteFilename = getUploadFileName()
            fileUploader.lastFile = File(catalogPath)

            // Files under 50 bytes return early and are kept on disk.
            if (fileUploader.lastFile.length() < 50) return//日志小于50个字节不作上传

            fileUploader.createObservable().observeOn(Schedulers.computation())
                    .flatMap { imageUrl ->
                        val uploadInfos = ArrayList<HashMap<String, String>>()
                        val info = HashMap<String, String>()
                        info["user_Id"] = userId.toString()
                        info["email"] = email
                        info["error_appear_at"] = errorAppearAt
                        // Only spaces are percent-encoded, and other characters in the URL pass
                        // through unchanged.
                        val fileUrl = imageUrl.replace(" ", "%20")
                        info["file_url"] = fileUrl
                        uploadInfos.add(info)
                        val errors = Gson().toJson(uploadInfos)
                        // The blocking post runs inside create on a computation thread, and emits
                        // the parsed ApiResult before completing.
                        Observable.create<ApiResult> { t ->
                            val params = RequestParams()
                            params.put("errors_json", errors)
                            val s = api.post(URL_COMMONS_SAVE_ERRORS, params)
                            val result = GsonHelper.GsonUtils.fromJson(s, ApiResult::class.java)
                            t?.let {
                                it.onNext(result)
                                it.onCompleted()
                            }
                        }
                    }.observeOn(AndroidSchedulers.mainThread())
                    .doOnNext{
                        DebugLog.logDebug("he", "上传fitbit调试成功")
                        val file= File(catalogPath)
                        // The file is removed only after the error record has been posted, so
                        // later logs start a fresh file.
                        file.delete()
                    }.subscribe({
                        DebugLog.logDebug("he", "上传fitbit调试成功")
                    }, {
                        DebugLog.logDebug("he", "上传fitbit调试出错")
                    })

        }
    }

    /**
     * Uses the email, falls back to the nickname when the email is empty, and uses "noUser" if
     * both are empty. With no user, this gives "noUser-<appName>-fitBit-log-<model>-<date>.txt".
     */
    private fun getUploadFileName(): String {
        val email: String
        if (CurUser.getCurUser() != null) {
            email = if (TextUtils.isEmpty(CurUser.getCurUser()!!.email)) {
                CurUser.getCurUser()!!.nickName
            } else {
                CurUser.getCurUser()!!.email
            }
        } else {
            email = ""
        }
        val emailName = if (TextUtils.isEmpty(email)) "noUser" else email
        val pattern = DateUtils.format(Date(), DateUtils.DATE_PATTERN)
        return emailName + "-" + ApiConfig.appName + "-" + "fitBit-log" + "-" + Build.MODEL + "-" + pattern + ".txt"
    }

}
