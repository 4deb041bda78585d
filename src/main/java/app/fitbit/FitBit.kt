/*
 * Runs Fitbit's OAuth2 authorization-code flow and weight/body-fat uploads. It builds a consent
 * URI and opens it in a Custom Tab. It exchanges the returned code for tokens and stores the
 * tokens, the absolute expiry, the user id and the token type in SystemConfigStore. The public
 * entry points (profile sync, revoke, upload) each reload those values from the store. Each first
 * refreshes the token when it is within one hour of expiry, then runs its request. fitbitUserId
 * and bearer are shared object state: they are loaded on entry and overwritten by refresh replies,
 * and later requests read them. Results reach callers through Handler messages: 1 means the
 * profile synced, -1 means a step failed, 2 means revoked and -2 means not authorized or the
 * revoke failed.
 */
package app.fitbit

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import androidx.browser.customtabs.CustomTabsIntent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.config3.ApiConfig
import app.config3.RequestParams
import app.debug.DebugLog
import app.measure.util.ThirdUploadDataUtils
import app.system.config.SystemConfigStore
import com.torravel.foreign.calendar.DateUtils
import com.google.gson.JsonObject
import com.torravel.foreign.base.DefaultSubscriber
import com.torravel.foreign.other.widget.webview.CustomTabLauncher
import com.torravel.foreign.other.widget.webview.WebViewCallback
import com.torravel.foreign.system.bizcase.SystemCase
import com.torravel.foreign.user.model.CurUser
import java.util.Date
import java.util.UUID

/**
 * Fitbit OAuth2 授权、令牌刷新、撤销授权以及体重/体脂率上传
 */
object FitBit {

    /**
     * Rebuilt on every obtainConsent call; holds the intent of the most recent consent launch.
     */
    var customTabsIntent: CustomTabsIntent? = null

    /** The state sent with the last consent request; the redirect must bring it back. */
    var state: String? = null

    /**
     * Assigned only in obtainConsent; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: Activity
    /**
     * Set only by getAuthorizationHeader; the other entry points shadow it with a local copy read
     * from the store.
     */
    var accessToken: String? = null
    var refreshToken: String? = null
    /**
     * Set by fitbitUploadWithValidity or setContext; without it the "switch off" broadcasts are
     * skipped, and the retry subscribers dereference it with !!.
     */
    @SuppressLint("StaticFieldLeak")
    var mContext: Context? = null
    val TAG = ThirdUploadDataUtils.tag

    var units: List<String> = listOf("METRIC", "en_US", "en_GB")
    /**
     * Empty until loaded from the store or from a token reply; refreshUserInfo reads the current
     * value at call time, so it must be loaded before that call.
     */
    var fitbitUserId = ""
    /**
     * Token type from the token reply, passed with every profile, update and upload request.
     */
    var bearer = ""
    /**
     * True only while a retry re-enters fitbitUploadWithValidity; upload subscribers built in that
     * window capture true and will not retry again. When the retry goes through a token refresh,
     * the subscribers are built later in the refresh reply and capture false.
     */
    private var uploadRetrying = false


    /**
     * Loads the stored credentials; with all four present it syncs the profile, refreshing the
     * token first if needed; otherwise it broadcasts the switch-off. No handler is passed on, so
     * no result is reported from this path.
     */
    fun refreshUserWithValidity() {
        var accessToken = SystemConfigStore.instance.getStringValue(
            "fit_bit_access_token",
            ""
        )
        var refreshToken = SystemConfigStore.instance.getStringValue(
            "fit_bit_refresh_token",
            ""
        )

        // Holds an absolute expiry in epoch milliseconds, stored as now + expires_in × 1000, not a
        // duration; 0 when nothing is stored.
        var expires_in = SystemConfigStore.instance.getLongValue(
            "fit_bit_refresh_token_time",
            0
        )
        fitbitUserId =
            SystemConfigStore.instance.getStringValue("FIT_BIT_USERID", "")
        bearer = SystemConfigStore.instance.getStringValue("FIT_BIT_BEAR", "")


        DebugLog.logDebug("FITBIT_DEBUG", "refreshUserWithValidity,expires_in:$expires_in")

        val unitRequest = SystemCase()

        if (accessToken.isNotEmpty() && refreshToken.isNotEmpty() && fitbitUserId.isNotEmpty() && bearer.isNotEmpty()) {
            //判断token是否超时
            if (System.currentTimeMillis() > expires_in - 3600000) {
                // Refresh starts one hour (3,600,000 ms) before the stored expiry: with expiry at
                // 10:00, any call after 09:00 refreshes; a stored 0 always refreshes.
                DebugLog.logDebug("FITBIT_DEBUG", "refreshUserWithValidity--needRefreshToken")
                // The subscriber persists the new tokens and then calls refreshUserInfo itself.
                unitRequest.refreshAccessToken(refreshToken).subscribe(RefreshTokenSubscriber(accessToken, refreshToken, expires_in, unitRequest))
            } else {
                refreshUserInfo(unitRequest, accessToken)
            }
        } else {
            // Any missing credential tells listeners to turn the Fitbit switch off; if mContext
            // was never set, nothing is sent.
            mContext?.let {
                LocalBroadcastManager.getInstance(it).sendBroadcast(
                    Intent(
                        "DEAL_FITBIT_ACTION"
                    ).putExtra(
                        "DEAL_FITBIT_SWITCH",
                        false
                    )
                )
            }
            DebugLog.logBle(TAG,"FitBit refreshUserWithValidity--accessToken:${accessToken.isNotEmpty()},refreshToken:${refreshToken.isNotEmpty()},fitbitUserId:$fitbitUserId,bearer:$bearer")
        }
    }


    /**
     * Exchanges the consent code for tokens, persists them and then syncs the profile, forwarding
     * mHandler so the caller gets 1 or -1. For example, expires_in 28800 stores an expiry of now +
     * 28,800,000 ms.
     */
    fun getAuthorizationHeader(code: String, mHandler: Handler? = null) {
        val unitRequest = SystemCase()
        unitRequest.requestAccessToken(code).subscribe(object : DefaultSubscriber<JsonObject>() {
            override fun onNext(`object`: JsonObject?) {
                DebugLog.logDebug("he", `object` != null)
                if (`object` == null) {
                    mHandler?.sendEmptyMessage(-1)
                    return
                }
                // A reply missing any of these keys throws when asString is called on the absent
                // element.
                accessToken = `object`["access_token"].asString
                refreshToken = `object`["refresh_token"].asString
                fitbitUserId = `object`["user_id"].asString
                bearer = `object`["token_type"].asString
                val expires_in = `object`["expires_in"].asLong
                DebugLog.logDebug("FITBIT_DEBUG", "fitbitGetHeader--expires_in:$expires_in")
                if (accessToken!=null) {
                    SystemConfigStore.instance.saveValue(
                        "fit_bit_access_token",
                        accessToken!!
                    )
                }
                if (refreshToken!=null) {
                    SystemConfigStore.instance.saveValue(
                        "fit_bit_refresh_token",
                        refreshToken!!
                    )
                }
                SystemConfigStore.instance.saveValue("FIT_BIT_USERID", fitbitUserId)
                SystemConfigStore.instance.saveValue("FIT_BIT_BEAR", bearer)
                SystemConfigStore.instance.saveValue(
                    "fit_bit_refresh_token_time",
                    System.currentTimeMillis() + expires_in * 1000
                )
                // Only this path and the revoke path report results through a handler; the sync
                // outcome arrives as message 1 or -1.
                refreshUserInfo(unitRequest, accessToken!!,mHandler)
            }
        })
    }

    /**
     * 撤销授权
     */
    fun revokeAuthorization(mHandler: Handler? = null) {
        // Same credential check as the other entry points. A near-expiry token is refreshed first,
        // so the token being revoked is the fresh one.
        var accessToken = SystemConfigStore.instance.getStringValue(
            "fit_bit_access_token",
            ""
        )
        var refreshToken = SystemConfigStore.instance.getStringValue(
            "fit_bit_refresh_token",
            ""
        )

        var expires_in = SystemConfigStore.instance.getLongValue(
            "fit_bit_refresh_token_time",
            0
        )
        fitbitUserId =
            SystemConfigStore.instance.getStringValue("FIT_BIT_USERID", "")
        bearer = SystemConfigStore.instance.getStringValue("FIT_BIT_BEAR", "")
        DebugLog.logDebug(
            "FITBIT_DEBUG",
            "revokeAuthorization--expires_in:$expires_in"
        )
        val unitRequest = SystemCase()
        if (accessToken.isNotEmpty() && refreshToken.isNotEmpty() && fitbitUserId.isNotEmpty() && bearer.isNotEmpty()) {
            //判断token是否超时
            if (System.currentTimeMillis() > expires_in - 3600000) {
                DebugLog.logDebug("FITBIT_DEBUG", "revokeAuthorization--needRefreshToken")
                // After the refresh, the new access token is saved and then revoked; a null
                // refresh reply reports -2.
                unitRequest.refreshAccessToken(refreshToken).subscribe(RevokeRefreshSubscriber(accessToken, refreshToken, expires_in, mHandler))
            } else {
                revoke(accessToken, mHandler)
            }
        }else{
            mHandler?.sendEmptyMessage(-2) //没授权
        }
    }



    //上传体重/脂肪率
    fun fitbitUploadWithValidity(
        timestamp: Long,
        weightName: String,
        weightValue: Float,
        fatName: String,
        fatValue: Float,
        context: Context,
        isWeightScale: Boolean
    ) {
        // Kept so that the broadcast below and a later upload retry have a Context.
        this.mContext = context
        var accessToken = SystemConfigStore.instance.getStringValue(
            "fit_bit_access_token",
            ""
        )
        var refreshToken = SystemConfigStore.instance.getStringValue(
            "fit_bit_refresh_token",
            ""
        )

        var expires_in = SystemConfigStore.instance.getLongValue(
            "fit_bit_refresh_token_time",
            0
        )
        fitbitUserId =
            SystemConfigStore.instance.getStringValue("FIT_BIT_USERID", "")
        bearer = SystemConfigStore.instance.getStringValue("FIT_BIT_BEAR", "")
        DebugLog.logDebug(
            "FITBIT_DEBUG",
            "fitbitUploadWithValidity--expires_in:$expires_in,fitbitUserId:$fitbitUserId,bearer:$bearer"
        )
        val unitRequest = SystemCase()
        // Unlike the other entry points, fitbitUserId is not required here, because uploadData
        // sends "-" in place of the user id.
        if (accessToken.isNotEmpty() && refreshToken.isNotEmpty() && bearer.isNotEmpty()) {
            //判断token是否超时
            if (System.currentTimeMillis() > expires_in - 3600000) {
                DebugLog.logDebug("FITBIT_DEBUG", "fitbitUploadWithValidity--needRefreshToken")
                // This subscriber also persists the user id and token type before it uploads with
                // the new token.
                unitRequest.refreshAccessToken(refreshToken)
                    .subscribe(
                        RefreshUploadSubscriber(
                            accessToken,
                            refreshToken,
                            expires_in,
                            unitRequest,
                            timestamp,
                            weightName,
                            weightValue,
                            fatName,
                            fatValue,
                            isWeightScale
                        )
                    )
            } else {
                uploadData(
                    unitRequest,
                    accessToken,
                    timestamp,
                    weightName,
                    weightValue,
                    fatName,
                    fatValue,
                    isWeightScale
                )
            }
        } else {
            mContext?.let {
                LocalBroadcastManager.getInstance(it).sendBroadcast(
                    Intent(
                        "DEAL_FITBIT_ACTION"
                    ).putExtra(
                        "DEAL_FITBIT_SWITCH",
                        false
                    )
                )
            }
            DebugLog.logBle(TAG,"fitbit UploadWithValidity--accessToken:${accessToken.isNotEmpty()},refreshToken:${refreshToken.isNotEmpty()},fitbitUserId:$fitbitUserId,bearer:$bearer")
        }
    }

    /**
     * Fetches the Fitbit profile first, so the update can reuse the account's own weight and
     * height units.
     */
    private fun refreshUserInfo(unitRequest: SystemCase, accessToken: String, handler: Handler? = null) {
        unitRequest.requestUserInfo(RequestParams(), accessToken, fitbitUserId, bearer)
            .subscribe(RefreshUserInfoSubscriber(unitRequest, accessToken, handler))
    }

    /**
     * On a profile reply it pushes the master user's gender, birthday and height to Fitbit. It
     * sends 1 when the update succeeds or when there is no master user to push, and -1 when either
     * reply is null.
     */
    class RefreshUserInfoSubscriber(
        private val unitRequest: SystemCase,
        private val accessToken: String,
        private val handler: Handler?
    ) :
        DefaultSubscriber<JsonObject>() {
        override fun onNext(`object`: JsonObject?) {
            if (`object` != null) {
                // The units read from Fitbit are sent back unchanged in the update below.
                val weightUnit = `object`.getAsJsonObject("user")["weightUnit"].asString
                val heightUnit = `object`.getAsJsonObject("user")["heightUnit"].asString
                DebugLog.logBle(TAG,"FitBit FITBIT_DEBUG", "获取用户信息成功")
                val curUser = CurUser.getMasterUser()
                if (curUser != null) {
                    val requestParams = RequestParams()
                    // Gender 1 maps to MALE; every other value, including 0, maps to FEMALE.
                    requestParams.put("gender", if (curUser.gender == 1) "MALE" else "FEMALE")
                    requestParams.put("birthday", DateUtils.formatBirthday(curUser.birthday))
                    requestParams.put("height", curUser.height)
                    requestParams.put("heightUnit", heightUnit)
                    requestParams.put("weightUnit", weightUnit)
                    unitRequest.updateUserInfo(
                        requestParams,
                        accessToken,
                        fitbitUserId,
                        bearer
                    ).subscribe(object : DefaultSubscriber<JsonObject>() {
                        override fun onNext(`object`: JsonObject?) {
                            if (`object` != null) {
                                DebugLog.logDebug("FITBIT_DEBUG","同步用户信息成功")
                                handler?.sendEmptyMessage(1)
                            }else{
                                handler?.sendEmptyMessage(-1)
                            }
                        }
                    })
                }else{
                    handler?.sendEmptyMessage(1)
                }
            }else{
                handler?.sendEmptyMessage(-1)
            }
        }
    }

    /**
     * Persists the refreshed access token, refresh token and expiry, then syncs the profile
     * without a handler. The new token type and user id update the shared fields but are not saved
     * here, so the store keeps its earlier FIT_BIT_USERID and FIT_BIT_BEAR. A null reply ends the
     * flow silently.
     */
    class RefreshTokenSubscriber(
        private var accessToken: String,
        private var refreshToken: String,
        private var expires_in: Long,
        private val unitRequest: SystemCase
    ) :
        DefaultSubscriber<JsonObject>() {
        override fun onNext(`object`: JsonObject?) {

            val jsonObject = `object`
            if (jsonObject != null) {
                DebugLog.logDebug("he", "成功刷新授权")
                accessToken = jsonObject["access_token"].asString
                refreshToken = jsonObject["refresh_token"].asString
                expires_in = jsonObject["expires_in"].asLong
                bearer = jsonObject["token_type"].asString
                fitbitUserId = jsonObject["user_id"].asString
                SystemConfigStore.instance.saveValue("fit_bit_access_token",
                    accessToken
                )
                SystemConfigStore.instance.saveValue("fit_bit_refresh_token",
                    refreshToken
                )
                SystemConfigStore.instance.saveValue("fit_bit_refresh_token_time", System.currentTimeMillis() + expires_in * 1000)
                refreshUserInfo(unitRequest, accessToken)
            }
        }
    }

    /**
     * Carries one measurement through a token refresh: it saves all five credential keys, then
     * uploads with the new token. A null reply drops the measurement without a broadcast or retry.
     */
    class RefreshUploadSubscriber(
        private var accessToken: String,
        private var refreshToken: String,
        private var expires_in: Long,
        private val unitRequest: SystemCase,
        private val timestamp: Long,
        private val weightKey: String,
        private val weightValue: Float,
        private val fatKey: String,
        private val fatValue: Float,
        private val isWeightScale: Boolean
    ) :
        DefaultSubscriber<JsonObject>() {
        override fun onNext(`object`: JsonObject?) {
            `object`?.let {
                DebugLog.logDebug("he", "成功刷新授权")
                accessToken = it["access_token"].asString
                refreshToken = it["refresh_token"].asString
                expires_in = it["expires_in"].asLong
                bearer = it["token_type"].asString
                fitbitUserId = it["user_id"].asString
                SystemConfigStore.instance.saveValue("fit_bit_access_token",
                    accessToken
                )
                SystemConfigStore.instance.saveValue("fit_bit_refresh_token",
                    refreshToken
                )
                SystemConfigStore.instance.saveValue("fit_bit_refresh_token_time", System.currentTimeMillis() + expires_in * 1000)
                SystemConfigStore.instance.saveValue("FIT_BIT_USERID", fitbitUserId)
                SystemConfigStore.instance.saveValue("FIT_BIT_BEAR", bearer)
                uploadData(
                    unitRequest,
                    accessToken,
                    timestamp,
                    weightKey,
                    weightValue,
                    fatKey,
                    fatValue,
                    isWeightScale
                )
            }
        }
    }

    /**
     * Any non-null revoke reply counts as success (2); a null reply sends -2.
     */
    class RevokeSubscriber(private val handler: Handler?) :
        DefaultSubscriber<JsonObject>() {
        override fun onNext(`object`: JsonObject?) {
            `object`?.let {
                handler?.sendEmptyMessage(2)

            } ?: handler?.sendEmptyMessage(-2)
        }
    }

    /**
     * Refreshes before revoking so the revoke call gets a live token. The token type and user id
     * update the shared fields only, and a null refresh reply reports -2 and skips the revoke.
     */
    class RevokeRefreshSubscriber(
        private var accessToken: String,
        private var refreshToken: String,
        private var expires_in: Long,
        private val handler: Handler?
    ) :
        DefaultSubscriber<JsonObject>() {
        override fun onNext(`object`: JsonObject?) {

            val jsonObject = `object`
            if (jsonObject != null) {
                DebugLog.logDebug("FITBIT_DEBUG", "成功刷新授权")
                accessToken = jsonObject["access_token"].asString
                refreshToken = jsonObject["refresh_token"].asString
                expires_in = jsonObject["expires_in"].asLong
                bearer = jsonObject["token_type"].asString
                fitbitUserId = jsonObject["user_id"].asString
                SystemConfigStore.instance.saveValue("fit_bit_access_token", accessToken)
                SystemConfigStore.instance.saveValue("fit_bit_refresh_token", refreshToken)
                SystemConfigStore.instance.saveValue(
                    "fit_bit_refresh_token_time",
                    System.currentTimeMillis() + expires_in * 1000
                )
                revoke(accessToken, handler)
            }else{
                handler?.sendEmptyMessage(-2)
            }
        }
    }


    /**
     * 撤销令牌
     */
    private fun revoke(accessToken: String, handler: Handler? = null) {
        // Uses a fresh SystemCase rather than the caller's.
        val unitRequest = SystemCase()
        unitRequest.revokeToken(accessToken).subscribe(RevokeSubscriber(handler))
    }


    /**
     * Sends weight and body fat as two separate requests sharing one date and time taken from the
     * same timestamp. Weight is always sent; fat is sent only for non-weight-only scales and only
     * when it lies in 5.0 to 75.0 inclusive. For example, 4.9 is skipped and 75.0 is sent.
     */
    private fun uploadData(
        unitRequest: SystemCase,
        accessToken: String,
        timestamp: Long,
        weightName: String,
        weightValue: Float,
        fatName: String,
        fatValue: Float,
        isWeightScale: Boolean
    ) {
        val params = RequestParams()
        val date = DateUtils.convertTimestamp(timestamp.toString(), DateUtils.DATE_PATTERN)
        val time = DateUtils.formatDate(Date(timestamp), DateUtils.TIME_PATTERN)
        params.put("date", date)
        params.put("time", time)
        params.put(weightName, weightValue)
        // "-" is passed where the other requests pass fitbitUserId.
        unitRequest.uploadMeasure(params, weightName, accessToken, "-", bearer)
            .subscribe(UploadRetrySubscriber(weightName, weightValue, timestamp, fatName, fatValue, isWeightScale))
        // Weight-only scales stop after the weight request, whatever fatValue holds.
        if (isWeightScale) {
            return
        }
        if (fatValue in 5.0f..75.0f) {
            val params1 = RequestParams()
            params1.put("date", date)
            params1.put("time", time)
            params1.put(fatName, fatValue)
            unitRequest.uploadMeasure(params1, fatName, accessToken, "-", bearer)
                .subscribe(object : UploadRetryAltSubscriber(fatName, fatValue, timestamp, weightName, weightValue, isWeightScale) {})
        }
    }

    /**
     * Retries a failed weight upload once by re-entering the whole validity check; whether it may
     * retry is fixed when the subscriber is constructed.
     */
    class UploadRetrySubscriber(
        private val weightKey: String,
        private val weightValue: Float,
        private val timestamp: Long,
        private val fatKey: String,
        private val fatValue: Float,
        private val isWeightScale: Boolean
    ) :
        DefaultSubscriber<JsonObject>() {
        /**
         * Captured at construction, so a subscriber built during a retry never retries itself.
         */
        private val isRetry = uploadRetrying
        override fun onNext(`object`: JsonObject?) {
            if (`object` != null) {
                DebugLog.logBle(TAG,"$weightKey=$weightValue" + "成功上传数据到fitbit")
            } else if (!isRetry) {
                DebugLog.logBle(TAG," FitBit 尝试重新上传数据到fitbit")
                // A first null response re-enters fitbitUploadWithValidity with the same arguments. This
                // repeats the token check and resends weight and, for body-fat scales, fat as
                // well. mContext must already be set, or the !! throws.
                uploadRetrying = true
                fitbitUploadWithValidity(
                    timestamp,
                    weightKey,
                    weightValue,
                    fatKey,
                    fatValue,
                    mContext!!,
                    isWeightScale
                )
                // Cleared as soon as the nested call returns, so later first-time uploads can
                // retry once again.
                uploadRetrying = false
            }
        }
    }

    /**
     * Same once-only retry as UploadRetrySubscriber, for the body-fat request. The retry resends
     * weight as well as fat, because fitbitUploadWithValidity always sends weight.
     */
    open class UploadRetryAltSubscriber(
        private val fatKey: String,
        private val fatValue: Float,
        private val timestamp: Long,
        private val weightKey: String,
        private val weightValue: Float,
        private val isWeightScale: Boolean
    ) :
        DefaultSubscriber<JsonObject>() {
        private val isRetry = uploadRetrying
        override fun onNext(`object`: JsonObject?) {
            if (`object` != null) {
                DebugLog.logBle(TAG,"$fatKey=$fatValue" + "成功上传数据到fitbit")
            } else if (!isRetry) {
                DebugLog.logBle(TAG,"尝试重新上传数据到fitbit")
                uploadRetrying = true
                // Arguments are put back into the weight-first order that fitbitUploadWithValidity
                // takes.
                fitbitUploadWithValidity(
                    timestamp,
                    weightKey,
                    weightValue,
                    fatKey,
                    fatValue,
                    mContext!!,
                    isWeightScale
                )
                uploadRetrying = false
            }
        }
    }


    /**
     * Lets callers provide the Context that refreshUserWithValidity needs for its broadcast, since
     * only the upload path sets it otherwise.
     */
    fun setContext(mContext: Context) {
        this.mContext = mContext
    }

    /**
     * 启动授权
     * @param activity 发起者
     */
    fun obtainConsent(activity: Activity){

        // Kept on the object because the launch needs a live Activity, and the field keeps the
        // last one.
        this.activity = activity
        customTabsIntent = CustomTabsIntent.Builder().build()

        // Opens the consent page in a Custom Tab with a default WebViewCallback.
        CustomTabLauncher.launch(activity, customTabsIntent!!, buildURI(), WebViewCallback())
    }

    /**
     * 生成uri
     */
    fun buildURI(): Uri {
        // Builds an authorization-code request with a space-separated scope list, which the Uri
        // builder percent-encodes.
        val url = Uri.parse("https://www.fitbit.com/oauth2/authorize").buildUpon()
        // 客户端ID
        url.appendQueryParameter("client_id", ApiConfig.fitbitClientId)
        // 获取类型
        url.appendQueryParameter("response_type", "code")
        // 所需权限
        url.appendQueryParameter("scope", "weight profile settings")
        // 重定向路径
        url.appendQueryParameter("redirect_uri", ApiConfig.fitbitRedirectUri)
        // binds the code that comes back to this request
        state = UUID.randomUUID().toString()
        // Each call makes a new random state and overwrites the previous one, so only the URI
        // built last carries the state held here.
        url.appendQueryParameter("state", state)
        return url.build()
    }

}
