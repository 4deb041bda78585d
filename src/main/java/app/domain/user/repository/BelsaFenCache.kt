/*
 * Deletes stored scale-place rows straight in the database through greenDAO delete queries, either
 * for one user on one scale or for every user on a scale.
 */
package app.domain.user.repository

import app.persistence.AppDatabase
import com.torravel.foreign.domain.user.dao.BelsaFenInfoDao

/**
 * The places users hold on each scale, as stored on the phone.
 */
object BelsaFenCache {

    /**
     * dao is a getter, so the DAO is looked up from the current session on every use instead of
     * being held.
     */
    private val dao: BelsaFenInfoDao
        get() = AppDatabase.DaoManager.getSession().belsaFenInfoDao

    /**
     * The user no longer has a place on the scale with this mac.
     */
    fun removeBelsaFen(mac: String, userId: String) {
        // Rows are removed from the database only; entities already loaded stay in greenDAO's
        // cache unchanged.
        dao.queryBuilder()
            .where(BelsaFenInfoDao.Properties.Mac.eq(mac), BelsaFenInfoDao.Properties.User_id.eq(userId))
            .buildDelete().executeDeleteWithoutDetachingEntities()
    }

    /**
     * Forgets every place on the scale with this mac.
     */
    fun removeByMac(mac: String) {
        dao.queryBuilder()
            .where(BelsaFenInfoDao.Properties.Mac.eq(mac))
            .buildDelete().executeDeleteWithoutDetachingEntities()
    }
}
