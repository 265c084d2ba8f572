/*
 * Maps IdolUpdate objects to the IDOL_UPDATE table, keyed by a text actor id. The static methods
 * create and drop the table. The bind methods fill statement parameters from an entity for writes,
 * and the read methods turn a cursor row back into an entity; both follow the column order set in
 * Properties. Because the key is the actor id itself rather than a row id, key handling just reads
 * that field.
 */
package com.elrivia.juku.libcommonfunc.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "IDOL_UPDATE".
*/
public class IdolUpdateDao extends AbstractDao<IdolUpdate, String> {

    public static final String TABLENAME = "IDOL_UPDATE";

    /**
     * Properties of entity IdolUpdate.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column index: readEntity adds it to the cursor offset and
         * bindValues binds at that index plus one, so the ordinal, the DDL order and the binding
         * order must agree.
         */
        public final static Property ActorId = new Property(0, String.class, "actorId", true, "ACTOR_ID");
        public final static Property TimeStamp = new Property(1, long.class, "timeStamp", false, "TIME_STAMP");
    }


    public IdolUpdateDao(DaoConfig config) {
        super(config);
    }
    
    public IdolUpdateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"IDOL_UPDATE\" (" + //
                "\"ACTOR_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: actorId
                "\"TIME_STAMP\" INTEGER NOT NULL );"); // 1: timeStamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IDOL_UPDATE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IdolUpdate entity) {
        // Clearing first stops a value left from an earlier use of the statement from carrying
        // into this one. A null actorId then stays unbound, and the NOT NULL column rejects it on
        // insert.
        stmt.clearBindings();
 
        String actorId = entity.getActorId();
        if (actorId != null) {
            stmt.bindString(1, actorId);
        }
        stmt.bindLong(2, entity.getTimeStamp());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IdolUpdate entity) {
        stmt.clearBindings();
 
        String actorId = entity.getActorId();
        if (actorId != null) {
            stmt.bindString(1, actorId);
        }
        stmt.bindLong(2, entity.getTimeStamp());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset lets the same reader work when these columns sit after other columns in a
        // cursor; for example, offset 3 reads the key from column 3 and the timestamp from column
        // 4.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    
 
    @Override
    public IdolUpdate readEntity(Cursor cursor, int offset) {
        IdolUpdate entity = new IdolUpdate( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // actorId
            cursor.getLong(offset + 1) // timeStamp
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, IdolUpdate entity, int offset) {
        entity.setActorId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTimeStamp(cursor.getLong(offset + 1));
     }
    
    @Override
    protected final String updateKeyAfterInsert(IdolUpdate entity, long rowId) {
        // The text key is already set on the entity, so the SQLite row id is ignored.
        return entity.getActorId();
    }
    
    @Override
    public String getKey(IdolUpdate entity) {
        if(entity != null) {
            return entity.getActorId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(IdolUpdate entity) {
        return entity.getActorId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls, which match the row by actor id.
        return true;
    }
    
}
