/*
 * Lazily opens the database "main_process.db" through DbOpenHelper and keeps one DatabaseSchema
 * and one DaoSession in static fields shared by every caller. getInstance must run first, because
 * it stores the application context that getDaoSession needs to build the helper. It then builds
 * the schema and the session under a lock on DbLock.class. getWhiteListDao returns the cached
 * session and creates the schema first if it is still missing.
 */
package com.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galdedor.greentest.gen.DatabaseSchema;
import com.galdedor.greentest.gen.DaoSession;

public class DaoManager {

    private static DatabaseSchema.DropAllOpenHelper devOpenHelper;

    private static DatabaseSchema daoMaster;

    private static DaoSession whiteListDao;

    private static volatile DaoManager instance;

    private static Context appContext;

    /**
     * DaoManager初始化
     *
     * @param context 上下文
     * @return DaoManager DaoManager实例
     */
    public static DaoManager getInstance(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can't be null");
        }

        // Only the application context is stored, and only on the first call; contexts passed
        // later are used solely for the null check.
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }

        // The double check is on the session, not on instance: once a session exists, callers skip
        // the lock and receive the instance created earlier.
        if (whiteListDao == null) {
            synchronized (DbLock.class) {
                if (whiteListDao == null) {
                    instance = new DaoManager();
                    getDaoSession();
                    getWhiteListDao();
                }
            }
        }
        return instance;
    }

    /**
     * @return DaoMaster 数据库管理类
     */
    private static synchronized DatabaseSchema getDaoSession() {
        if (daoMaster == null) {
            if (devOpenHelper == null) {
                devOpenHelper = new DbOpenHelper(appContext, "main_process.db");
            }
            SQLiteDatabase db = devOpenHelper.getWritableDatabase();
            daoMaster = new DatabaseSchema(db);
        }
        return daoMaster;
    }

    /**
     * @return DaoSession 数据库连接会话
     */
    public static synchronized DaoSession getWhiteListDao() {
        if (whiteListDao == null) {
            if (daoMaster == null) {
                daoMaster = getDaoSession();
            }
            whiteListDao = daoMaster.newSession();
        }
        return whiteListDao;
    }
}
