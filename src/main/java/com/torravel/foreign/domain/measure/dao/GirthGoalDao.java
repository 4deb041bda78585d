/*
 * Maps GirthGoal objects to rows of the GIRTH_GOAL SQLite table through the hooks that greenDAO's
 * AbstractDao calls for every insert, update and query. Four places describe the same sixteen
 * columns in the same order: the Properties ordinals, the column list in createTable, the 1-based
 * parameter indexes in bindValues, and the cursor positions in both readEntity methods. A column
 * added or moved in one of them must change in all of them. Only the _id key may be null. A null
 * id lets SQLite assign the row id, and updateKeyAfterInsert then copies that id back into the
 * entity.
 */
package com.torravel.foreign.domain.measure.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import app.persistence.DaoSession;
import com.torravel.foreign.domain.measure.GirthGoal;

/** 
 * DAO for table "GIRTH_GOAL".
*/
public class GirthGoalDao extends AbstractDao<GirthGoal, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "GIRTH_GOAL";

    /**
     * Properties of entity GirthGoal.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the only primary-key property (fourth argument true) and the only boxed
         * type. It is therefore the only field that may be null; every other column is NOT NULL
         * and is read back as a primitive.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GirthGoalId = new Property(1, long.class, "girthGoalId", false, "GIRTH_GOAL_ID");
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        /**
         * The property name keeps its underscore, while the entity accessors are getGirthType and
         * setGirthType.
         */
        public final static Property Girth_type = new Property(3, int.class, "girth_type", false, "GIRTH_TYPE");
        public final static Property SetupGoalAt = new Property(4, long.class, "setupGoalAt", false, "SETUP_GOAL_AT");
        public final static Property GoalValue = new Property(5, float.class, "goalValue", false, "GOAL_VALUE");
        public final static Property GoalUnit = new Property(6, int.class, "goalUnit", false, "GOAL_UNIT");
        public final static Property InitialValue = new Property(7, float.class, "initialValue", false, "INITIAL_VALUE");
        public final static Property InitialUnit = new Property(8, int.class, "initialUnit", false, "INITIAL_UNIT");
        public final static Property Finish_goal_at = new Property(9, long.class, "finish_goal_at", false, "FINISH_GOAL_AT");
        public final static Property FinishValue = new Property(10, float.class, "finishValue", false, "FINISH_VALUE");
        public final static Property FinishUnit = new Property(11, int.class, "finishUnit", false, "FINISH_UNIT");
        public final static Property GirthId = new Property(12, long.class, "girthId", false, "GIRTH_ID");
        /**
         * The STATUS column is written from getGoalStatus and read back through setGoalStatus.
         */
        public final static Property Status = new Property(13, int.class, "status", false, "STATUS");
        public final static Property TimeStamp = new Property(14, long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property UnitType = new Property(15, int.class, "unitType", false, "UNIT_TYPE");
    }


    /**
     * Both constructors only pass the config to AbstractDao; the second one also links this DAO to
     * a DaoSession.
     */
    public GirthGoalDao(DaoConfig config) {
        super(config);
    }
    
    public GirthGoalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing table does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GIRTH_GOAL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GIRTH_GOAL_ID\" INTEGER NOT NULL ," + // 1: girthGoalId
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"GIRTH_TYPE\" INTEGER NOT NULL ," + // 3: girth_type
                "\"SETUP_GOAL_AT\" INTEGER NOT NULL ," + // 4: setupGoalAt
                "\"GOAL_VALUE\" REAL NOT NULL ," + // 5: goalValue
                "\"GOAL_UNIT\" INTEGER NOT NULL ," + // 6: goalUnit
                "\"INITIAL_VALUE\" REAL NOT NULL ," + // 7: initialValue
                "\"INITIAL_UNIT\" INTEGER NOT NULL ," + // 8: initialUnit
                "\"FINISH_GOAL_AT\" INTEGER NOT NULL ," + // 9: finish_goal_at
                "\"FINISH_VALUE\" REAL NOT NULL ," + // 10: finishValue
                "\"FINISH_UNIT\" INTEGER NOT NULL ," + // 11: finishUnit
                "\"GIRTH_ID\" INTEGER NOT NULL ," + // 12: girthId
                "\"STATUS\" INTEGER NOT NULL ," + // 13: status
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 14: timeStamp
                "\"UNIT_TYPE\" INTEGER NOT NULL );"); // 15: unitType
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL fails if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GIRTH_GOAL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GirthGoal entity) {
        // The statement is reused. When id is null it is skipped below, so without this reset the
        // id bound for the previous entity would remain in parameter 1.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGirthGoalId());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getGirthType());
        stmt.bindLong(5, entity.getSetupGoalAt());
        // Each parameter index is the property ordinal plus one, e.g. GoalValue (ordinal 5) goes
        // to parameter 6. Float values are widened to double for the REAL column and come back at
        // float precision through getFloat.
        stmt.bindDouble(6, entity.getGoalValue());
        stmt.bindLong(7, entity.getGoalUnit());
        stmt.bindDouble(8, entity.getInitialValue());
        stmt.bindLong(9, entity.getInitialUnit());
        stmt.bindLong(10, entity.getFinishGoalAt());
        stmt.bindDouble(11, entity.getFinishValue());
        stmt.bindLong(12, entity.getFinishUnit());
        stmt.bindLong(13, entity.getGirthId());
        stmt.bindLong(14, entity.getGoalStatus());
        stmt.bindLong(15, entity.getTimeStamp());
        stmt.bindLong(16, entity.getUnitType());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column. A NULL key is returned as null
        // rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GirthGoal readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, e.g. with offset 4 the status column
        // (ordinal 13) is read at index 17. The arguments are positional, so their order must
        // match the GirthGoal constructor's parameter order.
        GirthGoal entity = new GirthGoal( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // girthGoalId
            cursor.getLong(offset + 2), // userId
            cursor.getInt(offset + 3), // girth_type
            cursor.getLong(offset + 4), // setupGoalAt
            cursor.getFloat(offset + 5), // goalValue
            cursor.getInt(offset + 6), // goalUnit
            cursor.getFloat(offset + 7), // initialValue
            cursor.getInt(offset + 8), // initialUnit
            cursor.getLong(offset + 9), // finish_goal_at
            cursor.getFloat(offset + 10), // finishValue
            cursor.getInt(offset + 11), // finishUnit
            cursor.getLong(offset + 12), // girthId
            cursor.getInt(offset + 13), // status
            cursor.getLong(offset + 14), // timeStamp
            cursor.getInt(offset + 15) // unitType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GirthGoal entity, int offset) {
        // Refills an existing instance using the same offset arithmetic as the constructor
        // variant, so the two methods must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGirthGoalId(cursor.getLong(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setGirthType(cursor.getInt(offset + 3));
        entity.setSetupGoalAt(cursor.getLong(offset + 4));
        entity.setGoalValue(cursor.getFloat(offset + 5));
        entity.setGoalUnit(cursor.getInt(offset + 6));
        entity.setInitialValue(cursor.getFloat(offset + 7));
        entity.setInitialUnit(cursor.getInt(offset + 8));
        entity.setFinishGoalAt(cursor.getLong(offset + 9));
        entity.setFinishValue(cursor.getFloat(offset + 10));
        entity.setFinishUnit(cursor.getInt(offset + 11));
        entity.setGirthId(cursor.getLong(offset + 12));
        entity.setGoalStatus(cursor.getInt(offset + 13));
        entity.setTimeStamp(cursor.getLong(offset + 14));
        entity.setUnitType(cursor.getInt(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GirthGoal entity, long rowId) {
        // The base class calls this after an insert, passing the row id SQLite assigned. Storing
        // it lets later update and delete calls locate the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GirthGoal entity) {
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
        // Returning true permits the base class's in-place update and refresh paths for GirthGoal.
        return true;
    }
    
}
