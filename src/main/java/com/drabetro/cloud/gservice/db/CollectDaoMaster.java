/*
 * greenDAO master for the collection database at schema version 10, covering the collected-data
 * table and the broadcast table. The constructors register both DAO classes, so newSession can
 * build a CollectDaoSession from their configs. The open helpers create both tables on first open.
 * UpgradeOpenHelper drops and recreates both tables on any version change, which discards every
 * stored row.
 */
package com.drabetro.cloud.gservice.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jxntv.view.tvlive.db.CollectBroadcastEntityDao;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 10): knows all DAOs.
 */
public class CollectDaoMaster extends org.greenrobot.greendao.AbstractDaoMaster {
    /**
     * Passed to both the master and the open helper; raising it makes UpgradeOpenHelper wipe and
     * recreate the tables on existing installs.
     */
    public static final int SCHEMA_VERSION = 10;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // A new DAO must be added here, in dropAllTables and in the constructor's registrations to
        // be managed.
        CollectDataEntityDao.createTable(db, ifNotExists);
        CollectBroadcastEntityDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        CollectDataEntityDao.dropTable(db, ifExists);
        CollectBroadcastEntityDao.dropTable(db, ifExists);
    }

    public CollectDaoMaster(SQLiteDatabase db) {
        this(new org.greenrobot.greendao.database.StandardDatabase(db));
    }

    public CollectDaoMaster(org.greenrobot.greendao.database.Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CollectDataEntityDao.class);
        registerDaoClass(CollectBroadcastEntityDao.class);
    }

    public CollectDaoSession newSession() {
        // The default session uses IdentityScopeType.Session, so entities loaded through it are
        // cached for that session.
        return new CollectDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public CollectDaoSession newSession(IdentityScopeType type) {
        return new CollectDaoSession(db, type, daoConfigMap);
    }

    /**
     * Drops all tables on upgrade and creates them again.
     */
    public static class UpgradeOpenHelper extends CollectOpenHelper {
        public UpgradeOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so a missing table does not fail the upgrade; the onCreate that
            // follows passes ifNotExists false because the tables are gone.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static abstract class CollectOpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {
        public CollectOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

}
