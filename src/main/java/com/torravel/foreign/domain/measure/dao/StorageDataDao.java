/*
 * Maps BodyFatRecord objects to rows of the BODY_FAT_RECORD SQLite table for greenDAO. createTable
 * and dropTable manage the schema. bindValues copies an entity into a prepared insert statement,
 * and readKey and the readEntity methods rebuild entities from cursor rows. A column's position is
 * shared by Properties, the CREATE TABLE text, the bind indexes and the cursor offsets, so all
 * four must change together.
 */
package com.torravel.foreign.domain.measure.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import app.persistence.DaoSession;
import com.torravel.foreign.domain.measure.BodyFatRecord;

/** 
 * DAO for table "BODY_FAT_RECORD".
*/
public class StorageDataDao extends AbstractDao<BodyFatRecord, Long> {

    public static final String TABLENAME = "BODY_FAT_RECORD";

    /**
     * Properties of entity BodyFatRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the column's 0-based ordinal, Java type, field name, primary-key
         * flag and SQL column name. Weight has ordinal 2, so readEntity reads it at offset + 2 and
         * bindValues binds it at index 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mac = new Property(1, String.class, "mac", false, "MAC");
        public final static Property Weight = new Property(2, float.class, "weight", false, "WEIGHT");
        public final static Property Timestamp = new Property(3, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Resistance = new Property(4, int.class, "resistance", false, "RESISTANCE");
        public final static Property SecResistance = new Property(5, int.class, "secResistance", false, "SEC_RESISTANCE");
        public final static Property HeartRate = new Property(6, int.class, "heartRate", false, "HEART_RATE");
        /**
         * Integer rather than int because PREGNANT_FLAG is the only nullable number column, so a
         * missing flag stays null instead of becoming 0.
         */
        public final static Property PregnantFlag = new Property(7, Integer.class, "pregnantFlag", false, "PREGNANT_FLAG");
    }


    public StorageDataDao(DaoConfig config) {
        super(config);
    }
    
    public StorageDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, which makes it SQLite's rowid. AUTOINCREMENT stops
        // SQLite from reusing the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"BODY_FAT_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MAC\" TEXT," + // 1: mac
                "\"WEIGHT\" REAL NOT NULL ," + // 2: weight
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 3: timestamp
                "\"RESISTANCE\" INTEGER NOT NULL ," + // 4: resistance
                "\"SEC_RESISTANCE\" INTEGER NOT NULL ," + // 5: secResistance
                "\"HEART_RATE\" INTEGER NOT NULL ," + // 6: heartRate
                "\"PREGNANT_FLAG\" INTEGER);"); // 7: pregnantFlag
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BODY_FAT_RECORD\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BodyFatRecord entity) {
        // The insert statement is reused from entity to entity. Clearing first resets every
        // parameter to NULL, so a null field skipped below cannot keep the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the next rowid to the new row.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(2, mac);
        }
        // The float weight is widened to double for the REAL column; 70.5f, for example, is stored
        // as 70.5 and comes back unchanged through getFloat.
        stmt.bindDouble(3, entity.getWeight());
        stmt.bindLong(4, entity.getTimestamp());
        stmt.bindLong(5, entity.getResistance());
        stmt.bindLong(6, entity.getSecResistance());
        stmt.bindLong(7, entity.getHeartRate());
 
        Integer pregnantFlag = entity.getPregnantFlag();
        if (pregnantFlag != null) {
            stmt.bindLong(8, pregnantFlag);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is where this entity's columns begin in the cursor, and the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BodyFatRecord readEntity(Cursor cursor, int offset) {
        // NOT NULL columns are read straight into primitives. id, mac and pregnantFlag are checked
        // with isNull, so a NULL column stays null in the entity.
        BodyFatRecord entity = new BodyFatRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mac
            cursor.getFloat(offset + 2), // weight
            cursor.getLong(offset + 3), // timestamp
            cursor.getInt(offset + 4), // resistance
            cursor.getInt(offset + 5), // secResistance
            cursor.getInt(offset + 6), // heartRate
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7) // pregnantFlag
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BodyFatRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMac(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWeight(cursor.getFloat(offset + 2));
        entity.setTimestamp(cursor.getLong(offset + 3));
        entity.setResistance(cursor.getInt(offset + 4));
        entity.setSecResistance(cursor.getInt(offset + 5));
        entity.setHeartRate(cursor.getInt(offset + 6));
        entity.setPregnantFlag(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BodyFatRecord entity, long rowId) {
        // Because _id is the rowid, the value returned by the insert is the new row's key. Writing
        // it back lets a later update or delete find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BodyFatRecord entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True lets AbstractDao write into these entities, as updateKeyAfterInsert does when it
        // sets the id.
        return true;
    }
    
}
