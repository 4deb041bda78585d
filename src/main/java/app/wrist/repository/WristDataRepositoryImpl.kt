package app.wrist.repository

import com.torravel.foreign.domain.wrist.WristDataInfo
import app.debug.DebugLog
import app.persistence.AppDatabase
import app.wrist.converter.WristDataConverter
import com.torravel.foreign.domain.wrist.dao.WristDataInfoDao
import com.torravel.foreign.wrist.bean.OnWristBandListBean.WristbandsBean
import com.torravel.foreign.wrist.bean.WristDataModel
import com.dravanex.wrist.model.response.WristHealthData

/**
 * 手环数据仓库
 */
object WristDataRepositoryImpl {

    private const val TAG = "WristDataRepositoryImpl"

    /**
     * Every method shares this one DAO, which is fetched lazily, so the database session is only
     * requested the first time a method in this object runs.
     */
    private val mDao: WristDataInfoDao by lazy { AppDatabase.DaoManager.getSession().wristDataInfoDao }

    /**
     * 保存手环数据（含去重处理）
     */
    fun saveWristData(userId: String, wristbandsAry: ArrayList<WristbandsBean>) {
        // All stored rows for the user are loaded once, so each incoming bean is checked against
        // the whole local set rather than queried one at a time.
        val WristDataList = mDao.queryBuilder()
            .where(WristDataInfoDao.Properties.B_user_id.eq(userId))
            .list()
        // 服务器数据与本地数据 recordId 或时间戳相同则不插入数据
        val deleteList = ArrayList<WristbandsBean>()  //要剔除的数据
        // A bean is dropped if a stored row has the same recordId, or if the bean's dayTimeStamp
        // equals the stored dayTimeStamp divided by 1000. For example, a stored 1700000000000
        // matches a bean value of 1700000000. The labelled return stops the scan at the first
        // match, so each bean enters deleteList at most once.
        wristbandsAry.forEach outer@{ wristbandsBean ->
            WristDataList.forEach { wristDataInfo ->
                if (wristbandsBean.recordId == wristDataInfo.recordId
                    || wristbandsBean.dayTimeStamp == wristDataInfo.dayTimeStamp / 1000L
                ) {
                    deleteList.add(wristbandsBean)
                    return@outer
                }
            }
        }
        DebugLog.logDebug(TAG, "插入数据处理前：$wristbandsAry")
        // This changes the caller's list in place, so after the call the caller's list holds only
        // the beans that were actually inserted.
        wristbandsAry.removeAll(deleteList)
        DebugLog.logDebug(TAG, "插入数据处理后：$wristbandsAry")
        if (wristbandsAry.isNotEmpty()) {
            val wristDataLsit = mutableListOf<WristDataInfo>()
            for (wristbandsBean in wristbandsAry) {
                val dataInfo = WristDataConverter.toWristDataInfo(wristbandsBean)
                wristDataLsit.add(dataInfo)
            }
            for (wristDataInfo in wristDataLsit) {
                // Rows are written one at a time. insertOrReplace overwrites any existing row that
                // has the same key.
                mDao.insertOrReplace(wristDataInfo)
            }
        }
    }

    /**
     * 获取所有手环数据
     */
    fun getAllWristData(userId: String): List<WristDataInfo> {
        return mDao.queryBuilder()
            .where(WristDataInfoDao.Properties.B_user_id.eq(userId))
            .list()
    }

    /**
     * 同步手环数据（含更新与插入）
     */
    fun syncDataFromWristBand(userId: String, list: ArrayList<WristHealthData>) {
        // Empty input returns before any query or conversion.
        if (list.isEmpty()) return
        val newWristDataList = mutableListOf<WristDataInfo>()
        for (wristHealthData in list) {
            val wristDataInfo = WristDataConverter.toWristDataInfo(wristHealthData)
            // toLong throws if userId is not numeric. That happens during conversion, before
            // anything is written.
            wristDataInfo.setBUserId(userId.toLong())
            newWristDataList.add(wristDataInfo)
        }
        val oldList = getAllWristData(userId)
        // With no stored rows there is nothing to match against, so every converted entry is
        // inserted.
        if (oldList.isEmpty()) {
            // 数据库没有数据，全部插入
            for (wristDataInfo in newWristDataList) {
                mDao.insertOrReplace(wristDataInfo)
            }
        } else {
            // 数据库有数据，按日期更新,更新完最后统一插入
            val updateList = mutableListOf<WristDataInfo>()
            // Matching is by dayTimeStamp only. The matched new entry takes the stored row's id,
            // so update overwrites that row instead of adding a new one. If two stored rows share
            // a day, the same new entry is updated twice and added to updateList twice.
            for (dbData in oldList) {
                for (newDate in newWristDataList) {
                    if (dbData.dayTimeStamp == newDate.dayTimeStamp) {
                        updateList.add(newDate)
                        newDate.id = dbData.id
                        mDao.update(newDate)
                    }
                }
            }
            // The entries left here had no stored row with the same day, so they are inserted as
            // new rows.
            newWristDataList.removeAll(updateList)
            if (newWristDataList.isNotEmpty()) {
                for (wristDataInfo in newWristDataList) {
                    mDao.insertOrReplace(wristDataInfo)
                }
            }
        }
    }

    /**
     * 获取离线手环数据
     */
    fun getAllOfflineWristData(userId: String): List<WristDataModel> {
        // Rows whose server_row_id is 0 are the ones this query treats as offline data.
        val offList = mDao.queryBuilder()
            .where(
                WristDataInfoDao.Properties.B_user_id.eq(userId),
                WristDataInfoDao.Properties.Server_row_id.eq(0)
            )
            .list()
        if (!offList.isNullOrEmpty()) {
            val wristDataModelList = mutableListOf<WristDataModel>()
            for (wristDataInfo in offList) {
                val model = WristDataConverter.toWristDataModel(wristDataInfo)
                wristDataModelList.add(model)
            }
            return wristDataModelList
        }
        return mutableListOf()
    }

    /**
     * 获取手环数据列表（带去重）
     */
    fun getWristDataList(serverId: Long): List<WristDataModel> {
        // The descending sort by day places rows of the same day next to each other, which the
        // duplicate removal below depends on.
        val oldList = mDao.queryBuilder()
            .where(WristDataInfoDao.Properties.B_user_id.eq(serverId))
            .orderDesc(WristDataInfoDao.Properties.Day_time_stamp)  //根据日期进行降序排列
            .list()

        var tmpData: WristDataInfo? = null
        if (!oldList.isNullOrEmpty()) {
            //去掉同一天的两条数据
            val itr = oldList.iterator()
            // For each day, only the first row in sorted order is kept, and later rows with the
            // same day are removed through the iterator. For example, days [D2, D2, D1] become
            // [D2, D1]. Which of the equal D2 rows survives depends on how the query orders ties.
            while (itr.hasNext()) {
                val wristDataInfo = itr.next()
                if (tmpData != null && tmpData.dayTimeStamp == wristDataInfo.dayTimeStamp) {
                    itr.remove()
                    continue
                }
                tmpData = wristDataInfo
            }

            val historyList = ArrayList<WristDataModel>()
            for (dbData in oldList) {
                val wristDataModel = WristDataConverter.toWristDataModel(dbData)
                historyList.add(wristDataModel)
            }
            return historyList
        }
        return mutableListOf()
    }

    /**
     * 更新手环数据（按 dayTimeStamp）
     */
    fun update(userId: Long, wristDataInfo: WristDataInfo) {
        DebugLog.logError(
            "update-time",
            "day_time_stamp:${wristDataInfo.dayTimeStamp}" +
            "--sleepStartTime:${wristDataInfo.sleepStartTime}" +
            "--sleepEndTime:${wristDataInfo.sleepEndTime}"
        )
        // The row is looked up by user and day. greenDAO's unique returns null when nothing
        // matches and throws when more than one row matches.
        val tmp = mDao.queryBuilder()
            .where(
                WristDataInfoDao.Properties.B_user_id.eq(userId),
                WristDataInfoDao.Properties.Day_time_stamp.eq(wristDataInfo.dayTimeStamp)
            )
            .unique()
        // Copying the stored id makes update overwrite that stored row, whatever id the argument
        // carried before.
        wristDataInfo.id = tmp.id
        mDao.update(wristDataInfo)
    }

    /**
     * 获取指定日期的手环数据
     */
    fun getWristData(serverId: Long, zeroTimeStamp: Long): WristDataModel? {
        // Only an exact day match qualifies. limit(1) caps the result at one row before unique is
        // called.
        val result = mDao.queryBuilder()
            .where(
                WristDataInfoDao.Properties.B_user_id.eq(serverId),
                WristDataInfoDao.Properties.Day_time_stamp.eq(zeroTimeStamp)
            )
            .orderDesc(WristDataInfoDao.Properties.Day_time_stamp)
            .limit(1)
            .unique()

        return if (result == null) null
        else WristDataConverter.toWristDataModel(result)
    }

    /**
     * 获取最新的手环数据
     */
    fun getLastWristData(serverId: Long): WristDataModel? {
        // The descending sort plus limit(1) returns the row with the largest dayTimeStamp for this
        // user, or null if the user has none.
        val result = mDao.queryBuilder()
            .where(
                WristDataInfoDao.Properties.B_user_id.eq(serverId)
            )
            .orderDesc(WristDataInfoDao.Properties.Day_time_stamp)
            .limit(1)
            .unique()

        return if (result == null) null
        else WristDataConverter.toWristDataModel(result)
    }

    /**
     * 获取时间范围内的手环数据
     */
    fun getWristDataFromTimeRange(userId: Long, startTime: Long, endTime: Long): List<WristDataModel> {
        // The range is half-open: startTime is included and endTime is excluded. For example,
        // start 100 and end 200 includes 100 and 199 but not 200. Results are newest first.
        val wristDataInfoList = mDao.queryBuilder()
            .where(
                WristDataInfoDao.Properties.B_user_id.eq(userId),
                WristDataInfoDao.Properties.Day_time_stamp.ge(startTime),
                WristDataInfoDao.Properties.Day_time_stamp.lt(endTime)
            )
            .orderDesc(WristDataInfoDao.Properties.Day_time_stamp)
            .list()
        if (wristDataInfoList == null) return mutableListOf()
        val wristDataList = mutableListOf<WristDataModel>()
        for (wristDataInfo in wristDataInfoList) {
            val wristDataModel = WristDataConverter.toWristDataModel(wristDataInfo)
            wristDataList.add(wristDataModel)
        }
        return wristDataList
    }

    /**
     * 删除手环数据
     */
    fun delete(wristDataInfo: WristDataInfo) {
        // The row is deleted by the key held in the entity, so the argument must carry the id of a
        // stored row.
        mDao.delete(wristDataInfo)
    }
}
