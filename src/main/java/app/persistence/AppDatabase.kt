/*
 * Opens the greenDAO database once, the first time a session is needed, and keeps that one session
 * for the life of the process. init only stores a context; nothing is opened until getSession is
 * first called.
 */
package app.persistence

import android.content.Context
import com.torravel.foreign.domain.user.dao.UserDao

/**
 * The app's one greenDAO database. The application calls [DaoManager.init] once at start; every
 * store and repository then takes its DAO from [DaoManager.getSession].
 */
object AppDatabase {

    /**
     * Changing this name opens a different, empty database file.
     */
    const val DB_NAME = "weight_health.db"

    val userDao: UserDao
        get() = DaoManager.getSession().userDao

    /**
     * Forgets the entities the session keeps by key, so the next query reads the rows again.
     */
    fun clearCache() {
        DaoManager.getSession().clearIdentityScopes()
    }

    object DaoManager {

        private var context: Context? = null
        private var daoMaster: DaoMaster? = null
        private var daoSession: DaoSession? = null

        @JvmStatic
        fun init(context: Context) {
            // Keeping the application context avoids holding an Activity for the life of the
            // process. The passed context is used only if applicationContext is null.
            this.context = context.applicationContext ?: context
        }

        /**
         * Synchronized, so threads asking for the first session at the same time open the database
         * only once.
         */
        @JvmStatic
        @Synchronized
        fun getSession(): DaoSession {
            daoSession?.let { return it }
            val ctx = context ?: throw IllegalStateException("AppDatabase.DaoManager.init was not called")
            // greenDAO's DevOpenHelper drops and recreates all tables when the schema version
            // rises, so existing rows are lost on upgrade.
            val helper = DaoMaster.DevOpenHelper(ctx, DB_NAME, null)
            val master = DaoMaster(helper.writableDatabase)
            val session = master.newSession()
            daoMaster = master
            daoSession = session
            return session
        }
    }
}
