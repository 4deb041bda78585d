/*
 * Persists UserTerms objects in USER_TERMS for greenDAO's AbstractDao. Apart from the key, every
 * field is a primitive, so every column is NOT NULL and bound on every save. The boolean is_agree
 * is stored as 1 or 0, and the reads turn any nonzero value back into true. Statement parameters
 * are the cursor offsets plus one, in the order createTable declares the columns.
 */
package com.torravel.foreign.domain.user.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import app.persistence.DaoSession;
import com.torravel.foreign.domain.user.UserTerms;

/** 
 * DAO for table "USER_TERMS".
*/
public class UserTermsDao extends AbstractDao<UserTerms, Long> {

    public static final String TABLENAME = "USER_TERMS";

    /**
     * Properties of entity UserTerms.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared with long.class, so USER_ID is an INTEGER column here, while the scale tables
         * keep user ids as text.
         */
        public final static Property User_id = new Property(1, long.class, "user_id", false, "USER_ID");
        public final static Property Is_agree = new Property(2, boolean.class, "is_agree", false, "IS_AGREE");
        public final static Property TimeStamp = new Property(3, long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property Upload_status = new Property(4, int.class, "upload_status", false, "UPLOAD_STATUS");
    }


    public UserTermsDao(DaoConfig config) {
        super(config);
    }
    
    public UserTermsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS is added only on request, so a repeat call without it fails if the table
        // is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The four NOT NULL columns match the four primitive fields of UserTerms, which can never
        // hold null.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_TERMS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: user_id
                "\"IS_AGREE\" INTEGER NOT NULL ," + // 2: is_agree
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 3: timeStamp
                "\"UPLOAD_STATUS\" INTEGER NOT NULL );"); // 4: upload_status
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_TERMS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserTerms entity) {
        // Clears bindings left from a previous entity. Only the id below can be skipped, and
        // clearing makes that skip mean NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With no id, parameter 1 stays NULL and SQLite assigns the AUTOINCREMENT key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        // The agreement flag becomes 1 for true and 0 for false.
        stmt.bindLong(3, entity.getIs_agree() ? 1L: 0L);
        stmt.bindLong(4, entity.getTimeStamp());
        // The upload status is stored exactly as given; nothing here interprets its values.
        stmt.bindLong(5, entity.getUploadStatus());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserTerms readEntity(Cursor cursor, int offset) {
        // With offset 0, user_id is read from column 1 and upload_status from column 4, and
        // getShort(offset + 2) != 0 turns a stored 1 back into true. Only the id is null-checked,
        // since the other columns are NOT NULL.
        UserTerms entity = new UserTerms( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // user_id
            cursor.getShort(offset + 2) != 0, // is_agree
            cursor.getLong(offset + 3), // timeStamp
            cursor.getInt(offset + 4) // upload_status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserTerms entity, int offset) {
        // Fills an existing object from the same offsets as the constructor path above, so both
        // read paths give equal results.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setIs_agree(cursor.getShort(offset + 2) != 0);
        entity.setTimeStamp(cursor.getLong(offset + 3));
        entity.setUploadStatus(cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UserTerms entity, long rowId) {
        // The inserted row's id is copied into the entity, so a later save updates this row
        // instead of inserting again.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserTerms entity) {
        // Returns null for a null entity and for one whose id is still unset before its first
        // insert.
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
