/*
 * Maps WristBandInfo to the WRIST_BAND_INFO table through greenDAO's AbstractDao, which calls
 * these hooks. bindValues fills insert and update statements, readKey and the two readEntity
 * methods turn cursor rows back into entities, and updateKeyAfterInsert writes the new row id into
 * the entity. Column positions come from Properties: cursor reads use offset plus the property
 * ordinal, while statement bindings are one-based, so ordinal n is bound at n + 1. createTable and
 * dropTable are static and need no DAO instance.
 */
package com.torravel.foreign.domain.wrist.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import app.persistence.DaoSession;
import com.torravel.foreign.domain.wrist.WristBandInfo;

/** 
 * DAO for table "WRIST_BAND_INFO".
*/
public class WristBandInfoDao extends AbstractDao<WristBandInfo, Long> {

    public static final String TABLENAME = "WRIST_BAND_INFO";

    /**
     * Properties of entity WristBandInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 5 are the cursor offsets that readEntity uses and the bind index minus one
         * in bindValues, so adding a column means changing all three in step.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property B_user_id = new Property(1, long.class, "b_user_id", false, "B_USER_ID");
        public final static Property Mac = new Property(2, String.class, "mac", false, "MAC");
        public final static Property Model = new Property(3, String.class, "model", false, "MODEL");
        public final static Property Version = new Property(4, int.class, "version", false, "VERSION");
        public final static Property UpdateTime = new Property(5, long.class, "updateTime", false, "UPDATE_TIME");
    }


    public WristBandInfoDao(DaoConfig config) {
        super(config);
    }
    
    public WristBandInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the fields with nullable Java types (id, mac and model) get columns without NOT
        // NULL; the primitive fields map to NOT NULL INTEGER columns.
        db.execSQL("CREATE TABLE " + constraint + "\"WRIST_BAND_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"B_USER_ID\" INTEGER NOT NULL ," + // 1: b_user_id
                "\"MAC\" TEXT," + // 2: mac
                "\"MODEL\" TEXT," + // 3: model
                "\"VERSION\" INTEGER NOT NULL ," + // 4: version
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 5: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WRIST_BAND_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, WristBandInfo entity) {
        // The statement is reused, and a null id, mac or model is left unbound below. Clearing
        // first makes those parameters NULL instead of keeping the previous entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Binding nothing for a null id lets the AUTOINCREMENT key take the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBUserId());
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(3, mac);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(4, model);
        }
        stmt.bindLong(5, entity.getVersion());
        stmt.bindLong(6, entity.getUpdateTime());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Gives null for a NULL _id rather than the zero that getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WristBandInfo readEntity(Cursor cursor, int offset) {
        WristBandInfo entity = new WristBandInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // b_user_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mac
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // model
            cursor.getInt(offset + 4), // version
            cursor.getLong(offset + 5) // updateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WristBandInfo entity, int offset) {
        // Refills an existing entity in place, using the same offsets as the constructor path
        // above and overwriting every field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBUserId(cursor.getLong(offset + 1));
        entity.setMac(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setModel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVersion(cursor.getInt(offset + 4));
        entity.setUpdateTime(cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(WristBandInfo entity, long rowId) {
        // Example: inserting an entity with a null id that SQLite stores as row 7 makes
        // entity.getId() return 7, so a later update or delete finds that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WristBandInfo entity) {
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
        return true;
    }
    
}
