/*
 * Holds one DAO for each collection table within a session. The constructor clones each table's
 * config from the master's map, so identity-scope setup stays local to this session. It gives each
 * clone the requested scope and builds both DAOs on those clones. It then registers the DAOs under
 * their entity classes, so the generic session methods can find them.
 */
package com.drabetro.cloud.gservice.db;

import com.jxntv.view.tvlive.db.CollectBroadcastEntity;
import com.jxntv.view.tvlive.db.CollectBroadcastEntityDao;

import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class CollectDaoSession extends org.greenrobot.greendao.AbstractDaoSession {

    private final CollectDataEntityDao collectDataDao;
    private final CollectBroadcastEntityDao collectBroadcastDao;

    private final org.greenrobot.greendao.internal.DaoConfig dataDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig broadcastDaoConfig;

    public CollectDaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType type,
            Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, org.greenrobot.greendao.internal.DaoConfig> daoConfigMap) {
        super(db);

        // Throws a NullPointerException if the map lacks this DAO's config, that is, if the master
        // did not register the DAO class.
        dataDaoConfig = daoConfigMap.get(CollectDataEntityDao.class).clone();
        dataDaoConfig.initIdentityScope(type);

        broadcastDaoConfig = daoConfigMap.get(CollectBroadcastEntityDao.class).clone();
        broadcastDaoConfig.initIdentityScope(type);

        collectDataDao = new CollectDataEntityDao(dataDaoConfig, this);
        collectBroadcastDao = new CollectBroadcastEntityDao(broadcastDaoConfig, this);

        registerDao(CollectDataEntity.class, collectDataDao);
        registerDao(CollectBroadcastEntity.class, collectBroadcastDao);
    }

    public CollectBroadcastEntityDao getCollectBroadcastDao() {
        return collectBroadcastDao;
    }

    public CollectDataEntityDao getCollectDataDao() {
        return collectDataDao;
    }

}
