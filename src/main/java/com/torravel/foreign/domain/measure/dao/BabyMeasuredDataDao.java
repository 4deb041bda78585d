/*
 * Maps BabyMeasureEntity objects to and from the twelve-column BABY_MEASURE_ENTITY table for the
 * greenDAO AbstractDao base class. createTable and dropTable manage the schema, bindValues writes
 * an entity into an insert or update statement, readKey and the two readEntity methods rebuild
 * entities from cursor rows, and updateKeyAfterInsert stores the new row id back in the entity.
 * All of them depend on one fixed column order: Properties ordinal n is cursor column offset+n and
 * statement parameter n+1. Adding or moving a column therefore means changing Properties,
 * createTable, bindValues and both readEntity methods together.
 */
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
        /**
         * Ordinal 0 is the primary key in column _id; every ordinal equals the cursor position
         * used by readEntity and is one less than the bind index used by bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property RecordTimestamp = new Property(2, long.class, "recordTimestamp", false, "RECORD_TIMESTAMP");
        public final static Property Timestamp = new Property(3, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Weight = new Property(4, float.class, "weight", false, "WEIGHT");
        public final static Property Height = new Property(5, float.class, "height", false, "HEIGHT");
        public final static Property HeadCircumference = new Property(6, float.class, "headCircumference", false, "HEAD_CIRCUMFERENCE");
        public final static Property Picture = new Property(7, String.class, "picture", false, "PICTURE");
        public final static Property Mac = new Property(8, String.class, "mac", false, "MAC");
        public final static Property GrowthRecordId = new Property(9, long.class, "growthRecordId", false, "GROWTH_RECORD_ID");
        public final static Property UploadStatus = new Property(10, int.class, "uploadStatus", false, "UPLOAD_STATUS");
        public final static Property SyncType = new Property(11, int.class, "syncType", false, "SYNC_TYPE");
    }


    public BabyMeasuredDataDao(DaoConfig config) {
        super(config);
    }
    
    public BabyMeasuredDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true makes a repeated call harmless when the table already exists; with false,
        // execSQL fails in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only PICTURE and MAC accept NULL, matching the two String fields; every numeric column
        // is NOT NULL because the entity holds those values as primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"BABY_MEASURE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"RECORD_TIMESTAMP\" INTEGER NOT NULL ," + // 2: recordTimestamp
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 3: timestamp
                "\"WEIGHT\" REAL NOT NULL ," + // 4: weight
                "\"HEIGHT\" REAL NOT NULL ," + // 5: height
                "\"HEAD_CIRCUMFERENCE\" REAL NOT NULL ," + // 6: headCircumference
                "\"PICTURE\" TEXT," + // 7: picture
                "\"MAC\" TEXT," + // 8: mac
                "\"GROWTH_RECORD_ID\" INTEGER NOT NULL ," + // 9: growthRecordId
                "\"UPLOAD_STATUS\" INTEGER NOT NULL ," + // 10: uploadStatus
                "\"SYNC_TYPE\" INTEGER NOT NULL );"); // 11: syncType
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BABY_MEASURE_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BabyMeasureEntity entity) {
        // A statement keeps earlier bindings until cleared, so if it is reused, a null picture or
        // mac skipped below would otherwise store the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite assigns the next AUTOINCREMENT key,
        // which updateKeyAfterInsert then copies into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getRecordTimestamp());
        stmt.bindLong(4, entity.getTimestamp());
        // The three float measurements are widened to double for binding and read back with
        // getFloat, so they round-trip at float precision.
        stmt.bindDouble(5, entity.getWeight());
        stmt.bindDouble(6, entity.getHeight());
        stmt.bindDouble(7, entity.getHeadCircumference());
 
        String picture = entity.getPicture();
        // Null picture or mac is left unbound and stored as NULL, which the nullable TEXT columns
        // allow.
        if (picture != null) {
            stmt.bindString(8, picture);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(9, mac);
        }
        // Bind index is the ordinal plus one: growthRecordId is ordinal 9 and goes to parameter
        // 10.
        stmt.bindLong(10, entity.getGrowthRecordId());
        stmt.bindLong(11, entity.getUploadStatus());
        stmt.bindLong(12, entity.getSyncType());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, so a caller can get the id without building the entity; a
        // NULL there gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BabyMeasureEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor: with offset 0 weight comes
        // from column 4, and if the columns start at 12, as when another table's columns come
        // first, weight comes from column 16.
        BabyMeasureEntity entity = new BabyMeasureEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.getLong(offset + 2), // recordTimestamp
            cursor.getLong(offset + 3), // timestamp
            cursor.getFloat(offset + 4), // weight
            cursor.getFloat(offset + 5), // height
            cursor.getFloat(offset + 6), // headCircumference
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // picture
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mac
            cursor.getLong(offset + 9), // growthRecordId
            cursor.getInt(offset + 10), // uploadStatus
            cursor.getInt(offset + 11) // syncType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BabyMeasureEntity entity, int offset) {
        // Overwrites every field of an existing entity, including its id, using the same column
        // layout as the constructing form, so a reused object keeps no old values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setRecordTimestamp(cursor.getLong(offset + 2));
        entity.setTimestamp(cursor.getLong(offset + 3));
        entity.setWeight(cursor.getFloat(offset + 4));
        entity.setHeight(cursor.getFloat(offset + 5));
        entity.setHeadCircumference(cursor.getFloat(offset + 6));
        entity.setPicture(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMac(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGrowthRecordId(cursor.getLong(offset + 9));
        entity.setUploadStatus(cursor.getInt(offset + 10));
        entity.setSyncType(cursor.getInt(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BabyMeasureEntity entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY it aliases SQLite's row id, so the row id returned
        // by the insert is the new key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BabyMeasureEntity entity) {
        // A null entity and an entity not yet inserted both give null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells the base class these entities are mutable, in line with updateKeyAfterInsert and
        // readEntity writing into existing objects.
        return true;
    }
    
}
