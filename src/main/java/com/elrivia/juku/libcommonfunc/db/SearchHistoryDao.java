/*
 * Maps SearchHistory objects to the SEARCH_HISTORY table for greenDAO's AbstractDao, with the
 * search string as the only key. The ordinals 0 to 2 in Properties fix the column order in
 * createTable, bind indices 1 to 3 in bindValues, and the cursor offsets in readEntity. Because
 * SEARCH_STR is the primary key, the table holds at most one row per distinct string.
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
 * DAO for table "SEARCH_HISTORY".
*/
public class SearchHistoryDao extends AbstractDao<SearchHistory, String> {

    public static final String TABLENAME = "SEARCH_HISTORY";

    /**
     * Properties of entity SearchHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key, so two entries that differ only in timestamp or type share this value and
         * address the same row.
         */
        public final static Property SearchStr = new Property(0, String.class, "searchStr", true, "SEARCH_STR");
        public final static Property TimeStamp = new Property(1, long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
    }


    public SearchHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public SearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SEARCH_STR is TEXT PRIMARY KEY NOT NULL, so a null searchStr cannot be stored; the two
        // number columns are NOT NULL, and bindValues binds them on every call.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY\" (" + //
                "\"SEARCH_STR\" TEXT PRIMARY KEY NOT NULL ," + // 0: searchStr
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 1: timeStamp
                "\"TYPE\" INTEGER NOT NULL );"); // 2: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistory entity) {
        // Clearing first means that when searchStr is null and left unbound, the string bound for
        // the previous entity on a reused statement is not inserted in its place.
        stmt.clearBindings();
 
        String searchStr = entity.getSearchStr();
        if (searchStr != null) {
            stmt.bindString(1, searchStr);
        }
        stmt.bindLong(2, entity.getTimeStamp());
        stmt.bindLong(3, entity.getType());
    }

    /**
     * Same three bindings as the overload above, for Android's SQLiteStatement; both must stay in
     * step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistory entity) {
        stmt.clearBindings();
 
        String searchStr = entity.getSearchStr();
        if (searchStr != null) {
            stmt.bindString(1, searchStr);
        }
        stmt.bindLong(2, entity.getTimeStamp());
        stmt.bindLong(3, entity.getType());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from column offset + 0 and returns null when that cell is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SearchHistory readEntity(Cursor cursor, int offset) {
        // Column offset + n feeds constructor parameter n; with offset 0, column 1 supplies
        // timeStamp and column 2 supplies type.
        SearchHistory entity = new SearchHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // searchStr
            cursor.getLong(offset + 1), // timeStamp
            cursor.getInt(offset + 2) // type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchHistory entity, int offset) {
        entity.setSearchStr(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTimeStamp(cursor.getLong(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(SearchHistory entity, long rowId) {
        // rowId is ignored because the key is the string the entity already carries.
        return entity.getSearchStr();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(SearchHistory entity) {
        if(entity != null) {
            return entity.getSearchStr();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SearchHistory entity) {
        // Expects a non-null entity and returns false when its searchStr is null.
        return entity.getSearchStr() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
