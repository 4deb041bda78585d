/*
 * Keeps baby growth-measurement records in step between the local RecordStore.MeasureRecordStore
 * and the server's growth_records endpoints. saveBabyRecord, fetchBabyRecords, deleteBabyRecord
 * and dumpGrowthRecord each wrap one blocking HTTP call in an Observable that parses the JSON
 * reply with Gson, emits one bean and completes, with threading from UserStore.applySchedulers.
 * uploadBabyRecord and initBabyRecords subscribe to these. Upload sends all local records and
 * saves the server's copies back. Init pulls pages since a stored timestamp, applies deletions and
 * inserts, and repeats until the server reports it is finished, then broadcasts an update.
 */
package app.store

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torravel.foreign.base.DefaultSubscriber
import app.core.rx.RxPresenter
import app.config3.ApiConfig
import app.config3.FitbitApiClient as ApiConnection
import app.config3.RequestParams
import app.config3.json.GsonHelper
import app.system.config.SystemConfigStore
import app.debug.DebugLog
import app.domain.user.repository.RecordStore
import app.main.core.domain.user.repository.UserRepository
import com.torravel.foreign.measure.bean.DownloadBabyMeasureDataBean
import com.torravel.foreign.measure.bean.UploadBabyMeasureDataBean
import app.measure.convert.BabyMeasureMapper
import app.base.activity.ApiResult
import rx.Observable
import rx.Subscriber

object BabyRecordStore : RxPresenter() {

    private val saveRecordPath = ApiConfig.baseUrlV3 + "growth_records/save_growth_record.json"
    private val listRecordPath = ApiConfig.baseUrlV3 + "growth_records/list_growth_record.json"
    private val deleteRecordPath = ApiConfig.baseUrlV3 + "growth_records/delete_growth_record.json"
    private val dumpRecordPath = ApiConfig.baseUrlV3 + "growth_records/dump_growth_record.json"
    private val api: ApiConnection by lazy { ApiConnection.getInstance() }
    private val userRepository: UserRepository by lazy { UserRepository() }
    fun saveBabyRecord(growthRecords: List<UploadBabyMeasureDataBean>): Observable<DownloadBabyMeasureDataBean> {
        return UserStore.applySchedulers(Observable.create(object : Observable.OnSubscribe<DownloadBabyMeasureDataBean> {
            override fun call(subscriber: Subscriber<in DownloadBabyMeasureDataBean>?) {
                // The whole list goes up as one JSON string in the single "growth_records"
                // parameter, not as separate fields.
                val jsonObject = api.post(saveRecordPath, RequestParams().apply { this.put("growth_records", GsonHelper.GsonUtils.toJson(growthRecords)) })
                val bean = GsonHelper.GsonUtils.fromJson(jsonObject, DownloadBabyMeasureDataBean::class.java)
                subscriber?.onNext(bean)
                subscriber?.onCompleted()
            }
        }))

    }

    fun fetchBabyRecords(userId: Long): Observable<DownloadBabyMeasureDataBean> {
        // This is read when fetchBabyRecords is called, not when the Observable is subscribed, so
        // each call picks up whatever initBabyRecords last stored; 0 is used when nothing is
        // stored yet.
        val lastUpdatedAt = SystemConfigStore.instance.getLongValue("user_has_get_baby_record_time", 0, userId)
        return UserStore.applySchedulers(Observable.create(object : Observable.OnSubscribe<DownloadBabyMeasureDataBean> {
            override fun call(subscriber: Subscriber<in DownloadBabyMeasureDataBean>?) {
                val jsonObject = api.get(listRecordPath, RequestParams().apply {
                    put("user_id", userId)
                    put("last_updated_at", lastUpdatedAt)
                })
                val bean = GsonHelper.GsonUtils.fromJson(jsonObject, DownloadBabyMeasureDataBean::class.java)
                subscriber?.onNext(bean)
                subscriber?.onCompleted()
            }
        }))

    }

    //上传成长记录
    fun uploadBabyRecord() {
        // Without an account user nothing is uploaded and nothing is reported to the caller.
        if (!userRepository.hasAccountUser()) return
        val babyMeasureRecords = RecordStore.MeasureRecordStore.loadAll()
        val growthRecords = ArrayList<UploadBabyMeasureDataBean>()
        babyMeasureRecords.forEach { record ->
            growthRecords.add(BabyMeasureMapper.toUploadBeanFromRecord(record))
        }
        // An empty local store skips the network request entirely.
        if (!growthRecords.isEmpty()) {
            saveBabyRecord(growthRecords).subscribe(object : DefaultSubscriber<DownloadBabyMeasureDataBean>() {
                override fun onNext(t: DownloadBabyMeasureDataBean?) {
                    super.onNext(t)
                    t?.growthRecords?.forEach { download ->
                        val record = BabyMeasureMapper.toRecord(download)
                        // Rows returned by the server are stored with the same uploadStatus and
                        // syncType as rows pulled in initBabyRecords.
                        record.uploadStatus = 1
                        record.syncType = 1
                        RecordStore.MeasureRecordStore.save(record)
                    }
                    DebugLog.logDebug("BabyRecordStore", "上传成长记录成功")
                }

                // On failure the error is only logged; local records are left as they were and no
                // retry is scheduled.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    DebugLog.logDebug("BabyRecordStore", "上传成长记录失败----------${e.localizedMessage}")
                }
            })
        }
    }

    fun deleteBabyRecord(recordIds: Array<Long>): Observable<ApiResult> {
        // Without an account user, callers still get a result: a fixed ApiResult(20000, "")
        // emitted without any request and without applySchedulers, so it arrives on the
        // subscribing thread.
        if (!userRepository.hasAccountUser()) {
            return Observable.create<ApiResult> { s ->
                s.onNext(ApiResult(20000, ""))
                s.onCompleted()
            }
        }
        return UserStore.applySchedulers(Observable.create(object : Observable.OnSubscribe<ApiResult> {
            override fun call(subscriber: Subscriber<in ApiResult>?) {
                // Ids are sent as one comma-separated string, e.g. [3, 7, 12] becomes "3,7,12"; an
                // empty array sends an empty string.
                val listIds = recordIds.joinToString(",")
                val jsonObject = api.post(deleteRecordPath, RequestParams().apply { put("ids", listIds) })
                val result = GsonHelper.GsonUtils.fromJson(jsonObject, ApiResult::class.java)
                subscriber?.onNext(result)
                subscriber?.onCompleted()
            }
        }))
    }

    /**
     * Unlike deleteBabyRecord, this method makes no account-user check before posting.
     */
    fun dumpGrowthRecord(userId: Long): Observable<ApiResult> {
        return UserStore.applySchedulers(Observable.create(object : Observable.OnSubscribe<ApiResult> {
            override fun call(subscriber: Subscriber<in ApiResult>?) {
                val jsonObject = api.post(dumpRecordPath, RequestParams().apply { put("user_id", userId) })
                val result = GsonHelper.GsonUtils.fromJson(jsonObject, ApiResult::class.java)
                subscriber?.onNext(result)
                subscriber?.onCompleted()
            }
        }))
    }

    /**
     * 从服务器拉取成长记录，直到全部拉取完成
     */
    fun initBabyRecords(userId: Long, context: Context) {
        // Paged pull. Each page is a fresh subscription to fetchBabyRecords, and the loop stops
        // when finishFlag is 1.
        if (!userRepository.hasAccountUser()) return
        fetchBabyRecords(userId)
                .subscribe(object : DefaultSubscriber<DownloadBabyMeasureDataBean>() {
                    override fun onNext(t: DownloadBabyMeasureDataBean?) {
                        super.onNext(t)
                        t?.apply {
                            // The new timestamp is saved before the records are applied and before
                            // the next page is requested, because the recursive call reads it in
                            // fetchBabyRecords as its starting point.
                            SystemConfigStore.instance.saveValue("user_has_get_baby_record_time", t.lastUpdatedAt, userId, 1)
                            t.deletedGrowthRecordIds.forEach { id ->
                                RecordStore.MeasureRecordStore.deleteRecord(userId, id)
                            }
                            t.growthRecords?.forEach { download ->
                                val record = BabyMeasureMapper.toRecord(download)
                                record.uploadStatus = 1
                                record.syncType = 1
                                RecordStore.MeasureRecordStore.save(record)
                            }
                            // Only finishFlag 1 ends the loop; any other value requests another
                            // page. For example, pages flagged 0, 0, 1 cause three requests and a
                            // single broadcast.
                            if (t.finishFlag == 1) {
                                val refreshWeight = Intent("broadcast_baby_measure_data_update")
                                // Receivers listening for "broadcast_baby_measure_data_update" are
                                // notified only once, after the last page.
                                LocalBroadcastManager.getInstance(context).sendBroadcast(refreshWeight)
                            } else {
                                initBabyRecords(userId, context)
                            }
                        }
                    }

                    // An error ends the loop with no broadcast; the timestamp of the last
                    // successful page stays stored, so a later call continues from there.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }
                })
    }
}
