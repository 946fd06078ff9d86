/*
 * Maps StepEntity objects to rows of the STEP_ENTITY table for greenDAO. Properties lists the
 * eleven columns by ordinal, and createTable and dropTable issue the DDL. bindValues writes an
 * entity into an insert or update statement, while readEntity and readKey turn a cursor row back
 * into an entity or its key. All of these rely on one column order, from the sensor id first to
 * the insert type last, so ordinals, 1-based bind indexes and cursor offsets line up. After an
 * insert, updateKeyAfterInsert writes the new row id back into the entity.
 */
package com.galdedor.greentest.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.db.entity.StepEntity;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "STEP_ENTITY".
*/
public class StepEntityDao extends org.greenrobot.greendao.AbstractDao<com.db.entity.StepEntity,Long> {

    public static final String TABLENAME = "STEP_ENTITY";

    /**
     * Properties of entity StepEntity.
    */
    public static class Properties {
        /**
         * The sensor id is the primary key, stored in column _id. Each Property's ordinal is also
         * its cursor offset, and its bind index is the ordinal plus one; for example, date is
         * ordinal 1 and bind index 2.
         */
        public final static Property sensorId = new Property(0, Long.class, "sensor_id", true, "_id");
        /**
         * date is the only column declared NOT NULL.
         */
        public final static Property date = new Property(1, String.class, "date", false, "DATE");
        public final static Property sensorTimeMillis = new Property(2, Long.class, "sensorTimeMillis", false, "SENSOR_TIME_MILLIS");
        public final static Property elapsedRealtime = new Property(3, Long.class, "elapsedRealtime", false, "ELAPSED_REALTIME");
        public final static Property elapsedRealtimeDate = new Property(4, String.class, "elapsedRealtimeDate", false, "ELAPSED_REALTIME_DATE");
        /**
         * sensorStep is stored as REAL but read back with getFloat, so values pass through float
         * precision on each round trip.
         */
        public final static Property sensorStep = new Property(5, Float.class, "sensorStep", false, "SENSOR_STEP");
        public final static Property userStep = new Property(6, Integer.class, "userStep", false, "USER_STEP");
        public final static Property offsetStep = new Property(7, Integer.class, "offsetStep", false, "OFFSET_STEP");
        /**
         * Booleans are stored as INTEGER, 1 for true and 0 for false.
         */
        public final static Property needClear = new Property(8, Boolean.class, "needClear", false, "NEED_CLEAR");
        public final static Property shutdown = new Property(9, Boolean.class, "shutdown", false, "SHUTDOWN");
        public final static Property insertType = new Property(10, Integer.class, "insertType", false, "INSERT_TYPE");
    }


    public StepEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement does nothing if the table already exists; when
        // it is false, a second call throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals and the bind and read positions
        // below. AUTOINCREMENT makes SQLite never reuse the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"STEP_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: sensor_id
                "\"DATE\" TEXT NOT NULL ," + // 1: date
                "\"SENSOR_TIME_MILLIS\" INTEGER," + // 2: sensorTimeMillis
                "\"ELAPSED_REALTIME\" INTEGER," + // 3: elapsedRealtime
                "\"ELAPSED_REALTIME_DATE\" TEXT," + // 4: elapsedRealtimeDate
                "\"SENSOR_STEP\" REAL," + // 5: sensorStep
                "\"USER_STEP\" INTEGER," + // 6: userStep
                "\"OFFSET_STEP\" INTEGER," + // 7: offsetStep
                "\"NEED_CLEAR\" INTEGER," + // 8: needClear
                "\"SHUTDOWN\" INTEGER," + // 9: shutdown
                "\"INSERT_TYPE\" INTEGER);"); // 10: insertType
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STEP_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StepEntity entity) {
        // Bindings are cleared first so that a reused statement starts with every parameter at
        // NULL. Each null field below is then left unbound and stored as NULL, rather than keeping
        // an earlier entity's value.
        stmt.clearBindings();
 
        Long sensor_id = entity.getSensor_id();
        if (sensor_id != null) {
            // When no id is set, _id stays NULL and SQLite assigns the next id on insert.
            stmt.bindLong(1, sensor_id);
        }
        // date is bound without a null check. Android's bindString throws IllegalArgumentException
        // for null, so an entity needs a date before it is saved.
        stmt.bindString(2, entity.getDate());
 
        Long sensorTimeMillis = entity.getSensorTimeMillis();
        if (sensorTimeMillis != null) {
            stmt.bindLong(3, sensorTimeMillis);
        }
 
        Long elapsedRealtime = entity.getElapsedRealtime();
        if (elapsedRealtime != null) {
            stmt.bindLong(4, elapsedRealtime);
        }
 
        String elapsedRealtimeDate = entity.getElapsedRealtimeDate();
        if (elapsedRealtimeDate != null) {
            stmt.bindString(5, elapsedRealtimeDate);
        }
 
        Float sensorStep = entity.getSensorStep();
        if (sensorStep != null) {
            // The Float widens to double for binding.
            stmt.bindDouble(6, sensorStep);
        }
 
        Integer userStep = entity.getUserStep();
        if (userStep != null) {
            stmt.bindLong(7, userStep);
        }
 
        Integer offsetStep = entity.getOffsetStep();
        if (offsetStep != null) {
            stmt.bindLong(8, offsetStep);
        }
 
        Boolean needClear = entity.getNeedClear();
        if (needClear != null) {
            // true binds 1 and false binds 0; for example, needClear = false binds 0 at index 9.
            stmt.bindLong(9, needClear ? 1L: 0L);
        }
 
        Boolean shutdown = entity.getShutdown();
        if (shutdown != null) {
            stmt.bindLong(10, shutdown ? 1L: 0L);
        }
 
        Integer insertType = entity.getInsertType();
        if (insertType != null) {
            stmt.bindLong(11, insertType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StepEntity entity) {
        // Same bindings as the DatabaseStatement overload, but for the raw Android statement type;
        // the two must be edited together so the column positions stay identical.
        stmt.clearBindings();
 
        Long sensor_id = entity.getSensor_id();
        if (sensor_id != null) {
            stmt.bindLong(1, sensor_id);
        }
        stmt.bindString(2, entity.getDate());
 
        Long sensorTimeMillis = entity.getSensorTimeMillis();
        if (sensorTimeMillis != null) {
            stmt.bindLong(3, sensorTimeMillis);
        }
 
        Long elapsedRealtime = entity.getElapsedRealtime();
        if (elapsedRealtime != null) {
            stmt.bindLong(4, elapsedRealtime);
        }
 
        String elapsedRealtimeDate = entity.getElapsedRealtimeDate();
        if (elapsedRealtimeDate != null) {
            stmt.bindString(5, elapsedRealtimeDate);
        }
 
        Float sensorStep = entity.getSensorStep();
        if (sensorStep != null) {
            stmt.bindDouble(6, sensorStep);
        }
 
        Integer userStep = entity.getUserStep();
        if (userStep != null) {
            stmt.bindLong(7, userStep);
        }
 
        Integer offsetStep = entity.getOffsetStep();
        if (offsetStep != null) {
            stmt.bindLong(8, offsetStep);
        }
 
        Boolean needClear = entity.getNeedClear();
        if (needClear != null) {
            stmt.bindLong(9, needClear ? 1L: 0L);
        }
 
        Boolean shutdown = entity.getShutdown();
        if (shutdown != null) {
            stmt.bindLong(10, shutdown ? 1L: 0L);
        }
 
        Integer insertType = entity.getInsertType();
        if (insertType != null) {
            stmt.bindLong(11, insertType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset shifts every column index; for example, with offset 5 the id is read from cursor
        // column 5. A NULL id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public StepEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the StepEntity constructor's parameter order, which is also the column
        // order. Only date is read without an isNull check.
        StepEntity entity = new StepEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // sensor_id
            cursor.getString(offset + 1), // date
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // sensorTimeMillis
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // elapsedRealtime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // elapsedRealtimeDate
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // sensorStep
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // userStep
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // offsetStep
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // needClear
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // shutdown
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10) // insertType
        );
        return entity;
    }
    
    @Override
    public void readEntity(Cursor cursor, StepEntity entity, int offset) {
        // Overwrites every field of the given entity from the row, nulls included, instead of
        // creating a new object.
        entity.setSensor_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.getString(offset + 1));
        entity.setSensorTimeMillis(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setElapsedRealtime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setElapsedRealtimeDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSensorStep(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setUserStep(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setOffsetStep(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setNeedClear(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setShutdown(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setInsertType(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
    }

    @Override
    public Long getKey(StepEntity entity) {
        // A null entity yields null rather than throwing; hasKey below has no such guard.
        return entity != null ? entity.getSensor_id() : null;
    }

    @Override
    public boolean hasKey(StepEntity entity) {
        return entity.getSensor_id() != null;
    }

    @Override
    protected final Long updateKeyAfterInsert(StepEntity entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, SQLite's rowid equals _id, so after this the entity
        // carries its stored key.
        entity.setSensor_id(rowId);
        return rowId;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO write keys and refreshed values back into existing
        // entity objects.
        return true;
    }
     
}
