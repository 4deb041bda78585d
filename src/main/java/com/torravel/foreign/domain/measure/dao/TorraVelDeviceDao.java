/*
 * Maps TorraVelDevice objects to the TORRA_VEL_DEVICE table through greenDAO. Properties, the
 * CREATE TABLE text, the 1-based bind indexes in bindValues and the 0-based cursor offsets in both
 * readEntity methods all follow one column order from _id to STATUS. On insert, AbstractDao binds
 * the entity with bindValues and then passes the new rowid to updateKeyAfterInsert. Reads go
 * through readKey and readEntity, starting at the offset where this entity's columns begin.
 */
package com.torravel.foreign.domain.measure.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import app.persistence.DaoSession;
import com.torravel.foreign.domain.measure.TorraVelDevice;

/** 
 * DAO for table "TORRA_VEL_DEVICE".
*/
public class TorraVelDeviceDao extends AbstractDao<TorraVelDevice, Long> {

    public static final String TABLENAME = "TORRA_VEL_DEVICE";

    /**
     * Properties of entity TorraVelDevice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * WifiName has ordinal 9, so readEntity reads it at offset + 9 and bindValues binds it at
         * index 10. Ordinals must run from 0 to 10 with no gap.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mac = new Property(1, String.class, "mac", false, "MAC");
        public final static Property ScaleName = new Property(2, String.class, "scaleName", false, "SCALE_NAME");
        public final static Property InternalModel = new Property(3, String.class, "internalModel", false, "INTERNAL_MODEL");
        public final static Property DeviceType = new Property(4, int.class, "deviceType", false, "DEVICE_TYPE");
        /**
         * ScaleType is the only boxed number here because SCALE_TYPE is the only nullable INTEGER
         * column. DeviceType, UseId and the status columns are NOT NULL and are read into
         * primitives.
         */
        public final static Property ScaleType = new Property(5, Integer.class, "scaleType", false, "SCALE_TYPE");
        public final static Property UseId = new Property(6, long.class, "useId", false, "USE_ID");
        public final static Property UploadStatus = new Property(7, int.class, "uploadStatus", false, "UPLOAD_STATUS");
        public final static Property BindState = new Property(8, int.class, "bindState", false, "BIND_STATE");
        public final static Property WifiName = new Property(9, String.class, "wifiName", false, "WIFI_NAME");
        public final static Property Status = new Property(10, int.class, "status", false, "STATUS");
    }


    public TorraVelDeviceDao(DaoConfig config) {
        super(config);
    }
    
    public TorraVelDeviceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing; with false, SQLite raises an error instead.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TORRA_VEL_DEVICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MAC\" TEXT," + // 1: mac
                "\"SCALE_NAME\" TEXT," + // 2: scaleName
                "\"INTERNAL_MODEL\" TEXT," + // 3: internalModel
                "\"DEVICE_TYPE\" INTEGER NOT NULL ," + // 4: deviceType
                "\"SCALE_TYPE\" INTEGER," + // 5: scaleType
                "\"USE_ID\" INTEGER NOT NULL ," + // 6: useId
                "\"UPLOAD_STATUS\" INTEGER NOT NULL ," + // 7: uploadStatus
                "\"BIND_STATE\" INTEGER NOT NULL ," + // 8: bindState
                "\"WIFI_NAME\" TEXT," + // 9: wifiName
                "\"STATUS\" INTEGER NOT NULL );"); // 10: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TORRA_VEL_DEVICE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TorraVelDevice entity) {
        // Clearing matters because the same statement is bound again for every entity, and six of
        // the eleven parameters are skipped when their field is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(2, mac);
        }
 
        String scaleName = entity.getScaleName();
        if (scaleName != null) {
            stmt.bindString(3, scaleName);
        }
 
        String internalModel = entity.getInternalModel();
        if (internalModel != null) {
            stmt.bindString(4, internalModel);
        }
        stmt.bindLong(5, entity.getDeviceType());
 
        Integer scaleType = entity.getScaleType();
        if (scaleType != null) {
            stmt.bindLong(6, scaleType);
        }
        // useId is bound as a full long and read back with getLong, unlike the int columns around
        // it, which use getInt.
        stmt.bindLong(7, entity.getUseId());
        stmt.bindLong(8, entity.getUploadStatus());
        stmt.bindLong(9, entity.getBindState());
 
        String wifiName = entity.getWifiName();
        if (wifiName != null) {
            stmt.bindString(10, wifiName);
        }
        // STATUS is parameter 11, the last one. A new column must take parameter 12 and offset 11
        // in both readEntity methods.
        stmt.bindLong(11, entity.getStatus());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the first column of this entity's block, without building the entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TorraVelDevice readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, so offset + 4 fills deviceType and offset + 5 fills
        // scaleType. NULLs in nullable columns stay null, while NOT NULL columns use getInt or
        // getLong directly.
        TorraVelDevice entity = new TorraVelDevice( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mac
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // scaleName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // internalModel
            cursor.getInt(offset + 4), // deviceType
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // scaleType
            cursor.getLong(offset + 6), // useId
            cursor.getInt(offset + 7), // uploadStatus
            cursor.getInt(offset + 8), // bindState
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // wifiName
            cursor.getInt(offset + 10) // status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TorraVelDevice entity, int offset) {
        // Makes the same reads as the constructor form but writes them into an existing object
        // through setters, so a column change means editing both methods.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMac(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setScaleName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInternalModel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDeviceType(cursor.getInt(offset + 4));
        entity.setScaleType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setUseId(cursor.getLong(offset + 6));
        entity.setUploadStatus(cursor.getInt(offset + 7));
        entity.setBindState(cursor.getInt(offset + 8));
        entity.setWifiName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStatus(cursor.getInt(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TorraVelDevice entity, long rowId) {
        // Sets the entity's id to the rowid from the insert, so the object can be updated or
        // deleted by key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TorraVelDevice entity) {
        // Returns null for a null entity; otherwise returns the id, which stays null until it is
        // set by updateKeyAfterInsert or by a caller.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Allows AbstractDao to set fields on these objects, which updateKeyAfterInsert needs.
        return true;
    }
    
}
