/*
 * Converts between SecondHouseSearch objects and the SECOND_HOUSE_SEARCH table for greenDAO.
 * createTable and dropTable manage the schema, bindValues copies an entity into statement
 * parameters 1 to 4, and readKey and readEntity read cursor columns offset+0 to offset+3 back into
 * an entity. All of them rely on one column order: _id, userId, content, LAST_UPDATE_TIME,
 * matching the ordinals in Properties. Two columns keep lower-case names, which must stay equal to
 * the @Property values on the entity. The row id is written back into the entity after an insert.
 */
package com.galvibex.effectsoftware.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SECOND_HOUSE_SEARCH". Written by hand in the form greenDAO 3.3 generates.
 */
public class SecondHouseSearchDao extends AbstractDao<SecondHouseSearch, Long> {

    public static final String TABLENAME = "SECOND_HOUSE_SEARCH";

    /**
     * Properties of entity SecondHouseSearch.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "userId");
        public final static Property Content = new Property(2, String.class, "content", false, "content");
        /**
         * Upper-case default name and long.class, for the NOT NULL column.
         */
        public final static Property LastUpdateTime = new Property(3, long.class, "lastUpdateTime", false, "LAST_UPDATE_TIME");
    }


    public SecondHouseSearchDao(DaoConfig config) {
        super(config);
    }
    
    public SecondHouseSearchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id, as INTEGER PRIMARY KEY, takes the SQLite row id whenever no id is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"SECOND_HOUSE_SEARCH\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"userId\" TEXT," + // 1: userId
                "\"content\" TEXT," + // 2: content
                "\"LAST_UPDATE_TIME\" INTEGER NOT NULL);"); // 3: lastUpdateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SECOND_HOUSE_SEARCH\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SecondHouseSearch entity) {
        // Clears the bindings first so that a null field does not inherit the previous entity's
        // value on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving the id unbound stores NULL, so SQLite assigns the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        // Bound unconditionally, so a time that was never set is written as 0.
        stmt.bindLong(4, entity.getLastUpdateTime());
    }

    /**
     * Does the same binding for the platform SQLiteStatement type. Keep both overloads identical
     * when a column is added.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SecondHouseSearch entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        stmt.bindLong(4, entity.getLastUpdateTime());
    }

    /**
     * Returns null when _id is NULL. With offset 3, for example, the key comes from column 3 and
     * content from column 5.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity, turning NULL userId or content into null. The time is read directly
     * because its column is NOT NULL.
     */
    @Override
    public SecondHouseSearch readEntity(Cursor cursor, int offset) {
        SecondHouseSearch entity = new SecondHouseSearch( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.getLong(offset + 3) // lastUpdateTime
        );
        return entity;
    }
     
    /**
     * Overwrites every field of the given object, id included, from the same four columns.
     */
    @Override
    public void readEntity(Cursor cursor, SecondHouseSearch entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLastUpdateTime(cursor.getLong(offset + 3));
     }
    
    /**
     * Stores the assigned row id into the entity, so hasKey turns true and later updates reach
     * this row.
     */
    @Override
    protected final Long updateKeyAfterInsert(SecondHouseSearch entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity yields a null key instead of an exception.
     */
    @Override
    public Long getKey(SecondHouseSearch entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this throws a NullPointerException for a null entity.
     */
    @Override
    public boolean hasKey(SecondHouseSearch entity) {
        return entity.getId() != null;
    }

    /**
     * Returns true. Every field has a setter, which the in-place readEntity relies on.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
