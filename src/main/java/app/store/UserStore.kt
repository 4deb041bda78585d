/*
 * Sends two account requests to the server as RxJava Observables and writes measurement results
 * onto the locally stored user. getStatus and resetLocale each send RequestParams through the
 * lazily created ApiConnection, then emit the parsed ApiResult once before completing. update
 * saves a weight and a measure time onto a user from UserRepository. updateMeasuredData converts a
 * MeasuredDataModel so it can reuse that path.
 */
package app.store

import app.core.rx.RxPresenter
import app.config3.ApiConfig
import app.config3.FitbitApiClient as ApiConnection
import app.config3.RequestParams
import app.config3.json.GsonHelper
import com.torravel.foreign.domain.measure.MeasuredData
import com.torravel.foreign.measure.model.MeasuredDataModel
import app.main.core.domain.user.repository.UserRepository
import app.base.activity.ApiResult
import rx.Observable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * 功能:用户操作
 */
object UserStore : RxPresenter() {
    /**
     * Both URLs are built once, from ApiConfig.baseUrlV2, when the object is first initialised.
     */
    val KEY_VALIDATE_USER_COLUMN = ApiConfig.baseUrlV2 + "users/validate_user_column.json"
    val RESET_LOCALE = ApiConfig.baseUrlV2 + "users/reset_locale.json"

    /**
     * Created on first use and then shared by every caller of this singleton.
     */
    private val apiConnection by lazy { ApiConnection.getInstance() }
    private val userRepository: UserRepository by lazy { UserRepository() }

    /** The server id of the signed-in account's own user, 0 without one. */
    fun getCurrentUserId(): Long = userRepository.findCurrentUser()?.serverId ?: 0L

    //验证用户
    fun getStatus(email: String?, accountName: String?): Observable<ApiResult> {
        // Nothing is sent until the returned Observable is subscribed, and each new subscription
        // sends the request again.
        val observable = Observable.create(Observable.OnSubscribe<ApiResult> { subscriber ->
            val params = RequestParams()
            params.put("email", email)
            params.put("account_name", accountName)
            val jsonObject = apiConnection.get(KEY_VALIDATE_USER_COLUMN, params)
            val result = GsonHelper.fromJson(jsonObject, ApiResult::class.java)
            subscriber?.run {
                onNext(result)
                onCompleted()
            }
        })
        return applySchedulers(observable)
    }

    //修改账户的语言设置
    @JvmStatic
    fun resetLocale(locale: String): Observable<ApiResult> {
        val observable = Observable.create(Observable.OnSubscribe<ApiResult> { subscriber ->
            val params = RequestParams()
            params.put("locale", locale)
            val jsonObject = apiConnection.put(RESET_LOCALE, params)
            val result = GsonHelper.fromJson(jsonObject, ApiResult::class.java)
            subscriber?.run {
                onNext(result)
                onCompleted()
            }
        })
        return applySchedulers(observable)
    }

    /**
     * 更新体重信息
     */
    fun update(userId: Long, measuredData: MeasuredData?) {
        // An unknown user id makes the whole method a no-op.
        val user = userRepository.loadUser(userId)
        if (user != null) {
            // A null measuredData still saves the user, with weight 0.0f and the measure time left
            // unchanged; a zero timestamp likewise keeps the old time but writes the new weight.
            val weight = measuredData?.getWeight() ?: 0.0f
            user.setWeight(weight)
            val time = measuredData?.getTimeStamp() ?: 0L
            if (time != 0L) {
                val datatime = Calendar.getInstance()
                datatime.setTimeInMillis(time)
                datatime.get(Calendar.DAY_OF_MONTH)
                val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                try {
                    // Formatting to whole seconds and parsing back drops the milliseconds, so
                    // 12:00:05.789 is stored as 12:00:05.000. A parse failure only prints the
                    // trace, and the user is still saved.
                    user.setMeasureTime(format.parse(format.format(time)))
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

            }
            userRepository.updateUser(user)
        }
    }

    /**
     * The same, from the measurement model that the measurement lists hold.
     */
    fun updateMeasuredData(userId: Long, measuredData: MeasuredDataModel?) {
        // A null model reaches update as null, so the user's weight becomes 0.0f.
        update(userId, measuredData?.let { model ->
            MeasuredData().apply {
                setWeight(model.weight)
                setTimeStamp(model.timeStamp)
            }
        })
    }
}
