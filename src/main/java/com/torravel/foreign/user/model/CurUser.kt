/*
 * Caches the current, master and baby user models in memory, loading the current and master users
 * lazily from UserRepository through the UserDao2 mapper. initMasterUserAsCurUser fills both
 * caches from the repository's current user and posts the master account to UserChangeNotifier.
 * initBabyUser switches curUser, moving masterUser only when serverIds match. dataRequestFlag
 * gates further loading: endRequest sets it and needRequest returns its inverse. clear drops
 * curUser and masterUser but keeps babyUser.
 */
package com.torravel.foreign.user.model

import app.persistence.AppDatabase
import app.system.config.SystemConfigStore
import app.util.StringUtils
import app.main.core.domain.user.repository.UserRepository
import app.shared.core.event.notify.UserChangeNotifier
import app.user.mapper.UserDao2
import com.torravel.foreign.domain.user.dao.UserDao

/**
 * 用户模型的单例代理
 *
 * 三个变量分别是masteruser curuser babyuser
 *
 * curuser随着切换用户发生变化，masteruser在切换用户之后，此值不会更改。
 */
object CurUser {


    private var curUser: UserModel? = null
    private var masterUser: UserModel? = null
    //二者都是获取用户。
    private var babyUser: UserModel? = null
    /**
     * When false, more data may be requested. It is reset by initMasterUserAsCurUser and when
     * initBabyUser switches to a non-master user.
     */
    private var dataRequestFlag: Boolean = false

    const val ACTION_CUR_USER_CHANGED = "action_cur_user_changed"

    private val userModelMapper: UserDao2 = UserDao2()

    private val userDaoDelegate: Lazy<UserDao> = lazy {
        AppDatabase.DaoManager.getSession().getUserDao()
    }

    /**
     * 获取一个用户的实现。该类可以支持获取用户的各种用户信息。
     */
    private val mUserRepositoryDelegate= lazy {
        UserRepository()
    }
    private val mUserRepository by mUserRepositoryDelegate


    /**
     * 根据情况获取当前用户
     */
    fun initMasterUserAsCurUser(mustInit: Boolean) {
        // Runs only if the repository has no account user or the stored session_key is non-empty;
        // otherwise both caches stay as they are.
        if (!mUserRepository.hasAccountUser() || SystemConfigStore.getStringValue("session_key", "").length != 0) {
            // Without mustInit, the reload happens only if getCurUser, which already tries a lazy
            // load, still returns null.
            if (mustInit || getCurUser() == null) {
                curUser = userModelMapper.transform(mUserRepository.findCurrentUser())
                // The master is taken from the freshly loaded current user, so right after init
                // both fields refer to the same model.
                masterUser = getCurUser()
                dataRequestFlag = false
                if (getCurUser() != null) {
                    //通知用户变更
                    UserChangeNotifier.instance.post(getMasterAccount())
                }
            }
        }

    }

    /**
     * 获取当前婴儿user
     */
    fun getBabyUser(): UserModel? {
        return babyUser
    }

    /**
     * 获取当前用户
     */
    fun getCurUser(): UserModel? {
        if (curUser == null) {
            curUser = UserDao2().transform(UserRepository().findCurrentUser())
        }
        return curUser
    }

    /**
     * 判断id是否为主用户id
     */
    fun isMasterUserId(id: Long): Boolean {
        // Elvis binds tighter than ==, so with no master user the id is compared to 0L, and an id
        // of 0 then counts as master.
        return getMasterUser()?.serverId ?: 0L == (id)
    }

    /**
     * 获取登录用户
     */
    fun getMasterUser(): UserModel? {
        if (masterUser == null) {
            masterUser = UserDao2().transform(UserRepository().findCurrentUser())
        }
        return masterUser
    }

    /**
     * 刷新登录用户
     */
    fun refreshMasterUser() {
        masterUser = UserDao2().transform(UserRepository().findCurrentUser())
    }

    /**
     * 初始化当前用户
     */
    fun initCurUser() {
        initMasterUserAsCurUser(false)
    }

    /**
     * 判断是不是主用户
     */
    fun isMaster(): Boolean {
        // Throws NullPointerException if either the current or the master user cannot be loaded.
        return getCurUser()!!.serverId == getMasterUser()!!.serverId
    }

    /**
     * 清除所存缓存
     */
    fun clear() {
        curUser = null
        masterUser = null
    }

    /**
     * 能否继续加载数据
     */
    fun needRequest(): Boolean {
        return !dataRequestFlag
    }

    /**
     * 拉取婴儿数据
     */
    fun fetchBabyUser(id: Long): UserModel? {
        return userModelMapper.transform(mUserRepository.loadUser(id))
    }

    /**
     * 获取登录用户 - accountName
     */
    fun getMasterAccount(): String {
        // Returns the email when StringUtils reports it non-empty, otherwise accountName. It
        // throws if no master user loads.
        return if (StringUtils.isNotEmpty(getMasterUser()!!.email)) getMasterUser()!!.email else getMasterUser()!!.accountName


    }


    /**
     * 初始化baby 或 master
     */
    fun initBabyUser(userModel: UserModel) {
        // A user with the master's serverId replaces the cached master model. Any other user
        // re-enables data requests.
        if (userModel.serverId == getMasterUser()!!.serverId) {
            masterUser = userModel
        } else {
            dataRequestFlag = false
        }
        curUser = userModel
    }

    /**
     * 根据ID初始化当前用户
     */
    fun initCurUserById(id: Long) {
        curUser = userModelMapper.transform(mUserRepository.loadUser(id))
    }

    /**
     * 是否为婴儿
     */
    fun isBabyUser(userModel: UserModel?): Boolean {
        // Only categoryType 1 counts; null is never a baby user.
        return userModel != null && userModel.categoryType == 1
    }


    fun setBabyUser(user: UserModel?) {
        babyUser = user
    }

    /**
     * 加载user
     */
    fun fetchUser(id: Long): UserModel? {
        return userModelMapper.transform(mUserRepository.loadUser(id))
    }

    /**
     * 停止加载user
     */
    fun endRequest() {
        dataRequestFlag = true
    }

    private fun getUserDao(): UserDao = userDaoDelegate.value

}
