/*
 * Persists named settings as text rows in a SQLite table through a lazily fetched DAO, keyed by
 * name together with a user id that defaults to 0. Writes turn values into strings, with booleans
 * as "1" or "0", and overwrite any row that has the same name and user. The typed getters read
 * that row back and parse it, returning the default only when no row exists. The instance,
 * Companion and PreferenceHelper fields all expose this same object.
 */
package app.system.config

import app.data.model.UserSetting
import app.persistence.AppDatabase
import com.torravel.foreign.domain.system.dao.SystemConfigDao

/**
 * 基于SQLite的配置项储存工具类
 */

object SystemConfigStore {

    /**
     * Fetched from the database session on first access and reused for every later call.
     */
    private val daoLazy: SystemConfigDao by lazy(){

        AppDatabase.DaoManager.getSession().systemConfigDao
    }

    /**
     * 删除所有可删除的用户配置
     */
    fun deleteAllValueRemovable() {
        // Only rows with removable 0 are deleted, and 0 is also saveValue's default; rows saved
        // with any other value stay.
        val userSettings = mDao.queryBuilder().where(SystemConfigDao.Properties.Removable.eq(0)).list()
        for (userSetting in userSettings) {
            mDao.delete(userSetting)
        }

    }

    fun loadAllValue(): List<UserSetting>? {
        return mDao.loadAll()
    }

    /**
     * 保存值(永久保存)
     */
    @JvmStatic
    fun saveValue(name: String, value: Any?,userId:Long=0L,removable:Int=0) {
        var value = value
        // Null is stored as an empty string, so getStringValue later returns "" rather than its
        // default.
        if (value == null) {
            value = ""
        }

        val userSetting = UserSetting()
        userSetting.name = name
        // Booleans are written as "1" or "0" to match getBooleanValue, which reads 1 as true; any
        // other value uses toString, so 2.5f is stored as "2.5".
        if (value is Boolean) {
            userSetting.value = if (value!!) {
                "1"
            } else {
                "0"
            }
        } else {
            userSetting.value = value!!.toString()
        }
        userSetting.userId = userId
        userSetting.removable = removable

        //在保存前检查是否存在值
        val tmpUserSetting = mDao.queryBuilder().where(SystemConfigDao.Properties.Name.eq(name),SystemConfigDao.Properties.User_id.eq(userId)).limit(1).unique()
        if (tmpUserSetting != null) {
            //给主键赋值,以便于之后执行覆盖
            userSetting.id = tmpUserSetting.id  //已存在相同名字的,需要更新
        }
        // With the id copied from the existing row, insertOrReplace overwrites that row; leaving
        // the id unset inserts a fresh one, so each name and user pair keeps one row.
        mDao.insertOrReplace(userSetting)
    }

    /**
     * 返回限缺值
     */
    @JvmStatic
    fun getBooleanValue(name: String, defaultValue: Boolean,userId:Long=0L): Boolean {
        val userSetting = mDao.queryBuilder().where(SystemConfigDao.Properties.Name.eq(name),SystemConfigDao.Properties.User_id.eq(userId)).limit(1).unique()
        if (userSetting != null) {
            // Any stored number other than 1, such as "0" or "2", reads as false; the default
            // applies only when no row exists.
            return if (userSetting.value.toInt() == 1) true else false
        }
        return defaultValue
    }

    /**
     * 返回限缺值
     */
    fun getStringValue(name: String, defaultValue: String,userId:Long=0L): String {

        val userSetting = mDao.queryBuilder().where(SystemConfigDao.Properties.Name.eq(name),SystemConfigDao.Properties.User_id.eq(userId)).limit(1).unique()
        if (userSetting != null) {
            return userSetting.value.toString()
        }
        return defaultValue
    }

    /**
     * 返回限缺值
     */
    fun getFloatValue(name: String, defaultValue: Float,userId:Long=0L): Float {
        val userSetting = mDao.queryBuilder().where(SystemConfigDao.Properties.Name.eq(name),SystemConfigDao.Properties.User_id.eq(userId)).limit(1).unique()
        if (userSetting != null) {
            return userSetting.value.toFloat()
        }
        return defaultValue
    }

    /**
     * 返回限缺值
     */
    fun getDoubleValue(name: String, defaultValue: Double,userId:Long=0L): Double {
        val userSetting = mDao.queryBuilder().where(SystemConfigDao.Properties.Name.eq(name),SystemConfigDao.Properties.User_id.eq(userId)).limit(1).unique()
        if (userSetting != null) {
            return userSetting.value.toDouble()
        }
        return defaultValue
    }

    /**
     * 返回限缺值
     */
    fun getIntValue(name: String, defaultValue: Int,userId:Long=0L): Int {
        val userSetting = mDao.queryBuilder().where(SystemConfigDao.Properties.Name.eq(name),SystemConfigDao.Properties.User_id.eq(userId)).limit(1).unique()
        if (userSetting != null) {
            // The stored text is parsed on every read, so "12" gives 12, while text that is not a
            // number throws NumberFormatException instead of returning the default.
            return userSetting.value.toInt()
        }
        return defaultValue
    }

    /**
     * 返回限缺值
     */
    fun getLongValue(name: String, defaultValue: Long,userId:Long=0L): Long {
        val userSetting = mDao.queryBuilder().where(SystemConfigDao.Properties.Name.eq(name),SystemConfigDao.Properties.User_id.eq(userId)).limit(1).unique()
        if (userSetting != null) {
            return userSetting.value.toLong()
        }
        return defaultValue
    }

    fun deleteValueByName(name: String,userId:Long=0L) {
        // Only the row for this user id is deleted; the same name stored under other user ids
        // stays.
        val userSetting = mDao.queryBuilder().where(SystemConfigDao.Properties.Name.eq(name),SystemConfigDao.Properties.User_id.eq(userId)).limit(1).unique()
        if (userSetting != null) {
            mDao.delete(userSetting)
        }
    }

    private val mDao: SystemConfigDao
        get() = daoLazy

    /**
     * The store itself, under the names its callers reach it by.
     */
    @JvmField
    val instance: SystemConfigStore = this

    @JvmField
    val Companion: SystemConfigStore = this

    @JvmField
    val PreferenceHelper: SystemConfigStore = this
}
