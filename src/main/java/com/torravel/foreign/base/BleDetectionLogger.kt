/*
 * Uploads the BLE log file kept by QNLogUtils through an UploadManager, and can delete that file
 * locally. uploadLog builds a signed upload token and a per-user file name, then passes the file,
 * name, token and callback to the manager. The token wraps a JSON put policy holding the scope and
 * a deadline seven days ahead. The policy is Base64-encoded and then signed with HMAC-SHA1 under
 * the secret key. A current user must exist before uploading, because the file name is built from
 * that user's data.
 */
package com.torravel.foreign.base

import android.os.Build
import android.text.TextUtils
import android.util.Base64
import com.ble.log.utils.QNLogUtils
import app.config3.ApiConfig
import app.main.core.domain.user.repository.UserRepository
import com.torravel.foreign.calendar.DateUtils
import com.torravel.foreign.user.model.CurUser
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadManager
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Date
import java.util.LinkedHashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object BleDetectionLogger {
    const val TAG = "BleDetectionLoggerImpl"

    private val SCOPE = "oversea-debug"
    private val ACCESS_KEY =
        "YOUR_ACCESS_KEY"

    private val SECRET_KEY =
        "YOUR_SECRET_KEY"
    private val HMAC_ALGORITHM = "HmacSHA1"
    private val ONE_DAY_SECOND: Long = 60 * 60 * 24
    /**
     * Created on first access, so no manager is built until the first upload.
     */
    private val managerLazy: Lazy<UploadManager> = lazy { UploadManager() }
    private val mManager: UploadManager
        get() = managerLazy.value
    private val userRepositoryLazy: Lazy<UserRepository> = lazy { UserRepository() }
    private val mUserRepository: UserRepository
        get() = userRepositoryLazy.value


    /*文件名：（命名规则）blecheck-app_version-user_id_or_user_name-device_model_name-date.txt*/
    private fun getUploadFileName(): String {
        var fileName = ""
        // Throws if no current user is set. Falls back to the display name when the email is null
        // or empty.
        var mail = CurUser.getCurUser()!!.email

        if (TextUtils.isEmpty(mail)) {
            mail = CurUser.getCurUser()!!.displayName
        }
        fileName = "blecheck-" + ApiConfig.appName + "-" + mail + "-" + Build.MODEL + "-" +
                DateUtils.format(Date(), DateUtils.DATE_PATTERN) + ".txt"
        return fileName
    }

    fun uploadLog(callback: UpCompletionHandler) {
        // The name carries only today's date, so uploads by the same user and device on one day
        // get the same name.
        val file = File(getCatalogPath())
        val token = buildToken()
        mManager.put(file, getUploadFileName(), token, callback, null)
    }

    public fun deleteCatalogFile() {
        val file = File(getCatalogPath())
        // Does nothing when no log file exists, and the result of delete is ignored.
        if (file.exists()) {
            file.delete()
        }
    }

    fun getCatalogPath(): String {
        return QNLogUtils.getFilePath()
    }

    fun buildToken(): String {
        var token = ""
        try {
            val jsonObject = JSONObject(LinkedHashMap<String, Any>())
            jsonObject.put("scope", SCOPE)
            // The deadline is in Unix seconds, 604800 seconds (seven days) after now. For example,
            // a now of 1,000,000 gives 1,604,800.
            jsonObject.put("deadline", System.currentTimeMillis() / 1000 + 7 * ONE_DAY_SECOND)
            var json = jsonObject.toString()
            // trim control characters and spaces from both ends
            var len = json.length - 1
            var st = 0
            var stops = false
            // Works like trim: st moves past leading characters at or below space, then len moves
            // back past trailing ones, leaving json[st..len].
            while (st <= len) {
                var tail = false
                tail = if (!stops) tail != (json[st] <= ' ') else tail != (json[len] <= ' ')
                if (!stops) if (!tail) stops = true else st++ else if (!tail) break else len--
            }
            json = json.subSequence(st, len + 1).toString()
            QNLogUtils.debug(TAG, "json:$json")
            val encodedPutPolicy = buildBase64Str(json)
            QNLogUtils.debug(TAG, "encodedPutPolicy:$encodedPutPolicy")
            // If genHMAC returns null, the !! throws, the catch below absorbs it, and the method
            // returns an empty string.
            val hmacValue = genHMAC(encodedPutPolicy, SECRET_KEY)!!
            token = "$ACCESS_KEY:$hmacValue:$encodedPutPolicy"
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return token
    }

    fun buildBase64Str(s: String): String {
        val data = s.toByteArray()
        // URL_SAFE replaces + and / with - and _, and NO_WRAP keeps the output on one line.
        val base64 = Base64.encodeToString(data, Base64.URL_SAFE or Base64.NO_WRAP)
        return base64
    }

    fun genHMAC(data: String, key: String): String? {
        var result: ByteArray? = null
        try {
            val mac = Mac.getInstance(HMAC_ALGORITHM)
            val secretKeySpec = SecretKeySpec(key.toByteArray(), mac.algorithm)
            mac.init(secretKeySpec)
            result = mac.doFinal(data.toByteArray())
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
        }
        // Result is null when the algorithm is unavailable or the key is rejected.
        if (null == result) return null
        val encodedSign = Base64.encodeToString(result, Base64.URL_SAFE or Base64.NO_WRAP)
        return encodedSign
    }
}
