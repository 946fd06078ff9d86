/*
 * Opens the test database only for the length of one call. Each public method builds a fresh open
 * helper on test.db, runs one DAO operation through a new session and closes the helper in
 * finally, so no connection stays open between calls. Both methods synchronize on the single
 * instance, so a query and a clear never overlap.
 */
package com.db;

import android.content.Context;

import com.db.entity.WhiteListEntity;
import com.galdedor.greentest.gen.DaoSession;
import com.galdedor.greentest.gen.DatabaseSchema;

import java.util.List;

/**
 * The white list table of the older test database, read once as a fallback and then cleared.
 */
public class TestWhiteListDb {

    private static final String DB_NAME = "test.db";
    private static final TestWhiteListDb INSTANCE = new TestWhiteListDb();

    public static TestWhiteListDb getInstance() {
        return INSTANCE;
    }

    public synchronized List<WhiteListEntity> queryAll(Context context) {
        // The application Context is used, so the helper does not hold on to an Activity passed in
        // by the caller.
        DbOpenHelper helper = new DbOpenHelper(context.getApplicationContext(), DB_NAME);
        try {
            return session(helper).getWhiteListEntityDao().loadAll();
        } finally {
            helper.close();
        }
    }

    public synchronized void clear(Context context) {
        DbOpenHelper helper = new DbOpenHelper(context.getApplicationContext(), DB_NAME);
        try {
            session(helper).getWhiteListEntityDao().deleteAll();
        } finally {
            helper.close();
        }
    }

    private static DaoSession session(DbOpenHelper helper) {
        // A writable database is used for the read too; each call gets a new session, so nothing
        // is cached between calls.
        return new DatabaseSchema(helper.getWritableDatabase()).newSession();
    }
}
