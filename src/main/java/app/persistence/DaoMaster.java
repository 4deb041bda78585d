/*
 * Sets up and opens the SQLite schema of 17 tables through greenDAO. DaoMaster wraps an open
 * database, registers a config for each of the 17 DAO classes and hands that map to every
 * DaoSession it creates. The two static helpers issue the create or drop statement of each DAO in
 * the same order, and the open helpers call them. A new database file gets all tables at
 * SCHEMA_VERSION. DevOpenHelper answers any upward version change by dropping every table and
 * creating it again, so stored rows are lost.
 */
package app.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.torravel.foreign.domain.chart.dao.ChartDataDao;
import com.torravel.foreign.domain.measure.dao.BabyMeasuredDataDao;
import com.torravel.foreign.domain.measure.dao.DeviceInfoDao;
import com.torravel.foreign.domain.measure.dao.GirthGoalDao;
import com.torravel.foreign.domain.measure.dao.GirthMeasuredDataDao;
import com.torravel.foreign.domain.measure.dao.TorraVelDeviceDao;
import com.torravel.foreign.domain.measure.dao.MeasuredDataDao;
import com.torravel.foreign.domain.measure.dao.StorageDataDao;
import com.torravel.foreign.domain.system.dao.SystemConfigDao;
import com.torravel.foreign.domain.user.dao.ScaleSecretInfoDao;
import com.torravel.foreign.domain.user.dao.BelsaFenInfoDao;
import com.torravel.foreign.domain.user.dao.BelsaFenInfoSyncDao;
import com.torravel.foreign.domain.user.dao.UserDao;
import com.torravel.foreign.domain.user.dao.UserTermsDao;
import com.torravel.foreign.domain.version.dao.VersionInfoDao;
import com.torravel.foreign.domain.wrist.dao.WristBandInfoDao;
import com.torravel.foreign.domain.wrist.dao.WristDataInfoDao;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * SQLiteOpenHelper compares this with the version stored in the file: a file at 74 opened by
     * this build goes through onUpgrade with 74 and 75, while a file already above 75 goes to
     * onDowngrade, which nothing here overrides.
     */
    public static final int SCHEMA_VERSION = 75;

    /**
     * ifNotExists chooses between plain CREATE TABLE and CREATE TABLE IF NOT EXISTS; with false, a
     * table already present makes the call throw.
     */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        TorraVelDeviceDao.createTable(db, ifNotExists);
        DeviceInfoDao.createTable(db, ifNotExists);
        MeasuredDataDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        ChartDataDao.createTable(db, ifNotExists);
        VersionInfoDao.createTable(db, ifNotExists);
        UserTermsDao.createTable(db, ifNotExists);
        SystemConfigDao.createTable(db, ifNotExists);
        WristDataInfoDao.createTable(db, ifNotExists);
        WristBandInfoDao.createTable(db, ifNotExists);
        StorageDataDao.createTable(db, ifNotExists);
        BelsaFenInfoSyncDao.createTable(db, ifNotExists);
        BelsaFenInfoDao.createTable(db, ifNotExists);
        ScaleSecretInfoDao.createTable(db, ifNotExists);
        BabyMeasuredDataDao.createTable(db, ifNotExists);
        GirthMeasuredDataDao.createTable(db, ifNotExists);
        GirthGoalDao.createTable(db, ifNotExists);
    }

    /**
     * With ifExists true, each statement is DROP TABLE IF EXISTS, so a table missing from an older
     * file is skipped instead of stopping the sequence.
     */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        TorraVelDeviceDao.dropTable(db, ifExists);
        DeviceInfoDao.dropTable(db, ifExists);
        MeasuredDataDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        ChartDataDao.dropTable(db, ifExists);
        VersionInfoDao.dropTable(db, ifExists);
        UserTermsDao.dropTable(db, ifExists);
        SystemConfigDao.dropTable(db, ifExists);
        WristDataInfoDao.dropTable(db, ifExists);
        WristBandInfoDao.dropTable(db, ifExists);
        StorageDataDao.dropTable(db, ifExists);
        BelsaFenInfoSyncDao.dropTable(db, ifExists);
        BelsaFenInfoDao.dropTable(db, ifExists);
        ScaleSecretInfoDao.dropTable(db, ifExists);
        BabyMeasuredDataDao.dropTable(db, ifExists);
        GirthMeasuredDataDao.dropTable(db, ifExists);
        GirthGoalDao.dropTable(db, ifExists);
    }

    /**
     * Abstract because onUpgrade, which SQLiteOpenHelper requires, is left to subclasses; the
     * version passed up is always SCHEMA_VERSION, so helper and master cannot disagree on the
     * schema number.
     */
    public static abstract class DatabaseOpenHelper extends SQLiteOpenHelper {
        public DatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, DaoMaster.SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + DaoMaster.SCHEMA_VERSION);
            // False is enough here, since onCreate runs only for a database file with no stored
            // version, which has none of these tables.
            DaoMaster.createAllTables(db, false);
        }
    }

    /**
     * 生成在升级中将丢失数据的数据库模式
     */
    public static class DevOpenHelper extends DaoMaster.DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping before onCreate matters: onCreate uses plain CREATE TABLE, which would fail
            // on any table that still exists.
            DaoMaster.dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Each registration builds the DAO's config, with its table and column data, from the DAO
     * class and stores it in daoConfigMap under that class; a DAO left out here makes DaoSession's
     * lookup for it return null.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(TorraVelDeviceDao.class);
        registerDaoClass(DeviceInfoDao.class);
        registerDaoClass(MeasuredDataDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(ChartDataDao.class);
        registerDaoClass(VersionInfoDao.class);
        registerDaoClass(UserTermsDao.class);
        registerDaoClass(SystemConfigDao.class);
        registerDaoClass(WristDataInfoDao.class);
        registerDaoClass(WristBandInfoDao.class);
        registerDaoClass(StorageDataDao.class);
        registerDaoClass(BelsaFenInfoSyncDao.class);
        registerDaoClass(BelsaFenInfoDao.class);
        registerDaoClass(ScaleSecretInfoDao.class);
        registerDaoClass(BabyMeasuredDataDao.class);
        registerDaoClass(GirthMeasuredDataDao.class);
        registerDaoClass(GirthGoalDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Every call builds a new session with its own cloned configs, so sessions do not share
        // cached entities.
        return new DaoSession(db, type, daoConfigMap);
    }

}
