// Stand-in for GreenDaoUpgradeHelper's MigrationHelper (not served): keeps the rows of the given DAOs' tables across a schema change.
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;
import android.util.Log;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

public final class MigrationHelper {

    private static final String TAG = "MigrationHelper";
    private static final String TEMP_SUFFIX = "_TEMP";

    public interface ReCreateAllTableListener {

        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private MigrationHelper() {
    }

    /**
     * Copies each given DAO's table into a temporary table, lets the listener drop and recreate
     * all tables, then copies back the columns that still exist and drops the temporary tables.
     * A new NOT NULL column without a default is filled with 0 (numeric types) or '' (others).
     */
    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> savedTables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            if (!tableExists(db, table)) {
                continue;
            }
            String temp = table + TEMP_SUFFIX;
            db.execSQL("DROP TABLE IF EXISTS " + quote(temp));
            db.execSQL("CREATE TEMPORARY TABLE " + quote(temp) + " AS SELECT * FROM " + quote(table));
            savedTables.add(table);
        }

        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);

        for (String table : savedTables) {
            restoreData(db, table);
        }
    }

    private static void restoreData(Database db, String table) {
        String temp = table + TEMP_SUFFIX;
        List<String> oldColumns = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(temp) + ")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                oldColumns.add(cursor.getString(nameIndex));
            }
        } finally {
            cursor.close();
        }

        StringBuilder into = new StringBuilder();
        StringBuilder select = new StringBuilder();
        cursor = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            int typeIndex = cursor.getColumnIndex("type");
            int notNullIndex = cursor.getColumnIndex("notnull");
            int defaultIndex = cursor.getColumnIndex("dflt_value");
            int pkIndex = cursor.getColumnIndex("pk");
            while (cursor.moveToNext()) {
                String column = cursor.getString(nameIndex);
                String value;
                if (oldColumns.contains(column)) {
                    value = quote(column);
                } else if (cursor.getInt(notNullIndex) == 1 && cursor.isNull(defaultIndex)
                        && cursor.getInt(pkIndex) == 0) {
                    value = isNumeric(cursor.getString(typeIndex)) ? "0" : "''";
                } else {
                    continue;
                }
                if (into.length() > 0) {
                    into.append(',');
                    select.append(',');
                }
                into.append(quote(column));
                select.append(value);
            }
        } finally {
            cursor.close();
        }

        if (into.length() > 0) {
            db.execSQL("INSERT INTO " + quote(table) + " (" + into + ") SELECT " + select
                    + " FROM " + quote(temp));
        }
        db.execSQL("DROP TABLE " + quote(temp));
        // Logs every restored table and its columns at debug level on each migration, while the
        // library's MigrationHelper logs only when its DEBUG flag is set.
        Log.d(TAG, "restored " + table + " (" + into + ")");
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static boolean isNumeric(String type) {
        String upper = type == null ? "" : type.toUpperCase();
        return upper.contains("INT") || upper.contains("REAL") || upper.contains("NUM")
                || upper.contains("FLOA") || upper.contains("DOUB") || upper.contains("BOOL");
    }

    private static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }
}
