/*
 * Translates between ReceivedInfo objects and the RECEIVED_INFO table for greenDAO. createTable
 * and dropTable manage the schema, the two bindValues overloads fill a statement's parameters from
 * an entity, and readKey and readEntity build or refill entities from a cursor row. They all share
 * one column order: _id, CUR_ACCOUNT, CONSULTANT_ACCOUNT, MOBILE, FROM_NICK, FACE_IMAGE. These are
 * parameters 1 to 6 and cursor columns offset+0 to offset+5, matching the Properties ordinals. No
 * column is NOT NULL, so every field is bound or read only after a null check. After an insert,
 * the row id is written back into the entity.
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
 * DAO for table "RECEIVED_INFO". Written by hand in the form greenDAO 3.3 generates.
 */
public class ReceivedInfoDao extends AbstractDao<ReceivedInfo, Long> {

    public static final String TABLENAME = "RECEIVED_INFO";

    /**
     * Properties of entity ReceivedInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor position used by readKey and readEntity, and _id is the primary
         * key column name in SQL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The middle string is the entity field name, and the last string is the upper-case column
         * name that queries built with these constants use.
         */
        public final static Property CurAccount = new Property(1, String.class, "curAccount", false, "CUR_ACCOUNT");
        public final static Property ConsultantAccount = new Property(2, String.class, "consultantAccount", false, "CONSULTANT_ACCOUNT");
        public final static Property Mobile = new Property(3, String.class, "mobile", false, "MOBILE");
        public final static Property FromNick = new Property(4, String.class, "fromNick", false, "FROM_NICK");
        public final static Property FaceImage = new Property(5, String.class, "faceImage", false, "FACE_IMAGE");
    }


    public ReceivedInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ReceivedInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left alone instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every data column is plain TEXT without NOT NULL, matching the object-typed fields. _id,
        // as INTEGER PRIMARY KEY, takes the SQLite row id whenever it is left unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"RECEIVED_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CUR_ACCOUNT\" TEXT," + // 1: curAccount
                "\"CONSULTANT_ACCOUNT\" TEXT," + // 2: consultantAccount
                "\"MOBILE\" TEXT," + // 3: mobile
                "\"FROM_NICK\" TEXT," + // 4: fromNick
                "\"FACE_IMAGE\" TEXT);"); // 5: faceImage
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECEIVED_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Parameter n holds the column at ordinal n-1. For example, FACE_IMAGE at ordinal 5 is
     * parameter 6.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ReceivedInfo entity) {
        // Clears the bindings first so that a null field does not keep a value bound for the
        // previous entity on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving the id unbound stores NULL, so SQLite assigns the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each string is bound only when it is non-null. Otherwise, the cleared parameter stands
        // for NULL in the row.
        String curAccount = entity.getCurAccount();
        if (curAccount != null) {
            stmt.bindString(2, curAccount);
        }
 
        String consultantAccount = entity.getConsultantAccount();
        if (consultantAccount != null) {
            stmt.bindString(3, consultantAccount);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }
 
        String fromNick = entity.getFromNick();
        if (fromNick != null) {
            stmt.bindString(5, fromNick);
        }
 
        String faceImage = entity.getFaceImage();
        if (faceImage != null) {
            stmt.bindString(6, faceImage);
        }
    }

    /**
     * Does the same binding for the platform SQLiteStatement type. Both overloads must stay
     * identical when columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ReceivedInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String curAccount = entity.getCurAccount();
        if (curAccount != null) {
            stmt.bindString(2, curAccount);
        }
 
        String consultantAccount = entity.getConsultantAccount();
        if (consultantAccount != null) {
            stmt.bindString(3, consultantAccount);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }
 
        String fromNick = entity.getFromNick();
        if (fromNick != null) {
            stmt.bindString(5, fromNick);
        }
 
        String faceImage = entity.getFaceImage();
        if (faceImage != null) {
            stmt.bindString(6, faceImage);
        }
    }

    /**
     * Returns null when _id is NULL. With offset 4, for example, the key comes from column 4 and
     * faceImage from column 9.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from six consecutive columns, checking each with isNull so that NULL
     * columns become null fields.
     */
    @Override
    public ReceivedInfo readEntity(Cursor cursor, int offset) {
        ReceivedInfo entity = new ReceivedInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // curAccount
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // consultantAccount
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mobile
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fromNick
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // faceImage
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing object, id included, reading the same columns in the
     * same order as the constructing version.
     */
    @Override
    public void readEntity(Cursor cursor, ReceivedInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurAccount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setConsultantAccount(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMobile(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFromNick(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFaceImage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /**
     * Stores the row id that SQLite assigned into the entity, so hasKey turns true and later
     * updates find the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(ReceivedInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity yields a null key instead of an exception.
     */
    @Override
    public Long getKey(ReceivedInfo entity) {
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
    public boolean hasKey(ReceivedInfo entity) {
        return entity.getId() != null;
    }

    /**
     * Returns true. Every field has a setter, which the in-place readEntity needs.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
