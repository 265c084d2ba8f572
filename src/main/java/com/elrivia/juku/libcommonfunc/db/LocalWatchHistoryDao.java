/*
 * Maps LocalWatchHistory objects to the LOCAL_WATCH_HISTORY SQLite table for greenDAO's
 * AbstractDao, which calls the overrides here to bind statements and read rows. Properties gives
 * each field an ordinal, and that one number fixes the column's position in createTable, its
 * cursor offset in readEntity and, plus one, its bind index in bindValues, so all of these must
 * change together. Writes go through either bindValues overload and reads through readKey and the
 * readEntity pair. The dramaId string is the only key, so SQLite's rowid plays no part.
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
 * DAO for table "LOCAL_WATCH_HISTORY".
*/
public class LocalWatchHistoryDao extends AbstractDao<LocalWatchHistory, String> {

    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "LOCAL_WATCH_HISTORY";

    /**
     * Properties of entity LocalWatchHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument, true, marks dramaId as the primary key; ordinal 0 means cursor
         * column offset + 0 and bind index 1.
         */
        public final static Property DramaId = new Property(0, String.class, "dramaId", true, "DRAMA_ID");
        /**
         * Ordinals run from 0 to 24 with no gaps, matching the column list in createTable.
         * Inserting a property anywhere but the end would shift every later offset in readEntity
         * and every later index in bindValues.
         */
        public final static Property EntryId = new Property(1, String.class, "entryId", false, "ENTRY_ID");
        public final static Property AdLock = new Property(2, int.class, "adLock", false, "AD_LOCK");
        public final static Property AdUnlock = new Property(3, int.class, "adUnlock", false, "AD_UNLOCK");
        public final static Property ScoreUnlock = new Property(4, int.class, "scoreUnlock", false, "SCORE_UNLOCK");
        public final static Property Score = new Property(5, int.class, "score", false, "SCORE");
        public final static Property Free = new Property(6, int.class, "free", false, "FREE");
        public final static Property EntryNum = new Property(7, int.class, "entryNum", false, "ENTRY_NUM");
        public final static Property WatchTimestamp = new Property(8, long.class, "watchTimestamp", false, "WATCH_TIMESTAMP");
        public final static Property EntryDurationTime = new Property(9, long.class, "entryDurationTime", false, "ENTRY_DURATION_TIME");
        public final static Property TotalWatchTime = new Property(10, long.class, "totalWatchTime", false, "TOTAL_WATCH_TIME");
        public final static Property HasShowScore = new Property(11, int.class, "hasShowScore", false, "HAS_SHOW_SCORE");
        public final static Property HasRecordCnt = new Property(12, String.class, "hasRecordCnt", false, "HAS_RECORD_CNT");
        public final static Property Intro = new Property(13, String.class, "intro", false, "INTRO");
        public final static Property PlayAddress = new Property(14, String.class, "playAddress", false, "PLAY_ADDRESS");
        public final static Property PraiseCnt = new Property(15, int.class, "praiseCnt", false, "PRAISE_CNT");
        public final static Property LandscapeScreen = new Property(16, int.class, "landscapeScreen", false, "LANDSCAPE_SCREEN");
        public final static Property Thumbnail = new Property(17, String.class, "thumbnail", false, "THUMBNAIL");
        public final static Property Title = new Property(18, String.class, "title", false, "TITLE");
        public final static Property WatchCnt = new Property(19, int.class, "watchCnt", false, "WATCH_CNT");
        public final static Property Praised = new Property(20, int.class, "praised", false, "PRAISED");
        public final static Property CommentCnt = new Property(21, int.class, "commentCnt", false, "COMMENT_CNT");
        public final static Property Vip = new Property(22, int.class, "vip", false, "VIP");
        public final static Property CsjId = new Property(23, long.class, "csjId", false, "CSJ_ID");
        public final static Property IsCsj = new Property(24, int.class, "isCsj", false, "IS_CSJ");
    }


    /**
     * The second constructor also hands the base class a DaoSession; this one passes only the
     * config.
     */
    public LocalWatchHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public LocalWatchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Java primitives become INTEGER NOT NULL and Strings become nullable TEXT, which matches
        // the fields that bindValues null-checks. DRAMA_ID is TEXT PRIMARY KEY NOT NULL, so
        // dramaId must not be null even though it is a String.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_WATCH_HISTORY\" (" + //
                "\"DRAMA_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: dramaId
                "\"ENTRY_ID\" TEXT," + // 1: entryId
                "\"AD_LOCK\" INTEGER NOT NULL ," + // 2: adLock
                "\"AD_UNLOCK\" INTEGER NOT NULL ," + // 3: adUnlock
                "\"SCORE_UNLOCK\" INTEGER NOT NULL ," + // 4: scoreUnlock
                "\"SCORE\" INTEGER NOT NULL ," + // 5: score
                "\"FREE\" INTEGER NOT NULL ," + // 6: free
                "\"ENTRY_NUM\" INTEGER NOT NULL ," + // 7: entryNum
                "\"WATCH_TIMESTAMP\" INTEGER NOT NULL ," + // 8: watchTimestamp
                "\"ENTRY_DURATION_TIME\" INTEGER NOT NULL ," + // 9: entryDurationTime
                "\"TOTAL_WATCH_TIME\" INTEGER NOT NULL ," + // 10: totalWatchTime
                "\"HAS_SHOW_SCORE\" INTEGER NOT NULL ," + // 11: hasShowScore
                "\"HAS_RECORD_CNT\" TEXT," + // 12: hasRecordCnt
                "\"INTRO\" TEXT," + // 13: intro
                "\"PLAY_ADDRESS\" TEXT," + // 14: playAddress
                "\"PRAISE_CNT\" INTEGER NOT NULL ," + // 15: praiseCnt
                "\"LANDSCAPE_SCREEN\" INTEGER NOT NULL ," + // 16: landscapeScreen
                "\"THUMBNAIL\" TEXT," + // 17: thumbnail
                "\"TITLE\" TEXT," + // 18: title
                "\"WATCH_CNT\" INTEGER NOT NULL ," + // 19: watchCnt
                "\"PRAISED\" INTEGER NOT NULL ," + // 20: praised
                "\"COMMENT_CNT\" INTEGER NOT NULL ," + // 21: commentCnt
                "\"VIP\" INTEGER NOT NULL ," + // 22: vip
                "\"CSJ_ID\" INTEGER NOT NULL ," + // 23: csjId
                "\"IS_CSJ\" INTEGER NOT NULL );"); // 24: isCsj
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table together with every stored row; ifExists true avoids an error when the
        // table is already absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_WATCH_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalWatchHistory entity) {
        // A null String is simply left unbound, so clearing first makes that slot NULL instead of
        // keeping the value bound for the previous entity on a reused statement.
        stmt.clearBindings();
 
        String dramaId = entity.getDramaId();
        if (dramaId != null) {
            // Index 1 is ordinal 0. If dramaId is null the slot stays NULL, and an insert then
            // fails the primary key's NOT NULL constraint.
            stmt.bindString(1, dramaId);
        }
 
        String entryId = entity.getEntryId();
        if (entryId != null) {
            stmt.bindString(2, entryId);
        }
        // Each int getter is bound with bindLong, which widens it without loss; readEntity reads
        // these columns back with getInt.
        stmt.bindLong(3, entity.getAdLock());
        stmt.bindLong(4, entity.getAdUnlock());
        stmt.bindLong(5, entity.getScoreUnlock());
        stmt.bindLong(6, entity.getScore());
        stmt.bindLong(7, entity.getFree());
        stmt.bindLong(8, entity.getEntryNum());
        stmt.bindLong(9, entity.getWatchTimestamp());
        stmt.bindLong(10, entity.getEntryDurationTime());
        stmt.bindLong(11, entity.getTotalWatchTime());
        stmt.bindLong(12, entity.getHasShowScore());
 
        // Nullable TEXT: when the value is null, index 13 stays unbound, NULL is stored, and
        // readEntity returns null for it.
        String hasRecordCnt = entity.getHasRecordCnt();
        if (hasRecordCnt != null) {
            stmt.bindString(13, hasRecordCnt);
        }
 
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(14, intro);
        }
 
        String playAddress = entity.getPlayAddress();
        if (playAddress != null) {
            stmt.bindString(15, playAddress);
        }
        stmt.bindLong(16, entity.getPraiseCnt());
        stmt.bindLong(17, entity.getLandscapeScreen());
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(18, thumbnail);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(19, title);
        }
        stmt.bindLong(20, entity.getWatchCnt());
        stmt.bindLong(21, entity.getPraised());
        stmt.bindLong(22, entity.getCommentCnt());
        stmt.bindLong(23, entity.getVip());
        // csjId, a long, goes to index 24 (ordinal 23), and isCsj to index 25, the last of the 25
        // placeholders.
        stmt.bindLong(24, entity.getCsjId());
        stmt.bindLong(25, entity.getIsCsj());
    }

    /**
     * Binds the same 25 values as the DatabaseStatement overload above but to Android's
     * SQLiteStatement, so any column change has to be made identically in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalWatchHistory entity) {
        stmt.clearBindings();
 
        String dramaId = entity.getDramaId();
        if (dramaId != null) {
            stmt.bindString(1, dramaId);
        }
 
        String entryId = entity.getEntryId();
        if (entryId != null) {
            stmt.bindString(2, entryId);
        }
        stmt.bindLong(3, entity.getAdLock());
        stmt.bindLong(4, entity.getAdUnlock());
        stmt.bindLong(5, entity.getScoreUnlock());
        stmt.bindLong(6, entity.getScore());
        stmt.bindLong(7, entity.getFree());
        stmt.bindLong(8, entity.getEntryNum());
        stmt.bindLong(9, entity.getWatchTimestamp());
        stmt.bindLong(10, entity.getEntryDurationTime());
        stmt.bindLong(11, entity.getTotalWatchTime());
        stmt.bindLong(12, entity.getHasShowScore());
 
        String hasRecordCnt = entity.getHasRecordCnt();
        if (hasRecordCnt != null) {
            stmt.bindString(13, hasRecordCnt);
        }
 
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(14, intro);
        }
 
        String playAddress = entity.getPlayAddress();
        if (playAddress != null) {
            stmt.bindString(15, playAddress);
        }
        stmt.bindLong(16, entity.getPraiseCnt());
        stmt.bindLong(17, entity.getLandscapeScreen());
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(18, thumbnail);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(19, title);
        }
        stmt.bindLong(20, entity.getWatchCnt());
        stmt.bindLong(21, entity.getPraised());
        stmt.bindLong(22, entity.getCommentCnt());
        stmt.bindLong(23, entity.getVip());
        stmt.bindLong(24, entity.getCsjId());
        stmt.bindLong(25, entity.getIsCsj());
    }

    /**
     * Reads the key from column offset + 0 and returns null when that cell is NULL. The offset
     * shifts every column when this table's values do not start at index 0 of the cursor row.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LocalWatchHistory readEntity(Cursor cursor, int offset) {
        // Builds a new entity by position, so cursor column offset + n feeds constructor parameter
        // n. With offset 0, column 0 becomes dramaId and column 24 becomes isCsj; with offset 3
        // the same fields come from columns 3 and 27. Nullable TEXT columns are null-checked,
        // while NOT NULL number columns are read directly.
        LocalWatchHistory entity = new LocalWatchHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // dramaId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // entryId
            cursor.getInt(offset + 2), // adLock
            cursor.getInt(offset + 3), // adUnlock
            cursor.getInt(offset + 4), // scoreUnlock
            cursor.getInt(offset + 5), // score
            cursor.getInt(offset + 6), // free
            cursor.getInt(offset + 7), // entryNum
            cursor.getLong(offset + 8), // watchTimestamp
            cursor.getLong(offset + 9), // entryDurationTime
            cursor.getLong(offset + 10), // totalWatchTime
            cursor.getInt(offset + 11), // hasShowScore
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // hasRecordCnt
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // intro
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // playAddress
            cursor.getInt(offset + 15), // praiseCnt
            cursor.getInt(offset + 16), // landscapeScreen
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // thumbnail
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // title
            cursor.getInt(offset + 19), // watchCnt
            cursor.getInt(offset + 20), // praised
            cursor.getInt(offset + 21), // commentCnt
            cursor.getInt(offset + 22), // vip
            cursor.getLong(offset + 23), // csjId
            cursor.getInt(offset + 24) // isCsj
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LocalWatchHistory entity, int offset) {
        // Overwrites every field of an existing instance from the same cursor positions. A String
        // field is set to null when its cell is NULL, so no old value survives.
        entity.setDramaId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setEntryId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAdLock(cursor.getInt(offset + 2));
        entity.setAdUnlock(cursor.getInt(offset + 3));
        entity.setScoreUnlock(cursor.getInt(offset + 4));
        entity.setScore(cursor.getInt(offset + 5));
        entity.setFree(cursor.getInt(offset + 6));
        entity.setEntryNum(cursor.getInt(offset + 7));
        entity.setWatchTimestamp(cursor.getLong(offset + 8));
        entity.setEntryDurationTime(cursor.getLong(offset + 9));
        entity.setTotalWatchTime(cursor.getLong(offset + 10));
        entity.setHasShowScore(cursor.getInt(offset + 11));
        entity.setHasRecordCnt(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIntro(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPlayAddress(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPraiseCnt(cursor.getInt(offset + 15));
        entity.setLandscapeScreen(cursor.getInt(offset + 16));
        entity.setThumbnail(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTitle(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setWatchCnt(cursor.getInt(offset + 19));
        entity.setPraised(cursor.getInt(offset + 20));
        entity.setCommentCnt(cursor.getInt(offset + 21));
        entity.setVip(cursor.getInt(offset + 22));
        entity.setCsjId(cursor.getLong(offset + 23));
        entity.setIsCsj(cursor.getInt(offset + 24));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(LocalWatchHistory entity, long rowId) {
        // rowId is ignored because the key is the dramaId string the entity already carries, not
        // SQLite's rowid, so nothing needs copying back after an insert.
        return entity.getDramaId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(LocalWatchHistory entity) {
        // Accepts null: a null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getDramaId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(LocalWatchHistory entity) {
        // Unlike getKey, this dereferences entity and so expects a non-null argument; an entity
        // whose dramaId is null counts as having no key.
        return entity.getDramaId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
