/*
 * Keeps a local history of privacy-terms consent for each user id, where each row holds an agree
 * flag, a timestamp and an upload status. The row with the newest timestamp counts as the current
 * choice. Rows with status 0 are the ones the unuploaded query returns and the ones
 * updateAllUserTerms sets to 1. Reads and deletes for the current user do nothing without one from
 * UserRepository.
 */
package app.domain.user.repository

import com.torravel.foreign.domain.user.UserTerms
import app.persistence.AppDatabase
import com.torravel.foreign.domain.user.dao.UserTermsDao
import app.main.core.domain.user.repository.UserRepository

object UserTermsRepository {

    val mUserRepository: UserRepository by lazy { UserRepository() }
    val mDao: UserTermsDao by lazy { AppDatabase.DaoManager.getSession().getUserTermsDao() }

    /**
     * 新增用户是否同意隐私条款
     */
    fun saveUserAgreement(userId: Long, isAgree: Boolean, uploadStatus: Int) {
        val userTerms = UserTerms()
        userTerms.userId = userId
        userTerms.is_agree = isAgree
        // The current time makes this row the newest one that getLastTermsStatus and
        // updateLastTermsStatus pick.
        userTerms.timeStamp = System.currentTimeMillis()
        userTerms.uploadStatus = uploadStatus
        mDao.insertOrReplace(userTerms)
    }

    /**
     * 获取上次条款同意状态
     */
    fun getLastTermsStatus(): Boolean {
        // A missing user and a missing row both give false, so having no record reads as not
        // agreed.
        val user = mUserRepository.findCurrentUser() ?: return false
        val userTerms = mDao.queryBuilder()
            .where(UserTermsDao.Properties.User_id.eq(user.serverId))
            .orderDesc(UserTermsDao.Properties.TimeStamp)
            .limit(1)
            .build()
            .unique() ?: return false
        return userTerms.is_agree
    }

    /**
     * 获取未上传的隐私条款状态
     */
    fun getUserTermsUnuploaded(): List<UserTerms>? {
        return mDao.queryBuilder().where(UserTermsDao.Properties.Upload_status.eq(0)).build().list() ?: null
    }

    /**
     * 修改上传状态
     */
    fun updateAllUserTerms() {
        // Each row is written in its own updateInTx call, so a failure part way leaves the earlier
        // rows already set to 1.
        val userTerms = mDao.queryBuilder().where(UserTermsDao.Properties.Upload_status.eq(0)).build().list() ?: listOf()
        for (userTerm in userTerms) {
            userTerm.uploadStatus = 1
            mDao.updateInTx(userTerm)
        }
    }

    /**
     * 新增或修改隐私条款
     */
    fun updateLastTermsStatus(userId: Long, agree_flag: Boolean) {
        val userTerms = mDao.queryBuilder()
            .where(UserTermsDao.Properties.User_id.eq(userId))
            .orderDesc(UserTermsDao.Properties.TimeStamp)
            .limit(1)
            .build()
            .unique()
        // With no earlier row, a new one is created already marked 1, unlike in saveUserAgreement.
        // Otherwise only the newest row's agree flag changes, and its timestamp and upload status
        // stay as they were.
        if (userTerms == null) {
            val userTermsModel = UserTerms()
            userTermsModel.userId = userId
            userTermsModel.is_agree = agree_flag
            userTermsModel.timeStamp = System.currentTimeMillis()
            userTermsModel.uploadStatus = 1
            mDao.insertOrReplace(userTermsModel)
        } else {
            userTerms.is_agree = agree_flag
            mDao.update(userTerms)
        }
    }

    /**
     * 删除历史条款记录
     */
    fun deleteDataByKey() {
        // Removes every terms row of the current user, not only the older ones, and returns
        // quietly when there is no user.
        val user = mUserRepository.findCurrentUser() ?: return
        val delList = mDao.queryBuilder().where(UserTermsDao.Properties.User_id.eq(user.serverId)).build().list() ?: listOf()
        for (userTerms in delList) {
            mDao.delete(userTerms)
        }
    }
}
