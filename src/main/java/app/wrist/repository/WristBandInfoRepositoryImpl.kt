/*
 * Reads and writes the band's basic info through a GreenDAO DAO, mapping between the stored
 * entity, the band's WristInfo and the bean returned to callers. Each save clears the table first,
 * so one record remains right after a save. A version update edits that record in place.
 */
package app.wrist.repository

import app.config.wrist.mapper.WristBandInfoMapper
import com.torravel.foreign.domain.wrist.WristBandInfo
import app.persistence.AppDatabase
import com.torravel.foreign.domain.wrist.dao.WristBandInfoDao
import com.torravel.foreign.wrist.bean.WristBandInfoBean
import com.dravanex.wrist.model.WristInfo
import java.util.Date

/**
 * 手环基本信息数据访问层实现类，——使用greendao查询、保存
 */
object WristBandInfoRepositoryImpl {

    /**
     * The session is only looked up on first DAO use.
     */
    private val mDaoDelegate = lazy { AppDatabase.DaoManager.getSession().getWristBandInfoDao() }

    private val mDao: WristBandInfoDao
        get() = mDaoDelegate.value

    fun fetchWristBandInfo(userId: Long): WristBandInfoBean? {
        // Takes the first row for this user, and is null when no row matches.
        val bandInfo = mDao.queryBuilder().where(WristBandInfoDao.Properties.B_user_id.eq(userId)).limit(1).unique() as WristBandInfo?
        return WristBandInfoMapper.toBean(bandInfo)
    }

    fun saveWristBandInfo(userId: Long, info: WristInfo) {
        // Deletes every user's record, not just this user's, before inserting.
        mDao.deleteAll()
        val bandInfo = WristBandInfoMapper.toEntity(userId, info)
        bandInfo.setUpdateTime(Date().time)
        mDao.insertOrReplace(bandInfo)
    }

    fun updateVersion(userId: Long,curVersion: String){
        // The non-null cast throws if the user has no row, and toInt throws on a non-numeric
        // version.
        val bandInfo = mDao.queryBuilder().where(WristBandInfoDao.Properties.B_user_id.eq(userId)).limit(1).unique() as WristBandInfo
        bandInfo.setVersion(curVersion.toInt())
        mDao.update(bandInfo)
    }
}
