/*
 * Maps WristDataInfo to the WRIST_DATA_INFO table for greenDAO's AbstractDao. bindValues serves
 * writes, readKey and readEntity serve cursor rows, and updateKeyAfterInsert stores the new row id
 * in the entity. All sixteen columns keep one fixed order, shared by Properties, createTable,
 * bindValues and both readEntity methods. The twelve numeric fields besides the id are always
 * bound and read as numbers. The id and the three record strings are the only values that can be
 * null.
 */
package com.torravel.foreign.domain.wrist.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import app.persistence.DaoSession;
import com.torravel.foreign.domain.wrist.WristDataInfo;

/** 
 * DAO for table "WRIST_DATA_INFO".
*/
public class WristDataInfoDao extends AbstractDao<WristDataInfo, Long> {

    public static final String TABLENAME = "WRIST_DATA_INFO";

    /**
     * Properties of entity WristDataInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the cursor offset read in readEntity and one less than the bind index in
         * bindValues. For example, SleepStartTime is ordinal 8, so it is read at offset + 8 and
         * bound at 9.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property B_user_id = new Property(1, long.class, "b_user_id", false, "B_USER_ID");
        /**
         * Server_row_id, RecordId and Day_time_stamp are separate NOT NULL columns, so every row
         * is written with all three, each zero when never set.
         */
        public final static Property Server_row_id = new Property(2, long.class, "server_row_id", false, "SERVER_ROW_ID");
        public final static Property RecordId = new Property(3, long.class, "recordId", false, "RECORD_ID");
        public final static Property Day_time_stamp = new Property(4, long.class, "day_time_stamp", false, "DAY_TIME_STAMP");
        public final static Property Step = new Property(5, int.class, "step", false, "STEP");
        public final static Property Distance = new Property(6, int.class, "distance", false, "DISTANCE");
        public final static Property Calories = new Property(7, int.class, "calories", false, "CALORIES");
        public final static Property SleepStartTime = new Property(8, long.class, "sleepStartTime", false, "SLEEP_START_TIME");
        public final static Property SleepEndTime = new Property(9, long.class, "sleepEndTime", false, "SLEEP_END_TIME");
        public final static Property DeepSleep = new Property(10, int.class, "deepSleep", false, "DEEP_SLEEP");
        public final static Property LightSleep = new Property(11, int.class, "lightSleep", false, "LIGHT_SLEEP");
        public final static Property Awake = new Property(12, int.class, "awake", false, "AWAKE");
        /**
         * The three record strings are the last columns, ordinals 13 to 15, and apart from _id
         * they are the only columns the table lets be NULL.
         */
        public final static Property HeartRates = new Property(13, String.class, "heartRates", false, "HEART_RATES");
        public final static Property Steps = new Property(14, String.class, "steps", false, "STEPS");
        public final static Property Sleeps = new Property(15, String.class, "sleeps", false, "SLEEPS");
    }


    public WristDataInfoDao(DaoConfig config) {
        super(config);
    }
    
    public WristDataInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // long and int fields become NOT NULL INTEGER columns and String fields plain TEXT, so
        // schema nullability matches the Java types exactly.
        db.execSQL("CREATE TABLE " + constraint + "\"WRIST_DATA_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"B_USER_ID\" INTEGER NOT NULL ," + // 1: b_user_id
                "\"SERVER_ROW_ID\" INTEGER NOT NULL ," + // 2: server_row_id
                "\"RECORD_ID\" INTEGER NOT NULL ," + // 3: recordId
                "\"DAY_TIME_STAMP\" INTEGER NOT NULL ," + // 4: day_time_stamp
                "\"STEP\" INTEGER NOT NULL ," + // 5: step
                "\"DISTANCE\" INTEGER NOT NULL ," + // 6: distance
                "\"CALORIES\" INTEGER NOT NULL ," + // 7: calories
                "\"SLEEP_START_TIME\" INTEGER NOT NULL ," + // 8: sleepStartTime
                "\"SLEEP_END_TIME\" INTEGER NOT NULL ," + // 9: sleepEndTime
                "\"DEEP_SLEEP\" INTEGER NOT NULL ," + // 10: deepSleep
                "\"LIGHT_SLEEP\" INTEGER NOT NULL ," + // 11: lightSleep
                "\"AWAKE\" INTEGER NOT NULL ," + // 12: awake
                "\"HEART_RATES\" TEXT," + // 13: heartRates
                "\"STEPS\" TEXT," + // 14: steps
                "\"SLEEPS\" TEXT);"); // 15: sleeps
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WRIST_DATA_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, WristDataInfo entity) {
        // The statement is reused, so this resets every parameter. A null id or record string then
        // stays NULL rather than keeping the previous entity's bound value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Left unbound when null, so the AUTOINCREMENT primary key assigns a fresh row id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBUserId());
        stmt.bindLong(3, entity.getServerRowId());
        stmt.bindLong(4, entity.getRecordId());
        stmt.bindLong(5, entity.getDayTimeStamp());
        // The int fields, step through calories and the three sleep durations, go through
        // bindLong, which widens them without changing the value.
        stmt.bindLong(6, entity.getStep());
        stmt.bindLong(7, entity.getDistance());
        stmt.bindLong(8, entity.getCalories());
        stmt.bindLong(9, entity.getSleepStartTime());
        stmt.bindLong(10, entity.getSleepEndTime());
        stmt.bindLong(11, entity.getDeepSleep());
        stmt.bindLong(12, entity.getLightSleep());
        stmt.bindLong(13, entity.getAwake());
 
        // Each record string is bound only when non-null; a null leaves parameter 14, 15 or 16 as
        // NULL after the clearBindings above.
        String heartRates = entity.getHeartRates();
        if (heartRates != null) {
            stmt.bindString(14, heartRates);
        }
 
        String steps = entity.getSteps();
        if (steps != null) {
            stmt.bindString(15, steps);
        }
 
        String sleeps = entity.getSleeps();
        if (sleeps != null) {
            stmt.bindString(16, sleeps);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets this entity's columns start anywhere in the cursor row. With offset 3, _id
        // is read from column 3 and sleeps from column 18.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WristDataInfo readEntity(Cursor cursor, int offset) {
        // Primitive columns are read without isNull checks, which matches their NOT NULL schema.
        // Only _id and the three TEXT columns map SQL NULL to Java null.
        WristDataInfo entity = new WristDataInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // b_user_id
            cursor.getLong(offset + 2), // server_row_id
            cursor.getLong(offset + 3), // recordId
            cursor.getLong(offset + 4), // day_time_stamp
            cursor.getInt(offset + 5), // step
            cursor.getInt(offset + 6), // distance
            cursor.getInt(offset + 7), // calories
            cursor.getLong(offset + 8), // sleepStartTime
            cursor.getLong(offset + 9), // sleepEndTime
            cursor.getInt(offset + 10), // deepSleep
            cursor.getInt(offset + 11), // lightSleep
            cursor.getInt(offset + 12), // awake
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // heartRates
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // steps
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // sleeps
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WristDataInfo entity, int offset) {
        // Refreshes an existing instance in place with the same offsets as the constructor path,
        // so code holding this object sees the row's current values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBUserId(cursor.getLong(offset + 1));
        entity.setServerRowId(cursor.getLong(offset + 2));
        entity.setRecordId(cursor.getLong(offset + 3));
        entity.setDayTimeStamp(cursor.getLong(offset + 4));
        entity.setStep(cursor.getInt(offset + 5));
        entity.setDistance(cursor.getInt(offset + 6));
        entity.setCalories(cursor.getInt(offset + 7));
        entity.setSleepStartTime(cursor.getLong(offset + 8));
        entity.setSleepEndTime(cursor.getLong(offset + 9));
        entity.setDeepSleep(cursor.getInt(offset + 10));
        entity.setLightSleep(cursor.getInt(offset + 11));
        entity.setAwake(cursor.getInt(offset + 12));
        entity.setHeartRates(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSteps(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSleeps(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(WristDataInfo entity, long rowId) {
        // Stores SQLite's new row id in the entity and returns it as the key. An insert that lands
        // at row 42 makes getId() return 42, and that is the value Gson later writes as local_id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WristDataInfo entity) {
        // A null entity and an entity not yet inserted both give a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update and refresh on entities of this type.
        return true;
    }
    
}
