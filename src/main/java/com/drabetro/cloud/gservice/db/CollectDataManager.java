/*
 * Process-wide access point to the collected-data table. The first getInstance call takes the DAO
 * from the application's DaoSession, and inserts, deletes and loads are forwarded to that DAO.
 */
package com.drabetro.cloud.gservice.db;

import com.drabetro.cloud.base.CmsCloudApplication;

import java.util.List;

public class CollectDataManager {
    private static volatile CollectDataManager instance;
    private CollectDataEntityDao dao;

    private CollectDataManager() {
        CollectDaoSession session = CmsCloudApplication.getApplication().getDaoSession();
        dao = session.getCollectDataDao();
    }

    /**
     * Double-checked init on a volatile field, so no thread sees a half-built instance.
     */
    public static CollectDataManager getInstance() {
        if (instance == null) {
            synchronized (CollectDataManager.class) {
                if (instance == null) {
                    instance = new CollectDataManager();
                }
            }
        }
        return instance;
    }

    public void insert(CollectDataEntity dataEntity) {
        dao.insert(dataEntity);
    }

    public void clear() {
        dao.deleteAll();
    }

    public void deleteAll(List<CollectDataEntity> dataEntity) {
        dao.deleteInTx(dataEntity);
    }

    public List<CollectDataEntity> loadAll() {
        // Detaching clears the identity scope first, so loadAll returns entities read fresh from
        // the database rather than cached instances.
        dao.detachAll();
        return dao.loadAll();
    }


}
