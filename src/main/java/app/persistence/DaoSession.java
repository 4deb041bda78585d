/*
 * Gives the app one object through which to reach a DAO for each of the 17 entity tables, bound to
 * one database and one identity-scope type. The constructor takes the shared configs from
 * DaoMaster, copies each one, attaches a fresh cache of the chosen type to the copy, then builds
 * the DAO on that copy and registers it under its entity class. The copies are the session's own
 * state: its DAOs read and fill those caches, clearIdentityScopes empties them, and the getters
 * hand out the same DAO objects for the life of the session.
 */
package app.persistence;

import android.database.sqlite.SQLiteDatabase;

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

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import com.torravel.foreign.domain.chart.ChartData;
import com.torravel.foreign.domain.measure.BabyMeasureEntity;
import com.torravel.foreign.domain.measure.BodyFatRecord;
import com.torravel.foreign.domain.measure.MeasuredData;
import com.torravel.foreign.domain.measure.DeviceInfo;
import com.torravel.foreign.domain.measure.GirthGoal;
import com.torravel.foreign.domain.measure.GirthMeasuredData;
import com.torravel.foreign.domain.measure.TorraVelDevice;
import app.data.model.UserSetting;
import com.torravel.foreign.domain.user.ScaleSecretInfo;
import com.torravel.foreign.domain.user.BelsaFenInfo;
import com.torravel.foreign.domain.user.BelsaFenInfoSync;
import com.torravel.foreign.domain.user.User;
import com.torravel.foreign.domain.user.UserTerms;
import com.torravel.foreign.domain.version.VersionInfo;
import com.torravel.foreign.domain.wrist.WristBandInfo;
import com.torravel.foreign.domain.wrist.WristDataInfo;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; only these copies carry an identity scope, so
     * two sessions never see each other's cached entities while the master's configs stay without
     * one.
     */
    private final DaoConfig torraVelDeviceConfig;
    private final DaoConfig deviceInfoConfig;
    private final DaoConfig measuredDataConfig;
    private final DaoConfig userConfig;
    private final DaoConfig chartDataConfig;
    private final DaoConfig versionInfoConfig;
    private final DaoConfig userTermsConfig;
    private final DaoConfig systemConfigConfig;
    private final DaoConfig wristDataInfoConfig;
    private final DaoConfig wristBandInfoConfig;
    private final DaoConfig storageDataConfig;
    private final DaoConfig belsaFenInfoSyncConfig;
    private final DaoConfig belsaFenInfoConfig;
    private final DaoConfig scaleSecretInfoConfig;
    private final DaoConfig babyMeasuredDataConfig;
    private final DaoConfig girthMeasuredDataConfig;
    private final DaoConfig girthGoalConfig;

    /**
     * Built once in the constructor and never reassigned; each DAO works on the config copy of the
     * same name above and refers back to this session.
     */
    private final TorraVelDeviceDao torraVelDeviceDao;
    private final DeviceInfoDao deviceInfoDao;
    private final MeasuredDataDao measuredDataDao;
    private final UserDao userDao;
    private final ChartDataDao chartDataDao;
    private final VersionInfoDao versionInfoDao;
    private final UserTermsDao userTermsDao;
    private final SystemConfigDao systemConfigDao;
    private final WristDataInfoDao wristDataInfoDao;
    private final WristBandInfoDao wristBandInfoDao;
    private final StorageDataDao storageDataDao;
    private final BelsaFenInfoSyncDao belsaFenInfoSyncDao;
    private final BelsaFenInfoDao belsaFenInfoDao;
    private final ScaleSecretInfoDao scaleSecretInfoDao;
    private final BabyMeasuredDataDao babyMeasuredDataDao;
    private final GirthMeasuredDataDao girthMeasuredDataDao;
    private final GirthGoalDao girthGoalDao;

    /**
     * daoConfigMap is expected to come from DaoMaster, which registers all 17 DAO classes; a map
     * missing one of them yields null from get, and the constructor throws on the clone call.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The superclass keeps this database handle for the session's generic entity calls and its
        // transaction helpers.
        super(db);

        // Cloning first means initIdentityScope below changes only this session's copy; calling it
        // on the shared config would give every later session the same cache.
        torraVelDeviceConfig = daoConfigMap.get(TorraVelDeviceDao.class).clone();
        torraVelDeviceConfig.initIdentityScope(type);

        deviceInfoConfig = daoConfigMap.get(DeviceInfoDao.class).clone();
        deviceInfoConfig.initIdentityScope(type);

        measuredDataConfig = daoConfigMap.get(MeasuredDataDao.class).clone();
        measuredDataConfig.initIdentityScope(type);

        userConfig = daoConfigMap.get(UserDao.class).clone();
        userConfig.initIdentityScope(type);

        chartDataConfig = daoConfigMap.get(ChartDataDao.class).clone();
        chartDataConfig.initIdentityScope(type);

        versionInfoConfig = daoConfigMap.get(VersionInfoDao.class).clone();
        versionInfoConfig.initIdentityScope(type);

        userTermsConfig = daoConfigMap.get(UserTermsDao.class).clone();
        userTermsConfig.initIdentityScope(type);

        systemConfigConfig = daoConfigMap.get(SystemConfigDao.class).clone();
        systemConfigConfig.initIdentityScope(type);

        wristDataInfoConfig = daoConfigMap.get(WristDataInfoDao.class).clone();
        wristDataInfoConfig.initIdentityScope(type);

        wristBandInfoConfig = daoConfigMap.get(WristBandInfoDao.class).clone();
        wristBandInfoConfig.initIdentityScope(type);

        storageDataConfig = daoConfigMap.get(StorageDataDao.class).clone();
        storageDataConfig.initIdentityScope(type);

        belsaFenInfoSyncConfig = daoConfigMap.get(BelsaFenInfoSyncDao.class).clone();
        belsaFenInfoSyncConfig.initIdentityScope(type);

        belsaFenInfoConfig = daoConfigMap.get(BelsaFenInfoDao.class).clone();
        belsaFenInfoConfig.initIdentityScope(type);

        scaleSecretInfoConfig = daoConfigMap.get(ScaleSecretInfoDao.class).clone();
        scaleSecretInfoConfig.initIdentityScope(type);

        babyMeasuredDataConfig = daoConfigMap.get(BabyMeasuredDataDao.class).clone();
        babyMeasuredDataConfig.initIdentityScope(type);

        girthMeasuredDataConfig = daoConfigMap.get(GirthMeasuredDataDao.class).clone();
        girthMeasuredDataConfig.initIdentityScope(type);

        girthGoalConfig = daoConfigMap.get(GirthGoalDao.class).clone();
        girthGoalConfig.initIdentityScope(type);

        // The configs must be cloned and scoped before this point, because each DAO reads its
        // identity scope from the config when it is constructed; a DAO built earlier would run
        // without the cache.
        torraVelDeviceDao = new TorraVelDeviceDao(torraVelDeviceConfig, this);
        deviceInfoDao = new DeviceInfoDao(deviceInfoConfig, this);
        measuredDataDao = new MeasuredDataDao(measuredDataConfig, this);
        userDao = new UserDao(userConfig, this);
        chartDataDao = new ChartDataDao(chartDataConfig, this);
        versionInfoDao = new VersionInfoDao(versionInfoConfig, this);
        userTermsDao = new UserTermsDao(userTermsConfig, this);
        systemConfigDao = new SystemConfigDao(systemConfigConfig, this);
        wristDataInfoDao = new WristDataInfoDao(wristDataInfoConfig, this);
        wristBandInfoDao = new WristBandInfoDao(wristBandInfoConfig, this);
        storageDataDao = new StorageDataDao(storageDataConfig, this);
        belsaFenInfoSyncDao = new BelsaFenInfoSyncDao(belsaFenInfoSyncConfig, this);
        belsaFenInfoDao = new BelsaFenInfoDao(belsaFenInfoConfig, this);
        scaleSecretInfoDao = new ScaleSecretInfoDao(scaleSecretInfoConfig, this);
        babyMeasuredDataDao = new BabyMeasuredDataDao(babyMeasuredDataConfig, this);
        girthMeasuredDataDao = new GirthMeasuredDataDao(girthMeasuredDataConfig, this);
        girthGoalDao = new GirthGoalDao(girthGoalConfig, this);

        // Maps entity classes to DAOs for the session's generic calls, which find the DAO by the
        // entity's class. The pairing is by entity, not by DAO name: a MeasuredData goes to
        // MeasuredDataDao, a UserSetting to SystemConfigDao and a BodyFatRecord to StorageDataDao.
        // An entity class not registered here has no DAO for those calls.
        registerDao(TorraVelDevice.class, torraVelDeviceDao);
        registerDao(DeviceInfo.class, deviceInfoDao);
        registerDao(MeasuredData.class, measuredDataDao);
        registerDao(User.class, userDao);
        registerDao(ChartData.class, chartDataDao);
        registerDao(VersionInfo.class, versionInfoDao);
        registerDao(UserTerms.class, userTermsDao);
        registerDao(UserSetting.class, systemConfigDao);
        registerDao(WristDataInfo.class, wristDataInfoDao);
        registerDao(WristBandInfo.class, wristBandInfoDao);
        registerDao(BodyFatRecord.class, storageDataDao);
        registerDao(BelsaFenInfoSync.class, belsaFenInfoSyncDao);
        registerDao(BelsaFenInfo.class, belsaFenInfoDao);
        registerDao(ScaleSecretInfo.class, scaleSecretInfoDao);
        registerDao(BabyMeasureEntity.class, babyMeasuredDataDao);
        registerDao(GirthMeasuredData.class, girthMeasuredDataDao);
        registerDao(GirthGoal.class, girthGoalDao);
    }
    
    /**
     * Empties the cache of every DAO in this session, so the next load by key reads the row again
     * from the database. This is needed after rows change through raw SQL or through another
     * session, since the cache would otherwise hand back the old object. Objects the caller
     * already holds are left as they are.
     */
    public void clearIdentityScopes() {
        torraVelDeviceConfig.getIdentityScope().clear();
        deviceInfoConfig.getIdentityScope().clear();
        measuredDataConfig.getIdentityScope().clear();
        userConfig.getIdentityScope().clear();
        chartDataConfig.getIdentityScope().clear();
        versionInfoConfig.getIdentityScope().clear();
        userTermsConfig.getIdentityScope().clear();
        systemConfigConfig.getIdentityScope().clear();
        wristDataInfoConfig.getIdentityScope().clear();
        wristBandInfoConfig.getIdentityScope().clear();
        storageDataConfig.getIdentityScope().clear();
        belsaFenInfoSyncConfig.getIdentityScope().clear();
        belsaFenInfoConfig.getIdentityScope().clear();
        scaleSecretInfoConfig.getIdentityScope().clear();
        babyMeasuredDataConfig.getIdentityScope().clear();
        girthMeasuredDataConfig.getIdentityScope().clear();
        girthGoalConfig.getIdentityScope().clear();
    }

    /**
     * The getters return the fields set in the constructor, so repeated calls give the same DAO,
     * and with it the same cache, within this session.
     */
    public TorraVelDeviceDao getTorraVelDeviceDao() {
        return torraVelDeviceDao;
    }

    public DeviceInfoDao getDeviceInfoDao() {
        return deviceInfoDao;
    }

    public MeasuredDataDao getMeasuredDataDao() {
        return measuredDataDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public ChartDataDao getChartDataDao() {
        return chartDataDao;
    }

    public VersionInfoDao getVersionInfoDao() {
        return versionInfoDao;
    }

    public UserTermsDao getUserTermsDao() {
        return userTermsDao;
    }

    public SystemConfigDao getSystemConfigDao() {
        return systemConfigDao;
    }

    public WristDataInfoDao getWristDataInfoDao() {
        return wristDataInfoDao;
    }

    public WristBandInfoDao getWristBandInfoDao() {
        return wristBandInfoDao;
    }

    public StorageDataDao getStorageDataDao() {
        return storageDataDao;
    }

    public BelsaFenInfoSyncDao getBelsaFenInfoSyncDao() {
        return belsaFenInfoSyncDao;
    }

    public BelsaFenInfoDao getBelsaFenInfoDao() {
        return belsaFenInfoDao;
    }

    public ScaleSecretInfoDao getScaleSecretInfoDao() {
        return scaleSecretInfoDao;
    }

    /**
     * BabyMeasuredDataDao handles BabyMeasureEntity objects, so the generic session calls reach it
     * only when given a BabyMeasureEntity, whatever the DAO's own name suggests.
     */
    public BabyMeasuredDataDao getBabyMeasuredDataDao() {
        return babyMeasuredDataDao;
    }

    public GirthMeasuredDataDao getGirthMeasuredDataDao() {
        return girthMeasuredDataDao;
    }

    /**
     * GirthGoalDao is the last of the 17 DAOs, in the same order as DaoMaster's create, drop and
     * registration lists; a new table needs an entry in each of those lists and in this
     * constructor, or the config lookup above finds nothing for it.
     */
    public GirthGoalDao getGirthGoalDao() {
        return girthGoalDao;
    }

}
