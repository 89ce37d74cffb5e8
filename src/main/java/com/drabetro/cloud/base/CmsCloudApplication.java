/*
 * Sets up process-wide state when the app starts: the static instance behind getApplication, the
 * context holder, the image loader with default settings, and a lifecycle listener for page
 * visits. The collected-data store is opened on the first getDaoSession call and reused after
 * that. Each resumed screen is reported as an entry and each paused one as an exit. The one
 * exception is an official-account screen whose platform name is still null, whose entry is
 * skipped.
 */
package com.drabetro.cloud.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.drabetro.cloud.gservice.db.CollectDaoMaster;
import com.drabetro.cloud.gservice.analytics.AnalyticsReporter2;
import com.drabetro.cloud.gservice.db.CollectDaoSession;
import com.drabetro.cloud.officialaccount.activity.DrameTixDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import core.foundation.common.AppContextHolder;

/**
 * The app's start: holds the context, sets up the image loader, opens the collected-data store and
 * reports each screen's visits (shown, left) to the analytics.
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
        // Set first so getApplication is non-null for everything the setup below calls; before
        // onCreate runs it returns null.
        application = this;
        AppContextHolder.setContext(this);
        // The image loader must be initialized before any list displays a picture through it.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        registerActivityLifecycleCallbacks(new PageVisits());
    }

    /**
     * Synchronized so that two threads calling at once cannot both open the database; the first
     * session is kept for the life of the process.
     */
    public synchronized CollectDaoSession getDaoSession() {
        if (daoSession == null) {
            CollectDaoMaster.UpgradeOpenHelper helper = new CollectDaoMaster.UpgradeOpenHelper(this, "collect-db");
            daoSession = new CollectDaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }

    /** Records a page visit when a screen shows and when it leaves. */
    private static class PageVisits implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityResumed(Activity activity) {
            // An official account's screen records its enter visit itself once its name has loaded.
            if (!(activity instanceof DrameTixDetailActivity) || ((DrameTixDetailActivity) activity).getPlatformName() != null) {
                AnalyticsReporter2.getInstance().reportPageVisit(activity, false);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // The flag is true for the pause and false for the resume above.
            AnalyticsReporter2.getInstance().reportPageVisit(activity, true);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
