package com.torravel.foreign.domain.measure.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import app.persistence.DaoSession;
import com.torravel.foreign.domain.measure.BabyMeasureEntity;

/** 
 * DAO for table "BABY_MEASURE_ENTITY".
*/
public class BabyMeasuredDataDao extends AbstractDao<BabyMeasureEntity, Long> {

    public static final String TABLENAME = "BABY_MEASURE_ENTITY";

    /**
     * Properties of entity BabyMeasureEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ServerId = new Property(1, Long.class, "serverId", false, "SERVER_ID");
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property Weight = new Property(3, float.class, "weight", false, "WEIGHT");
        public final static Property Height = new Property(4, float.class, "height", false, "HEIGHT");
        public final static Property HeadCircumference = new Property(5, float.class, "headCircumference", false, "HEAD_CIRCUMFERENCE");
        public final static Property TimeStamp = new Property(6, long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property SyncStatus = new Property(7, int.class, "syncStatus", false, "SYNC_STATUS");
    }


    public BabyMeasuredDataDao(DaoConfig config) {
        super(config);
    }
    
    public BabyMeasuredDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BABY_MEASURE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SERVER_ID\" INTEGER," + // 1: serverId
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"WEIGHT\" REAL NOT NULL ," + // 3: weight
                "\"HEIGHT\" REAL NOT NULL ," + // 4: height
                "\"HEAD_CIRCUMFERENCE\" REAL NOT NULL ," + // 5: headCircumference
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 6: timeStamp
                "\"SYNC_STATUS\" INTEGER NOT NULL );"); // 7: syncStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BABY_MEASURE_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BabyMeasureEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(2, serverId);
        }
        stmt.bindLong(3, entity.getUserId());
        stmt.bindDouble(4, entity.getWeight());
        stmt.bindDouble(5, entity.getHeight());
        stmt.bindDouble(6, entity.getHeadCircumference());
        stmt.bindLong(7, entity.getTimeStamp());
        stmt.bindLong(8, entity.getSyncStatus());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BabyMeasureEntity readEntity(Cursor cursor, int offset) {
        BabyMeasureEntity entity = new BabyMeasureEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // serverId
            cursor.getLong(offset + 2), // userId
            cursor.getFloat(offset + 3), // weight
            cursor.getFloat(offset + 4), // height
            cursor.getFloat(offset + 5), // headCircumference
            cursor.getLong(offset + 6), // timeStamp
            cursor.getInt(offset + 7) // syncStatus
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BabyMeasureEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setWeight(cursor.getFloat(offset + 3));
        entity.setHeight(cursor.getFloat(offset + 4));
        entity.setHeadCircumference(cursor.getFloat(offset + 5));
        entity.setTimeStamp(cursor.getLong(offset + 6));
        entity.setSyncStatus(cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BabyMeasureEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BabyMeasureEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
