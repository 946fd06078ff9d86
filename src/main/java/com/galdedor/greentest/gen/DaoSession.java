/*
 * Builds one greenDAO session over a shared database. It clones each DAO's configuration from the
 * map that DatabaseSchema passes in, and gives each clone the requested identity scope. It then
 * constructs the two DAOs on those clones and registers each under its entity class, so the base
 * session's entity-typed calls can find them.
 */
package com.galdedor.greentest.gen;

import com.db.entity.StepEntity;
import com.db.entity.WhiteListEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session of schema version 2: holds all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig whiteListDaoConfig;
    private final DaoConfig stepDaoConfig;

    private final WhiteListEntityDao whiteListEntityDao;
    private final StepEntityDao stepEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning lets initIdentityScope attach a scope to this session's copy only, leaving the
        // shared master config as it was. If the map has no entry for this DAO class, get returns
        // null and clone throws NullPointerException.
        whiteListDaoConfig = daoConfigMap.get(WhiteListEntityDao.class).clone();
        whiteListDaoConfig.initIdentityScope( type );

        stepDaoConfig = daoConfigMap.get(StepEntityDao.class).clone();
        stepDaoConfig.initIdentityScope( type );

        whiteListEntityDao = new WhiteListEntityDao(whiteListDaoConfig, this);
        stepEntityDao = new StepEntityDao(stepDaoConfig, this);

        // Registration keys each DAO by its entity class; the base session looks it up there for
        // generic insert, load and delete calls.
        registerDao( WhiteListEntity.class, whiteListEntityDao );
        registerDao( StepEntity.class, stepEntityDao );
    }
    
    public WhiteListEntityDao getWhiteListEntityDao() {
        return whiteListEntityDao;
    }

    public StepEntityDao getStepEntityDao() {
        return stepEntityDao;
    }

}
