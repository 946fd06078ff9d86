/*
 * Entry point for schema version 2. The constructors wrap a raw SQLite database when needed and
 * register both DAO classes, so the base master builds one config per DAO; newSession hands that
 * config map to a new DaoSession. The static createAllTables and dropAllTables run each DAO's
 * table DDL in turn. The nested open helpers call them when Android creates or upgrades the
 * database file.
 */
package com.galdedor.greentest.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DatabaseSchema extends AbstractDaoMaster {

    public DatabaseSchema( SQLiteDatabase db ) {
        this( new StandardDatabase( db ) );
    }

    public DatabaseSchema( Database db ) {
        // The version number 2 here matches the 2 that CreateOpenHelper passes to Android, so the
        // schema and the file version agree.
        super( db, 2 );
        registerDaoClass( WhiteListEntityDao.class );
        registerDaoClass( StepEntityDao.class );
    }
    
    /**
     * Defaults to session scope, so within one session, loading the same key twice returns the
     * same entity object.
     */
    public com.galdedor.greentest.gen.DaoSession newSession() {
        return new com.galdedor.greentest.gen.DaoSession( db, IdentityScopeType.Session, daoConfigMap );
    }

    public com.galdedor.greentest.gen.DaoSession newSession( IdentityScopeType type ) {
        return new com.galdedor.greentest.gen.DaoSession( db, type, daoConfigMap );
    }

    public static void createAllTables( Database db, boolean ifNotExists ) {
        WhiteListEntityDao.createTable( db, ifNotExists );
        StepEntityDao.createTable( db, ifNotExists );
    }
    
    public static void dropAllTables( Database db, boolean ifExists ) {
        WhiteListEntityDao.dropTable( db, ifExists );
        StepEntityDao.dropTable( db, ifExists );
    }
    
    /**
     * Declared abstract, so callers instantiate a subclass such as DropAllOpenHelper.
     */
    public static abstract class CreateOpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {
        public CreateOpenHelper( Context context, String name ) {
            super( context, name, 2 );
        }

        @Override
        public void onCreate( Database db ) {
            Log.i( "greenDAO", "Creating tables for schema version 2" );
            // Passing false issues plain CREATE TABLE, which is enough because Android calls
            // onCreate only for a database file that has no tables yet.
            createAllTables( db, false );
        }
    }
    
    /** Drops all tables on upgrade and creates them again. */
    public static class DropAllOpenHelper extends CreateOpenHelper {
        public DropAllOpenHelper( Context context, String name ) {
            super( context, name );
        }

        @Override
        public void onUpgrade( Database db, int oldVersion, int newVersion ) {
            Log.i( "greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables" );
            // All rows in both tables are lost on any version change. IF EXISTS keeps the drop
            // from failing when a table is already missing, and onCreate then rebuilds both tables
            // empty.
            dropAllTables( db, true );
            onCreate( db );
        }
    }
    
}
