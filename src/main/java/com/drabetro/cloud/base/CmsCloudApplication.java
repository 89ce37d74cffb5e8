package com.drabetro.cloud.base;

import android.app.Application;

import com.drabetro.cloud.gservice.db.CollectDaoMaster;
import com.drabetro.cloud.gservice.db.CollectDaoSession;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import core.foundation.common.AppContextHolder;

/**
 * The app's start: holds the context, sets up the image loader and opens the collected-data store.
 */
public class CmsCloudApplication extends Application {

    private static CmsCloudApplication application;
    private CollectDaoSession daoSession;

    public static CmsCloudApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        AppContextHolder.setContext(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public synchronized CollectDaoSession getDaoSession() {
        if (daoSession == null) {
            CollectDaoMaster.UpgradeOpenHelper helper = new CollectDaoMaster.UpgradeOpenHelper(this, "collect-db");
            daoSession = new CollectDaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
