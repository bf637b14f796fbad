/*
 * Maps ChatConsultHouse objects to rows of one SQLite table for greenDAO. DaoMaster calls
 * createTable and dropTable; the AbstractDao base uses the rest as callbacks while inserting,
 * updating and loading. All of them rely on one column order: id, curAccount, consultantAccount,
 * houseId, houseName. That order sets the Property ordinals, the statement bind indexes (ordinal
 * plus one) and the cursor offsets.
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
 * DAO for table "CHAT_CONSULT_HOUSE". Written by hand in the form greenDAO 3.3 generates.
 */
public class ChatConsultHouseDao extends AbstractDao<ChatConsultHouse, Long> {

    public static final String TABLENAME = "CHAT_CONSULT_HOUSE";

    /**
     * Properties of entity ChatConsultHouse.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary key flag; its column _id is the table's INTEGER PRIMARY KEY,
         * which is an alias of SQLite's row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CurAccount = new Property(1, String.class, "curAccount", false, "CUR_ACCOUNT");
        public final static Property ConsultantAccount = new Property(2, String.class, "consultantAccount", false, "CONSULTANT_ACCOUNT");
        /**
         * long.class marks a primitive property, and its column is declared NOT NULL to match.
         */
        public final static Property HouseId = new Property(3, long.class, "houseId", false, "HOUSE_ID");
        public final static Property HouseName = new Property(4, String.class, "houseName", false, "HOUSE_NAME");
    }


    public ChatConsultHouseDao(DaoConfig config) {
        super(config);
    }
    
    public ChatConsultHouseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the table is created only when absent;
        // DaoMaster.OpenHelper.onCreate passes false.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_CONSULT_HOUSE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CUR_ACCOUNT\" TEXT," + // 1: curAccount
                "\"CONSULTANT_ACCOUNT\" TEXT," + // 2: consultantAccount
                "\"HOUSE_ID\" INTEGER NOT NULL ," + // 3: houseId
                "\"HOUSE_NAME\" TEXT);"); // 4: houseName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, IF EXISTS is added so that a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_CONSULT_HOUSE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatConsultHouse entity) {
        // Statements are reused across entities, so clearing first makes every value skipped below
        // bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id binds NULL, which lets SQLite pick the row id on insert.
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
        // houseId is primitive, so it is always bound; an unset value is stored as 0.
        stmt.bindLong(4, entity.getHouseId());
 
        String houseName = entity.getHouseName();
        if (houseName != null) {
            stmt.bindString(5, houseName);
        }
    }

    /**
     * The same binding for a platform SQLiteStatement; both overloads must stay in step when the
     * columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatConsultHouse entity) {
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
        stmt.bindLong(4, entity.getHouseId());
 
        String houseName = entity.getHouseName();
        if (houseName != null) {
            stmt.bindString(5, houseName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row, read at the given offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ChatConsultHouse readEntity(Cursor cursor, int offset) {
        // Offsets follow the column order; houseId skips the null check because its column cannot
        // hold NULL.
        ChatConsultHouse entity = new ChatConsultHouse( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // curAccount
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // consultantAccount
            cursor.getLong(offset + 3), // houseId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // houseName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChatConsultHouse entity, int offset) {
        // Refills an existing object in place, with the same mapping as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurAccount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setConsultantAccount(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHouseId(cursor.getLong(offset + 3));
        entity.setHouseName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ChatConsultHouse entity, long rowId) {
        // Copies the row id returned by the insert into the entity; for example, an insert
        // returning 7 leaves getId() at 7.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ChatConsultHouse entity) {
        // Null-safe; hasKey below instead expects a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatConsultHouse entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
