/*
 * Maps WatchHistory entities to rows of the WATCH_HISTORY SQLite table for the greenDAO
 * AbstractDao base class, with the local row id as the Long key. Properties fixes each column's
 * position and name, and createTable builds the columns in that same order. The two bindValues
 * methods turn an entity into statement parameters for writes, and the readEntity methods turn a
 * cursor row back into an entity. A property with ordinal n is bound at index n+1 and read at
 * cursor column offset+n, so adding, removing or reordering a column means changing Properties,
 * createTable, both bindValues and both readEntity methods together.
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
 * DAO for table "WATCH_HISTORY".
*/
public class WatchHistoryDao extends AbstractDao<WatchHistory, Long> {

    /**
     * Table name shared by the static schema helpers; createTable and dropTable repeat it as a
     * quoted literal, so renaming it needs changes in those places as well.
     */
    public static final String TABLENAME = "WATCH_HISTORY";

    /**
     * Properties of entity WatchHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal of each Property is its position in every statement and cursor row handled
         * here; only IdLocal is flagged as the primary key, stored in the "_id" column.
         */
        public final static Property IdLocal = new Property(0, Long.class, "idLocal", true, "_id");
        public final static Property DramaId = new Property(1, String.class, "dramaId", false, "DRAMA_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        /**
         * The remaining primitive-typed properties map to NOT NULL columns, so they are read
         * without a null check, unlike the String ones and IdLocal.
         */
        public final static Property EntryNum = new Property(3, int.class, "entryNum", false, "ENTRY_NUM");
        public final static Property Exclusive = new Property(4, int.class, "exclusive", false, "EXCLUSIVE");
        public final static Property Finish = new Property(5, int.class, "finish", false, "FINISH");
        public final static Property LandscapeScreen = new Property(6, int.class, "landscapeScreen", false, "LANDSCAPE_SCREEN");
        public final static Property Score = new Property(7, float.class, "score", false, "SCORE");
        public final static Property SubTitle = new Property(8, String.class, "subTitle", false, "SUB_TITLE");
        public final static Property Subscribed = new Property(9, int.class, "subscribed", false, "SUBSCRIBED");
        public final static Property Thumbnail = new Property(10, String.class, "thumbnail", false, "THUMBNAIL");
        public final static Property Title = new Property(11, String.class, "title", false, "TITLE");
        public final static Property EntryId = new Property(12, String.class, "entryId", false, "ENTRY_ID");
        public final static Property EntryName = new Property(13, String.class, "entryName", false, "ENTRY_NAME");
        public final static Property CurEntryNum = new Property(14, int.class, "curEntryNum", false, "CUR_ENTRY_NUM");
        public final static Property TotalEntryNum = new Property(15, int.class, "totalEntryNum", false, "TOTAL_ENTRY_NUM");
        public final static Property WatchTimestamp = new Property(16, long.class, "watchTimestamp", false, "WATCH_TIMESTAMP");
        public final static Property TotalWatchTime = new Property(17, long.class, "totalWatchTime", false, "TOTAL_WATCH_TIME");
        public final static Property HasShowScore = new Property(18, int.class, "hasShowScore", false, "HAS_SHOW_SCORE");
        public final static Property CsjId = new Property(19, long.class, "csjId", false, "CSJ_ID");
        public final static Property IsCsj = new Property(20, int.class, "isCsj", false, "IS_CSJ");
        public final static Property NewDrama = new Property(21, int.class, "newDrama", false, "NEW_DRAMA");
        public final static Property IsVip = new Property(22, int.class, "isVip", false, "IS_VIP");
        public final static Property WatchCnt = new Property(23, int.class, "watchCnt", false, "WATCH_CNT");
    }


    /**
     * Builds a DAO from the table configuration alone, without a session.
     */
    public WatchHistoryDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument constructor but also passes the owning DaoSession to
     * AbstractDao.
     */
    public WatchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table and its two indexes are only created when missing,
        // so a repeated call does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals. The AUTOINCREMENT key lets SQLite
        // pick the id when none is bound on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"WATCH_HISTORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: idLocal
                "\"DRAMA_ID\" TEXT," + // 1: dramaId
                "\"USER_ID\" TEXT," + // 2: userId
                "\"ENTRY_NUM\" INTEGER NOT NULL ," + // 3: entryNum
                "\"EXCLUSIVE\" INTEGER NOT NULL ," + // 4: exclusive
                "\"FINISH\" INTEGER NOT NULL ," + // 5: finish
                "\"LANDSCAPE_SCREEN\" INTEGER NOT NULL ," + // 6: landscapeScreen
                "\"SCORE\" REAL NOT NULL ," + // 7: score
                "\"SUB_TITLE\" TEXT," + // 8: subTitle
                "\"SUBSCRIBED\" INTEGER NOT NULL ," + // 9: subscribed
                "\"THUMBNAIL\" TEXT," + // 10: thumbnail
                "\"TITLE\" TEXT," + // 11: title
                "\"ENTRY_ID\" TEXT," + // 12: entryId
                "\"ENTRY_NAME\" TEXT," + // 13: entryName
                "\"CUR_ENTRY_NUM\" INTEGER NOT NULL ," + // 14: curEntryNum
                "\"TOTAL_ENTRY_NUM\" INTEGER NOT NULL ," + // 15: totalEntryNum
                "\"WATCH_TIMESTAMP\" INTEGER NOT NULL ," + // 16: watchTimestamp
                "\"TOTAL_WATCH_TIME\" INTEGER NOT NULL ," + // 17: totalWatchTime
                "\"HAS_SHOW_SCORE\" INTEGER NOT NULL ," + // 18: hasShowScore
                "\"CSJ_ID\" INTEGER NOT NULL ," + // 19: csjId
                "\"IS_CSJ\" INTEGER NOT NULL ," + // 20: isCsj
                "\"NEW_DRAMA\" INTEGER NOT NULL ," + // 21: newDrama
                "\"IS_VIP\" INTEGER NOT NULL ," + // 22: isVip
                "\"WATCH_CNT\" INTEGER NOT NULL );"); // 23: watchCnt
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_WATCH_HISTORY_DRAMA_ID" +
                " ON \"WATCH_HISTORY\"" +
                " (\"DRAMA_ID\" ASC);");
        // The DRAMA_ID and USER_ID indexes support queries that filter or sort on those two
        // columns, for example through Properties.DramaId or Properties.UserId in a QueryBuilder.
        db.execSQL("CREATE INDEX " + constraint + "IDX_WATCH_HISTORY_USER_ID" +
                " ON \"WATCH_HISTORY\"" +
                " (\"USER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail; true makes the drop a
        // no-op in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WATCH_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WatchHistory entity) {
        // Clearing first matters because a prepared statement keeps its earlier bindings. A null
        // field below is skipped rather than bound, so without the clear it would keep the
        // previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long idLocal = entity.getIdLocal();
        // A null idLocal leaves parameter 1 unbound (NULL), so on insert SQLite assigns the next
        // AUTOINCREMENT id, which updateKeyAfterInsert then stores in the entity.
        if (idLocal != null) {
            stmt.bindLong(1, idLocal);
        }
 
        String dramaId = entity.getDramaId();
        if (dramaId != null) {
            stmt.bindString(2, dramaId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        // Primitive fields are always bound, matching their NOT NULL columns. The index is the
        // Property ordinal plus one; for example, EntryNum has ordinal 3 and binds at 4.
        stmt.bindLong(4, entity.getEntryNum());
        stmt.bindLong(5, entity.getExclusive());
        stmt.bindLong(6, entity.getFinish());
        stmt.bindLong(7, entity.getLandscapeScreen());
        // The float score is widened to double for binding and read back with getFloat, so the
        // value round-trips unchanged.
        stmt.bindDouble(8, entity.getScore());
 
        String subTitle = entity.getSubTitle();
        if (subTitle != null) {
            stmt.bindString(9, subTitle);
        }
        stmt.bindLong(10, entity.getSubscribed());
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(11, thumbnail);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(12, title);
        }
 
        String entryId = entity.getEntryId();
        if (entryId != null) {
            stmt.bindString(13, entryId);
        }
 
        String entryName = entity.getEntryName();
        if (entryName != null) {
            stmt.bindString(14, entryName);
        }
        stmt.bindLong(15, entity.getCurEntryNum());
        stmt.bindLong(16, entity.getTotalEntryNum());
        stmt.bindLong(17, entity.getWatchTimestamp());
        stmt.bindLong(18, entity.getTotalWatchTime());
        stmt.bindLong(19, entity.getHasShowScore());
        stmt.bindLong(20, entity.getCsjId());
        stmt.bindLong(21, entity.getIsCsj());
        stmt.bindLong(22, entity.getNewDrama());
        stmt.bindLong(23, entity.getIsVip());
        // The last parameter, index 24, is WatchCnt with ordinal 23. The statement must therefore
        // have exactly 24 parameters, one per column.
        stmt.bindLong(24, entity.getWatchCnt());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WatchHistory entity) {
        // Same binding as the DatabaseStatement variant, for the raw Android SQLiteStatement path;
        // both methods must stay identical in order and null handling.
        stmt.clearBindings();
 
        Long idLocal = entity.getIdLocal();
        if (idLocal != null) {
            stmt.bindLong(1, idLocal);
        }
 
        String dramaId = entity.getDramaId();
        if (dramaId != null) {
            stmt.bindString(2, dramaId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        stmt.bindLong(4, entity.getEntryNum());
        stmt.bindLong(5, entity.getExclusive());
        stmt.bindLong(6, entity.getFinish());
        stmt.bindLong(7, entity.getLandscapeScreen());
        stmt.bindDouble(8, entity.getScore());
 
        String subTitle = entity.getSubTitle();
        if (subTitle != null) {
            stmt.bindString(9, subTitle);
        }
        stmt.bindLong(10, entity.getSubscribed());
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(11, thumbnail);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(12, title);
        }
 
        String entryId = entity.getEntryId();
        if (entryId != null) {
            stmt.bindString(13, entryId);
        }
 
        String entryName = entity.getEntryName();
        if (entryName != null) {
            stmt.bindString(14, entryName);
        }
        stmt.bindLong(15, entity.getCurEntryNum());
        stmt.bindLong(16, entity.getTotalEntryNum());
        stmt.bindLong(17, entity.getWatchTimestamp());
        stmt.bindLong(18, entity.getTotalWatchTime());
        stmt.bindLong(19, entity.getHasShowScore());
        stmt.bindLong(20, entity.getCsjId());
        stmt.bindLong(21, entity.getIsCsj());
        stmt.bindLong(22, entity.getNewDrama());
        stmt.bindLong(23, entity.getIsVip());
        stmt.bindLong(24, entity.getWatchCnt());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset. It returns null rather than 0 when the
        // column is NULL, so callers can tell a missing id apart.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WatchHistory readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor row. For example, if a joined
        // query puts 5 other columns first, offset is 5, idLocal comes from column 5 and watchCnt
        // from column 28. The constructor arguments follow the Property ordinals.
        WatchHistory entity = new WatchHistory(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // idLocal
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dramaId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.getInt(offset + 3), // entryNum
            cursor.getInt(offset + 4), // exclusive
            cursor.getInt(offset + 5), // finish
            cursor.getInt(offset + 6), // landscapeScreen
            cursor.getFloat(offset + 7), // score
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // subTitle
            cursor.getInt(offset + 9), // subscribed
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // thumbnail
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // title
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // entryId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // entryName
            cursor.getInt(offset + 14), // curEntryNum
            cursor.getInt(offset + 15), // totalEntryNum
            cursor.getLong(offset + 16), // watchTimestamp
            cursor.getLong(offset + 17), // totalWatchTime
            cursor.getInt(offset + 18), // hasShowScore
            cursor.getLong(offset + 19), // csjId
            cursor.getInt(offset + 20), // isCsj
            cursor.getInt(offset + 21), // newDrama
            cursor.getInt(offset + 22), // isVip
            cursor.getInt(offset + 23) // watchCnt
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WatchHistory entity, int offset) {
        // Refills an existing entity in place from the row at the offset, using the same column
        // positions as the creating readEntity, so the two methods must change together.
        entity.setIdLocal(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDramaId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEntryNum(cursor.getInt(offset + 3));
        entity.setExclusive(cursor.getInt(offset + 4));
        entity.setFinish(cursor.getInt(offset + 5));
        entity.setLandscapeScreen(cursor.getInt(offset + 6));
        entity.setScore(cursor.getFloat(offset + 7));
        entity.setSubTitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSubscribed(cursor.getInt(offset + 9));
        entity.setThumbnail(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTitle(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setEntryId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEntryName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCurEntryNum(cursor.getInt(offset + 14));
        entity.setTotalEntryNum(cursor.getInt(offset + 15));
        entity.setWatchTimestamp(cursor.getLong(offset + 16));
        entity.setTotalWatchTime(cursor.getLong(offset + 17));
        entity.setHasShowScore(cursor.getInt(offset + 18));
        entity.setCsjId(cursor.getLong(offset + 19));
        entity.setIsCsj(cursor.getInt(offset + 20));
        entity.setNewDrama(cursor.getInt(offset + 21));
        entity.setIsVip(cursor.getInt(offset + 22));
        entity.setWatchCnt(cursor.getInt(offset + 23));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(WatchHistory entity, long rowId) {
        // Called after an insert with the row id SQLite produced. It writes that id into the
        // entity so later updates and deletes find the same row, and returns it as the key.
        entity.setIdLocal(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WatchHistory entity) {
        // A null entity yields a null key here instead of an exception; an entity not yet inserted
        // also yields null, because its idLocal is still unset.
        if(entity != null) {
            return entity.getIdLocal();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(WatchHistory entity) {
        // True once the entity carries a row id, either set by the caller or written back by
        // updateKeyAfterInsert. Unlike getKey, it expects a non-null entity.
        return entity.getIdLocal() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities may be changed in place, which is the
        // path by which inserts write the generated key back through updateKeyAfterInsert.
        return true;
    }
    
}
