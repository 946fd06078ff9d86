/*
 * Static helpers that store, clear and read WhiteListEntity rows through the shared DaoSession.
 * Each method first calls DaoManager.getInstance so the database and session exist, then fetches
 * the session. Save and clear are synchronized on this class; the two reads are not.
 */
package com.db;

import android.content.Context;

import com.db.entity.WhiteListEntity;
import com.galdedor.greentest.gen.DaoSession;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class WhiteListManager {

    /**
     * 保存所有白名单列表
     */
    public synchronized static void saveWhiteList(Context context, List<WhiteListEntity> whiteListEntities){
        // A null or empty list returns without touching the database; otherwise the whole list is
        // written in one transaction, replacing rows that share a key.
        if(whiteListEntities != null && whiteListEntities.size() > 0){
            //获得DaoSession 相当于建立一个会话
            DaoManager.getInstance(context);
            DaoSession mDaoSession = DaoManager.getWhiteListDao();
            mDaoSession.getWhiteListEntityDao().insertOrReplaceInTx(whiteListEntities);
        }
    }

    /**
     * 清空数据库
     */
    public synchronized static void clearWhiteList( Context context){
        //获得DaoSession 相当于建立一个会话
        DaoManager.getInstance(context);
        DaoSession mDaoSession = DaoManager.getWhiteListDao();
        mDaoSession.getWhiteListEntityDao().deleteAll();
    }

    /**
     * 加载数据库
     */
    public static List<WhiteListEntity> loadWhiteList(Context context){
        DaoManager.getInstance(context);
        DaoSession mDaoSession = DaoManager.getWhiteListDao();
        //查询所有
        return mDaoSession.getWhiteListEntityDao().queryBuilder().build().list();
    }

    /**
     * 按条件查询白名单
     */
    public static List<WhiteListEntity> queryWhiteList(Context context, WhereCondition condition){
        DaoManager.getInstance(context);
        // The empty extra-conditions array means only the given condition filters the rows.
        DaoSession mDaoSession = DaoManager.getWhiteListDao();
        //按条件查询
        return mDaoSession.getWhiteListEntityDao().queryBuilder().where(condition, new WhereCondition[0]).build().list();
    }
}
