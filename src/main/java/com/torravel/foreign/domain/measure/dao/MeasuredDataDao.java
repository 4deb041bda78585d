/*
 * Maps MeasuredData objects to rows of the MEASURED_DATA SQLite table and back, on top of
 * greenDAO's AbstractDao keyed by a Long row id. Each field has one fixed ordinal in Properties,
 * and that ordinal ties the code together: it is the column's position in createTable, its cursor
 * position in both readEntity methods (offset + ordinal) and, plus one, its 1-based bind index in
 * bindValues. AbstractDao drives the calls: on insert it binds the entity through bindValues and
 * then hands the new row id to updateKeyAfterInsert, and on load it reads the key and the entity
 * from a cursor positioned on the row. The table must exist, through createTable, before any of
 * this runs.
 */
package com.torravel.foreign.domain.measure.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import app.persistence.DaoSession;
import com.torravel.foreign.domain.measure.MeasuredData;

/** 
 * DAO for table "MEASURED_DATA".
*/
public class MeasuredDataDao extends AbstractDao<MeasuredData, Long> {

    /**
     * Table name as a constant, so callers can refer to the table without retyping it; createTable
     * and dropTable spell the same quoted name inline, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "MEASURED_DATA";

    /**
     * Properties of entity MeasuredData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, field name, primary-key flag and column
         * name. Id is the only one flagged as the primary key, and it maps to "_id", which
         * createTable declares INTEGER PRIMARY KEY AUTOINCREMENT.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Boxed types such as Long here mark nullable columns: createTable leaves SERVER_ID
         * without NOT NULL, bindValues binds it only when it is non-null, and the readers map SQL
         * NULL back to null.
         */
        public final static Property ServerId = new Property(1, Long.class, "serverId", false, "SERVER_ID");
        /**
         * Primitive types such as long here match NOT NULL columns: bindValues always binds them
         * and the readers read them without a null check, so the column constraint and the
         * primitive type have to change together.
         */
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property ScaleName = new Property(3, String.class, "scaleName", false, "SCALE_NAME");
        public final static Property InternalModel = new Property(4, String.class, "internalModel", false, "INTERNAL_MODEL");
        /**
         * Worked example of the ordinal rule: Weight has ordinal 5, so createTable lists WEIGHT
         * sixth, bindValues binds it at index 6, and readEntity reads it at cursor column offset +
         * 5, which is column 5 for a plain query or 15 when offset is 10.
         */
        public final static Property Weight = new Property(5, float.class, "weight", false, "WEIGHT");
        public final static Property Bodyfat = new Property(6, float.class, "bodyfat", false, "BODYFAT");
        public final static Property Subfat = new Property(7, float.class, "subfat", false, "SUBFAT");
        public final static Property Visfat = new Property(8, int.class, "visfat", false, "VISFAT");
        /**
         * Water is boxed Float while most neighbouring measurements are primitive float, so it is
         * one of the few body values that may be absent, stored as SQL NULL.
         */
        public final static Property Water = new Property(9, Float.class, "water", false, "WATER");
        public final static Property Bmr = new Property(10, float.class, "bmr", false, "BMR");
        public final static Property Bodyage = new Property(11, int.class, "bodyage", false, "BODYAGE");
        public final static Property Muscle = new Property(12, float.class, "muscle", false, "MUSCLE");
        public final static Property Bmi = new Property(13, float.class, "bmi", false, "BMI");
        public final static Property Bone = new Property(14, float.class, "bone", false, "BONE");
        public final static Property Score = new Property(15, Float.class, "score", false, "SCORE");
        public final static Property Gender = new Property(16, int.class, "gender", false, "GENDER");
        public final static Property Birthday = new Property(17, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Height = new Property(18, int.class, "height", false, "HEIGHT");
        public final static Property UserType = new Property(19, int.class, "userType", false, "USER_TYPE");
        public final static Property Mac = new Property(20, String.class, "mac", false, "MAC");
        public final static Property Resistance = new Property(21, int.class, "resistance", false, "RESISTANCE");
        public final static Property Resistance500 = new Property(22, Integer.class, "resistance500", false, "RESISTANCE500");
        public final static Property Protein = new Property(23, float.class, "protein", false, "PROTEIN");
        public final static Property Ffm = new Property(24, float.class, "ffm", false, "FFM");
        public final static Property SkeletalMuscle = new Property(25, float.class, "skeletalMuscle", false, "SKELETAL_MUSCLE");
        public final static Property BodyShapeType = new Property(26, int.class, "bodyShapeType", false, "BODY_SHAPE_TYPE");
        /**
         * TimeStamp is a primitive long stored in an INTEGER NOT NULL column and bound with
         * bindLong, so the full 64-bit value is kept without narrowing.
         */
        public final static Property TimeStamp = new Property(27, long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property ResistanceTrueValue = new Property(28, Integer.class, "resistanceTrueValue", false, "RESISTANCE_TRUE_VALUE");
        public final static Property Resistance500TrueValue = new Property(29, Integer.class, "resistance500TrueValue", false, "RESISTANCE500_TRUE_VALUE");
        public final static Property HeartRate = new Property(30, Integer.class, "heartRate", false, "HEART_RATE");
        public final static Property HeartIndex = new Property(31, Float.class, "heartIndex", false, "HEART_INDEX");
        /**
         * From DataType onward the integer fields are boxed Integer, and they are all written and
         * read through the same null-aware path.
         */
        public final static Property DataType = new Property(32, Integer.class, "dataType", false, "DATA_TYPE");
        public final static Property ScaleType = new Property(33, Integer.class, "scaleType", false, "SCALE_TYPE");
        public final static Property PersonType = new Property(34, Integer.class, "personType", false, "PERSON_TYPE");
        public final static Property Method = new Property(35, Integer.class, "method", false, "METHOD");
        /**
         * UserFlag and FatUploadFlag break the run of nullable fields: they are primitive int over
         * NOT NULL columns, so every row has to carry a value for both.
         */
        public final static Property UserFlag = new Property(36, int.class, "userFlag", false, "USER_FLAG");
        public final static Property FatUploadFlag = new Property(37, int.class, "fatUploadFlag", false, "FAT_UPLOAD_FLAG");
        public final static Property LeftWeight = new Property(38, Float.class, "leftWeight", false, "LEFT_WEIGHT");
        /**
         * The per-limb Float fields from here on are all nullable REAL columns; a null in any of
         * them becomes SQL NULL because bindValues leaves its index unbound.
         */
        public final static Property Bodyfat_left_arm = new Property(39, Float.class, "bodyfat_left_arm", false, "BODYFAT_LEFT_ARM");
        public final static Property Bodyfat_left_leg = new Property(40, Float.class, "bodyfat_left_leg", false, "BODYFAT_LEFT_LEG");
        public final static Property Bodyfat_right_arm = new Property(41, Float.class, "bodyfat_right_arm", false, "BODYFAT_RIGHT_ARM");
        public final static Property Bodyfat_right_leg = new Property(42, Float.class, "bodyfat_right_leg", false, "BODYFAT_RIGHT_LEG");
        public final static Property Bodyfat_trunk = new Property(43, Float.class, "bodyfat_trunk", false, "BODYFAT_TRUNK");
        public final static Property Sinew_left_arm = new Property(44, Float.class, "sinew_left_arm", false, "SINEW_LEFT_ARM");
        public final static Property Sinew_left_leg = new Property(45, Float.class, "sinew_left_leg", false, "SINEW_LEFT_LEG");
        public final static Property Sinew_right_arm = new Property(46, Float.class, "sinew_right_arm", false, "SINEW_RIGHT_ARM");
        public final static Property Sinew_right_leg = new Property(47, Float.class, "sinew_right_leg", false, "SINEW_RIGHT_LEG");
        public final static Property Sinew_trunk = new Property(48, Float.class, "sinew_trunk", false, "SINEW_TRUNK");
        public final static Property Resistance20_left_arm = new Property(49, Float.class, "resistance20_left_arm", false, "RESISTANCE20_LEFT_ARM");
        public final static Property Resistance20_left_leg = new Property(50, Float.class, "resistance20_left_leg", false, "RESISTANCE20_LEFT_LEG");
        public final static Property Resistance20_right_arm = new Property(51, Float.class, "resistance20_right_arm", false, "RESISTANCE20_RIGHT_ARM");
        public final static Property Resistance20_right_leg = new Property(52, Float.class, "resistance20_right_leg", false, "RESISTANCE20_RIGHT_LEG");
        public final static Property Resistance20_trunk = new Property(53, Float.class, "resistance20_trunk", false, "RESISTANCE20_TRUNK");
        public final static Property Resistance100_left_arm = new Property(54, Float.class, "resistance100_left_arm", false, "RESISTANCE100_LEFT_ARM");
        public final static Property Resistance100_left_leg = new Property(55, Float.class, "resistance100_left_leg", false, "RESISTANCE100_LEFT_LEG");
        public final static Property Resistance100_right_arm = new Property(56, Float.class, "resistance100_right_arm", false, "RESISTANCE100_RIGHT_ARM");
        public final static Property Resistance100_right_leg = new Property(57, Float.class, "resistance100_right_leg", false, "RESISTANCE100_RIGHT_LEG");
        public final static Property Resistance100_trunk = new Property(58, Float.class, "resistance100_trunk", false, "RESISTANCE100_TRUNK");
        public final static Property Stature = new Property(59, Float.class, "stature", false, "STATURE");
        /**
         * Pregnant_flag has the highest ordinal, 60, so the table has 61 columns and bindValues
         * uses indexes 1 to 61; a new field must take ordinal 61 and be added in the same position
         * in every method below.
         */
        public final static Property Pregnant_flag = new Property(60, Integer.class, "pregnant_flag", false, "PREGNANT_FLAG");
    }


    /**
     * Builds the DAO from a DaoConfig alone, without a session; AbstractDao gets the database and
     * the prepared statements from that config.
     */
    public MeasuredDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO attached to a DaoSession, which is how a session registers its DAOs so that
     * entities loaded here are tied to that session.
     */
    public MeasuredDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so repeating it
        // on an existing database does nothing; with false it fails when the table is already
        // there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here has to match the Properties ordinals exactly, because the readers
        // address columns by position and not by name. NOT NULL appears only on primitive fields;
        // AUTOINCREMENT on _id keeps SQLite from reusing the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"MEASURED_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SERVER_ID\" INTEGER," + // 1: serverId
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"SCALE_NAME\" TEXT," + // 3: scaleName
                "\"INTERNAL_MODEL\" TEXT," + // 4: internalModel
                "\"WEIGHT\" REAL NOT NULL ," + // 5: weight
                "\"BODYFAT\" REAL NOT NULL ," + // 6: bodyfat
                "\"SUBFAT\" REAL NOT NULL ," + // 7: subfat
                "\"VISFAT\" INTEGER NOT NULL ," + // 8: visfat
                "\"WATER\" REAL," + // 9: water
                "\"BMR\" REAL NOT NULL ," + // 10: bmr
                "\"BODYAGE\" INTEGER NOT NULL ," + // 11: bodyage
                "\"MUSCLE\" REAL NOT NULL ," + // 12: muscle
                "\"BMI\" REAL NOT NULL ," + // 13: bmi
                "\"BONE\" REAL NOT NULL ," + // 14: bone
                "\"SCORE\" REAL," + // 15: score
                "\"GENDER\" INTEGER NOT NULL ," + // 16: gender
                "\"BIRTHDAY\" TEXT," + // 17: birthday
                "\"HEIGHT\" INTEGER NOT NULL ," + // 18: height
                "\"USER_TYPE\" INTEGER NOT NULL ," + // 19: userType
                "\"MAC\" TEXT," + // 20: mac
                "\"RESISTANCE\" INTEGER NOT NULL ," + // 21: resistance
                "\"RESISTANCE500\" INTEGER," + // 22: resistance500
                "\"PROTEIN\" REAL NOT NULL ," + // 23: protein
                "\"FFM\" REAL NOT NULL ," + // 24: ffm
                "\"SKELETAL_MUSCLE\" REAL NOT NULL ," + // 25: skeletalMuscle
                "\"BODY_SHAPE_TYPE\" INTEGER NOT NULL ," + // 26: bodyShapeType
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 27: timeStamp
                "\"RESISTANCE_TRUE_VALUE\" INTEGER," + // 28: resistanceTrueValue
                "\"RESISTANCE500_TRUE_VALUE\" INTEGER," + // 29: resistance500TrueValue
                "\"HEART_RATE\" INTEGER," + // 30: heartRate
                "\"HEART_INDEX\" REAL," + // 31: heartIndex
                "\"DATA_TYPE\" INTEGER," + // 32: dataType
                "\"SCALE_TYPE\" INTEGER," + // 33: scaleType
                "\"PERSON_TYPE\" INTEGER," + // 34: personType
                "\"METHOD\" INTEGER," + // 35: method
                "\"USER_FLAG\" INTEGER NOT NULL ," + // 36: userFlag
                "\"FAT_UPLOAD_FLAG\" INTEGER NOT NULL ," + // 37: fatUploadFlag
                "\"LEFT_WEIGHT\" REAL," + // 38: leftWeight
                "\"BODYFAT_LEFT_ARM\" REAL," + // 39: bodyfat_left_arm
                "\"BODYFAT_LEFT_LEG\" REAL," + // 40: bodyfat_left_leg
                "\"BODYFAT_RIGHT_ARM\" REAL," + // 41: bodyfat_right_arm
                "\"BODYFAT_RIGHT_LEG\" REAL," + // 42: bodyfat_right_leg
                "\"BODYFAT_TRUNK\" REAL," + // 43: bodyfat_trunk
                "\"SINEW_LEFT_ARM\" REAL," + // 44: sinew_left_arm
                "\"SINEW_LEFT_LEG\" REAL," + // 45: sinew_left_leg
                "\"SINEW_RIGHT_ARM\" REAL," + // 46: sinew_right_arm
                "\"SINEW_RIGHT_LEG\" REAL," + // 47: sinew_right_leg
                "\"SINEW_TRUNK\" REAL," + // 48: sinew_trunk
                "\"RESISTANCE20_LEFT_ARM\" REAL," + // 49: resistance20_left_arm
                "\"RESISTANCE20_LEFT_LEG\" REAL," + // 50: resistance20_left_leg
                "\"RESISTANCE20_RIGHT_ARM\" REAL," + // 51: resistance20_right_arm
                "\"RESISTANCE20_RIGHT_LEG\" REAL," + // 52: resistance20_right_leg
                "\"RESISTANCE20_TRUNK\" REAL," + // 53: resistance20_trunk
                "\"RESISTANCE100_LEFT_ARM\" REAL," + // 54: resistance100_left_arm
                "\"RESISTANCE100_LEFT_LEG\" REAL," + // 55: resistance100_left_leg
                "\"RESISTANCE100_RIGHT_ARM\" REAL," + // 56: resistance100_right_arm
                "\"RESISTANCE100_RIGHT_LEG\" REAL," + // 57: resistance100_right_leg
                "\"RESISTANCE100_TRUNK\" REAL," + // 58: resistance100_trunk
                "\"STATURE\" REAL," + // 59: stature
                "\"PREGNANT_FLAG\" INTEGER);"); // 60: pregnant_flag
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true a missing table is not an error; with false, dropping a table that is
        // not there makes execSQL throw. All stored measurements are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEASURED_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MeasuredData entity) {
        // The prepared statement is reused for every entity, so old bindings are cleared first;
        // without this a null field would keep the value bound for the previous entity instead of
        // becoming SQL NULL.
        stmt.clearBindings();
 
        // A null id is left unbound, so the _id slot gets NULL and SQLite assigns the next row id
        // on insert; a non-null id is written as the explicit key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each nullable field follows the same pattern: read the getter once into a local, and
        // bind only when it is non-null; after clearBindings an unbound slot is inserted as SQL
        // NULL.
        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(2, serverId);
        }
        // Primitive fields are bound unconditionally, since their columns are NOT NULL and their
        // getters cannot return null.
        stmt.bindLong(3, entity.getUserId());
 
        String scaleName = entity.getScaleName();
        if (scaleName != null) {
            stmt.bindString(4, scaleName);
        }
 
        String internalModel = entity.getInternalModel();
        if (internalModel != null) {
            stmt.bindString(5, internalModel);
        }
        // REAL columns are bound with bindDouble. The float is widened to double, and readEntity
        // later narrows it back with getFloat, which returns exactly the original float, so floats
        // survive the round trip unchanged.
        stmt.bindDouble(6, entity.getWeight());
        stmt.bindDouble(7, entity.getBodyfat());
        stmt.bindDouble(8, entity.getSubfat());
        // Int fields such as visfat are widened to long for bindLong, which SQLite stores as
        // INTEGER; no value is lost on the way in.
        stmt.bindLong(9, entity.getVisfat());
 
        // Unboxing happens only inside the null check, so a null Float never reaches bindDouble
        // and cannot throw a NullPointerException here.
        Float water = entity.getWater();
        if (water != null) {
            stmt.bindDouble(10, water);
        }
        stmt.bindDouble(11, entity.getBmr());
        stmt.bindLong(12, entity.getBodyage());
        stmt.bindDouble(13, entity.getMuscle());
        stmt.bindDouble(14, entity.getBmi());
        stmt.bindDouble(15, entity.getBone());
 
        Float score = entity.getScore();
        if (score != null) {
            stmt.bindDouble(16, score);
        }
        stmt.bindLong(17, entity.getGender());
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(18, birthday);
        }
        stmt.bindLong(19, entity.getHeight());
        stmt.bindLong(20, entity.getUserType());
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(21, mac);
        }
        // Bind index 22 is resistance's ordinal 21 plus one: SQLiteStatement indexes start at 1,
        // while Properties ordinals and cursor columns start at 0.
        stmt.bindLong(22, entity.getResistance());
 
        Integer resistance500 = entity.getResistance500();
        if (resistance500 != null) {
            stmt.bindLong(23, resistance500);
        }
        stmt.bindDouble(24, entity.getProtein());
        stmt.bindDouble(25, entity.getFfm());
        stmt.bindDouble(26, entity.getSkeletalMuscle());
        stmt.bindLong(27, entity.getBodyShapeType());
        // Index 28 carries timeStamp (ordinal 27) as a full long.
        stmt.bindLong(28, entity.getTimeStamp());
 
        Integer resistanceTrueValue = entity.getResistanceTrueValue();
        if (resistanceTrueValue != null) {
            stmt.bindLong(29, resistanceTrueValue);
        }
 
        Integer resistance500TrueValue = entity.getResistance500TrueValue();
        if (resistance500TrueValue != null) {
            stmt.bindLong(30, resistance500TrueValue);
        }
 
        Integer heartRate = entity.getHeartRate();
        if (heartRate != null) {
            stmt.bindLong(31, heartRate);
        }
 
        Float heartIndex = entity.getHeartIndex();
        if (heartIndex != null) {
            stmt.bindDouble(32, heartIndex);
        }
 
        Integer dataType = entity.getDataType();
        if (dataType != null) {
            stmt.bindLong(33, dataType);
        }
 
        Integer scaleType = entity.getScaleType();
        if (scaleType != null) {
            stmt.bindLong(34, scaleType);
        }
 
        Integer personType = entity.getPersonType();
        if (personType != null) {
            stmt.bindLong(35, personType);
        }
 
        Integer method = entity.getMethod();
        if (method != null) {
            stmt.bindLong(36, method);
        }
        // userFlag and fatUploadFlag at indexes 37 and 38 are the last primitive fields;
        // everything after this point is nullable.
        stmt.bindLong(37, entity.getUserFlag());
        stmt.bindLong(38, entity.getFatUploadFlag());
 
        Float leftWeight = entity.getLeftWeight();
        if (leftWeight != null) {
            stmt.bindDouble(39, leftWeight);
        }
 
        Float bodyfat_left_arm = entity.getBodyfat_left_arm();
        if (bodyfat_left_arm != null) {
            stmt.bindDouble(40, bodyfat_left_arm);
        }
 
        Float bodyfat_left_leg = entity.getBodyfat_left_leg();
        if (bodyfat_left_leg != null) {
            stmt.bindDouble(41, bodyfat_left_leg);
        }
 
        Float bodyfat_right_arm = entity.getBodyfat_right_arm();
        if (bodyfat_right_arm != null) {
            stmt.bindDouble(42, bodyfat_right_arm);
        }
 
        Float bodyfat_right_leg = entity.getBodyfat_right_leg();
        if (bodyfat_right_leg != null) {
            stmt.bindDouble(43, bodyfat_right_leg);
        }
 
        Float bodyfat_trunk = entity.getBodyfat_trunk();
        if (bodyfat_trunk != null) {
            stmt.bindDouble(44, bodyfat_trunk);
        }
 
        Float sinew_left_arm = entity.getSinew_left_arm();
        if (sinew_left_arm != null) {
            stmt.bindDouble(45, sinew_left_arm);
        }
 
        Float sinew_left_leg = entity.getSinew_left_leg();
        if (sinew_left_leg != null) {
            stmt.bindDouble(46, sinew_left_leg);
        }
 
        Float sinew_right_arm = entity.getSinew_right_arm();
        if (sinew_right_arm != null) {
            stmt.bindDouble(47, sinew_right_arm);
        }
 
        Float sinew_right_leg = entity.getSinew_right_leg();
        if (sinew_right_leg != null) {
            stmt.bindDouble(48, sinew_right_leg);
        }
 
        Float sinew_trunk = entity.getSinew_trunk();
        if (sinew_trunk != null) {
            stmt.bindDouble(49, sinew_trunk);
        }
 
        Float resistance20_left_arm = entity.getResistance20_left_arm();
        if (resistance20_left_arm != null) {
            stmt.bindDouble(50, resistance20_left_arm);
        }
 
        Float resistance20_left_leg = entity.getResistance20_left_leg();
        if (resistance20_left_leg != null) {
            stmt.bindDouble(51, resistance20_left_leg);
        }
 
        Float resistance20_right_arm = entity.getResistance20_right_arm();
        if (resistance20_right_arm != null) {
            stmt.bindDouble(52, resistance20_right_arm);
        }
 
        Float resistance20_right_leg = entity.getResistance20_right_leg();
        if (resistance20_right_leg != null) {
            stmt.bindDouble(53, resistance20_right_leg);
        }
 
        Float resistance20_trunk = entity.getResistance20_trunk();
        if (resistance20_trunk != null) {
            stmt.bindDouble(54, resistance20_trunk);
        }
 
        Float resistance100_left_arm = entity.getResistance100_left_arm();
        if (resistance100_left_arm != null) {
            stmt.bindDouble(55, resistance100_left_arm);
        }
 
        Float resistance100_left_leg = entity.getResistance100_left_leg();
        if (resistance100_left_leg != null) {
            stmt.bindDouble(56, resistance100_left_leg);
        }
 
        Float resistance100_right_arm = entity.getResistance100_right_arm();
        if (resistance100_right_arm != null) {
            stmt.bindDouble(57, resistance100_right_arm);
        }
 
        Float resistance100_right_leg = entity.getResistance100_right_leg();
        if (resistance100_right_leg != null) {
            stmt.bindDouble(58, resistance100_right_leg);
        }
 
        Float resistance100_trunk = entity.getResistance100_trunk();
        if (resistance100_trunk != null) {
            stmt.bindDouble(59, resistance100_trunk);
        }
 
        Float stature = entity.getStature();
        if (stature != null) {
            stmt.bindDouble(60, stature);
        }
 
        // Index 61 is the last slot and matches ordinal 60; the statement AbstractDao prepares has
        // to expose exactly these 61 placeholders in column order.
        Integer pregnant_flag = entity.getPregnant_flag();
        if (pregnant_flag != null) {
            stmt.bindLong(61, pregnant_flag);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, the first of this entity's columns in the cursor,
        // and returns null when _id is SQL NULL instead of letting getLong turn it into a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MeasuredData readEntity(Cursor cursor, int offset) {
        // Builds a new MeasuredData from the 61 columns starting at offset. The constructor
        // arguments are positional, so their order has to match both the constructor's parameter
        // list and the column order; nullable columns go through an isNull check so that SQL NULL
        // becomes a Java null rather than a default number.
        MeasuredData entity = new MeasuredData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // serverId
            cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // scaleName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // internalModel
            cursor.getFloat(offset + 5), // weight
            cursor.getFloat(offset + 6), // bodyfat
            cursor.getFloat(offset + 7), // subfat
            cursor.getInt(offset + 8), // visfat
            cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9), // water
            cursor.getFloat(offset + 10), // bmr
            cursor.getInt(offset + 11), // bodyage
            cursor.getFloat(offset + 12), // muscle
            cursor.getFloat(offset + 13), // bmi
            cursor.getFloat(offset + 14), // bone
            cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15), // score
            cursor.getInt(offset + 16), // gender
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // birthday
            cursor.getInt(offset + 18), // height
            cursor.getInt(offset + 19), // userType
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // mac
            cursor.getInt(offset + 21), // resistance
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // resistance500
            cursor.getFloat(offset + 23), // protein
            cursor.getFloat(offset + 24), // ffm
            cursor.getFloat(offset + 25), // skeletalMuscle
            cursor.getInt(offset + 26), // bodyShapeType
            cursor.getLong(offset + 27), // timeStamp
            cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // resistanceTrueValue
            cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29), // resistance500TrueValue
            cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30), // heartRate
            cursor.isNull(offset + 31) ? null : cursor.getFloat(offset + 31), // heartIndex
            cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32), // dataType
            cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33), // scaleType
            cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34), // personType
            cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35), // method
            cursor.getInt(offset + 36), // userFlag
            cursor.getInt(offset + 37), // fatUploadFlag
            cursor.isNull(offset + 38) ? null : cursor.getFloat(offset + 38), // leftWeight
            cursor.isNull(offset + 39) ? null : cursor.getFloat(offset + 39), // bodyfat_left_arm
            cursor.isNull(offset + 40) ? null : cursor.getFloat(offset + 40), // bodyfat_left_leg
            cursor.isNull(offset + 41) ? null : cursor.getFloat(offset + 41), // bodyfat_right_arm
            cursor.isNull(offset + 42) ? null : cursor.getFloat(offset + 42), // bodyfat_right_leg
            cursor.isNull(offset + 43) ? null : cursor.getFloat(offset + 43), // bodyfat_trunk
            cursor.isNull(offset + 44) ? null : cursor.getFloat(offset + 44), // sinew_left_arm
            cursor.isNull(offset + 45) ? null : cursor.getFloat(offset + 45), // sinew_left_leg
            cursor.isNull(offset + 46) ? null : cursor.getFloat(offset + 46), // sinew_right_arm
            cursor.isNull(offset + 47) ? null : cursor.getFloat(offset + 47), // sinew_right_leg
            cursor.isNull(offset + 48) ? null : cursor.getFloat(offset + 48), // sinew_trunk
            cursor.isNull(offset + 49) ? null : cursor.getFloat(offset + 49), // resistance20_left_arm
            cursor.isNull(offset + 50) ? null : cursor.getFloat(offset + 50), // resistance20_left_leg
            cursor.isNull(offset + 51) ? null : cursor.getFloat(offset + 51), // resistance20_right_arm
            cursor.isNull(offset + 52) ? null : cursor.getFloat(offset + 52), // resistance20_right_leg
            cursor.isNull(offset + 53) ? null : cursor.getFloat(offset + 53), // resistance20_trunk
            cursor.isNull(offset + 54) ? null : cursor.getFloat(offset + 54), // resistance100_left_arm
            cursor.isNull(offset + 55) ? null : cursor.getFloat(offset + 55), // resistance100_left_leg
            cursor.isNull(offset + 56) ? null : cursor.getFloat(offset + 56), // resistance100_right_arm
            cursor.isNull(offset + 57) ? null : cursor.getFloat(offset + 57), // resistance100_right_leg
            cursor.isNull(offset + 58) ? null : cursor.getFloat(offset + 58), // resistance100_trunk
            cursor.isNull(offset + 59) ? null : cursor.getFloat(offset + 59), // stature
            cursor.isNull(offset + 60) ? null : cursor.getInt(offset + 60) // pregnant_flag
        );
        // Returns the fresh instance; whether it is then cached or tied to a session is up to
        // AbstractDao, not to this method.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MeasuredData entity, int offset) {
        // Refreshes an existing instance in place from the row at offset, using the same column
        // positions and null handling as the constructor-based reader, so the two readers have to
        // stay in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        // Primitive setters take the cursor value directly, relying on the NOT NULL constraints
        // from createTable to keep SQL NULL out of these columns.
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setScaleName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setInternalModel(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // getFloat reads the REAL column back as a float, undoing the widening done by bindDouble
        // when the row was written.
        entity.setWeight(cursor.getFloat(offset + 5));
        entity.setBodyfat(cursor.getFloat(offset + 6));
        entity.setSubfat(cursor.getFloat(offset + 7));
        entity.setVisfat(cursor.getInt(offset + 8));
        entity.setWater(cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9));
        entity.setBmr(cursor.getFloat(offset + 10));
        entity.setBodyage(cursor.getInt(offset + 11));
        entity.setMuscle(cursor.getFloat(offset + 12));
        entity.setBmi(cursor.getFloat(offset + 13));
        entity.setBone(cursor.getFloat(offset + 14));
        entity.setScore(cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15));
        entity.setGender(cursor.getInt(offset + 16));
        entity.setBirthday(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setHeight(cursor.getInt(offset + 18));
        entity.setUserType(cursor.getInt(offset + 19));
        entity.setMac(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setResistance(cursor.getInt(offset + 21));
        entity.setResistance500(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setProtein(cursor.getFloat(offset + 23));
        entity.setFfm(cursor.getFloat(offset + 24));
        entity.setSkeletalMuscle(cursor.getFloat(offset + 25));
        entity.setBodyShapeType(cursor.getInt(offset + 26));
        entity.setTimeStamp(cursor.getLong(offset + 27));
        entity.setResistanceTrueValue(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setResistance500TrueValue(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        entity.setHeartRate(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
        entity.setHeartIndex(cursor.isNull(offset + 31) ? null : cursor.getFloat(offset + 31));
        entity.setDataType(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setScaleType(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
        entity.setPersonType(cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34));
        entity.setMethod(cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35));
        entity.setUserFlag(cursor.getInt(offset + 36));
        entity.setFatUploadFlag(cursor.getInt(offset + 37));
        entity.setLeftWeight(cursor.isNull(offset + 38) ? null : cursor.getFloat(offset + 38));
        entity.setBodyfat_left_arm(cursor.isNull(offset + 39) ? null : cursor.getFloat(offset + 39));
        entity.setBodyfat_left_leg(cursor.isNull(offset + 40) ? null : cursor.getFloat(offset + 40));
        entity.setBodyfat_right_arm(cursor.isNull(offset + 41) ? null : cursor.getFloat(offset + 41));
        entity.setBodyfat_right_leg(cursor.isNull(offset + 42) ? null : cursor.getFloat(offset + 42));
        entity.setBodyfat_trunk(cursor.isNull(offset + 43) ? null : cursor.getFloat(offset + 43));
        entity.setSinew_left_arm(cursor.isNull(offset + 44) ? null : cursor.getFloat(offset + 44));
        entity.setSinew_left_leg(cursor.isNull(offset + 45) ? null : cursor.getFloat(offset + 45));
        entity.setSinew_right_arm(cursor.isNull(offset + 46) ? null : cursor.getFloat(offset + 46));
        entity.setSinew_right_leg(cursor.isNull(offset + 47) ? null : cursor.getFloat(offset + 47));
        entity.setSinew_trunk(cursor.isNull(offset + 48) ? null : cursor.getFloat(offset + 48));
        entity.setResistance20_left_arm(cursor.isNull(offset + 49) ? null : cursor.getFloat(offset + 49));
        entity.setResistance20_left_leg(cursor.isNull(offset + 50) ? null : cursor.getFloat(offset + 50));
        entity.setResistance20_right_arm(cursor.isNull(offset + 51) ? null : cursor.getFloat(offset + 51));
        entity.setResistance20_right_leg(cursor.isNull(offset + 52) ? null : cursor.getFloat(offset + 52));
        entity.setResistance20_trunk(cursor.isNull(offset + 53) ? null : cursor.getFloat(offset + 53));
        entity.setResistance100_left_arm(cursor.isNull(offset + 54) ? null : cursor.getFloat(offset + 54));
        entity.setResistance100_left_leg(cursor.isNull(offset + 55) ? null : cursor.getFloat(offset + 55));
        entity.setResistance100_right_arm(cursor.isNull(offset + 56) ? null : cursor.getFloat(offset + 56));
        entity.setResistance100_right_leg(cursor.isNull(offset + 57) ? null : cursor.getFloat(offset + 57));
        entity.setResistance100_trunk(cursor.isNull(offset + 58) ? null : cursor.getFloat(offset + 58));
        entity.setStature(cursor.isNull(offset + 59) ? null : cursor.getFloat(offset + 59));
        // Last column, offset + 60; a reader that stops short of this would leave the refreshed
        // entity holding stale values in its remaining fields.
        entity.setPregnant_flag(cursor.isNull(offset + 60) ? null : cursor.getInt(offset + 60));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MeasuredData entity, long rowId) {
        // Called after an insert with the row id SQLite assigned. It writes that id into the
        // entity so later updates and deletes through getKey target the same row; for example,
        // inserting into an empty table usually yields rowId 1, which becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MeasuredData entity) {
        // A null entity yields a null key instead of a NullPointerException; an entity that has
        // not been inserted yet also returns null because its id is still unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write changes of existing rows through update calls,
        // using the key from getKey to locate the row.
        return true;
    }
    
}
