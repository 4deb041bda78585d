/*
 * Tracks a has-synced flag for each user id and mac pair in a local table read through a lazily
 * created DAO. Rows are looked up by the pair, updated or inserted, or removed either for one user
 * or for one mac.
 */
package app.domain.user.repository

import com.torravel.foreign.domain.user.BelsaFenInfoSync
import app.persistence.AppDatabase
import com.torravel.foreign.domain.user.dao.BelsaFenInfoSyncDao

object UserInfoSyncRepository {

    private val mDao: BelsaFenInfoSyncDao by lazy {
        AppDatabase.DaoManager.getSession().getBelsaFenInfoSyncDao()
    }

    /**
     * 通过userId及mac查找要同步的用户
     */
    fun fetchSyncUser(userId: String, mac: String): BelsaFenInfoSync? {
        // Returns null when no row matches; limit(1) keeps unique() to a single row.
        return mDao.queryBuilder()
            .where(BelsaFenInfoSyncDao.Properties.User_id.eq(userId), BelsaFenInfoSyncDao.Properties.Mac.eq(mac))
            .limit(1)
            .unique()
    }

    /**
     * 删除该用户的同步数据
     */
    fun deleteSyncUserByUserId(userId: String) {
        // Deletes the matches one call at a time; when nothing matches, nothing is deleted.
        for (syncUser in mDao.queryBuilder().where(BelsaFenInfoSyncDao.Properties.User_id.eq(userId)).build().list()?: listOf()) {
            mDao.delete(syncUser)
        }
    }

    /**
     * 保存数据
     */
    fun updateSyncUser(userId: String, mac: String, hasSync: Boolean) {
        // Uses the same lookup as fetchSyncUser; an existing row gets only its flag changed and
        // returns before the insert.
        val user = mDao.queryBuilder()
            .where(BelsaFenInfoSyncDao.Properties.User_id.eq(userId), BelsaFenInfoSyncDao.Properties.Mac.eq(mac))
            .limit(1)
            .unique()
        user?.let {
            it.hasSync = hasSync
            mDao.update(it)
            return
        }
        val belsaFenInfoSync = BelsaFenInfoSync()
        belsaFenInfoSync.userId = userId
        belsaFenInfoSync.mac = mac
        belsaFenInfoSync.hasSync = hasSync
        mDao.insertOrReplace(belsaFenInfoSync)
    }

    /**
     * 删除数据
     */
    fun deleteSyncUserByMac(mac: String) {
        // Removes rows for this mac across all users.
        for (syncUser in mDao.queryBuilder().where(BelsaFenInfoSyncDao.Properties.Mac.eq(mac)).build().list()?: listOf()) {
            mDao.delete(syncUser)
        }
    }

}
