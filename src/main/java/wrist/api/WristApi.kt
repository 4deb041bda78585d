/*
 * Retrofit interface for the wristband backend; each method returns an RxJava Observable of the
 * parsed response. GET calls pass arguments as query parameters, and Retrofit drops a null preTime
 * or lastTime from the history request, while the POST calls send form-encoded fields.
 */
package wrist.api

import app.base.activity.ApiResult
import com.torravel.foreign.base.BaseRespondResult
import com.torravel.foreign.wrist.bean.OnWristBandListBean
import com.torravel.foreign.wrist.bean.OnWristDataUploadBean
import com.torravel.foreign.wrist.bean.WristVersionBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import rx.Observable

interface WristApi {

    //获取用户手环历史数据
    @GET("wristbands/list_wristband")
    fun syncWristHistoryData(@Query("b_user_id") userId: String, @Query("search_begin_at") preTime: Long?, @Query("search_end_at") lastTime: Long?): Observable<BaseRespondResult<OnWristBandListBean>>

    @FormUrlEncoded
    @POST("wristbands/delete_wristband_bind.json")
    fun unBindWristDevice(@Field("b_user_id") userId: String, @Field("mac") mac: String): Observable<ApiResult>

    @GET("wristbands/check_wristband_version.json")
    fun checkVersion(@Query("brand_name") brand_name: String, @Query("internal_model") internal_model: String, @Query("revision") version: Int): Observable<BaseRespondResult<WristVersionBean>>

    /**
     * The whole upload batch travels as one JSON string in a single form field.
     */
    @FormUrlEncoded
    @POST("wristbands/save_wristband.json")
    fun saveWristband(@Field("b_user_id") userId: String, @Field("wristband_json") wristbandJson: String): Observable<BaseRespondResult<OnWristDataUploadBean>>


}
