/*
 * Maps GirthMeasuredData objects to rows of the GIRTH_MEASURED_DATA table through greenDAO's
 * AbstractDao hooks. Each row holds value and unit pairs for several body parts, plus device, time
 * and status fields. The Properties ordinals, the createTable column list, the bindValues
 * parameter indexes (ordinal plus one) and the cursor positions in both readEntity methods
 * describe the same thirty-five columns in one order and must be changed together. Eleven fields
 * may be null: the key, four strings, the right-side arm, thigh and calf pairs, and whrValue.
 * bindValues leaves a null field unbound, so it is stored as NULL. Both readers test isNull and
 * return null rather than a number or string.
 */
package com.torravel.foreign.domain.measure.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import app.persistence.DaoSession;
import com.torravel.foreign.domain.measure.GirthMeasuredData;

/** 
 * DAO for table "GIRTH_MEASURED_DATA".
*/
public class GirthMeasuredDataDao extends AbstractDao<GirthMeasuredData, Long> {

    /**
     * Must match the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "GIRTH_MEASURED_DATA";

    /**
     * Properties of entity GirthMeasuredData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * A property may hold null only if it is declared as Long, Float, Integer or String. Those
         * properties match the columns created without NOT NULL, and every primitive property maps
         * to a NOT NULL column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GirthId = new Property(1, long.class, "girthId", false, "GIRTH_ID");
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property ScaleName = new Property(3, String.class, "scaleName", false, "SCALE_NAME");
        public final static Property InternalModel = new Property(4, String.class, "internalModel", false, "INTERNAL_MODEL");
        public final static Property Mac = new Property(5, String.class, "mac", false, "MAC");
        public final static Property TimeStamp = new Property(6, long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property TimeZone = new Property(7, String.class, "timeZone", false, "TIME_ZONE");
        public final static Property ShoulderValue = new Property(8, float.class, "shoulderValue", false, "SHOULDER_VALUE");
        public final static Property ShoulderUnit = new Property(9, int.class, "shoulderUnit", false, "SHOULDER_UNIT");
        public final static Property ArmValue = new Property(10, float.class, "armValue", false, "ARM_VALUE");
        public final static Property ArmUnit = new Property(11, int.class, "armUnit", false, "ARM_UNIT");
        /**
         * This optional pair (and the other right-side pairs) can be stored as NULL. The single
         * arm, thigh and calf pairs before them are always present.
         */
        public final static Property RightArmValue = new Property(12, Float.class, "rightArmValue", false, "RIGHT_ARM_VALUE");
        public final static Property RightArmUnit = new Property(13, Integer.class, "rightArmUnit", false, "RIGHT_ARM_UNIT");
        public final static Property ChestValue = new Property(14, float.class, "chestValue", false, "CHEST_VALUE");
        public final static Property ChestUnit = new Property(15, int.class, "chestUnit", false, "CHEST_UNIT");
        public final static Property WaistValue = new Property(16, float.class, "waistValue", false, "WAIST_VALUE");
        public final static Property WaistUnit = new Property(17, int.class, "waistUnit", false, "WAIST_UNIT");
        public final static Property HipValue = new Property(18, float.class, "hipValue", false, "HIP_VALUE");
        public final static Property HipUnit = new Property(19, int.class, "hipUnit", false, "HIP_UNIT");
        public final static Property ThighValue = new Property(20, float.class, "thighValue", false, "THIGH_VALUE");
        public final static Property ThighUnit = new Property(21, int.class, "thighUnit", false, "THIGH_UNIT");
        public final static Property RightThighValue = new Property(22, Float.class, "rightThighValue", false, "RIGHT_THIGH_VALUE");
        public final static Property RightThighUnit = new Property(23, Integer.class, "rightThighUnit", false, "RIGHT_THIGH_UNIT");
        public final static Property CalfValue = new Property(24, float.class, "calfValue", false, "CALF_VALUE");
        public final static Property CalfUnit = new Property(25, int.class, "calfUnit", false, "CALF_UNIT");
        public final static Property RightCalfValue = new Property(26, Float.class, "rightCalfValue", false, "RIGHT_CALF_VALUE");
        public final static Property RightCalfUnit = new Property(27, Integer.class, "rightCalfUnit", false, "RIGHT_CALF_UNIT");
        /**
         * whrValue is stored exactly as the entity holds it; nothing in this class derives it from
         * the waist and hip values.
         */
        public final static Property WhrValue = new Property(28, Float.class, "whrValue", false, "WHR_VALUE");
        public final static Property StatusType = new Property(29, int.class, "statusType", false, "STATUS_TYPE");
        public final static Property OnlineType = new Property(30, int.class, "onlineType", false, "ONLINE_TYPE");
        public final static Property DataType = new Property(31, int.class, "dataType", false, "DATA_TYPE");
        public final static Property GirthType = new Property(32, int.class, "girthType", false, "GIRTH_TYPE");
        public final static Property Size = new Property(33, int.class, "size", false, "SIZE");
        /**
         * SyncStatus is the last column, at ordinal 34. A new property appended after it would
         * take ordinal 35 and statement parameter 36.
         */
        public final static Property SyncStatus = new Property(34, int.class, "syncStatus", false, "SYNC_STATUS");
    }


    /**
     * Both constructors only pass the config to AbstractDao; the second one also links this DAO to
     * a DaoSession.
     */
    public GirthMeasuredDataDao(DaoConfig config) {
        super(config);
    }
    
    public GirthMeasuredDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left untouched instead of causing an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each column's NOT NULL setting follows its Java type in Properties: primitives are NOT
        // NULL, while boxed and String columns accept NULL. SQLite would reject a NULL in a NOT
        // NULL column, which is why bindValues binds every primitive field unconditionally and
        // skips only the nullable ones.
        db.execSQL("CREATE TABLE " + constraint + "\"GIRTH_MEASURED_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GIRTH_ID\" INTEGER NOT NULL ," + // 1: girthId
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"SCALE_NAME\" TEXT," + // 3: scaleName
                "\"INTERNAL_MODEL\" TEXT," + // 4: internalModel
                "\"MAC\" TEXT," + // 5: mac
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 6: timeStamp
                "\"TIME_ZONE\" TEXT," + // 7: timeZone
                "\"SHOULDER_VALUE\" REAL NOT NULL ," + // 8: shoulderValue
                "\"SHOULDER_UNIT\" INTEGER NOT NULL ," + // 9: shoulderUnit
                "\"ARM_VALUE\" REAL NOT NULL ," + // 10: armValue
                "\"ARM_UNIT\" INTEGER NOT NULL ," + // 11: armUnit
                "\"RIGHT_ARM_VALUE\" REAL," + // 12: rightArmValue
                "\"RIGHT_ARM_UNIT\" INTEGER," + // 13: rightArmUnit
                "\"CHEST_VALUE\" REAL NOT NULL ," + // 14: chestValue
                "\"CHEST_UNIT\" INTEGER NOT NULL ," + // 15: chestUnit
                "\"WAIST_VALUE\" REAL NOT NULL ," + // 16: waistValue
                "\"WAIST_UNIT\" INTEGER NOT NULL ," + // 17: waistUnit
                "\"HIP_VALUE\" REAL NOT NULL ," + // 18: hipValue
                "\"HIP_UNIT\" INTEGER NOT NULL ," + // 19: hipUnit
                "\"THIGH_VALUE\" REAL NOT NULL ," + // 20: thighValue
                "\"THIGH_UNIT\" INTEGER NOT NULL ," + // 21: thighUnit
                "\"RIGHT_THIGH_VALUE\" REAL," + // 22: rightThighValue
                "\"RIGHT_THIGH_UNIT\" INTEGER," + // 23: rightThighUnit
                "\"CALF_VALUE\" REAL NOT NULL ," + // 24: calfValue
                "\"CALF_UNIT\" INTEGER NOT NULL ," + // 25: calfUnit
                "\"RIGHT_CALF_VALUE\" REAL," + // 26: rightCalfValue
                "\"RIGHT_CALF_UNIT\" INTEGER," + // 27: rightCalfUnit
                "\"WHR_VALUE\" REAL," + // 28: whrValue
                "\"STATUS_TYPE\" INTEGER NOT NULL ," + // 29: statusType
                "\"ONLINE_TYPE\" INTEGER NOT NULL ," + // 30: onlineType
                "\"DATA_TYPE\" INTEGER NOT NULL ," + // 31: dataType
                "\"GIRTH_TYPE\" INTEGER NOT NULL ," + // 32: girthType
                "\"SIZE\" INTEGER NOT NULL ," + // 33: size
                "\"SYNC_STATUS\" INTEGER NOT NULL );"); // 34: syncStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL fails if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GIRTH_MEASURED_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GirthMeasuredData entity) {
        // The statement is reused across entities, and up to eleven parameters may be skipped
        // below. Without this reset, a skipped parameter would keep the value bound for the
        // previous entity instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so the AUTOINCREMENT key is chosen by SQLite and
        // later copied back by updateKeyAfterInsert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Each parameter index is the property ordinal plus one, e.g. GirthId (ordinal 1) goes to
        // parameter 2 and UserId (ordinal 2) goes to parameter 3.
        stmt.bindLong(2, entity.getGirthId());
        stmt.bindLong(3, entity.getUserId());
 
        // A null scaleName leaves parameter 4 cleared, so the row stores NULL; the next three
        // string fields follow the same rule.
        String scaleName = entity.getScaleName();
        if (scaleName != null) {
            stmt.bindString(4, scaleName);
        }
 
        String internalModel = entity.getInternalModel();
        if (internalModel != null) {
            stmt.bindString(5, internalModel);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(6, mac);
        }
        stmt.bindLong(7, entity.getTimeStamp());
 
        String timeZone = entity.getTimeZone();
        if (timeZone != null) {
            stmt.bindString(8, timeZone);
        }
        // Float measurements are widened to double for the REAL columns and read back with
        // getFloat, so they return at float precision.
        stmt.bindDouble(9, entity.getShoulderValue());
        stmt.bindLong(10, entity.getShoulderUnit());
        stmt.bindDouble(11, entity.getArmValue());
        stmt.bindLong(12, entity.getArmUnit());
 
        // Reading the boxed value into a local and testing it first is required, because passing a
        // null Float to bindDouble would throw NullPointerException during unboxing.
        Float rightArmValue = entity.getRightArmValue();
        if (rightArmValue != null) {
            stmt.bindDouble(13, rightArmValue);
        }
 
        Integer rightArmUnit = entity.getRightArmUnit();
        if (rightArmUnit != null) {
            stmt.bindLong(14, rightArmUnit);
        }
        // Chest, waist, hip and thigh are required pairs, bound unconditionally at parameters 15
        // through 22.
        stmt.bindDouble(15, entity.getChestValue());
        stmt.bindLong(16, entity.getChestUnit());
        stmt.bindDouble(17, entity.getWaistValue());
        stmt.bindLong(18, entity.getWaistUnit());
        stmt.bindDouble(19, entity.getHipValue());
        stmt.bindLong(20, entity.getHipUnit());
        stmt.bindDouble(21, entity.getThighValue());
        stmt.bindLong(22, entity.getThighUnit());
 
        Float rightThighValue = entity.getRightThighValue();
        if (rightThighValue != null) {
            stmt.bindDouble(23, rightThighValue);
        }
 
        Integer rightThighUnit = entity.getRightThighUnit();
        if (rightThighUnit != null) {
            stmt.bindLong(24, rightThighUnit);
        }
        stmt.bindDouble(25, entity.getCalfValue());
        stmt.bindLong(26, entity.getCalfUnit());
 
        Float rightCalfValue = entity.getRightCalfValue();
        if (rightCalfValue != null) {
            stmt.bindDouble(27, rightCalfValue);
        }
 
        Integer rightCalfUnit = entity.getRightCalfUnit();
        if (rightCalfUnit != null) {
            stmt.bindLong(28, rightCalfUnit);
        }
 
        // whrValue goes to parameter 29 only when set. Its presence does not depend on any other
        // field here.
        Float whrValue = entity.getWhrValue();
        if (whrValue != null) {
            stmt.bindDouble(29, whrValue);
        }
        // The six trailing integer fields go to parameters 30 through 35, matching ordinals 29
        // through 34.
        stmt.bindLong(30, entity.getStatusType());
        stmt.bindLong(31, entity.getOnlineType());
        stmt.bindLong(32, entity.getDataType());
        stmt.bindLong(33, entity.getGirthType());
        stmt.bindLong(34, entity.getSize());
        stmt.bindLong(35, entity.getSyncStatus());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column. A NULL key is returned as
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GirthMeasuredData readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, e.g. with offset 0 rightArmValue comes
        // from index 12, and a NULL there is passed as null. The arguments are positional, so
        // their order must match the GirthMeasuredData constructor's thirty-five parameters.
        GirthMeasuredData entity = new GirthMeasuredData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // girthId
            cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // scaleName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // internalModel
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mac
            cursor.getLong(offset + 6), // timeStamp
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // timeZone
            cursor.getFloat(offset + 8), // shoulderValue
            cursor.getInt(offset + 9), // shoulderUnit
            cursor.getFloat(offset + 10), // armValue
            cursor.getInt(offset + 11), // armUnit
            cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12), // rightArmValue
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // rightArmUnit
            cursor.getFloat(offset + 14), // chestValue
            cursor.getInt(offset + 15), // chestUnit
            cursor.getFloat(offset + 16), // waistValue
            cursor.getInt(offset + 17), // waistUnit
            cursor.getFloat(offset + 18), // hipValue
            cursor.getInt(offset + 19), // hipUnit
            cursor.getFloat(offset + 20), // thighValue
            cursor.getInt(offset + 21), // thighUnit
            cursor.isNull(offset + 22) ? null : cursor.getFloat(offset + 22), // rightThighValue
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // rightThighUnit
            cursor.getFloat(offset + 24), // calfValue
            cursor.getInt(offset + 25), // calfUnit
            cursor.isNull(offset + 26) ? null : cursor.getFloat(offset + 26), // rightCalfValue
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // rightCalfUnit
            cursor.isNull(offset + 28) ? null : cursor.getFloat(offset + 28), // whrValue
            cursor.getInt(offset + 29), // statusType
            cursor.getInt(offset + 30), // onlineType
            cursor.getInt(offset + 31), // dataType
            cursor.getInt(offset + 32), // girthType
            cursor.getInt(offset + 33), // size
            cursor.getInt(offset + 34) // syncStatus
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GirthMeasuredData entity, int offset) {
        // Refills an existing instance using the same offset arithmetic and null checks as the
        // constructor variant, so both readers must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGirthId(cursor.getLong(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        // Every nullable column is tested with isNull first, so a stored NULL comes back as null
        // rather than as a value produced by getString or getFloat.
        entity.setScaleName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setInternalModel(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMac(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTimeStamp(cursor.getLong(offset + 6));
        entity.setTimeZone(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setShoulderValue(cursor.getFloat(offset + 8));
        entity.setShoulderUnit(cursor.getInt(offset + 9));
        entity.setArmValue(cursor.getFloat(offset + 10));
        entity.setArmUnit(cursor.getInt(offset + 11));
        // The boxed setters receive null when the optional right-side value or unit was never
        // stored.
        entity.setRightArmValue(cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12));
        entity.setRightArmUnit(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setChestValue(cursor.getFloat(offset + 14));
        entity.setChestUnit(cursor.getInt(offset + 15));
        entity.setWaistValue(cursor.getFloat(offset + 16));
        entity.setWaistUnit(cursor.getInt(offset + 17));
        entity.setHipValue(cursor.getFloat(offset + 18));
        entity.setHipUnit(cursor.getInt(offset + 19));
        entity.setThighValue(cursor.getFloat(offset + 20));
        entity.setThighUnit(cursor.getInt(offset + 21));
        entity.setRightThighValue(cursor.isNull(offset + 22) ? null : cursor.getFloat(offset + 22));
        entity.setRightThighUnit(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setCalfValue(cursor.getFloat(offset + 24));
        entity.setCalfUnit(cursor.getInt(offset + 25));
        entity.setRightCalfValue(cursor.isNull(offset + 26) ? null : cursor.getFloat(offset + 26));
        entity.setRightCalfUnit(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setWhrValue(cursor.isNull(offset + 28) ? null : cursor.getFloat(offset + 28));
        entity.setStatusType(cursor.getInt(offset + 29));
        entity.setOnlineType(cursor.getInt(offset + 30));
        entity.setDataType(cursor.getInt(offset + 31));
        entity.setGirthType(cursor.getInt(offset + 32));
        entity.setSize(cursor.getInt(offset + 33));
        // syncStatus is read at offset + 34, the last of the thirty-five columns.
        entity.setSyncStatus(cursor.getInt(offset + 34));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GirthMeasuredData entity, long rowId) {
        // The base class calls this after an insert, passing the row id SQLite assigned. Storing
        // it lets later update and delete calls find the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GirthMeasuredData entity) {
        // A null entity gives a null key instead of throwing. An entity that was never inserted
        // also gives null, because its id is unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true permits the base class's in-place update and refresh paths for
        // GirthMeasuredData.
        return true;
    }
    
}
