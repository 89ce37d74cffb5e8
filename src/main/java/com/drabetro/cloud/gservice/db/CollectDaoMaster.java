package com.drabetro.cloud.gservice.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jxntv.view.tvlive.db.CollectBroadcastEntityDao;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 10): knows all DAOs.
 */
public class CollectDaoMaster extends org.greenrobot.greendao.b_2 {
    /**
     * Raising this version triggers UpgradeOpenHelper, which drops and recreates every table,
     * losing stored data.
     */
    public static final int SCHEMA_VERSION = 10;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(org.greenrobot.greendao.g.a_2 db, boolean ifNotExists) {
        // Both the data table and the broadcast table share this schema and are created together.
        CollectDataEntityDao.createTable(db, ifNotExists);
        CollectBroadcastEntityDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(org.greenrobot.greendao.g.a_2 db, boolean ifExists) {
        CollectDataEntityDao.dropTable(db, ifExists);
        CollectBroadcastEntityDao.dropTable(db, ifExists);
    }

    public CollectDaoMaster(SQLiteDatabase db) {
        this(new org.greenrobot.greendao.g.d_2(db));
    }

    public CollectDaoMaster(org.greenrobot.greendao.g.a_2 db) {
        super(db, SCHEMA_VERSION);
        // Each DAO class must be registered here so newSession can find its config.
        a(CollectDataEntityDao.class);
        a(CollectBroadcastEntityDao.class);
    }

    public CollectDaoSession newSession() {
        return new CollectDaoSession(a, IdentityScopeType.Session, b);
    }

    /**
     * Drops all tables on upgrade and creates them again.
     */
    public static class UpgradeOpenHelper extends CollectOpenHelper {
        public UpgradeOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void c(org.greenrobot.greendao.g.a_2 db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            a(db);
        }
    }

    public static abstract class CollectOpenHelper extends org.greenrobot.greendao.g.b_2 {
        public CollectOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void a(org.greenrobot.greendao.g.a_2 db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

}
