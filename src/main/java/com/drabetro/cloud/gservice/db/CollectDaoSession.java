package com.drabetro.cloud.gservice.db;

import com.jxntv.view.tvlive.db.CollectBroadcastEntity;
import com.jxntv.view.tvlive.db.CollectBroadcastEntityDao;

import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Holds one DAO per entity, each with its own config copy.
 */
public class CollectDaoSession extends org.greenrobot.greendao.c_2 {

    private final CollectDataEntityDao collectDataDao;
    private final CollectBroadcastEntityDao collectBroadcastDao;

    private final org.greenrobot.greendao.h.a_2 dataDaoConfig;
    private final org.greenrobot.greendao.h.a_2 broadcastDaoConfig;

    public CollectDaoSession(org.greenrobot.greendao.g.a_2 db, IdentityScopeType type,
            Map<Class<? extends org.greenrobot.greendao.a_2<?, ?>>, org.greenrobot.greendao.h.a_2> daoConfigMap) {
        super(db);

        // Configs are cloned so this session's identity scope type does not change the master's
        // shared config.
        dataDaoConfig = daoConfigMap.get(CollectDataEntityDao.class).clone();
        dataDaoConfig.e(type);

        broadcastDaoConfig = daoConfigMap.get(CollectBroadcastEntityDao.class).clone();
        broadcastDaoConfig.e(type);

        collectDataDao = new CollectDataEntityDao(dataDaoConfig, this);
        collectBroadcastDao = new CollectBroadcastEntityDao(broadcastDaoConfig, this);

        // Registering entity classes lets the session route generic operations to the right DAO.
        a(CollectDataEntity.class, collectDataDao);
        a(CollectBroadcastEntity.class, collectBroadcastDao);
    }

    public CollectBroadcastEntityDao getCollectBroadcastDao() {
        return collectBroadcastDao;
    }

    public CollectDataEntityDao getCollectDataDao() {
        return collectDataDao;
    }

}
