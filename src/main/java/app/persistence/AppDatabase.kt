package app.persistence

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.torravel.foreign.domain.user.dao.UserDao

/**
 * The app's one greenDAO database. The application calls [DaoManager.init] once at start; every
 * store and repository then takes its DAO from [DaoManager.getSession].
 */
object AppDatabase {

    const val DB_NAME = "weight_health.db"

    val userDao: UserDao
        get() = DaoManager.getSession().userDao

    /**
     * Forgets the entities the session keeps by key, so the next query reads the rows again.
     */
    fun clearCache() {
        DaoManager.getSession().clearIdentityScopes()
    }

    /**
     * A raised schema version keeps the stored rows: the tables and columns it adds are created,
     * nothing is dropped.
     */
    class OpenHelper(context: Context, name: String) : DaoMaster.DatabaseOpenHelper(context, name, null) {
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            DaoMaster.createAllTables(db, true)
            for (dao in DaoMaster(db).newSession().allDaos) {
                val present = db.rawQuery("PRAGMA table_info(\"${dao.tablename}\")", null).use { c ->
                    generateSequence { if (c.moveToNext()) c.getString(1) else null }.toSet()
                }
                dao.allColumns.filter { it !in present }.forEach {
                    db.execSQL("ALTER TABLE \"${dao.tablename}\" ADD COLUMN \"$it\"")
                }
            }
        }
    }

    object DaoManager {

        private var context: Context? = null
        private var daoMaster: DaoMaster? = null
        private var daoSession: DaoSession? = null

        @JvmStatic
        fun init(context: Context) {
            this.context = context.applicationContext ?: context
        }

        @JvmStatic
        @Synchronized
        fun getSession(): DaoSession {
            daoSession?.let { return it }
            val ctx = context ?: throw IllegalStateException("AppDatabase.DaoManager.init was not called")
            val helper = OpenHelper(ctx, DB_NAME)
            val master = DaoMaster(helper.writableDatabase)
            val session = master.newSession()
            daoMaster = master
            daoSession = session
            return session
        }
    }
}
