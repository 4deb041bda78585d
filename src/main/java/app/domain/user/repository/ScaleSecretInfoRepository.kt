/*
 * Stores a secret key for each user id and mac pair in a local table through a lazily opened DAO:
 * saving updates the matching row or inserts one, while listing and deleting work on whole sets of
 * rows.
 */
package app.domain.user.repository

import com.torravel.foreign.domain.user.ScaleSecretInfo
import app.persistence.AppDatabase
import com.torravel.foreign.domain.user.dao.ScaleSecretInfoDao

object ScaleSecretInfoRepository {

    /**
     * Taken from the database session on first use, so the session must be ready before any method
     * here runs.
     */
    private val mDao: ScaleSecretInfoDao by lazy {
        AppDatabase.DaoManager.getSession().getScaleSecretInfoDao()
    }

    /**
     * 保存秘钥
     */
    fun saveEncryptionKey(serverId: String, secretKey: String, mac: String) {
        val model = mDao.queryBuilder()
            .where(ScaleSecretInfoDao.Properties.User_id.eq(serverId), ScaleSecretInfoDao.Properties.Mac.eq(mac))
            .limit(1)
            .unique()
        // When a row matches, only its key changes, and the early return skips the insert below.
        model?.let {
            it.secretKey = secretKey
            mDao.update(it)
            return
        }
        val scaleSecretInfo = ScaleSecretInfo()
        scaleSecretInfo.mac = mac
        scaleSecretInfo.userId = serverId
        scaleSecretInfo.secretKey = secretKey
        mDao.insertOrReplace(scaleSecretInfo)
    }

    /**
     * 获取秘钥列表
     */
    fun fetchEncryptionKeyList(serverId: String): List<ScaleSecretInfo> {
        // Gives an empty list, never null, when the user has no keys.
        return mDao.queryBuilder()
            .where(ScaleSecretInfoDao.Properties.User_id.eq(serverId))
            .build()
            .list()
            ?: listOf()
    }

    /**
     * 删除秘钥
     */
    fun delete(infos: List<ScaleSecretInfo>) {
        mDao.deleteInTx(infos)
    }
}
