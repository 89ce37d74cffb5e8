package com.drabetro.cloud.gservice.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "COLLECT_DATA_ENTITY".
 */
public class CollectDataEntityDao extends org.greenrobot.greendao.a_2<CollectDataEntity, Long> {

    /**
     * Table with an autoincrement id and a non-null CONTENT column.
     */
    public static final String TABLENAME = "COLLECT_DATA_ENTITY";

    /**
     * Properties of entity CollectDataEntity.
     */
    public static class Properties {
    }


    public CollectDataEntityDao(org.greenrobot.greendao.h.a_2 config, CollectDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.g.a_2 db, boolean ifNotExists) {
        // ifNotExists lets the create run against a database that already holds the table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.b("CREATE TABLE " + constraint + "\"COLLECT_DATA_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONTENT\" TEXT NOT NULL );"); // 1: content
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.g.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECT_DATA_ENTITY\"";
        db.b(sql);
    }

    @Override
    protected final void d(SQLiteStatement stmt, CollectDataEntity entity) {
        // Bindings are cleared so a null id leaves column 1 unbound, letting SQLite assign the
        // autoincrement key.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Content is bound directly; the column is NOT NULL, so a null content cannot be stored.
        stmt.bindString(2, entity.getContent());
    }

    @Override
    protected final void e(org.greenrobot.greendao.g.c_2 stmt, CollectDataEntity entity) {
        stmt.e();

        Long id = entity.getId();
        if (id != null) {
            stmt.d(1, id);
        }
        stmt.c(2, entity.getContent());
    }

    @Override
    public Long o(CollectDataEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public CollectDataEntity B(Cursor cursor, int offset) {
        // Columns are read relative to offset: offset+0 is id, offset+1 is content.
        CollectDataEntity entity = new CollectDataEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getString(offset + 1) // content
        );
        return entity;
    }

    @Override
    public Long C(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }


    @Override
    protected final Long D(CollectDataEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

}
