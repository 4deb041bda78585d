/*
 * Maps ChartData to rows of CHART_DATA using greenDAO's AbstractDao. Three numberings must agree
 * for every column. The Properties ordinal starts at 0. The bindValues slot is that ordinal plus
 * one. The cursor position is the offset plus the ordinal. createTable and dropTable are static
 * and run during schema setup with the caller's database. On insert, AbstractDao calls bindValues
 * and then updateKeyAfterInsert, which writes the new row id back into the entity.
 */
package com.torravel.foreign.domain.chart.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import app.persistence.DaoSession;
import com.torravel.foreign.domain.chart.ChartData;

/** 
 * DAO for table "CHART_DATA".
*/
public class ChartDataDao extends AbstractDao<ChartData, Long> {

    /**
     * The table name also appears literally in createTable and dropTable.
     */
    public static final String TABLENAME = "CHART_DATA";

    /**
     * Properties of entity ChartData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the only primary-key property and maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RecordId = new Property(1, long.class, "recordId", false, "RECORD_ID");
        public final static Property Sequence = new Property(2, int.class, "sequence", false, "SEQUENCE");
        /**
         * Stored as an INTEGER holding epoch milliseconds.
         */
        public final static Property Date = new Property(3, java.util.Date.class, "date", false, "DATE");
        public final static Property Weight = new Property(4, float.class, "weight", false, "WEIGHT");
        public final static Property BodyFat = new Property(5, float.class, "bodyFat", false, "BODY_FAT");
        public final static Property Water = new Property(6, float.class, "water", false, "WATER");
        public final static Property Muscle = new Property(7, float.class, "muscle", false, "MUSCLE");
        public final static Property Bmi = new Property(8, float.class, "bmi", false, "BMI");
        public final static Property Bmr = new Property(9, float.class, "bmr", false, "BMR");
    }


    /**
     * Constructor for use without a session.
     */
    public ChartDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session variant lets the DAO take part in a DaoSession.
     */
    public ChartDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // createTable(db, true) runs CREATE TABLE IF NOT EXISTS "CHART_DATA" (...), so the call is
        // harmless when the table exists. With false, an existing table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHART_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RECORD_ID\" INTEGER NOT NULL ," + // 1: recordId
                "\"SEQUENCE\" INTEGER NOT NULL ," + // 2: sequence
                "\"DATE\" INTEGER," + // 3: date
                "\"WEIGHT\" REAL NOT NULL ," + // 4: weight
                "\"BODY_FAT\" REAL NOT NULL ," + // 5: bodyFat
                "\"WATER\" REAL NOT NULL ," + // 6: water
                "\"MUSCLE\" REAL NOT NULL ," + // 7: muscle
                "\"BMI\" REAL NOT NULL ," + // 8: bmi
                "\"BMR\" REAL NOT NULL );"); // 9: bmr
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // dropTable(db, false) throws when the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHART_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ChartData entity) {
        // The statement is reused across entities, so bindings are cleared first. Otherwise a null
        // id or date would keep the previous entity's value instead of binding NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // SQLite slots start at 1, so each slot is the property ordinal plus one. An unbound
            // id is NULL, which lets AUTOINCREMENT choose the key.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRecordId());
        stmt.bindLong(3, entity.getSequence());
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            // The date is stored as milliseconds; a null date leaves slot 4 as NULL.
            stmt.bindLong(4, date.getTime());
        }
        // The float is widened to double, so 72.3f is stored as 72.30000305175781 and reads back
        // as 72.3f.
        stmt.bindDouble(5, entity.getWeight());
        stmt.bindDouble(6, entity.getBodyFat());
        stmt.bindDouble(7, entity.getWater());
        stmt.bindDouble(8, entity.getMuscle());
        stmt.bindDouble(9, entity.getBmi());
        stmt.bindDouble(10, entity.getBmr());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at the column offset; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ChartData readEntity(Cursor cursor, int offset) {
        // The offset lets this read entities whose columns start later in a joined cursor. A NULL
        // date gives a null Date instead of a Date at epoch 0.
        ChartData entity = new ChartData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // recordId
            cursor.getInt(offset + 2), // sequence
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // date
            cursor.getFloat(offset + 4), // weight
            cursor.getFloat(offset + 5), // bodyFat
            cursor.getFloat(offset + 6), // water
            cursor.getFloat(offset + 7), // muscle
            cursor.getFloat(offset + 8), // bmi
            cursor.getFloat(offset + 9) // bmr
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChartData entity, int offset) {
        // Refresh variant: it overwrites every field of an existing object rather than building a
        // new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRecordId(cursor.getLong(offset + 1));
        entity.setSequence(cursor.getInt(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setWeight(cursor.getFloat(offset + 4));
        entity.setBodyFat(cursor.getFloat(offset + 5));
        entity.setWater(cursor.getFloat(offset + 6));
        entity.setMuscle(cursor.getFloat(offset + 7));
        entity.setBmi(cursor.getFloat(offset + 8));
        entity.setBmr(cursor.getFloat(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ChartData entity, long rowId) {
        // After an insert, SQLite's row id becomes the entity's id. An entity inserted with a null
        // id that receives row 15 then returns 15 from getId.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ChartData entity) {
        // A null entity has a null key instead of causing an exception.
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
