/*
 * Maps WhiteListEntity objects to the WhiteList table for greenDAO. The table has five columns
 * with the id first: bindValues writes them, readEntity and readKey read them at a cursor offset,
 * and the static DDL methods create and drop the table. Every column other than _id is nullable
 * TEXT. Each field is therefore bound only when it is non-null, and it reads back as null when the
 * column is NULL.
 */
package com.galdedor.greentest.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.db.entity.WhiteListEntity;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "WhiteList".
*/
public class WhiteListEntityDao extends org.greenrobot.greendao.AbstractDao<com.db.entity.WhiteListEntity,Long> {

    public static final String TABLENAME = "WhiteList";

    /**
     * Properties of entity WhiteListEntity.
    */
    public static class Properties {
        /**
         * A Property's ordinal equals its cursor offset, and its bind index is the ordinal plus
         * one; for example, urlDomain is ordinal 4 and is bound at index 5.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property url = new Property(1, String.class, "url", false, "URL");
        public final static Property authLevel = new Property(2, String.class, "authLevel", false, "AUTH_LEVEL");
        public final static Property introduce = new Property(3, String.class, "introduce", false, "INTRODUCE");
        public final static Property urlDomain = new Property(4, String.class, "urlDomain", false, "URL_DOMAIN");
    }


    public WhiteListEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match Properties and the bind and read positions. When ifNotExists is
        // false, an existing table makes this call throw.
        db.execSQL("CREATE TABLE " + constraint + "\"WhiteList\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"URL\" TEXT," + // 1: url
                "\"AUTH_LEVEL\" TEXT," + // 2: authLevel
                "\"INTRODUCE\" TEXT," + // 3: introduce
                "\"URL_DOMAIN\" TEXT);"); // 4: urlDomain
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // When ifExists is false, dropping a table that does not exist throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WhiteList\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WhiteListEntity entity) {
        // Clearing first resets every parameter of a reused statement to NULL, so a null field
        // below stores NULL instead of a previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id unbound, so SQLite assigns one on insert.
            stmt.bindLong(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        String authLevel = entity.getAuthLevel();
        if (authLevel != null) {
            stmt.bindString(3, authLevel);
        }
 
        String introduce = entity.getIntroduce();
        if (introduce != null) {
            stmt.bindString(4, introduce);
        }
 
        String urlDomain = entity.getUrlDomain();
        if (urlDomain != null) {
            stmt.bindString(5, urlDomain);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WhiteListEntity entity) {
        // Mirrors the DatabaseStatement overload for the raw Android statement; keep both in step
        // so the indexes agree.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        String authLevel = entity.getAuthLevel();
        if (authLevel != null) {
            stmt.bindString(3, authLevel);
        }
 
        String introduce = entity.getIntroduce();
        if (introduce != null) {
            stmt.bindString(4, introduce);
        }
 
        String urlDomain = entity.getUrlDomain();
        if (urlDomain != null) {
            stmt.bindString(5, urlDomain);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, giving null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WhiteListEntity readEntity(Cursor cursor, int offset) {
        // Argument order must equal the WhiteListEntity constructor's parameter order, which here
        // is the column order.
        WhiteListEntity entity = new WhiteListEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // authLevel
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // introduce
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // urlDomain
        );
        return entity;
    }
    
    @Override
    public void readEntity(Cursor cursor, WhiteListEntity entity, int offset) {
        // Overwrites all five fields of the existing object, including setting them to null when
        // the columns are NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthLevel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIntroduce(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrlDomain(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    public Long getKey(WhiteListEntity entity) {
        // Safe for a null entity, which yields null; hasKey below dereferences the entity and
        // throws NullPointerException on null.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(WhiteListEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final Long updateKeyAfterInsert(WhiteListEntity entity, long rowId) {
        // For an INTEGER PRIMARY KEY, the new rowid equals _id, so the entity now carries its
        // stored key; for example, the first insert into a new table sets the id to 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base DAO to set keys and refresh values on existing entity
        // objects.
        return true;
    }
}
