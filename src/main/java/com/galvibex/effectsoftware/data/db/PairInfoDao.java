/*
 * Maps PairInfo objects to rows of the PAIR_INFO table for greenDAO. createTable and dropTable
 * manage the schema, bindValues writes an entity's fields into a prepared statement, and readKey
 * and readEntity rebuild entities from a cursor. Column order is the contract between all of them:
 * _id, KEY, VALUE, LAST_UPDATE_TIME are statement parameters 1 to 4 and cursor columns offset+0 to
 * offset+3, matching the ordinals in Properties. After an insert, the new row id is written back
 * into the entity, so later updates can find the row by its key.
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
 * DAO for table "PAIR_INFO". Written by hand in the form greenDAO 3.3 generates.
 */
public class PairInfoDao extends AbstractDao<PairInfo, Long> {

    public static final String TABLENAME = "PAIR_INFO";

    /**
     * Properties of entity PairInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal that the cursor reads below depend on, and the
         * last is the SQL column name, so _id is the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Value = new Property(2, String.class, "value", false, "VALUE");
        /**
         * Typed long.class, not Long.class, to match the primitive field and the NOT NULL column.
         */
        public final static Property LastUpdateTime = new Property(3, long.class, "lastUpdateTime", false, "LAST_UPDATE_TIME");
    }


    public PairInfoDao(DaoConfig config) {
        super(config);
    }
    
    public PairInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an INTEGER PRIMARY KEY, so SQLite assigns the row id whenever no id is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"PAIR_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"KEY\" TEXT," + // 1: key
                "\"VALUE\" TEXT," + // 2: value
                "\"LAST_UPDATE_TIME\" INTEGER NOT NULL);"); // 3: lastUpdateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAIR_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Parameters are 1-based, so each one is the Properties ordinal plus one. For example, VALUE
     * at ordinal 2 is parameter 3.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PairInfo entity) {
        // Clears the bindings first so that a null field on a reused statement is written as NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, and SQLite then picks the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
        // Bound every time, because the primitive field cannot be null.
        stmt.bindLong(4, entity.getLastUpdateTime());
    }

    /**
     * Does the same binding for the platform SQLiteStatement type. Both overloads must be changed
     * together whenever a column is added.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PairInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
        stmt.bindLong(4, entity.getLastUpdateTime());
    }

    /**
     * Returns null when _id is NULL. The offset is where this entity's columns start in the row:
     * with offset 2, the id comes from column 2 and the value from column 4.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity, checking each nullable column with isNull so that a NULL id, key or
     * value stays null. lastUpdateTime is read without a check because its column is NOT NULL.
     */
    @Override
    public PairInfo readEntity(Cursor cursor, int offset) {
        PairInfo entity = new PairInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // value
            cursor.getLong(offset + 3) // lastUpdateTime
        );
        return entity;
    }
     
    /**
     * Overwrites every field of the given object, id included, from the same columns the
     * constructing version reads.
     */
    @Override
    public void readEntity(Cursor cursor, PairInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLastUpdateTime(cursor.getLong(offset + 3));
     }
    
    /**
     * Copies the row id SQLite gave the insert into the entity, so hasKey is true afterwards and
     * later updates target this row.
     */
    @Override
    protected final Long updateKeyAfterInsert(PairInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity yields a null key instead of an exception.
     */
    @Override
    public Long getKey(PairInfo entity) {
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
    public boolean hasKey(PairInfo entity) {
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
