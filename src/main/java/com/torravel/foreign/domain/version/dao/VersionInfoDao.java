/*
 * Saves and loads VersionInfo objects in VERSION_INFO for greenDAO's AbstractDao. bindValues
 * writes the version, content, url and updateTime into statement parameters 2 to 5. Null strings
 * are left unbound so they store NULL. The readEntity methods read the same columns at the same
 * offsets, null-checking every text column but not UPDATE_TIME. After an insert the generated id
 * is written into the entity, and getKey reports it for later updates and deletes.
 */
package com.torravel.foreign.domain.version.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import app.persistence.DaoSession;
import com.torravel.foreign.domain.version.VersionInfo;

/** 
 * DAO for table "VERSION_INFO".
*/
public class VersionInfoDao extends AbstractDao<VersionInfo, Long> {

    public static final String TABLENAME = "VERSION_INFO";

    /**
     * Properties of entity VersionInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position, the same number used as the cursor offset,
         * and one less than the statement parameter.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Version = new Property(1, String.class, "version", false, "VERSION");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property UpdateTime = new Property(4, long.class, "updateTime", false, "UPDATE_TIME");
    }


    public VersionInfoDao(DaoConfig config) {
        super(config);
    }
    
    public VersionInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the call is harmless on a database that already has the table;
        // without it, a second call fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UPDATE_TIME is the only NOT NULL column besides the key, matching the one primitive
        // field of VersionInfo.
        db.execSQL("CREATE TABLE " + constraint + "\"VERSION_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VERSION\" TEXT," + // 1: version
                "\"CONTENT\" TEXT," + // 2: content
                "\"URL\" TEXT," + // 3: url
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 4: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VERSION_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, VersionInfo entity) {
        // Bindings from a previously saved entity are cleared, so every value skipped below is
        // stored as NULL instead of the old one.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, and SQLite then assigns the next AUTOINCREMENT
        // key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Version, content and url are each bound only when present. A missing one becomes NULL
        // and reads back as null.
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(2, version);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
        // updateTime is a primitive long, so it is always bound, as its NOT NULL column needs.
        stmt.bindLong(5, entity.getUpdateTime());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the row. With offset 3, for example,
        // the key is read from column 3 and UPDATE_TIME from column 7.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VersionInfo readEntity(Cursor cursor, int offset) {
        // The three text columns are null-checked before reading. UPDATE_TIME is read directly
        // because the schema forbids NULL there.
        VersionInfo entity = new VersionInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // version
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.getLong(offset + 4) // updateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VersionInfo entity, int offset) {
        // Overwrites every field of an existing object from the row, using the same offsets as the
        // constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVersion(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpdateTime(cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(VersionInfo entity, long rowId) {
        // Storing the new row id in the entity lets later updates and deletes of the same object
        // locate its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VersionInfo entity) {
        // Yields null for a null entity and for one not yet inserted, whose id is still unset.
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
