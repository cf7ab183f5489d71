/*
 * Maps BindTel objects to rows of the SQLite table BIND_TEL through greenDAO's AbstractDao, keyed
 * by a Long id stored in the _id column. Four orders must stay in step: the Property ordinals 0 to
 * 7, the column order in createTable, the statement parameter indexes 1 to 8 used by both
 * bindValues methods, and the cursor offsets 0 to 7 read by readKey and both readEntity methods.
 * greenDAO calls bindValues when writing and the readEntity methods when loading. After an insert
 * it calls updateKeyAfterInsert, so the entity learns its new row id.
 */
package com.talvelor.yunxiaohao.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BIND_TEL".
*/
public class BindTelDao extends AbstractDao<BindTel, Long> {

    public static final String TABLENAME = "BIND_TEL";

    /**
     * Properties of entity BindTel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * This is the primary-key property, flagged true and mapped to the _id column, the name
         * Android cursor adapters look for.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property specId = new Property(1, Long.class, "specId", false, "SPEC_ID");
        public final static Property uId = new Property(2, Long.class, "uId", false, "U_ID");
        public final static Property bindCellnumber = new Property(3, String.class, "bindCellnumber", false, "BIND_CELLNUMBER");
        public final static Property bindStartTime = new Property(4, String.class, "bindStartTime", false, "BIND_START_TIME");
        public final static Property bindEndTime = new Property(5, String.class, "bindEndTime", false, "BIND_END_TIME");
        public final static Property usedTime = new Property(6, String.class, "usedTime", false, "USED_TIME");
        public final static Property bindStatus = new Property(7, String.class, "bindStatus", false, "BIND_STATUS");
    }


    public BindTelDao(DaoConfig config) {
        super(config);
    }
    
    public BindTelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BIND_TEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SPEC_ID\" INTEGER," + // 1: specId
                "\"U_ID\" INTEGER," + // 2: uId
                "\"BIND_CELLNUMBER\" TEXT," + // 3: bindCellnumber
                "\"BIND_START_TIME\" TEXT," + // 4: bindStartTime
                "\"BIND_END_TIME\" TEXT," + // 5: bindEndTime
                "\"USED_TIME\" TEXT," + // 6: usedTime
                "\"BIND_STATUS\" TEXT);"); // 7: bindStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so the drop can run on a database that lacks the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BIND_TEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BindTel entity) {
        // Clearing first matters because the statement is reused: a null field below is skipped,
        // and without this the parameter would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // The parameter index is the property ordinal plus one. A null id leaves _id unbound,
            // so AUTOINCREMENT assigns one on insert.
            stmt.bindLong(1, id);
        }
 
        Long specId = entity.getSpecId();
        if (specId != null) {
            stmt.bindLong(2, specId);
        }
 
        Long uId = entity.getUId();
        if (uId != null) {
            stmt.bindLong(3, uId);
        }
 
        String bindCellnumber = entity.getBindCellnumber();
        if (bindCellnumber != null) {
            stmt.bindString(4, bindCellnumber);
        }
 
        String bindStartTime = entity.getBindStartTime();
        if (bindStartTime != null) {
            stmt.bindString(5, bindStartTime);
        }
 
        String bindEndTime = entity.getBindEndTime();
        if (bindEndTime != null) {
            stmt.bindString(6, bindEndTime);
        }
 
        String usedTime = entity.getUsedTime();
        if (usedTime != null) {
            stmt.bindString(7, usedTime);
        }
 
        String bindStatus = entity.getBindStatus();
        if (bindStatus != null) {
            stmt.bindString(8, bindStatus);
        }
    }

    /**
     * Binds the same values as the DatabaseStatement version but to the plain Android statement
     * type, so both methods must change together when a column is added.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BindTel entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long specId = entity.getSpecId();
        if (specId != null) {
            stmt.bindLong(2, specId);
        }
 
        Long uId = entity.getUId();
        if (uId != null) {
            stmt.bindLong(3, uId);
        }
 
        String bindCellnumber = entity.getBindCellnumber();
        if (bindCellnumber != null) {
            stmt.bindString(4, bindCellnumber);
        }
 
        String bindStartTime = entity.getBindStartTime();
        if (bindStartTime != null) {
            stmt.bindString(5, bindStartTime);
        }
 
        String bindEndTime = entity.getBindEndTime();
        if (bindEndTime != null) {
            stmt.bindString(6, bindEndTime);
        }
 
        String usedTime = entity.getUsedTime();
        if (usedTime != null) {
            stmt.bindString(7, usedTime);
        }
 
        String bindStatus = entity.getBindStatus();
        if (bindStatus != null) {
            stmt.bindString(8, bindStatus);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key is the first
        // of them; a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BindTel readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, so SQL NULL comes back as a Java null rather
        // than whatever getLong or getString would return for it.
        BindTel entity = new BindTel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // specId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // uId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bindCellnumber
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bindStartTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bindEndTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // usedTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // bindStatus
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BindTel entity, int offset) {
        // Fills an existing instance instead of building a new one, overwriting every field and
        // setting nulls for NULL columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSpecId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setBindCellnumber(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBindStartTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBindEndTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUsedTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBindStatus(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BindTel entity, long rowId) {
        // Writes the SQLite row id back into the entity so that later updates and deletes find the
        // same row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BindTel entity) {
        // A null entity has no key and gives null rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BindTel entity) {
        // A null id means the entity has no row key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO issue UPDATE statements for this entity type.
        return true;
    }
    
}
