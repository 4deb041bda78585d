/*
 * Keeps a user's girth measurements and girth goals in two local database tables and exchanges
 * them with a remote HTTP API. Local reads are synchronous query-builder calls on the
 * measured-data and goal DAOs. Most of them leave out measurement rows whose StatusType is -1 and
 * map the rest to OnGirthModel through GirthMeasureDataModelMapper. Network calls are cold
 * Observables: on subscription they build RequestParams, call post or get on the shared API
 * client, and parse the JSON with GsonHelper, then get the schedulers inherited from RxPresenter.
 * No method here links a download to a local save, so callers move data between the two sides.
 */
package app.girth.store

import com.google.gson.JsonObject
import app.core.rx.RxPresenter
import app.persistence.AppDatabase
import app.config3.ApiConfig
import app.config3.FitbitApiClient as ApiConnection
import app.config3.RequestParams
import app.config3.json.GsonHelper
import app.system.sp.SpHelper
import com.torravel.foreign.domain.measure.GirthGoal
import com.torravel.foreign.domain.measure.GirthMeasuredData
import com.torravel.foreign.domain.measure.dao.GirthGoalDao
import com.torravel.foreign.domain.measure.dao.GirthMeasuredDataDao
import app.girth.mapper.GirthMeasureDataModelMapper
import app.girth.data.GirthDisplayConfig
import com.torravel.foreign.girth.model.GirthUploadModel
import com.torravel.foreign.girth.model.OnDownloadGirthGoalModel
import com.torravel.foreign.girth.model.OnDownloadGirthModel
import com.torravel.foreign.girth.model.OnGirthModel
import com.torravel.foreign.girth.model.OnUploadGirthModel
import com.torravel.foreign.girth.model.OnUploadGirthResultModel
import app.base.activity.ApiResult
import de.greenrobot.dao.query.WhereCondition
import java.util.Calendar
import java.util.Date
import rx.Observable

/**
 * A single instance holds all state, so every caller shares the same client and DAO references.
 */
object GirthMeasuredDataStore : RxPresenter() {

    private val KEY_GIRTHS_DELETE_GIRTH = ApiConfig.baseUrlV3 + "girths/delete_girth.json"
    private val KEY_GIRTHS_CREATE_GIRTH = ApiConfig.baseUrlV3 + "girths/create_girth.json"
    private val KEY_GIRTHS_LIST_GIRTH = ApiConfig.baseUrlV3 + "girths/list_girth.json"
    private val KEY_GIRTH_GOALS_SETUP_GIRTH_GOAL = ApiConfig.baseUrlV3 + "girth_goals/setup_girth_goal"
    private val KEY_GIRTH_GOALS_FINISH_GIRTH_GOAL = ApiConfig.baseUrlV3 + "girth_goals/finish_girth_goal"
    private val KEY_GIRTH_GOALS_LIST_GIRTH_GOAL = ApiConfig.baseUrlV3 + "girth_goals/list_girth_goal"

    /**
     * Created on first use; the two DAOs below are likewise taken from the database session only
     * when first touched, so loading the object does no database work.
     */
    private val api by lazy { ApiConnection.getInstance() }
    private val girthMeasuredDataDao: GirthMeasuredDataDao by lazy { AppDatabase.DaoManager.getSession().girthMeasuredDataDao }
    private val girthGoalDao: GirthGoalDao by lazy { AppDatabase.DaoManager.getSession().girthGoalDao }

    /**
     * Sorts the user's rows whose StatusType is not -1 by TimeStamp descending and keeps one, so
     * the newest measurement comes back mapped; null when the user has none.
     */
    fun getUserLastMeasuredData(userId: Long): OnGirthModel? {
        val lastMeasuredData: GirthMeasuredData? = girthMeasuredDataDao.queryBuilder()
                .where(GirthMeasuredDataDao.Properties.UserId.eq(userId), GirthMeasuredDataDao.Properties.StatusType.notEq(-1))
                .orderDesc(GirthMeasuredDataDao.Properties.TimeStamp)
                .limit(1)
                .unique()

        return if (lastMeasuredData != null) {
            GirthMeasureDataModelMapper.transformGirthModel(lastMeasuredData)
        } else {
            null
        }
    }

    /**
     * deleteStr goes unchanged into the girth_ids form field and the reply is parsed into
     * ApiResult; local rows are not touched here.
     */
    fun deleteGirth(deleteStr: String): Observable<ApiResult> {
        // Observable.create defers the POST until subscription, and each new subscription sends
        // the request again.
        val apiResult = Observable.create(Observable.OnSubscribe<ApiResult> { subscriber ->
            val params = RequestParams()
            params.put("girth_ids", deleteStr)
            val json = api.post(KEY_GIRTHS_DELETE_GIRTH, params)
            // When the client returns null, the subscriber receives no value, no onCompleted and
            // no error.
            if (json != null) {
                subscriber.onNext(GsonHelper.fromJson(json, ApiResult::class.java))
                subscriber.onCompleted()
            }
        })
        // Goes through the private extension at the end of the object, which hands the Observable
        // to the inherited applySchedulers.
        return apiResult.applySchedulers()
    }

    /**
     * Sends girthGoals as the girth_goals field and passes the reply JsonObject through without
     * parsing it into a model.
     */
    fun finishGirthGoal(girthGoals: String): Observable<JsonObject> {
        return Observable.create<JsonObject> { subscriber ->
            val params = RequestParams()
            params.put("girth_goals", girthGoals)
            val json = api.post(KEY_GIRTH_GOALS_FINISH_GIRTH_GOAL, params)
            if (json != null) {
                subscriber.onNext(json)
                subscriber.onCompleted()
            }
        }.applySchedulers()
    }

    /**
     * Network overload of saveGirthGoal: posts a goal string to the setup endpoint and parses the
     * reply as GirthUploadModel, while the GirthGoal overload below writes locally.
     */
    fun saveGirthGoal(girthGoals: String): Observable<GirthUploadModel> {
        return Observable.create(Observable.OnSubscribe<GirthUploadModel> { subscriber ->
            val params = RequestParams()
            params.put("girth_goals", girthGoals)
            val json = api.post(KEY_GIRTH_GOALS_SETUP_GIRTH_GOAL, params)
            if (json != null) {
                subscriber.onNext(GsonHelper.fromJson(json, GirthUploadModel::class.java))
                subscriber.onCompleted()
            }
        }).applySchedulers()
    }

    /**
     * GET with user_id; the reply is parsed into OnDownloadGirthGoalModel and nothing is stored
     * locally.
     */
    fun fetchGirthGoals(userId: Long): Observable<OnDownloadGirthGoalModel> {
        return Observable.create(Observable.OnSubscribe<OnDownloadGirthGoalModel> { subscriber ->
            val params = RequestParams()
            params.put("user_id", userId)
            val json = api.get(KEY_GIRTH_GOALS_LIST_GIRTH_GOAL, params)
            if (json != null) {
                subscriber.onNext(GsonHelper.fromJson(json, OnDownloadGirthGoalModel::class.java))
                subscriber.onCompleted()
            }
        }).applySchedulers()
    }

    /**
     * The id is matched against UserId, and only rows with StatusType 0 and OnlineType 0 are
     * selected; the elvis falls back to an empty list if list() yields null.
     */
    fun fetchOfflineGirthData(serverId: Long): List<GirthMeasuredData> {
        return girthMeasuredDataDao.queryBuilder().where(GirthMeasuredDataDao.Properties.UserId.eq(serverId), GirthMeasuredDataDao.Properties.StatusType.eq(0), GirthMeasuredDataDao.Properties.OnlineType.eq(0)).build().list()
                ?: emptyList()

    }

    /**
     * Goals of the user whose Finish_goal_at is above 0 and whose Status is 0, in the order the
     * database returns them.
     */
    fun fetchfinishGirthGoal(userId: Long): List<GirthGoal> {
        return girthGoalDao.queryBuilder().where(GirthGoalDao.Properties.UserId.eq(userId), GirthGoalDao.Properties.Finish_goal_at.gt(0)
                , GirthGoalDao.Properties.Status.eq(0)
                ).build().list() ?: emptyList<GirthGoal>()
    }

    /**
     * Same filter as getUserLastMeasuredData without the limit, newest first; the result list is
     * presized to the row count and mapped one to one.
     */
    fun getUserAllMeasuredData(userId: Long): List<OnGirthModel> {
        val lastMeasuredData = girthMeasuredDataDao.queryBuilder()
                .where(GirthMeasuredDataDao.Properties.UserId.eq(userId), GirthMeasuredDataDao.Properties.StatusType.notEq(-1))
                .orderDesc(GirthMeasuredDataDao.Properties.TimeStamp)
                .list()

        val list = ArrayList<OnGirthModel>(lastMeasuredData.size)
        for (item in lastMeasuredData) {
            list.add(GirthMeasureDataModelMapper.transformGirthModel(item))
        }
        return list
    }

    /**
     * GsonHelper turns the whole list into one JSON string sent as the girths field of a single
     * POST, so an empty list still sends a request.
     */
    fun uploadGirth(list: List<OnUploadGirthModel>): Observable<OnUploadGirthResultModel> {
        return Observable.create(Observable.OnSubscribe<OnUploadGirthResultModel> { subscriber ->
            val params = RequestParams()
            params.put("girths", GsonHelper.toJson(list))
            val json = api.post(KEY_GIRTHS_CREATE_GIRTH, params)
            if (json != null) {
                subscriber.onNext(GsonHelper.fromJson(json, OnUploadGirthResultModel::class.java))
                subscriber.onCompleted()
            }


        }).applySchedulers()
    }

    /**
     * Sends user_id and last_updated_at to the list endpoint; the stored timestamp is sent
     * unchanged and this method never writes it back.
     */
    fun downloadGirths(userId: Long): Observable<OnDownloadGirthModel> {
        // The key is per user, e.g. userId 42 gives "girth_last_updated_at42", so each user on one
        // device keeps a separate value.
        val key = "girth_last_updated_at$userId"
        // Read when downloadGirths is called, not when the Observable is subscribed, so a value
        // stored in between is not sent; a missing key gives 0.
        val lastUpdatedAt = SpHelper.getInstance().getLong(key, 0, true)
        return Observable.create(Observable.OnSubscribe<OnDownloadGirthModel> { subscriber ->
            val params = RequestParams()
            params.put("user_id", userId)
            params.put("last_updated_at", lastUpdatedAt)
            val json = api.get(KEY_GIRTHS_LIST_GIRTH, params)
            if (json != null) {
                subscriber.onNext(GsonHelper.fromJson(json, OnDownloadGirthModel::class.java))
                subscriber.onCompleted()
            }
        }).applySchedulers()
    }

    /*
    获取所有测量数据，按时间先后顺序
     */
    fun fetchGirthDataWithUserId(userId: Long): List<OnGirthModel> {
        // Ascending TimeStamp here, while getUserAllMeasuredData returns the same rows newest
        // first.
        val queryBuilder = girthMeasuredDataDao.queryBuilder()
                .where(GirthMeasuredDataDao.Properties.UserId.eq(userId), GirthMeasuredDataDao.Properties.StatusType.notEq(-1))
                .orderAsc(GirthMeasuredDataDao.Properties.TimeStamp)
                .build()
        val query = queryBuilder.list()

        val result = arrayListOf<OnGirthModel>()
        for (measuredData in query) {
            val measureModel = GirthMeasureDataModelMapper.transformGirthModel(measuredData)
            result.add(measureModel)
        }
        return result
    }


    /**
     * Upsert keyed on userId and timeStamp, so this method keeps one row per user and instant.
     */
    fun saveGirthData(data: GirthMeasuredData) {
        val measuredData: GirthMeasuredData? = girthMeasuredDataDao.queryBuilder()
                .where(GirthMeasuredDataDao.Properties.UserId.eq(data.userId), GirthMeasuredDataDao.Properties.TimeStamp.eq(data.timeStamp))
                .limit(1).unique()
        if (measuredData != null) {
            // Copying the matched primary key into data makes update overwrite that row instead of
            // inserting a second one; the caller's object is changed as a side effect.
            data.id = measuredData.id
            girthMeasuredDataDao.update(data)
        } else {
            girthMeasuredDataDao.insert(data)
        }
    }



    /**
     * Insert-only, keyed on girthId: an existing row with the same girthId is left unchanged even
     * if data differs.
     */
    fun saveGirthDataById(data: GirthMeasuredData) {
        val measuredData: GirthMeasuredData? = girthMeasuredDataDao.queryBuilder()
                .where(GirthMeasuredDataDao.Properties.GirthId.eq(data.girthId)).limit(1).unique()
        if (measuredData == null) {
            girthMeasuredDataDao.insert(data)
        }
    }

    //根据userId 查询time的数据
    fun fetchGirthData(userId: Long, timestamp: Long): GirthMeasuredData? {
        // Rows with StatusType -1 are not filtered out here, unlike the list queries.
        return girthMeasuredDataDao.queryBuilder().where(GirthMeasuredDataDao.Properties.UserId.eq(userId), GirthMeasuredDataDao.Properties.TimeStamp.eq(timestamp)).limit(1).unique()
    }

    /**
     * Upsert keyed on userId and girthType, so each user holds one goal per girth type; the
     * matched row's id is copied into data before update.
     */
    fun saveGirthGoal(data: GirthGoal) {
        val girthGoal: GirthGoal? = girthGoalDao.queryBuilder().where(GirthGoalDao.Properties.UserId.eq(data.userId), GirthGoalDao.Properties.Girth_type.eq(data.girthType)).limit(1).unique()
        if (girthGoal != null) {
            data.id = girthGoal.id
            girthGoalDao.update(data)
        } else {
            girthGoalDao.insert(data)
        }
    }

    //根据girth_id删除 单条体围数据
    fun deleteGirthData(girthId: Long) {
        // Removes the row locally only; a girthId with no row does nothing.
        val measuredData = girthMeasuredDataDao.queryBuilder().where(GirthMeasuredDataDao.Properties.GirthId.eq(girthId)).limit(1).unique()
        if (measuredData != null)
            girthMeasuredDataDao.delete(measuredData)
    }

    /**
     * Overload that finds the row by userId and timestamp, the same key saveGirthData uses.
     */
    fun deleteGirthData(userId: Long, timestamp: Long) {
        val measuredData = girthMeasuredDataDao.queryBuilder().where(GirthMeasuredDataDao.Properties.UserId.eq(userId), GirthMeasuredDataDao.Properties.TimeStamp.eq(timestamp)).limit(1).unique()
        if (measuredData != null)
            girthMeasuredDataDao.delete(measuredData)
    }

    /**
     * Returns the user's rows whose StatusType is not -1 and whose TimeStamp, in seconds, lies
     * strictly between the start of the calendar month that contains date and the start of the
     * next month, oldest first.
     */
    fun getPeyMonthGirthDataWithUserId(userId: Long, date: Date): List<OnGirthModel> {
        val calendar = Calendar.getInstance()
        calendar.time = date
        val month = calendar.get(Calendar.MONTH)
        // Start is day 1 of the month at 00:00:01 in the default time zone; dividing by 1000 turns
        // milliseconds into the seconds that TimeStamp is compared in.
        calendar.set(Calendar.DATE, 1)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 1)
        val startTime = calendar.time.time / 1000L

        // Keeps the time of day set above and moves to day 1 of the next month; for December,
        // month + 1 is 12, which the default lenient Calendar rolls into January of the following
        // year.
        calendar.set(Calendar.MONTH, month + 1)
        calendar.set(Calendar.DATE, 1)
        val endTime = calendar.time.time / 1000L

        val lastMeasuredData = girthMeasuredDataDao.queryBuilder()
                .where(GirthMeasuredDataDao.Properties.UserId.eq(userId), GirthMeasuredDataDao.Properties.TimeStamp.gt(startTime), GirthMeasuredDataDao.Properties.TimeStamp.lt(endTime), GirthMeasuredDataDao.Properties.StatusType.notEq(-1))
                .orderAsc(GirthMeasuredDataDao.Properties.TimeStamp)
                .list()

        val list = ArrayList<OnGirthModel>(lastMeasuredData.size)
        for (item in lastMeasuredData) {
            list.add(GirthMeasureDataModelMapper.transformGirthModel(item))
        }
        return list
    }


    /**
     * type picks one measurement column, 1 to 10 as listed, and only rows where that column is
     * above 0 are returned, newest first; any other type returns an empty list without querying.
     */
    fun getGirthDataByType(userId: Long, type: Int): List<OnGirthModel> {
        var queryLimit: WhereCondition? = null
        when (type) {
            1 -> queryLimit = GirthMeasuredDataDao.Properties.ShoulderValue.gt(0) //shoulder_value  体围-上肩围
            2 -> queryLimit = GirthMeasuredDataDao.Properties.ChestValue.gt(0) //chest_value 体围-胸围
            3 -> queryLimit = GirthMeasuredDataDao.Properties.ArmValue.gt(0) //arm_value  体围-左臂围
            4 -> queryLimit = GirthMeasuredDataDao.Properties.RightArmValue.gt(0) //right_arm_value  体右臂围
            5 -> queryLimit = GirthMeasuredDataDao.Properties.WaistValue.gt(0) //waist_value  腰围
            6 -> queryLimit = GirthMeasuredDataDao.Properties.HipValue.gt(0) //hip_value 体臀围
            7 -> queryLimit = GirthMeasuredDataDao.Properties.ThighValue.gt(0) //thigh_value 体围-左腿围
            8 -> queryLimit = GirthMeasuredDataDao.Properties.RightThighValue.gt(0) //right_thigh_value  体围-右腿围
            9 -> queryLimit = GirthMeasuredDataDao.Properties.CalfValue.gt(0) //calf_value 体-左小腿
            10 -> queryLimit = GirthMeasuredDataDao.Properties.RightCalfValue.gt(0) //right_calf_value 体-右小腿
        }
        if (queryLimit != null) {

            val lastMeasuredData = girthMeasuredDataDao.queryBuilder()
                    .where(GirthMeasuredDataDao.Properties.UserId.eq(userId), GirthMeasuredDataDao.Properties.StatusType.notEq(-1), queryLimit)
                    .orderDesc(GirthMeasuredDataDao.Properties.TimeStamp)
                    .build()
                    .list() ?: emptyList()

            val list = ArrayList<OnGirthModel>(lastMeasuredData.size)
            for (item in lastMeasuredData) {
                list.add(GirthMeasureDataModelMapper.transformGirthModel(item))
            }
            return list
        } else {
            return emptyList()
        }
    }

    /**
     * This returns null when the user has no goal of this girthType, a key of
     * GirthDisplayConfig.partKeys.
     */
    fun fetchUserGirthGoal(userId: Long, girthType: String): GirthGoal? {
        // indexOf turns the key into its position in partKeys, and the query compares Girth_type
        // with that position; a key not in partKeys gives -1, so only rows whose Girth_type is -1
        // could match.
        return girthGoalDao.queryBuilder().where(GirthGoalDao.Properties.UserId.eq(userId)
                , GirthGoalDao.Properties.Girth_type.eq(GirthDisplayConfig.partKeys.indexOf(girthType))).limit(1).unique()
    }

    /**
     * Inside the object this extension compiles to a method taking the Observable as its only
     * argument, the same JVM signature as the inherited applySchedulers(Observable), so JvmName
     * renames it; the call in the body resolves to that inherited member.
     */
    @JvmName("applySchedulersTo")
    private fun <T> Observable<T>.applySchedulers(): Observable<T> = applySchedulers(this)

}
