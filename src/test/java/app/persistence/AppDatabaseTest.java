/*
 * Robolectric tests that write rows through the app's DAOs and read them back from SQLite. A
 * @Before step first sets up the shared database, so AppDatabase.INSTANCE and
 * DaoManager.getSession() work in each test. The first two tests insert entities, then clear the
 * session cache so that queries build fresh objects from the table. The third test writes a
 * database one schema version behind by hand. It then opens that file through
 * AppDatabase.OpenHelper, so the upgrade path runs, and checks that old rows survive and new
 * tables exist.
 */
package app.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.torravel.foreign.domain.measure.MeasuredData;
import com.torravel.foreign.domain.measure.dao.MeasuredDataDao;
import com.torravel.foreign.domain.user.User;
import com.torravel.foreign.domain.user.dao.UserDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    @Before
    public void openDatabase() {
        // Must run before every test: both INSTANCE and getSession() below depend on this init
        // having happened.
        AppDatabase.DaoManager.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void savedUserIsReadBackFromTheDatabase() {
        UserDao userDao = AppDatabase.INSTANCE.getUserDao();
        // The constructor argument is the key that the query below matches as ServerId.
        User user = new User(42L);
        user.setNickName("Ann");
        user.setGender(0);
        user.setHeight(165);
        user.setBirthday(new Date(631152000000L));
        user.setCurGoalWeight(55.5f);
        user.setUserType(0);
        user.setAccountType(0);
        user.setBodyfatGoal("24");
        // insertOrReplace keeps a single row for key 42, even if another test or a rerun stored
        // one before.
        userDao.insertOrReplace(user);

        // Without the cache the row itself is read, not the object kept by key.
        AppDatabase.INSTANCE.clearCache();
        // unique() expects at most one match for the ServerId. Because the cache was cleared, this
        // is a new object, which assertNotSame confirms.
        User read = userDao.queryBuilder().where(UserDao.Properties.ServerId.eq(42L)).unique();

        assertNotSame(user, read);
        assertEquals("Ann", read.getNickName());
        assertEquals(Integer.valueOf(0), read.getGender());
        assertEquals(Integer.valueOf(165), read.getHeight());
        assertEquals(new Date(631152000000L), read.getBirthday());
        assertEquals(55.5f, read.getCurGoalWeight(), 0f);
        assertEquals("24", read.getBodyfatGoal());
        // The email was never set, so the null column reads back as null.
        assertNull(read.getEmail());
    }

    @Test
    public void measurementsAreReadBackNewestFirstPerUser() {
        // The DAO comes from the session here rather than from INSTANCE; both paths reach the same
        // database.
        MeasuredDataDao dao = AppDatabase.DaoManager.getSession().getMeasuredDataDao();
        // Two rows belong to user 7, at times 1000 and 3000. A row for user 8 at time 2000 lies
        // between them and must be left out by the filter.
        dao.insert(measurement(7L, 1000L, 70.2f, 21.5f));
        // A bodyfat of 0 makes measurement() skip the left-arm value, so this row's left arm stays
        // null.
        dao.insert(measurement(7L, 3000L, 69.8f, 0f));
        dao.insert(measurement(8L, 2000L, 55f, 30f));
        AppDatabase.INSTANCE.clearCache();

        List<MeasuredData> list = dao.queryBuilder()
                .where(MeasuredDataDao.Properties.UserId.eq(7L))
                .orderDesc(MeasuredDataDao.Properties.TimeStamp)
                .list();

        // Trace: the user filter keeps times 1000 and 3000. Descending order puts 3000 (69.8 kg)
        // at index 0 and 1000 (70.2 kg, bodyfat 21.5, left arm 1.2) at index 1.
        assertEquals(2, list.size());
        assertEquals(3000L, list.get(0).getTimeStamp());
        assertEquals(69.8f, list.get(0).getWeight(), 0f);
        assertEquals(21.5f, list.get(1).getBodyfat(), 0f);
        assertEquals(Float.valueOf(1.2f), list.get(1).getBodyfat_left_arm());
        // Heart rate is never set by measurement(), so the column reads as null.
        assertNull(list.get(0).getHeartRate());
        // The entity read back carries a row key even though measurement() never sets one.
        assertNotNull(list.get(1).getId());
    }

    @Test
    public void rowsStoredBeforeASchemaUpgradeAreKept() {
        Context context = RuntimeEnvironment.getApplication();
        // A separate file name keeps this hand-built database apart from the one opened in
        // @Before.
        SQLiteDatabase old = context.openOrCreateDatabase("upgrade.db", Context.MODE_PRIVATE, null);
        // The old USER table has only two columns; every other column has to come from the
        // upgrade.
        old.execSQL("CREATE TABLE \"USER\" (\"SERVER_ID\" INTEGER PRIMARY KEY, \"NICK_NAME\" TEXT)");
        old.execSQL("INSERT INTO \"USER\" VALUES (5, 'Ann')");
        // A version one below SCHEMA_VERSION makes the helper upgrade the file on open instead of
        // creating it.
        old.setVersion(DaoMaster.SCHEMA_VERSION - 1);
        old.close();

        SQLiteDatabase db = new AppDatabase.OpenHelper(context, "upgrade.db").getWritableDatabase();
        DaoSession session = new DaoMaster(db).newSession();
        // load() looks up by primary key, here SERVER_ID 5 from the insert above.
        User kept = session.getUserDao().load(5L);
        assertEquals("Ann", kept.getNickName());
        assertNull(kept.getEmail());
        // The tables the old schema lacked are there, empty.
        assertEquals(0, session.getMeasuredDataDao().count());
        // Closed because this database was opened outside the shared init.
        db.close();
    }

    /**
     * Builds a measurement with fixed water, scale name and model. The left-arm value is filled
     * only when bodyfat is above 0.
     */
    private static MeasuredData measurement(long userId, long timeStamp, float weight, float bodyfat) {
        MeasuredData data = new MeasuredData();
        data.setUserId(userId);
        data.setTimeStamp(timeStamp);
        data.setWeight(weight);
        data.setBodyfat(bodyfat);
        data.setWater(55f);
        data.setScaleName("scale");
        data.setInternalModel("0001");
        if (bodyfat > 0) {
            data.setBodyfat_left_arm(1.2f);
        }
        return data;
    }
}
