/*
 * Maps CollectBroadcastEntity to the COLLECT_BROADCAST_ENTITY table for greenDAO. Static methods
 * create and drop the table, the bind methods write an entity into an insert or update statement,
 * and the read methods build or refill an entity from a cursor row. All of them share one column
 * order: id first (_id), then content (CONTENT), matching the Properties ordinals.
 */
package com.jxntv.view.tvlive.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COLLECT_BROADCAST_ENTITY".
 */
public class CollectBroadcastEntityDao extends AbstractDao<CollectBroadcastEntity, Long> {

    public static final String TABLENAME = "COLLECT_BROADCAST_ENTITY";

    public static class Properties {
        /**
         * The arguments are ordinal, type, field name, whether it is the primary key, and column
         * name; the ordinals must match the column order that the read and bind methods use.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
    }

    public CollectBroadcastEntityDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the CREATE does nothing when the table already exists, so a
        // second call does not throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECT_BROADCAST_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONTENT\" TEXT NOT NULL );"); // 1: content
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECT_BROADCAST_ENTITY\"");
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CollectBroadcastEntity entity) {
        // Bindings are cleared first so that a null id does not keep the value bound for a
        // previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        // Statement parameters count from 1. A null id leaves parameter 1 unbound, which SQLite
        // reads as NULL, so AUTOINCREMENT picks the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Content must be non-null: the CONTENT column is NOT NULL, and bindString does not accept
        // null.
        stmt.bindString(2, entity.getContent());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CollectBroadcastEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getContent());
    }

    @Override
    public Long getKey(CollectBroadcastEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public CollectBroadcastEntity readEntity(Cursor cursor, int offset) {
        // Columns are relative to offset: id at offset and content at offset + 1. A NULL _id
        // becomes a null id.
        return new CollectBroadcastEntity(cursor.isNull(offset) ? null : cursor.getLong(offset), cursor.getString(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, CollectBroadcastEntity entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setContent(cursor.getString(offset + 1));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected final Long updateKeyAfterInsert(CollectBroadcastEntity entity, long rowId) {
        // The new row id is written back into the entity, so hasKey turns true and a later save
        // updates that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public boolean hasKey(CollectBroadcastEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
