/*
 * Defines the greenDAO schema at version 17 for five tables and gives the entry points that set it
 * up. The static create and drop helpers run each table's DDL. The constructor registers the five
 * DAO classes so their configs land in daoConfigMap, and newSession hands that map to a
 * DaoSession. OpenHelper builds the tables when the file is first created, and DevOpenHelper
 * handles any upgrade by dropping and recreating every table.
 */
package com.elrivia.juku.libcommonfunc.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 17): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * This value is passed both to the base master and to each OpenHelper; raising it makes an
     * existing database file trigger onUpgrade on the next open.
     */
    public static final int SCHEMA_VERSION = 17;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true each statement adds IF NOT EXISTS, so repeating the call on an
        // existing database does not fail on tables already present.
        IdolUpdateDao.createTable(db, ifNotExists);
        LocalWatchHistoryDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
        ShareHistoryDao.createTable(db, ifNotExists);
        WatchHistoryDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        IdolUpdateDao.dropTable(db, ifExists);
        LocalWatchHistoryDao.dropTable(db, ifExists);
        SearchHistoryDao.dropTable(db, ifExists);
        ShareHistoryDao.dropTable(db, ifExists);
        WatchHistoryDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Opens the file through DevOpenHelper, so a version change wipes the stored rows before
        // the session is returned.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds a DaoConfig for that DAO inside daoConfigMap; a DAO left out
        // here would be missing from the map that DaoSession reads.
        registerDaoClass(IdolUpdateDao.class);
        registerDaoClass(LocalWatchHistoryDao.class);
        registerDaoClass(SearchHistoryDao.class);
        registerDaoClass(ShareHistoryDao.class);
        registerDaoClass(WatchHistoryDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Defaults to a session-wide identity scope, so loading the same key twice in one session
        // yields the same cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate runs only for a new file, where the tables cannot
            // exist yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops the tables with IF EXISTS and then recreates them, so every stored row is lost
            // on an upgrade.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
