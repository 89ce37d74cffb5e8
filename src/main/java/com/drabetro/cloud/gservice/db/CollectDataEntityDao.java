/*
 * Maps CollectDataEntity to the COLLECT_DATA_ENTITY table for greenDAO. Static methods create and
 * drop the table, and bindValues writes an entity into an insert or update statement. The
 * readEntity methods build an entity from a cursor row or refill an existing one.
 * updateKeyAfterInsert writes the generated row id back into the entity. Column positions are
 * fixed throughout: index 0 is _id and index 1 is CONTENT.
 */
package com.drabetro.cloud.gservice.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.Property;

/**
 * DAO for table "COLLECT_DATA_ENTITY".
 */
public class CollectDataEntityDao extends org.greenrobot.greendao.AbstractDao<CollectDataEntity, Long> {

    public static final String TABLENAME = "COLLECT_DATA_ENTITY";

    /**
     * Properties of entity CollectDataEntity.
     */
    public static class Properties {
        /**
         * These ordinals match the cursor offsets used below, and each bind index is the ordinal
         * plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
    }


    public CollectDataEntityDao(org.greenrobot.greendao.internal.DaoConfig config, CollectDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, creation is a no-op on an existing table; with false, it fails
        // there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECT_DATA_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONTENT\" TEXT NOT NULL );"); // 1: content
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECT_DATA_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CollectDataEntity entity) {
        // Bindings are cleared first because statements are reused; without this, an entity with a
        // null id would be inserted with the previous row's id instead of an autoincremented one.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // A null content throws here because bindString rejects null, matching the NOT NULL
        // column.
        stmt.bindString(2, entity.getContent());
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, CollectDataEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getContent());
    }

    @Override
    public Long getKey(CollectDataEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public CollectDataEntity readEntity(Cursor cursor, int offset) {
        CollectDataEntity entity = new CollectDataEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getString(offset + 1) // content
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CollectDataEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.getString(offset + 1));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }


    @Override
    protected final Long updateKeyAfterInsert(CollectDataEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public boolean hasKey(CollectDataEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
