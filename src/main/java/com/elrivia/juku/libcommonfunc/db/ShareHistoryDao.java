/*
 * Maps ShareHistory objects to and from the SHARE_HISTORY SQLite table through greenDAO's
 * AbstractDao, keyed by the Long idLocal in the _id column. createTable and dropTable manage the
 * schema, the bindValues overloads write an entity into a statement, and readKey and the
 * readEntity methods rebuild it from a cursor row. All of them share one column order, the
 * Property ordinals, so any column added or moved must change in every one of them together.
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
	* DAO for table "SHARE_HISTORY".
*/
public class ShareHistoryDao extends AbstractDao<ShareHistory, Long> {

	public static final String TABLENAME = "SHARE_HISTORY";

	/**
	* Properties of entity ShareHistory.<br/>
				* Can be used for QueryBuilder and for referencing column names.
	*/
	public static class Properties {
		/**
		 * Each Property gives the ordinal, Java type, field name, primary-key flag and column
		 * name; the ordinal is the cursor offset the read methods add.
		 */
		public final static Property IdLocal = new Property(0, Long.class, "idLocal", true, "_id");
		public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
		public final static Property DramaId = new Property(2, String.class, "dramaId", false, "DRAMA_ID");
		public final static Property EntryNum = new Property(3, int.class, "entryNum", false, "ENTRY_NUM");
		public final static Property InviteUserId = new Property(4, String.class, "inviteUserId", false, "INVITE_USER_ID");
		public final static Property ChannelType = new Property(5, String.class, "channelType", false, "CHANNEL_TYPE");
	}


	public ShareHistoryDao(DaoConfig config) {
		super(config);
	}

	public ShareHistoryDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(Database db, boolean ifNotExists) {
		// With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
		// a database that already has the table does nothing instead of failing.
		String constraint = ifNotExists? "IF NOT EXISTS " : "";
		db.execSQL("CREATE TABLE " + constraint + "\"SHARE_HISTORY\" (" + //
				"\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: idLocal
				"\"TYPE\" INTEGER NOT NULL ," + // 1: type
				"\"DRAMA_ID\" TEXT," + // 2: dramaId
				"\"ENTRY_NUM\" INTEGER NOT NULL ," + // 3: entryNum
				"\"INVITE_USER_ID\" TEXT," + // 4: inviteUserId
				"\"CHANNEL_TYPE\" TEXT);"); // 5: channelType
	}

	/** Drops the underlying database table. */
	public static void dropTable(Database db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHARE_HISTORY\"";
		db.execSQL(sql);
	}

	@Override
	protected final void bindValues(DatabaseStatement stmt, ShareHistory entity) {
		// The statement is reused, and a null field below is simply not bound; clearing first
		// makes that column NULL instead of keeping the previous entity's value.
		stmt.clearBindings();

		Long idLocal = entity.getIdLocal();
		// A null id leaves _id unbound, so SQLite assigns the next AUTOINCREMENT value on insert.
		if (idLocal != null) {
			stmt.bindLong(1, idLocal);
		}
		// Statement parameters are 1-based, one past the Property ordinal: type, ordinal 1, binds
		// at index 2.
		stmt.bindLong(2, entity.getType());

		String dramaId = entity.getDramaId();
		if (dramaId != null) {
			stmt.bindString(3, dramaId);
		}
		stmt.bindLong(4, entity.getEntryNum());

		String inviteUserId = entity.getInviteUserId();
		if (inviteUserId != null) {
			stmt.bindString(5, inviteUserId);
		}

		String channelType = entity.getChannelType();
		if (channelType != null) {
			stmt.bindString(6, channelType);
		}
	}

	/**
	 * Same bindings as the DatabaseStatement overload, for the plain Android statement; both must
	 * stay identical in order and null handling.
	 */
	@Override
	protected final void bindValues(SQLiteStatement stmt, ShareHistory entity) {
		stmt.clearBindings();

		Long idLocal = entity.getIdLocal();
		if (idLocal != null) {
			stmt.bindLong(1, idLocal);
		}
		stmt.bindLong(2, entity.getType());

		String dramaId = entity.getDramaId();
		if (dramaId != null) {
			stmt.bindString(3, dramaId);
		}
		stmt.bindLong(4, entity.getEntryNum());

		String inviteUserId = entity.getInviteUserId();
		if (inviteUserId != null) {
			stmt.bindString(5, inviteUserId);
		}

		String channelType = entity.getChannelType();
		if (channelType != null) {
			stmt.bindString(6, channelType);
		}
	}

	@Override
	public Long readKey(Cursor cursor, int offset) {
		// The key is the row's first column; a NULL there yields null instead of the 0 getLong
		// would return.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public ShareHistory readEntity(Cursor cursor, int offset) {
		// Each column is read at offset plus ordinal, so with offset 0 dramaId comes from column 2
		// and with offset 6 from column 8. type and entryNum are NOT NULL columns read with getInt
		// and no null check; the nullable ones map NULL to null.
		ShareHistory entity = new ShareHistory( //
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // idLocal
				cursor.getInt(offset + 1), // type
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // dramaId
				cursor.getInt(offset + 3), // entryNum
				cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // inviteUserId
				cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // channelType
		);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, ShareHistory entity, int offset) {
		entity.setIdLocal(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setType(cursor.getInt(offset + 1));
		entity.setDramaId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setEntryNum(cursor.getInt(offset + 3));
		entity.setInviteUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setChannelType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
	}

	/** @inheritdoc */
	@Override
	protected final Long updateKeyAfterInsert(ShareHistory entity, long rowId) {
		// Writes SQLite's row id back into the entity, so later updates and deletes target the
		// same row.
		entity.setIdLocal(rowId);
		return rowId;
	}

	@Override
	public Long getKey(ShareHistory entity) {
		if(entity != null) {
			return entity.getIdLocal();
		} else {
			return null;
		}
	}

	@Override
	public boolean hasKey(ShareHistory entity) {
		return entity.getIdLocal() != null;
	}

	@Override
	protected final boolean isEntityUpdateable() {
		return true;
	}

}
