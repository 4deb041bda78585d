/*
 * Maps DeviceInfo objects to and from the 35-column DEVICE_INFO table through the greenDAO
 * AbstractDao base class. createTable and dropTable manage the schema, bindValues copies an entity
 * into a prepared insert or update statement, readKey and the two readEntity methods rebuild
 * entities from cursor rows, and updateKeyAfterInsert writes the new row id back. Every method
 * relies on one fixed column order: Properties ordinal n is cursor column offset+n and statement
 * parameter n+1. String and boxed Integer fields map to nullable columns handled behind null
 * checks, while primitive int and long fields map to NOT NULL INTEGER columns handled directly.
 */
package com.torravel.foreign.domain.measure.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import app.persistence.DaoSession;
import com.torravel.foreign.domain.measure.DeviceInfo;

/** 
 * DAO for table "DEVICE_INFO".
*/
public class DeviceInfoDao extends AbstractDao<DeviceInfo, Long> {

    public static final String TABLENAME = "DEVICE_INFO";

    /**
     * Properties of entity DeviceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property records the column ordinal, Java type, field name, whether it is the
         * primary key, and the SQL column name; the ordinal must match the position used in
         * createTable, bindValues and readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ScaleName = new Property(1, String.class, "scaleName", false, "SCALE_NAME");
        public final static Property Internalmodel = new Property(2, String.class, "internalmodel", false, "INTERNALMODEL");
        public final static Property Model = new Property(3, String.class, "model", false, "MODEL");
        public final static Property Logo = new Property(4, String.class, "logo", false, "LOGO");
        public final static Property LogoIco = new Property(5, String.class, "logoIco", false, "LOGO_ICO");
        public final static Property CompanyName = new Property(6, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property BrandName = new Property(7, String.class, "brandName", false, "BRAND_NAME");
        public final static Property ShareImage = new Property(8, String.class, "shareImage", false, "SHARE_IMAGE");
        /**
         * Properties from bleProfileVersion through bodyage are primitive int, so their columns
         * are created NOT NULL and are bound and read without null checks.
         */
        public final static Property BleProfileVersion = new Property(9, int.class, "bleProfileVersion", false, "BLE_PROFILE_VERSION");
        public final static Property Method = new Property(10, int.class, "method", false, "METHOD");
        public final static Property BodyShape = new Property(11, int.class, "bodyShape", false, "BODY_SHAPE");
        public final static Property FatFreeWeight = new Property(12, int.class, "fatFreeWeight", false, "FAT_FREE_WEIGHT");
        public final static Property Weight = new Property(13, int.class, "weight", false, "WEIGHT");
        public final static Property Bmi = new Property(14, int.class, "bmi", false, "BMI");
        public final static Property Bodyfat = new Property(15, int.class, "bodyfat", false, "BODYFAT");
        public final static Property Subfat = new Property(16, int.class, "subfat", false, "SUBFAT");
        public final static Property Visfat = new Property(17, int.class, "visfat", false, "VISFAT");
        public final static Property Water = new Property(18, int.class, "water", false, "WATER");
        public final static Property Muscle = new Property(19, int.class, "muscle", false, "MUSCLE");
        public final static Property Bone = new Property(20, int.class, "bone", false, "BONE");
        public final static Property Sinew = new Property(21, int.class, "sinew", false, "SINEW");
        public final static Property Protein = new Property(22, int.class, "protein", false, "PROTEIN");
        public final static Property Bmr = new Property(23, int.class, "bmr", false, "BMR");
        public final static Property Bodyage = new Property(24, int.class, "bodyage", false, "BODYAGE");
        /**
         * Besides the key, updatedStamp is the only long column, and it is read with getLong so
         * values beyond the int range are kept.
         */
        public final static Property UpdatedStamp = new Property(25, long.class, "updatedStamp", false, "UPDATED_STAMP");
        /**
         * The property name keeps the underscore form device_type, and query code refers to it
         * that way, while the entity accessors used below are getDeviceType and setDeviceType.
         */
        public final static Property Device_type = new Property(26, int.class, "device_type", false, "DEVICE_TYPE");
        /**
         * From ordinal 27 to 34 the types are boxed Integer or String, so these columns allow NULL
         * and each is bound and read behind an explicit null test.
         */
        public final static Property ForceFlag = new Property(27, Integer.class, "forceFlag", false, "FORCE_FLAG");
        public final static Property ScaleType = new Property(28, Integer.class, "scaleType", false, "SCALE_TYPE");
        public final static Property Category = new Property(29, Integer.class, "category", false, "CATEGORY");
        public final static Property DeviceLogo = new Property(30, String.class, "deviceLogo", false, "DEVICE_LOGO");
        public final static Property StartPageUrl = new Property(31, String.class, "startPageUrl", false, "START_PAGE_URL");
        public final static Property EnableFlag = new Property(32, Integer.class, "enableFlag", false, "ENABLE_FLAG");
        public final static Property ReportType = new Property(33, Integer.class, "reportType", false, "REPORT_TYPE");
        public final static Property DecoderType = new Property(34, Integer.class, "decoderType", false, "DECODER_TYPE");
    }


    public DeviceInfoDao(DaoConfig config) {
        super(config);
    }
    
    public DeviceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a call on a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes the cursor positions readEntity expects, so a new column
        // needs the same ordinal in Properties and the matching index in every bind and read
        // method.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SCALE_NAME\" TEXT," + // 1: scaleName
                "\"INTERNALMODEL\" TEXT," + // 2: internalmodel
                "\"MODEL\" TEXT," + // 3: model
                "\"LOGO\" TEXT," + // 4: logo
                "\"LOGO_ICO\" TEXT," + // 5: logoIco
                "\"COMPANY_NAME\" TEXT," + // 6: companyName
                "\"BRAND_NAME\" TEXT," + // 7: brandName
                "\"SHARE_IMAGE\" TEXT," + // 8: shareImage
                "\"BLE_PROFILE_VERSION\" INTEGER NOT NULL ," + // 9: bleProfileVersion
                "\"METHOD\" INTEGER NOT NULL ," + // 10: method
                "\"BODY_SHAPE\" INTEGER NOT NULL ," + // 11: bodyShape
                "\"FAT_FREE_WEIGHT\" INTEGER NOT NULL ," + // 12: fatFreeWeight
                "\"WEIGHT\" INTEGER NOT NULL ," + // 13: weight
                "\"BMI\" INTEGER NOT NULL ," + // 14: bmi
                "\"BODYFAT\" INTEGER NOT NULL ," + // 15: bodyfat
                "\"SUBFAT\" INTEGER NOT NULL ," + // 16: subfat
                "\"VISFAT\" INTEGER NOT NULL ," + // 17: visfat
                "\"WATER\" INTEGER NOT NULL ," + // 18: water
                "\"MUSCLE\" INTEGER NOT NULL ," + // 19: muscle
                "\"BONE\" INTEGER NOT NULL ," + // 20: bone
                "\"SINEW\" INTEGER NOT NULL ," + // 21: sinew
                "\"PROTEIN\" INTEGER NOT NULL ," + // 22: protein
                "\"BMR\" INTEGER NOT NULL ," + // 23: bmr
                "\"BODYAGE\" INTEGER NOT NULL ," + // 24: bodyage
                "\"UPDATED_STAMP\" INTEGER NOT NULL ," + // 25: updatedStamp
                "\"DEVICE_TYPE\" INTEGER NOT NULL ," + // 26: device_type
                "\"FORCE_FLAG\" INTEGER," + // 27: forceFlag
                "\"SCALE_TYPE\" INTEGER," + // 28: scaleType
                "\"CATEGORY\" INTEGER," + // 29: category
                "\"DEVICE_LOGO\" TEXT," + // 30: deviceLogo
                "\"START_PAGE_URL\" TEXT," + // 31: startPageUrl
                "\"ENABLE_FLAG\" INTEGER," + // 32: enableFlag
                "\"REPORT_TYPE\" INTEGER," + // 33: reportType
                "\"DECODER_TYPE\" INTEGER);"); // 34: decoderType
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DeviceInfo entity) {
        // A statement keeps earlier bindings until they are cleared, so if it is reused, a null
        // field skipped below would otherwise store the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, so SQLite assigns the next AUTOINCREMENT key,
        // which updateKeyAfterInsert then copies back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each null string is left unbound and so stored as NULL, which the TEXT columns permit.
        String scaleName = entity.getScaleName();
        if (scaleName != null) {
            stmt.bindString(2, scaleName);
        }
 
        // The entity getter is getInternalModel, while the property and column keep the lowercase
        // internalmodel spelling.
        String internalmodel = entity.getInternalModel();
        if (internalmodel != null) {
            stmt.bindString(3, internalmodel);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(4, model);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(5, logo);
        }
 
        String logoIco = entity.getLogoIco();
        if (logoIco != null) {
            stmt.bindString(6, logoIco);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(7, companyName);
        }
 
        String brandName = entity.getBrandName();
        if (brandName != null) {
            stmt.bindString(8, brandName);
        }
 
        String shareImage = entity.getShareImage();
        if (shareImage != null) {
            stmt.bindString(9, shareImage);
        }
        // Parameter numbers are the column ordinal plus one, because SQLite parameters start at 1
        // and cursor columns at 0: bleProfileVersion is ordinal 9 and is bound at 10.
        stmt.bindLong(10, entity.getBleProfileVersion());
        stmt.bindLong(11, entity.getMethod());
        stmt.bindLong(12, entity.getBodyShape());
        stmt.bindLong(13, entity.getFatFreeWeight());
        stmt.bindLong(14, entity.getWeight());
        stmt.bindLong(15, entity.getBmi());
        stmt.bindLong(16, entity.getBodyfat());
        stmt.bindLong(17, entity.getSubfat());
        stmt.bindLong(18, entity.getVisfat());
        stmt.bindLong(19, entity.getWater());
        stmt.bindLong(20, entity.getMuscle());
        stmt.bindLong(21, entity.getBone());
        stmt.bindLong(22, entity.getSinew());
        stmt.bindLong(23, entity.getProtein());
        stmt.bindLong(24, entity.getBmr());
        stmt.bindLong(25, entity.getBodyage());
        // updatedStamp is bound as a long without narrowing, matching the getLong read in
        // readEntity.
        stmt.bindLong(26, entity.getUpdatedStamp());
        // getDeviceType fills parameter 27, the NOT NULL DEVICE_TYPE column at ordinal 26.
        stmt.bindLong(27, entity.getDeviceType());
 
        // Each boxed Integer is unboxed only after its null check, so a null stays NULL in the
        // column instead of becoming 0 or throwing on unboxing.
        Integer forceFlag = entity.getForceFlag();
        if (forceFlag != null) {
            stmt.bindLong(28, forceFlag);
        }
 
        Integer scaleType = entity.getScaleType();
        if (scaleType != null) {
            stmt.bindLong(29, scaleType);
        }
 
        Integer category = entity.getCategory();
        if (category != null) {
            stmt.bindLong(30, category);
        }
 
        // deviceLogo and startPageUrl sit between the Integer columns, so the bind index keeps
        // running from 31 to 32 across the type change.
        String deviceLogo = entity.getDeviceLogo();
        if (deviceLogo != null) {
            stmt.bindString(31, deviceLogo);
        }
 
        String startPageUrl = entity.getStartPageUrl();
        if (startPageUrl != null) {
            stmt.bindString(32, startPageUrl);
        }
 
        Integer enableFlag = entity.getEnableFlag();
        if (enableFlag != null) {
            stmt.bindLong(33, enableFlag);
        }
 
        Integer reportType = entity.getReportType();
        if (reportType != null) {
            stmt.bindLong(34, reportType);
        }
 
        // decoderType fills parameter 35, which matches ordinal 34, the last column of the table.
        Integer decoderType = entity.getDecoderType();
        if (decoderType != null) {
            stmt.bindLong(35, decoderType);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, so the id can be obtained without building the whole entity;
        // a NULL key gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeviceInfo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor: with offset 0 bodyfat is read
        // from column 15, and with offset 3, for example when three columns from another table
        // come first, it is read from column 18.
        DeviceInfo entity = new DeviceInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // scaleName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // internalmodel
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // model
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // logo
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // logoIco
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // companyName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // brandName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // shareImage
            cursor.getInt(offset + 9), // bleProfileVersion
            cursor.getInt(offset + 10), // method
            cursor.getInt(offset + 11), // bodyShape
            cursor.getInt(offset + 12), // fatFreeWeight
            cursor.getInt(offset + 13), // weight
            cursor.getInt(offset + 14), // bmi
            cursor.getInt(offset + 15), // bodyfat
            cursor.getInt(offset + 16), // subfat
            cursor.getInt(offset + 17), // visfat
            cursor.getInt(offset + 18), // water
            cursor.getInt(offset + 19), // muscle
            cursor.getInt(offset + 20), // bone
            cursor.getInt(offset + 21), // sinew
            cursor.getInt(offset + 22), // protein
            cursor.getInt(offset + 23), // bmr
            cursor.getInt(offset + 24), // bodyage
            cursor.getLong(offset + 25), // updatedStamp
            cursor.getInt(offset + 26), // device_type
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // forceFlag
            cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // scaleType
            cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29), // category
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // deviceLogo
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // startPageUrl
            cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32), // enableFlag
            cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33), // reportType
            cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34) // decoderType
        );
        // Primitive fields are read without isNull because their columns are NOT NULL; only the
        // string and boxed columns need the guard to turn NULL into null.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceInfo entity, int offset) {
        // Overwrites every field of an existing entity in place, id included, using the same
        // layout as the constructor form, so a reused object keeps no stale values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setScaleName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // setInternalModel pairs with getInternalModel in bindValues, and the value is read from
        // the INTERNALMODEL column at offset+2.
        entity.setInternalModel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setModel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLogo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLogoIco(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCompanyName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBrandName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setShareImage(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBleProfileVersion(cursor.getInt(offset + 9));
        entity.setMethod(cursor.getInt(offset + 10));
        entity.setBodyShape(cursor.getInt(offset + 11));
        entity.setFatFreeWeight(cursor.getInt(offset + 12));
        entity.setWeight(cursor.getInt(offset + 13));
        entity.setBmi(cursor.getInt(offset + 14));
        entity.setBodyfat(cursor.getInt(offset + 15));
        entity.setSubfat(cursor.getInt(offset + 16));
        entity.setVisfat(cursor.getInt(offset + 17));
        entity.setWater(cursor.getInt(offset + 18));
        entity.setMuscle(cursor.getInt(offset + 19));
        entity.setBone(cursor.getInt(offset + 20));
        entity.setSinew(cursor.getInt(offset + 21));
        entity.setProtein(cursor.getInt(offset + 22));
        entity.setBmr(cursor.getInt(offset + 23));
        entity.setBodyage(cursor.getInt(offset + 24));
        // The long column is read with getLong here as in the constructor form, so both read paths
        // give the same value.
        entity.setUpdatedStamp(cursor.getLong(offset + 25));
        entity.setDeviceType(cursor.getInt(offset + 26));
        // The isNull checks pass null to the boxed setters for NULL columns, because a plain
        // getInt call has no way to return null.
        entity.setForceFlag(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setScaleType(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setCategory(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        entity.setDeviceLogo(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setStartPageUrl(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setEnableFlag(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setReportType(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
        entity.setDecoderType(cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DeviceInfo entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY it aliases SQLite's row id, so the row id from the
        // insert becomes the entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DeviceInfo entity) {
        // A null entity and an entity that has not been inserted yet both give null.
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
        // the in-place readEntity writing into existing objects.
        return true;
    }
    
}
