/*
 * Keeps measurements in the local greenDAO table and syncs them with the server. Local reads
 * filter by user id and order on TimeStamp (milliseconds), and a shared mapper turns entities into
 * models. Upload works in pages: getPendingMeasuredData gives up to 50 rows that have no server
 * id, and syncMeasuredData sends them and writes back the ids the server returns. Repeating both
 * until getRemainingCount reaches zero clears the backlog. fetchMeasuredData pulls changes since a
 * per-user last_at value kept in SystemConfigStore. Network and delete methods wrap blocking work
 * in Observable.fromCallable, so nothing happens until a subscriber subscribes, and an exception
 * arrives as onError.
 */
package app.measure.store

import android.content.Context
import app.config3.ApiConfig
import app.config3.FitbitApiClient
import app.config3.RequestParams
import app.persistence.AppDatabase
import app.store.UserStore
import app.system.config.SystemConfigStore
import app.user.api.UserApi
import com.torravel.foreign.domain.measure.MeasuredData
import com.torravel.foreign.domain.measure.dao.MeasuredDataDao
import com.torravel.foreign.domain.measure.dao.MeasuredDataListResult
import com.google.gson.Gson
import com.torravel.foreign.measure.mapper.MeasureDataModelMapper
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.measure.result.UnKnownResult
import rx.Observable
import java.util.Calendar
import java.util.Date

/**
 * The user's body-composition measurements in the local database (table MEASURED_DATA).
 * Lists come newest first.
 */
object MeasureDataRepository {

    /**
     * This is a getter, so each use asks DaoManager for the session. getSession opens it once and
     * caches it, and it throws if DaoManager.init has not been called yet.
     */
    private val dao: MeasuredDataDao
        get() = AppDatabase.DaoManager.getSession().measuredDataDao

    /**
     * Created on first use and shared by every method here.
     */
    private val mapper by lazy { MeasureDataModelMapper() }

    /**
     * Stores a measurement; a model that already has a local id replaces its row. The model gets
     * the id of its row.
     */
    fun saveMeasuredData(ctx: Context, model: MeasuredDataModel): Long {
        val entity = mapper.modelToEntity(model)
        val id = dao.insertOrReplace(entity)
        // Writing the row id back means a later save of the same model replaces this row instead
        // of adding another one.
        model.id = id
        return id
    }

    /**
     * Same rows and order as getAllMeasureData, mapped to models; empty when the user has none.
     */
    fun getMeasuredDataList(userId: Long): List<MeasuredDataModel> {
        return mapper.transform(getAllMeasureData(userId))
    }

    fun getAllMeasureData(userId: Long): List<MeasuredData> {
        return dao.queryBuilder()
            .where(MeasuredDataDao.Properties.UserId.eq(userId))
            .orderDesc(MeasuredDataDao.Properties.TimeStamp)
            .list()
    }

    /**
     * The measurements of the calendar month that [date] falls in.
     */
    fun getMeasureDataByDate(userId: Long, date: Date): List<MeasuredDataModel> {
        // The range is the month's first millisecond up to, but not including, the next month's
        // first millisecond, in the device's default time zone. For 17 March 14:30, start is 1
        // March 00:00:00.000 and end is 1 April 00:00:00.000. For December, adding a month rolls
        // over into January of the next year.
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val start = calendar.timeInMillis
        calendar.add(Calendar.MONTH, 1)
        val end = calendar.timeInMillis
        // ge on start and lt on end make the range half-open, so a measurement taken exactly at
        // the next month's midnight belongs to the next month.
        val list = dao.queryBuilder()
            .where(MeasuredDataDao.Properties.UserId.eq(userId),
                MeasuredDataDao.Properties.TimeStamp.ge(start),
                MeasuredDataDao.Properties.TimeStamp.lt(end))
            .orderDesc(MeasuredDataDao.Properties.TimeStamp)
            .list()
        return mapper.transform(list)
    }

    /**
     * Deletes the rows of these measurements; emits how many there were.
     */
    fun deleteMeasureData(models: List<MeasuredDataModel>): Observable<Int> {
        // The delete runs on the subscribing thread when subscribed, because no schedulers are
        // applied here.
        return Observable.fromCallable {
            val keys = models.map { it.id }
            dao.deleteByKeyInTx(keys)
            // The emitted count is the number of ids passed in, not the number of rows the
            // database actually removed.
            keys.size
        }
    }

    /** The newest measurement of the user. */
    fun getLatestMeasure(userId: Long): MeasuredData? {
        // limit(1) keeps at most one row, because greenDAO's unique() throws when a query returns
        // several; it returns null when there are none.
        return dao.queryBuilder()
            .where(MeasuredDataDao.Properties.UserId.eq(userId))
            .orderDesc(MeasuredDataDao.Properties.TimeStamp)
            .limit(1)
            .unique()
    }

    /** The newest measurement of the user taken up to the end of the day of [date]. */
    fun getLatestMeasure(userId: Long, date: Date): MeasuredData? {
        // Moves the time to the start of the next day: 17 March 14:30 becomes 18 March 00:00. With
        // lt, everything taken on 17 March counts. There is no lower bound, so an older
        // measurement is returned when that day has none.
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        return dao.queryBuilder()
            .where(MeasuredDataDao.Properties.UserId.eq(userId), MeasuredDataDao.Properties.TimeStamp.lt(calendar.timeInMillis))
            .orderDesc(MeasuredDataDao.Properties.TimeStamp)
            .limit(1)
            .unique()
    }

    /** The user's first measurement. */
    fun getInitData(userId: Long): MeasuredData? {
        // Ascending order, so the oldest row comes first.
        return dao.queryBuilder()
            .where(MeasuredDataDao.Properties.UserId.eq(userId))
            .orderAsc(MeasuredDataDao.Properties.TimeStamp)
            .limit(1)
            .unique()
    }

    /** The newest measurement with a body fat value. */
    fun getValidData(userId: Long): MeasuredData? {
        // Bodyfat must be greater than zero, so rows with zero, a negative value or null are
        // skipped.
        return dao.queryBuilder()
            .where(MeasuredDataDao.Properties.UserId.eq(userId), MeasuredDataDao.Properties.Bodyfat.gt(0))
            .orderDesc(MeasuredDataDao.Properties.TimeStamp)
            .limit(1)
            .unique()
    }

    /** The user's measurement taken at [timeStamp]. */
    fun getMeasuredData(userId: Long, timeStamp: Long): MeasuredData? {
        // An exact millisecond match. limit(1) keeps unique() from throwing if two rows share a
        // timestamp.
        return dao.queryBuilder()
            .where(MeasuredDataDao.Properties.UserId.eq(userId), MeasuredDataDao.Properties.TimeStamp.eq(timeStamp))
            .limit(1)
            .unique()
    }

    /** The newest measurement whose resistance was valid, so that body fat could be calculated. */
    fun findLastValidData(userId: Long): MeasuredData? = getValidData(userId)

    /** The newest measurement that carries the resistance the scale really measured. */
    fun findLastTrueValidData(userId: Long): MeasuredData? {
        return dao.queryBuilder()
            .where(MeasuredDataDao.Properties.UserId.eq(userId), MeasuredDataDao.Properties.ResistanceTrueValue.gt(0))
            .orderDesc(MeasuredDataDao.Properties.TimeStamp)
            .limit(1)
            .unique()
    }

    /** The measurement before the newest one. */
    fun getPreviousResult(userId: Long): MeasuredData? {
        // offset(1) skips the newest row, so the result is null when the user has fewer than two
        // measurements.
        return dao.queryBuilder()
            .where(MeasuredDataDao.Properties.UserId.eq(userId))
            .orderDesc(MeasuredDataDao.Properties.TimeStamp)
            .offset(1)
            .limit(1)
            .unique()
    }

    /** The newest measurement taken before [date]. */
    fun findCompareResult(userId: Long, date: Date): MeasuredData? {
        // The strict lt leaves out a measurement taken exactly at date, so one never compares with
        // itself.
        return dao.queryBuilder()
            .where(MeasuredDataDao.Properties.UserId.eq(userId), MeasuredDataDao.Properties.TimeStamp.lt(date.time))
            .orderDesc(MeasuredDataDao.Properties.TimeStamp)
            .limit(1)
            .unique()
    }

    /**
     * The measurement that one taken at [date] is compared with: the one the user picked, at
     * [vsTimestamp], where it exists and is another one; else the newest one before [date].
     */
    fun getCompareResult(userId: Long, date: Date, vsTimestamp: Long): MeasuredData? {
        // A vsTimestamp of zero or less means nothing was picked, and one equal to date.time would
        // compare the measurement with itself. For example, with date at 1000 and vsTimestamp 500,
        // the row at 500 is returned if it exists; with vsTimestamp 1000, or 500 missing, the
        // newest row before 1000 is returned.
        if (vsTimestamp > 0 && vsTimestamp != date.time) {
            getMeasuredData(userId, vsTimestamp)?.let { return it }
        }
        return findCompareResult(userId, date)
    }

    /**
     * The newest measurement, or with [onlyValid] the newest with a body fat value.
     */
    fun queryMeasuredData(userId: Long, onlyValid: Boolean): MeasuredData? {
        return if (onlyValid) getValidData(userId) else getLatestMeasure(userId)
    }

    /**
     * The first measurement, or with [onlyValid] the first with a body fat value.
     */
    fun queryMeasuredDataByOrder(userId: Long, onlyValid: Boolean): MeasuredData? {
        val builder = dao.queryBuilder()
        if (onlyValid) {
            // The body fat condition is used only when onlyValid is set. Both branches sort oldest
            // first and keep one row.
            builder.where(MeasuredDataDao.Properties.UserId.eq(userId), MeasuredDataDao.Properties.Bodyfat.gt(0))
        } else {
            builder.where(MeasuredDataDao.Properties.UserId.eq(userId))
        }
        return builder.orderAsc(MeasuredDataDao.Properties.TimeStamp).limit(1).unique()
    }

    /**
     * The newest measurement of the user on a scale of this model in this person type (normal or
     * athlete).
     */
    fun findMeasuredData(internalModel: String, personType: Int, userId: Long, onlyValid: Boolean): MeasuredData? {
        // internalModel and personType must match exactly, in addition to the user id.
        val builder = dao.queryBuilder()
            .where(MeasuredDataDao.Properties.UserId.eq(userId),
                MeasuredDataDao.Properties.InternalModel.eq(internalModel),
                MeasuredDataDao.Properties.PersonType.eq(personType))
        if (onlyValid) {
            // A second where call is combined with the earlier conditions by AND, so this narrows
            // the search to rows with a body fat value.
            builder.where(MeasuredDataDao.Properties.Bodyfat.gt(0))
        }
        return builder.orderDesc(MeasuredDataDao.Properties.TimeStamp).limit(1).unique()
    }

    /**
     * The user's measurements that a report can be made of, newest first.
     */
    fun getCompareResults(userId: Long): List<MeasuredData> = getAllMeasureData(userId)

    /**
     * These server paths are built from ApiConfig.baseUrlV3 once, when the object is first used.
     */
    private val deleteCacheMeasurementPath = ApiConfig.baseUrlV3 + "cache_measurements/delete_cache_measurement.json"

    /**
     * Gives the scale's unknown measurements (ids comma-joined) to the user on the server; emits how
     * many were sent.
     */
    fun distribute(ids: String, userId: Long): Observable<Int> {
        // The server's answer is not read. The emitted count comes from splitting ids on commas,
        // so "3,7,9" gives 3.
        return UserStore.applySchedulers(Observable.fromCallable {
            FitbitApiClient.getInstance().post(UserApi.URL_ASSIGN_CACHE_MEASUREMENT, RequestParams().apply {
                put("ids", ids)
                put("user_id", userId)
            })
            ids.split(",").size
        })
    }

    /**
     * Deletes the scale's unknown measurements (ids comma-joined) on the server; emits how many.
     */
    fun delete(ids: String): Observable<Int> {
        return UserStore.applySchedulers(Observable.fromCallable {
            FitbitApiClient.getInstance().post(deleteCacheMeasurementPath, RequestParams().apply { put("ids", ids) })
            ids.split(",").size
        })
    }

    private val cacheMeasurementsPath = ApiConfig.baseUrlV3 + "cache_measurements/"

    /**
     * The scale's measurements that belong to none of the users, as the server keeps them;
     * [weighing], a weighing for none of them, is kept there first when given.
     */
    fun fetchUnknown(weighing: MeasuredDataModel?): Observable<UnKnownResult> {
        return UserStore.applySchedulers(Observable.fromCallable {
            val api = FitbitApiClient.getInstance()
            if (weighing != null) {
                // Map minus a key returns a copy without that key, so b_user_id is not sent. The
                // record is sent as a JSON array of one.
                val record = mapper.measureDataModelToMap(weighing) - "b_user_id"
                api.post(cacheMeasurementsPath + "save_cache_measurement.json",
                    RequestParams().apply { put("cache_measurements", Gson().toJson(listOf(record))) })
            }
            // The list request comes after the save in the same callable, so the save has finished
            // first. The response is parsed straight into UnKnownResult.
            Gson().fromJson(api.post(cacheMeasurementsPath + "list_cache_measurement.json", RequestParams()), UnKnownResult::class.java)
        })
    }

    private val syncMeasurementsPath = ApiConfig.baseUrlV3 + "measurements/sync_measurements.json"
    private val listMeasurementPath = ApiConfig.baseUrlV3 + "measurements/list_measurement.json"
    /**
     * At most this many rows go up per sync request.
     */
    private const val SYNC_PAGE_SIZE = 50

    /**
     * A null server id and a server id of 0 both mean the server has not got the row yet.
     */
    private fun pendingQuery() = dao.queryBuilder()
        .whereOr(MeasuredDataDao.Properties.ServerId.isNull, MeasuredDataDao.Properties.ServerId.eq(0L))

    /**
     * Measurements stored here that the server has not got yet, oldest first, at most one page.
     */
    fun getPendingMeasuredData(): List<MeasuredDataModel> {
        // Oldest first, so the backlog is sent in time order. Call again after each sync for the
        // next page.
        return mapper.transform(pendingQuery().orderAsc(MeasuredDataDao.Properties.TimeStamp).limit(SYNC_PAGE_SIZE).list())
    }

    /**
     * Counts every pending row, not just one page, so callers can tell whether more pages remain.
     */
    fun getRemainingCount(): Long = pendingQuery().count()

    /**
     * Sends [list] to the server; each row gets the server id of its record (the server answers in
     * the order sent).
     */
    fun syncMeasuredData(userId: Long, list: List<MeasuredDataModel>): Observable<MeasuredDataListResult> {
        return UserStore.applySchedulers(Observable.fromCallable {
            val json = FitbitApiClient.getInstance().post(syncMeasurementsPath, mapper.transformToAjaxParams(list))
            val saved = json.getAsJsonArray("measurements")
            // Rows are matched to the answer by position. If 3 rows are sent and the server
            // returns 2 records, the third keeps no server id and comes back in the next pending
            // page.
            for (i in list.indices) {
                if (i >= saved.size()) break
                // A row deleted locally while the request was in flight is skipped instead of
                // being brought back.
                val entity = dao.load(list[i].id) ?: continue
                entity.serverId = saved[i].asJsonObject.get("id").asLong
                dao.update(entity)
            }
            Gson().fromJson(json, MeasuredDataListResult::class.java)
        })
    }

    /**
     * Fetches the measurements changed on the server since the last fetch for [userId], stores them
     * and removes those the server deleted.
     */
    fun fetchMeasuredData(userId: Long): Observable<MeasuredDataListResult> {
        return UserStore.applySchedulers(Observable.fromCallable {
            val lastAtKey = "key_measured_data_last_at"
            val json = FitbitApiClient.getInstance().post(listMeasurementPath, RequestParams().apply {
                put("user_id", userId)
                // The value is 0 when nothing has been stored yet for this user.
                put("last_at", SystemConfigStore.getLongValue(lastAtKey, 0L, userId))
            })
            val result = Gson().fromJson(json, MeasuredDataListResult::class.java)
            // orEmpty lets a missing list act as an empty one.
            for (entity in result.lastList.orEmpty()) {
                // the record's "id" is the server's
                val serverId = entity.id
                entity.serverId = serverId
                // Reusing the local id of the row with this server id makes insertOrReplace
                // overwrite that row. With no such row the id is null, and a new row is inserted.
                entity.id = dao.queryBuilder().where(MeasuredDataDao.Properties.ServerId.eq(serverId)).unique()?.id
                // the server keeps seconds
                entity.timeStamp = entity.timeStamp * 1000
                dao.insertOrReplace(entity)
            }
            val deleted = result.deleteArray.orEmpty()
            if (deleted.isNotEmpty()) {
                // Deleting by server id this way leaves entities the session already holds in
                // memory; AppDatabase.clearCache drops them.
                dao.queryBuilder().where(MeasuredDataDao.Properties.ServerId.`in`(deleted)).buildDelete().executeDeleteWithoutDetachingEntities()
            }
            // last_at is saved only after every insert and delete succeeds, so a failure part way
            // through leaves it unchanged and the next fetch asks from the same point again.
            SystemConfigStore.saveValue(lastAtKey, result.lastSynTime, userId)
            result
        })
    }
}
