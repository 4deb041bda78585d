/*
 * Stores BelsaFenInfoSync objects in BELSA_FEN_INFO_SYNC for greenDAO's AbstractDao. It binds
 * fields into statements and reads cursor rows back, in the column order set by createTable. The
 * boolean hasSync has no SQLite type of its own, so it is written as 1 or 0 in an INTEGER column
 * and read back by testing for nonzero. After an insert the row id is written into the entity,
 * which getKey then reports.
 */
package com.torravel.foreign.domain.user.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import app.persistence.DaoSession;
import com.torravel.foreign.domain.user.BelsaFenInfoSync;

/** 
 * DAO for table "BELSA_FEN_INFO_SYNC".
*/
public class BelsaFenInfoSyncDao extends AbstractDao<BelsaFenInfoSync, Long> {

    public static final String TABLENAME = "BELSA_FEN_INFO_SYNC";

    /**
     * Properties of entity BelsaFenInfoSync.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The positions 0 to 3 double as cursor offsets and, plus one, as statement parameter
         * numbers, so a column can't be moved in only one place.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, String.class, "user_id", false, "USER_ID");
        public final static Property Mac = new Property(2, String.class, "mac", false, "MAC");
        public final static Property HasSync = new Property(3, boolean.class, "hasSync", false, "HAS_SYNC");
    }


    public BelsaFenInfoSyncDao(DaoConfig config) {
        super(config);
    }
    
    public BelsaFenInfoSyncDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Adding IF NOT EXISTS makes a repeat call harmless when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BELSA_FEN_INFO_SYNC\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: user_id
                "\"MAC\" TEXT," + // 2: mac
                "\"HAS_SYNC\" INTEGER NOT NULL );"); // 3: hasSync
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BELSA_FEN_INFO_SYNC\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BelsaFenInfoSync entity) {
        // Clearing removes values left from a previous entity, so a null user_id or mac below ends
        // up as NULL rather than stale text.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Without an id, parameter 1 stays NULL and SQLite assigns the AUTOINCREMENT key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String user_id = entity.getUserId();
        if (user_id != null) {
            stmt.bindString(2, user_id);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(3, mac);
        }
        // true is stored as 1 and false as 0, which satisfies the NOT NULL column.
        stmt.bindLong(4, entity.getHasSync() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BelsaFenInfoSync readEntity(Cursor cursor, int offset) {
        // getShort(...) != 0 turns the stored integer back into a boolean: 1 gives true, 0 gives
        // false, and any other nonzero value also reads as true.
        BelsaFenInfoSync entity = new BelsaFenInfoSync( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mac
            cursor.getShort(offset + 3) != 0 // hasSync
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BelsaFenInfoSync entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMac(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Uses the same nonzero test as the constructing readEntity, so an object refreshed in
        // place agrees with a newly built one.
        entity.setHasSync(cursor.getShort(offset + 3) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BelsaFenInfoSync entity, long rowId) {
        // The entity receives the row id the insert produced, so it is no longer treated as new.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BelsaFenInfoSync entity) {
        // Returns null both for a null entity and for an entity whose id has not been set yet.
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
