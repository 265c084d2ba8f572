/*
 * Upgrades the database according to the direction of the version change: a higher version
 * migrates through MigrationHelper, and anything else drops and recreates all tables.
 */
package com.elrivia.juku.libcommonfunc.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;

public class GreendaoUpdateOpenHelper extends DaoMaster.OpenHelper {

    public GreendaoUpdateOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        if(newVersion > oldVersion){
            // Only SearchHistoryDao is named for migration; the listener lets the helper drop and
            // rebuild the full schema through DaoMaster.
            MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
                @Override
                public void onCreateAllTables(Database db, boolean ifNotExists) {
                    DaoMaster.createAllTables(db, ifNotExists);
                }

                @Override
                public void onDropAllTables(Database db, boolean ifExists) {
                    DaoMaster.dropAllTables(db, ifExists);
                }
            }, SearchHistoryDao.class);
        }else{
            // Otherwise every table is dropped and recreated, which discards all of their rows.
            DaoMaster.dropAllTables(db, true);
            DaoMaster.createAllTables(db, true);
        }
    }
}
